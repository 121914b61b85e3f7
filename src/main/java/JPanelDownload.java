import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Pannello di stato di un lavoro: due righe di testo, l'ultimo stato in
 * basso e quello precedente in alto, e una barra di avanzamento.
 */
public class JPanelDownload extends JPanel implements StatusListener, ProgressListener
{
	JLabel jlUpper, jlLower;
	JProgressBar jpb = new JProgressBar();

	/**
	 * @param sUpper il testo iniziale della riga in alto.
	 * @param sLower il testo iniziale della riga in basso.
	 * @param jb un bottone da mettere sotto la barra, o null.
	 */
	public JPanelDownload(String sUpper, String sLower, JButton jb)
	{
		super(new BorderLayout(5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		jlUpper = new JLabel(sUpper);
		jlLower = new JLabel(sLower);
		JPanel jpLabels = new JPanel(new GridLayout(2, 1));
		jpLabels.add(jlUpper);
		jpLabels.add(jlLower);
		add(jpLabels, BorderLayout.NORTH);
		jpb.setPreferredSize(new Dimension(400, jpb.getPreferredSize().height));
		add(jpb, BorderLayout.CENTER);
		if (jb != null)
		{
			JPanel jpButton = new JPanel();
			jpButton.add(jb);
			add(jpButton, BorderLayout.SOUTH);
		}
	}

	public void notifyStatus(StatusEvent e)
	{
		jlUpper.setText(jlLower.getText());
		jlLower.setText(e.getStatus());
	}

	public void notifyProgress(int nDone, int nTotal)
	{
		jpb.setMaximum(nTotal);
		jpb.setValue(nDone);
	}
}
