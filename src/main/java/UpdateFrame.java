import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * Finestra che mostra lo stato e l'avanzamento di un lavoro, con un
 * bottone per annullarlo.
 */
public abstract class UpdateFrame extends JFrame implements StatusListener
{
	protected JButton jbCancel = new JButton(StringTable.UD_CANCEL);
	protected JPanelDownload jpdl = new JPanelDownload(" ", " ", jbCancel);
	protected JProgressBar jpb = jpdl.jpb;
	/** true quando l'utente ha annullato il lavoro */
	protected boolean bCanceled = false;

	public UpdateFrame()
	{
		getContentPane().add(jpdl);
	}
}
