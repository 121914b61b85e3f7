import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 *	Un pannello con titolo per la scelta di una directory: quella di
 *	default oppure una scritta nel campo di testo o scelta sfogliando.
 */
public class JPanelDirectory extends JPanel {
	public JPanelDirectory(String sTitle, JRadioButton jrbDefault, JRadioButton jrbUser,
			JTextField jtfDir, JButton jbBrowse) {
		super(new GridBagLayout());
		setBorder(BorderFactory.createTitledBorder(sTitle));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 3;
		add(jrbDefault, gbc);
		gbc.gridwidth = 1;
		gbc.gridy = 1;
		add(jrbUser, gbc);
		add(jtfDir, gbc);
		add(jbBrowse, gbc);
	}
}
