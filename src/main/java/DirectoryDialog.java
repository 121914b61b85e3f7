import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Classe che implementa la finestra di dialogo che gestisce la scelta
 * delle directory da utilizzare. In particolare possiamo scegliere le
 * due seguenti directory:
 *
 * <ul>
 *   <li> Quella di lavoro, che pu&ograve; essere settata a default
 * oppure, pu&ograve; essere settata una directory manualmente. A
 * default, sar&agrave; la directory in cui si trova l'eseguibile.
 *   <li> Una per il download, che ancora una volta pu&ograve; essere
 * quella di default oppure ce ne pu&ograve; essere una stabilita dal
 * utente.
 * </ul>
 */

public class DirectoryDialog extends JDialog {
	/** Il pulsante di scelta della directory di lavoro default */
	private JRadioButton jrbWorkDefault;
	/** Il pulsante di scelta della directory di download default */
	private JRadioButton jrbDLDefault;
	/** Il pulsante di scelta della directory di lavoro stabilita dall'utente */
	private JRadioButton jrbWorkUser;
	/** Il pulsante di scelta della directory di download stabilita dall'utente */
	private JRadioButton jrbDLUser;
	/** Il pulsante che fa partire la finestra di selezione della dir. di lavoro */
    private JButton jbWorkBrowse;
	/** Il pulsante che fa partire la finestra di selezione della dir. di download */
	private JButton jbDLBrowse;

	/** Il campo di testo dove viene indicata la dir. di lavoro */
	private JTextField jtfWorkDir;
	/** Il campo di testo dove viene indicata la dir. di download */
	private JTextField jtfDLDir;

	/** Il button group che gestisce i due button della dir. di lavoro */
	private ButtonGroup bgWork;
	/** Il button group che gestisce i due button della dir. di download */
	private ButtonGroup bgDL;

	/** Il pulsante per accettare la scelta delle directory */
	private JButton buOK;
	/** Il pulsante per uscire senza accettare la scelta delle directory */
	private JButton buCancel;

	/** Riferimento al contenitore dei parametri del job */
	private JobParameters jpParams = null;

	/**
	 * Set at the end of the constructor. Only the listeners read it, as the parent of their nested
	 * dialogs, and they fire only after the dialog is shown.
	 */
	private DirectoryDialog ddThis;

	/**
	 * Field texts as setupFields loaded them. restore puts them back when the dialog is cancelled
	 * or its window is closed.
	 */
	private String sOldWorkDir;
	private String sOldDLDir;
	/**
	 * Working directory held in the parameters when the fields were last loaded, where null means
	 * the default. checkDirMove compares the new choice against it.
	 */
	private String sInitialWorkDir;

