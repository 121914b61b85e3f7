import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * La finestra dei parametri dei newsgroup: i newsgroup da cui scaricare
 * (quelli selezionati), i termini da cercare, i tipi di file e se scaricare
 * i frammenti dei file incompleti. Da qui si apre la lista degli articoli.
 */
public class NewsgroupDialog extends JDialog
{
	private DefaultListModel<String> dlmNames = new DefaultListModel<String>();
	private JList<String> jlNames = new JList<String>(dlmNames);
	private JTextField jtfSearch = new JTextField(24);
	private JTextField jtfFile = new JTextField(24);
	private JCheckBox jcbFragments = new JCheckBox(StringTable.NGD_FRAGMENTS);
	private JobParameters jpParams;
	private ArticleListDialog ald;

	public NewsgroupDialog(Frame frame, boolean modal, JobParameters jpParams)
	{
		super(frame, modal);
		this.jpParams = jpParams;
		setTitle(StringTable.NGD_TITLE);
		setupGUI();
		pack();
		ald = new ArticleListDialog(frame, false, this);
	}

	private void setupGUI()
	{
		Container cp = getContentPane();
		JButton buAdd = new JButton(StringTable.NGD_ADDNEWSGROUP);
		JButton buView = new JButton(StringTable.NGD_VIEWARTICLES);
		JButton buOK = new JButton(StringTable.DLG_OK);
		JScrollPane jspNames = new JScrollPane(jlNames);

		jlNames.setToolTipText(StringTable.NGD_TT_NAME);
		jlNames.setVisibleRowCount(8);
		// Fixed row size, so the packed window does not shrink the list once names are in it.
		jlNames.setPrototypeCellValue("alt.binaries.newsgroup.name");
		buAdd.setToolTipText(StringTable.NGD_TT_ADDNEWSGROUP);
		jtfSearch.setToolTipText(StringTable.NGD_TT_SEARCH);
		jtfFile.setToolTipText(StringTable.NGD_TT_FILE);
		jcbFragments.setToolTipText(StringTable.NGD_TT_FRAGMENTS);

		cp.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 2;
		gbc.gridx = 0;
		cp.add(new JLabel(StringTable.NGD_NAME), gbc);
		cp.add(jspNames, gbc);
		cp.add(buAdd, gbc);
		cp.add(buView, gbc);
		gbc.gridwidth = 1;
		gbc.gridy = 4;
		cp.add(new JLabel(StringTable.NGD_SEARCH), gbc);
		gbc.gridx = 1;
		cp.add(jtfSearch, gbc);
		gbc.gridx = 0;
		gbc.gridy = 5;
		cp.add(new JLabel(StringTable.NGD_FILE), gbc);
		gbc.gridx = 1;
		cp.add(jtfFile, gbc);
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 2;
		cp.add(jcbFragments, gbc);
		gbc.gridy = 7;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		cp.add(buOK, gbc);

		buAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String sName = JOptionPane.showInputDialog(NewsgroupDialog.this,
				                                           StringTable.NGD_ADDNEWSGROUP_MESSAGE,
				                                           StringTable.NGD_ADDNEWSGROUP_TITLE,
				                                           JOptionPane.QUESTION_MESSAGE);
				if (sName != null && sName.trim().length() > 0)
					addAndSelect(sName.trim());
			}
		});

		buView.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (getServerName() == null)
					JOptionPane.showMessageDialog(NewsgroupDialog.this, StringTable.NGLD_ERR_NOSERVER,
					                              StringTable.NGD_ERR_TITLE, JOptionPane.ERROR_MESSAGE);
				else if (jlNames.getSelectedValue() == null)
					JOptionPane.showMessageDialog(NewsgroupDialog.this, StringTable.NGD_ERR_NEWSGROUP,
					                              StringTable.NGD_ERR_TITLE, JOptionPane.ERROR_MESSAGE);
				else
					ald.show(jlNames.getSelectedValue());
			}
		});

		buOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
	}

	/**
	 * Aggiunge un newsgroup alla lista, se non c'e' gia', e lo seleziona.
	 */
	public void addAndSelect(String sNewsgroup)
	{
		if (!dlmNames.contains(sNewsgroup))
			dlmNames.addElement(sNewsgroup);
		int i = dlmNames.indexOf(sNewsgroup);
		jlNames.addSelectionInterval(i, i);
	}

	/**
	 * Aggiunge un termine in fondo ai termini da cercare.
	 */
	public void addSearchTerm(String sTerm)
	{
		String sText = jtfSearch.getText().trim();
		jtfSearch.setText(sText.length() == 0 ? sTerm : sText + ", " + sTerm);
	}

	/** @return il server impostato, null se manca */
	public ServerInfo getServerInfo() { return jpParams.siServer; }

	/** @return il nome del server impostato, null se manca */
	public String getServerName()
	{
		return jpParams.siServer == null ? null : jpParams.siServer.sServerName;
	}

	/** @return la directory di lavoro (user.dir per il default) */
	public String getWorkingDir()
	{
		return isDefaultWorkingDir() ? System.getProperty("user.dir") : jpParams.diDir.sWorkingDir;
	}

	public boolean isDefaultWorkingDir() { return jpParams.diDir.sWorkingDir == null; }

	/** @return i newsgroup selezionati */
	public String[] getSelectedNewsgroups()
	{
		return jlNames.getSelectedValuesList().toArray(new String[0]);
	}

	/** @return i termini da cercare, null se non ce ne sono */
	public String[] getSearchTerms() { return split(jtfSearch.getText()); }

	/** @return le estensioni dei file da scaricare, null per tutte */
	public String[] getFileTypes() { return split(jtfFile.getText()); }

	public boolean isDownloadFragments() { return jcbFragments.isSelected(); }

	/**
	 * Divide una lista separata da virgole, senza gli elementi vuoti.
	 */
	private static String[] split(String sList)
	{
		LinkedList<String> ll = new LinkedList<String>();
		String[] sa = sList.split(",");
		for (int i = 0; i < sa.length; i++)
			if (sa[i].trim().length() > 0)
				ll.add(sa[i].trim());
		return ll.isEmpty() ? null : ll.toArray(new String[0]);
	}
}
