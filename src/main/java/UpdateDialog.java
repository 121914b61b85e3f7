import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * Finestra di dialogo che mostra lo stato e l'avanzamento di un lavoro,
 * con un bottone per annullarlo.
 */
public abstract class UpdateDialog extends JDialog implements StatusListener
{
	protected JButton jbCancel = new JButton(StringTable.UD_CANCEL);
	protected JPanelDownload jpdl = new JPanelDownload(" ", " ", jbCancel);
	protected JProgressBar jpb = jpdl.jpb;
	/** true quando l'utente ha annullato il lavoro */
	protected volatile boolean bCanceled = false;

	public UpdateDialog(Frame frame, boolean modal)
	{
		super(frame, modal);
		getContentPane().add(jpdl);
	}
}