	/**
	 *      Costruisce un dialogo per scegliere le directory da usare.
	 *
	 *      @param frame il frame da genitore.
	 *      @param modal indica se deve essere modale.
	 *      @param jpParams riferimento al contenitore dei parametri di questo
	 *      lavoro.
	 */
	public DirectoryDialog(Frame frame, boolean modal, JobParameters jpParams) {
		super(frame, modal);
		// Closing the window discards edits in the text fields, the same as Annulla, and leaves
		// the parameters untouched.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				restore();
			}
		});
		this.jpParams = jpParams;
		setupGUI();
		this.pack();
		ddThis = this;
	}
	/**
	 *      Confeziona la finestra.
	 */
	private void setupGUI() {
		Container cp = this.getContentPane();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets insets = new Insets(5, 5, 5, 5);
		ButtonHandler bh = new ButtonHandler();

		jrbWorkDefault = new JRadioButton("Usa il default di NewsGreed per la dir. di lavoro");
		jrbWorkDefault.setToolTipText("<HTML>Per default, NewsGreed usa la directory dove si trova come la propria directory di lavoro</HTML>");
		jrbDLDefault = new JRadioButton("Usa il default di NewsGreed per la dir. di download");
		jrbDLDefault.setToolTipText("<HTML>Per default, ogni file &egrave; salvato in una directory con lo stesso nome del newsgroup da cui &egrave; stato scaricato</HTML>");
		jrbWorkUser = new JRadioButton("");
		jrbWorkUser.setToolTipText("<HTML>Imposta la directory di "
							+ "lavoro di NewsGreed</HTML>");
		jrbDLUser = new JRadioButton("");
		jrbDLUser.setToolTipText("<HTML>Imposta la directory dove tutti i "
							 + "file scaricati verranno salvati</HTML>");
		jbWorkBrowse = new JButton("Sfoglia...");
		jbDLBrowse = new JButton("Sfoglia...");
		jtfWorkDir = new JTextField(32);
		jtfWorkDir.setToolTipText("<HTML>Imposta la directory di "
							+ "lavoro di NewsGreed</HTML>");
		jtfDLDir = new JTextField(32);
		jtfDLDir.setToolTipText("<HTML>Imposta la directory dove tutti i "
							 + "file scaricati verranno salvati</HTML>");

		bgWork = new ButtonGroup();
		bgWork.add(jrbWorkDefault);
		bgWork.add(jrbWorkUser);

		bgDL = new ButtonGroup();
		bgDL.add(jrbDLDefault);
		bgDL.add(jrbDLUser);

		buOK = new JButton("OK");
		buCancel = new JButton("Annulla");

		// Loads the current parameters so each radio group has a selection from the start. show
		// reloads them on every showing.
		setupFields();

		jbWorkBrowse.addActionListener(new BrowseButtonHandler(jtfWorkDir));
		jbDLBrowse.addActionListener(new BrowseButtonHandler(jtfDLDir));

		JPanelDirectory pdWork = new JPanelDirectory("Directory di lavoro",
				jrbWorkDefault, jrbWorkUser, jtfWorkDir, jbWorkBrowse);

		JPanelDirectory pdDL = new JPanelDirectory("Directory di download",
				jrbDLDefault, jrbDLUser, jtfDLDir, jbDLBrowse);

		// Gives the work panel the download panel's sizes so both boxes have the same width in the
		// grid column.
		pdWork.setPreferredSize(pdDL.getPreferredSize());
		pdWork.setMaximumSize(pdDL.getMaximumSize());

		this.setTitle("Impostazione directory");

		cp.setLayout(new GridBagLayout());
        gbc.insets = insets;
        gbc.gridx = 0;
        gbc.gridy = 0;
		cp.add(pdWork, gbc);
        gbc.gridy = 1;
		cp.add(pdDL, gbc);
        JPanel pPt = new JPanel();
        pPt.setLayout(new BoxLayout(pPt, BoxLayout.X_AXIS));
        pPt.add(buOK);
        pPt.add(Box.createRigidArea(new Dimension(5, 0)));
        pPt.add(buCancel);
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.CENTER;
        cp.add(pPt, gbc);

		// Sizes OK like Annulla so the two buttons match.
		buOK.setPreferredSize(buCancel.getPreferredSize());
		buOK.setMaximumSize(buCancel.getMaximumSize());

		buOK.addActionListener(bh);
		buCancel.addActionListener(bh);
		this.setResizable(false);
	}

	/** Visualizza il dialogo.
	 */
	public void show() {
		WindowPlacer.centerChildOverParent(this, this.getParent());
		// Reloading on each showing drops edits abandoned last time and picks up any change made
		// to the parameters since.
		this.setupFields();
		super.show();
	}

	/**
	 *      Imposta la correttezza e validit&agrave; delle informazioni contenute
	 *      in ogni campo per il display.
	 */
	private void setupFields() {
		// A null directory means the default. The text field then keeps whatever text it already
		// had.
		if ( jpParams.diDir.sWorkingDir != null ) {
			jtfWorkDir.setText(jpParams.diDir.sWorkingDir);
			jrbWorkUser.setSelected(true);
		} else {
			jrbWorkDefault.setSelected(true);
		}
		if ( jpParams.diDir.sDownloadDir != null ) {
			jtfDLDir.setText(jpParams.diDir.sDownloadDir);
			jrbDLUser.setSelected(true);
		} else {
			jrbDLDefault.setSelected(true);
		}
		sOldWorkDir = jtfWorkDir.getText();
		sOldDLDir = jtfDLDir.getText();
		sInitialWorkDir = jpParams.diDir.sWorkingDir;
	}

	/**
	 *      Reimposta i valori dei campi a quelli attualmente assegnati nel
	 *      contenitore dei parametri.
	 */
	private void restore() {
		// Only the texts go back here. setupFields, called by show, resets the radio buttons as
		// well.
		jtfDLDir.setText(sOldDLDir);
		jtfWorkDir.setText(sOldWorkDir);
	}

	/**
	 *  Restituisce una rappresentazione delle directory scelte.
	 *
	 *  @return la rappresentazione delle directory scelte come istanza di
	 *  DirectoryInfo.
	 */
	public DirectoryInfo getDirectoryInfo() {
		// OK replaces this with a new DirectoryInfo. After Annulla it is whatever it was before.
		return jpParams.diDir;
	}

	private class BrowseButtonHandler implements ActionListener {
		private JTextField jtf;
		private JFileChooser jfc;

		public BrowseButtonHandler(JTextField jtf) {
			this.jtf = jtf;
			jfc = new JFileChooser();
			jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}

		public void actionPerformed(ActionEvent ev) {
			String sText = jtf.getText();

			// The chooser starts from the typed path when there is one. Otherwise it stays where
			// it was last time, because each button keeps its own chooser.
			if ( sText != null && ! "".equals(sText) ) {
				jfc.setCurrentDirectory(new File(sText));
			}
			if ( jfc.showDialog(ddThis, "Scegli directory") == JFileChooser.APPROVE_OPTION ) {
				// Only an approved choice overwrites the field, and it is stored as an absolute
				// path.
				jtf.setText(jfc.getSelectedFile().getAbsolutePath());
			}
		}
	}

	private void checkDirMove(String sWorkDir) {
		File fOldDir;
		boolean bChange;

		// A change is either a move from a user directory back to the default (null) or a user
		// directory different from the initial one, including a move away from the default.
		bChange = sWorkDir == null && sInitialWorkDir != null;
		bChange = bChange || sWorkDir != null && ! sWorkDir.equals(sInitialWorkDir);
		if ( ! bChange ) return;

		// Only an explicit No skips the copy. Closing the confirmation box goes on with it.
		if ( JOptionPane.showConfirmDialog(ddThis,
					"Hai cambiato la directory di lavoro di NewsGreed.\nVuoi spostare i file di configurazione\nnella nuova posizione?",
					"Conferma spostamento file", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION )
			return;

		String saDirList[], saFileList[], saSubFileList[];
		DirFilter dirFilter = new DirFilter();
		FileNameExtensionFilter idxFilter = new FileNameExtensionFilter("list");

		// Back to the default: the old user tree is flat, groupdir/name.list, while the default
		// tree under user.dir nests each file in its own folder, groupdir/name/name.list.
		if ( sWorkDir == null ) {
			fOldDir = new File(sInitialWorkDir);
			if ( ! fOldDir.exists() ) return;
			saDirList = fOldDir.list(dirFilter);
			for ( int i = 0; i < saDirList.length; i++ ) {
				File fDir = new File(fOldDir, saDirList[i]);
				saFileList = fDir.list(idxFilter);
				File fDirNew = new File(System.getProperty("user.dir"), saDirList[i]);
				fDirNew.mkdirs();
				// Every name from idxFilter is expected to end in ".list". Cutting five characters
				// names the folder, so "a.b.list" is copied to a.b/a.b.list.
				for ( int f = 0; f < saFileList.length; f++ ) {
					// nome del file senza l'estensione ".list"
					File fIdxDir = new File(fDirNew,
							saFileList[f].substring(0, saFileList[f].length() - 5));
					fIdxDir.mkdirs();
					// Files are copied, so the originals stay where they were.
					copy(new File(fDir, saFileList[f]),
							new File(fIdxDir, saFileList[f]));
				}
				// The .groups file that sits beside a group directory is copied to the root of the
				// new tree.
				File fMap = new File(fOldDir, saDirList[i] + ".groups");
				if ( fMap.exists() )
					copy(fMap, new File(System.getProperty("user.dir"), saDirList[i] + ".groups"));
			}
			return;
		}

		// Coming from the default, the old root is user.dir and its layout is nested. Otherwise it
		// is the flat user layout.
		if ( sInitialWorkDir == null ) {
			fOldDir = new File(System.getProperty("user.dir"));
		} else {
			fOldDir = new File(sInitialWorkDir);
		}
		// If the old root is gone there is nothing to carry over.
		if ( ! fOldDir.exists() ) return;
		saDirList = fOldDir.list(dirFilter);
		for ( int i = 0; i < saDirList.length; i++ ) {
			File fDir = new File(fOldDir, saDirList[i]);
			// In the nested layout this lists the per-file folders. In the flat layout it lists
			// the .list files directly.
			if ( sInitialWorkDir == null ) {
				saFileList = fDir.list(dirFilter);
			} else {
				saFileList = fDir.list(idxFilter);
			}
			File fDirNew = new File(sWorkDir, saDirList[i]);
			fDirNew.mkdirs();
			for ( int f = 0; f < saFileList.length; f++ ) {
				if ( sInitialWorkDir == null ) {
					// Nested to flat: groupdir/name/name.list becomes sWorkDir/groupdir/name.list.
					File fIdxDir = new File(fDir, saFileList[f]);
					fIdxDir.mkdirs();
					copy(new File(fIdxDir, saFileList[f] + ".list"),
							new File(fDirNew, saFileList[f] + ".list"));
				} else {
					// Flat to flat: each file keeps its name.
					copy(new File(fDir, saFileList[f]),
							new File(fDirNew, saFileList[f]));
				}
			}
			File fMap = new File(fOldDir, saDirList[i] + ".groups");
			if ( fMap.exists() )
				copy(fMap, new File(sWorkDir, saDirList[i] + ".groups"));
		}
	}

	/**
	 * Copies in 1 KB blocks until read returns -1. An error is only printed, so the caller goes on
	 * with its next file.
	 */
	private void copy(File fSrc, File fDest) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		byte[] buf = new byte[1024];
		int i = 0;
		try {
			fis = new FileInputStream(fSrc);
			fos = new FileOutputStream(fDest);
			while ( (i = fis.read(buf)) > 0 ) {
				fos.write(buf, 0, i);
			}
		} catch(IOException ex) {
			ex.printStackTrace();
			System.out.println("Error while copying file: " + ex.getMessage());
		} finally {
			try {
				if ( fis != null ) fis.close();
				if ( fos != null ) fos.close();
			} catch(IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	private class ButtonHandler implements ActionListener {
		public void actionPerformed(ActionEvent aev) {
			JButton jbSource = (JButton)aev.getSource();
			String sWorkDir = null;

			// Annulla hides the dialog and restores the field texts. jpParams is left unchanged.
			if ( jbSource == buCancel ) {
				DirectoryDialog.this.setVisible(false);
				DirectoryDialog.this.restore();
				return;
			}

			if ( jrbWorkUser.isSelected() ) {
				sWorkDir = jtfWorkDir.getText();
				// A user working directory must not be empty. The dialog stays open so the field
				// can be filled in.
				if ( sWorkDir == null || "".equals(sWorkDir) ) {
					JOptionPane.showMessageDialog(ddThis,
							"Seleziona una directory di lavoro!",
							"Directory mancante!", JOptionPane.OK_OPTION);
					return;
				}
			}
			// This runs before the download field is checked. If that check then fails, the files
			// are already copied and the next OK asks again, since sInitialWorkDir is unchanged.
			DirectoryDialog.this.checkDirMove(sWorkDir);

			String sDLDir = null;

			if ( jrbDLUser.isSelected() ) {
				sDLDir = jtfDLDir.getText();
				if ( sDLDir == null || "".equals(sDLDir) ) {
					JOptionPane.showMessageDialog(ddThis,
							"Seleziona una directory di download!",
							"Directory mancante!", JOptionPane.OK_OPTION);
					return;
				}
			}

			// A null directory stands for the default. This is the only place the parameters
			// change.
			jpParams.diDir = new DirectoryInfo(sWorkDir, sDLDir);
			DirectoryDialog.this.setVisible(false);
		}
	}
}
