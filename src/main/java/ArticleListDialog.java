/*
 * Shows the articles of one newsgroup in a list dialog, in one of three views (all articles, only
 * split files, only split files with no missing parts) picked by radio buttons. Each view keeps
 * its own cached ArticleListModel in almaArticles. show and the radio handler go through
 * updateList, which reuses a cached model that already holds the same newsgroup and otherwise
 * starts an ArticleLocalList on a new thread to fill a fresh model. While loading, controls are
 * disabled and the list shows an empty placeholder; notifyStatus re-enables them and installs the
 * filled model when a JobEndEvent arrives. The list also offers wrap-around search, a popup to
 * download the clicked item, and buttons that open the update dialog or pass the selection back to
 * the newsgroup dialog.
 */
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//***********************************************************************************************************
// Class ArticleListDialog
//
public class ArticleListDialog extends JDialog implements StatusListener
{
	private JScrollPane jspArticles;
	/**
	 * Cache of loaded models indexed by show code (ALL, SPLIT, SPLITCOMPLETE); a null slot means
	 * that view must be loaded again. The array is sized SPLITCOMPLETE + 1, so every show code
	 * must fit as an index up to SPLITCOMPLETE.
	 */
	private ArticleListModel almaArticles[];
	/**
	 * Empty model with no newsgroup name, shown in the list while a view is being loaded.
	 */
	private ArticleListModel almCurrent;
	/**
	 * Loader created on first need and reused for every later load, each time run on a new Thread.
	 */
	private ArticleLocalList all = null;
	JList jlArticles;
	private JButton buSearch, buSearchUp, buSearchDown, buUpdate, buAdd, buOK;
	private JRadioButton rbAll, rbSplit, rbSplitComplete;
	private JTextField jtfSelection;
	private ButtonGroup bgArticles;
	JPopupMenu jpmItem;

	private NewsgroupDialog ngdNewsgroup;
	private UpdateArticleListDialog uald;
	private Frame fParent;
	/**
	 * Reference to this dialog for the anonymous listeners, which use it as the parent of their
	 * message boxes.
	 */
	private ArticleListDialog jdThis;
	/**
	 * sOldSearch holds the last search string, already lowercased; while it is null the Find up
	 * and Find down buttons stay disabled.
	 */
	private String sOldServer = null, sOldSearch = null;
	/**
	 * Show code of the view now displayed; the radio handler compares it with the new selection to
	 * tell a real change from a click on the button already selected.
	 */
	private int nCurrShow = 0;

 	/**
 	 * Item under the last mouse press on the list; the download popup acts on it.
 	 */
 	ArticleListInfo ali = null;

	public ArticleListDialog(Frame fParent, boolean bModal, NewsgroupDialog ngdNewsgroup)
	{
		super(fParent, bModal);
		this.fParent = fParent;
		this.ngdNewsgroup = ngdNewsgroup;
		uald = new UpdateArticleListDialog(fParent, true, this);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Closing only hides the dialog, so cached models and the search string survive
				// until the next show.
				setVisible(false);
			}
		});

		setupGUI();
		pack();

		jdThis = this;
	}

	protected void setupGUI()
	{
		Insets inPad = new Insets(5, 5, 5, 5);
		Container cp = getContentPane();

		RadioButtonHandler rbh = new RadioButtonHandler();

		// Inizializza il modello
		almaArticles = new ArticleListModel[ArticleLocalList.SPLITCOMPLETE + 1];
		// All three view caches start empty, so the first show of each view starts a load.
		almaArticles[ArticleLocalList.ALL] = null;
		almaArticles[ArticleLocalList.SPLIT] = null;
		almaArticles[ArticleLocalList.SPLITCOMPLETE] = null;
		almCurrent = new ArticleListModel(null);
		// Inizializza il componente
		jlArticles = new JList<Object>(almCurrent);
		jlArticles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlArticles.setToolTipText("<HTML>Usa questa lista per selezionare gli articoli</HTML>");

		jlArticles.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// The selection can be null when the model is swapped, so only a real item is
				// copied into the text field used by the add button.
				if(jlArticles.getSelectedValue() != null)
					jtfSelection.setText(((ArticleListInfo)jlArticles.getSelectedValue()).toString());
			}
		});
		jspArticles = new JScrollPane(jlArticles);
		jlArticles.setVisibleRowCount(12);

		jpmItem = new JPopupMenu();
		JMenuItem jmiDownload = new JMenuItem("Scarica questo elemento");
		jmiDownload.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DownloadItemDialog did = new DownloadItemDialog(jdThis);
				ServerInfo si = ngdNewsgroup.getServerInfo();
				// The target directory is working dir/server, plus a newsgroup subfolder only when
				// the default working dir is used; the update button and updateList build it the
				// same way.
				String sServer = ngdNewsgroup.getServerName(), sNG = almaArticles[getShowCode()].getNewsgroupName();
				JoinedFile jf = null;

				// The action ends silently when no item was clicked, no server is selected or the
				// directory does not exist.
				if(ali == null) return;
				if(sServer == null) return;
				File dir = new File(ngdNewsgroup.getWorkingDir(), sServer);
				if(ngdNewsgroup.isDefaultWorkingDir()) dir = new File(dir, sNG);
				if(!dir.exists()) return;

				if(!ali.isValid())
				{
					JOptionPane.showMessageDialog(jdThis,
					                              "Impossibile scaricare questo elemento!",
		                                          "Errore nello scaricamento dell'elemento!",
		                                          JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Parts are numbered from 1 in the order getArticles returns them, and only the
				// first part carries the item's line count. For articles 501, 502, 503 the calls
				// are setArticle(1, 501, ng, lines), setArticle(2, 502, ng, 0), setArticle(3, 503,
				// ng, 0).
				int nArts[] = ali.getArticles();
				jf = new JoinedFile(almaArticles[getShowCode()].getNewsgroupName(), nArts.length);
				for(int i = 0; i < nArts.length; i++)
					jf.setArticle(i + 1, nArts[i], almaArticles[getShowCode()].getNewsgroupName(), i == 0 ? ali.getLines() : 0);

				// A JoinedFile still missing parts after filling is refused with the same error as
				// an invalid item.
				if(!jf.isComplete())
				{
					JOptionPane.showMessageDialog(jdThis,
					                              "Impossibile scaricare questo elemento!",
		                                          "Errore nello scaricamento dell'elemento!",
		                                          JOptionPane.ERROR_MESSAGE);
					return;
				}

				try
				{
					// The download dialog gets the canonical directory path and the server host
					// and port; without server info nothing is shown.
					if(si != null)
						did.show(dir.getCanonicalPath(), jf, sNG, si.sServerName, si.nServerPort);
				}
				catch(IOException e1)
				{
					// An IOException from getCanonicalPath only prints a console line; no dialog
					// is shown.
					System.out.println("This is gross!");
				}
			}
		});
		jpmItem.add(jmiDownload);

		jlArticles.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Point p = new Point(e.getX(), e.getY());
				// locationToIndex returns the nearest row, or -1 only when the list is empty, so a
				// press below the last row selects the last item.
				int item = jlArticles.locationToIndex(p);

				if(item == -1)
					return;
				// Selecting the pressed row first makes a right click both select the item and set
				// ali before the popup appears.
				jlArticles.setSelectedIndex(item);

				ali = (ArticleListInfo)jlArticles.getModel().getElementAt(item);
				if(e.isPopupTrigger())
					jpmItem.show(e.getComponent(), e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e)
			{
				// Where the popup trigger comes with the release, it is handled as on a press.
				if(e.isPopupTrigger())
					mousePressed(e);
			}
		});

		// Inizializza i bottoni
		buOK = new JButton("Fatto");

		buSearch = new JButton("Trova...");
		buSearch.setToolTipText("<HTML>Fai click qui per cercare una stringa nella lista degli articoli</HTML>");

		buSearchUp = new JButton("Trova su");

		buSearchDown = new JButton("Trova giù");

		buAdd = new JButton("Aggiungi alla stringa di ricerca");
		buAdd.setToolTipText("<HTML>Fai click qui per aggiungere la stringa qui sopra<BR>" +
							 "alla stringa da cercare</HTML>");
		// Inizializza i radio buttons
		rbAll = new JRadioButton("Mostra tutti gli articoli", true);
		rbSplit = new JRadioButton("Mostra solo gli articoli con file suddivisi", false);
		rbSplitComplete = new JRadioButton("Mostra solo gli articoli con file suddivisi senza parti mancanti", false);

		// Inizializza la text box
		jtfSelection = new JTextField();

		// Inizializza il button group
		bgArticles = new ButtonGroup();
		bgArticles.add(rbAll);
		bgArticles.add(rbSplit);
		bgArticles.add(rbSplitComplete);

		// Inizializza i bottoni
		buUpdate = new JButton("Aggiorna");
		buUpdate.setToolTipText("<HTML>Fai click qui per aggiornare la lista degli articoli</HTML>");

		// The list area starts as wide as the Find button and three button heights tall; fill BOTH
		// with weights of 1.0 lets it grow with the dialog.
		double dWidth = buSearch.getPreferredSize().getWidth();
		double dHeight = buSearch.getPreferredSize().getHeight();
		jspArticles.setPreferredSize(new Dimension((int)dWidth, 3 * (int)dHeight));
		jspArticles.setMaximumSize(new Dimension((int)dWidth, 3 * (int)dHeight));

		// Layout manager
		cp.setLayout(new GridBagLayout());
		setTitle("Lista articoli");

		// Aggiungi i componenti
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = inPad;

		// Rows 0-2 hold the search buttons in column 0, the update button sits at column 2 of row
		// 1, row 3 holds the list across three columns, rows 4-6 the radio buttons, rows 7-8 the
		// text field and add button, row 9 the OK panel.
		gbc.gridx = 0; // 0
		gbc.gridy = 0; // 0
		gbc.anchor = GridBagConstraints.WEST;
		cp.add(buSearchUp, gbc);
		buSearchUp.setEnabled(false); // Inizializza disabilitato

		gbc.gridx = 0; // 0
		gbc.gridy = 1; // 1
		gbc.anchor = GridBagConstraints.WEST;
		cp.add(buSearch, gbc);

		gbc.gridx = 0; // 0
		gbc.gridy = 2; // 2
		gbc.anchor = GridBagConstraints.WEST;
		cp.add(buSearchDown, gbc);
		buSearchDown.setEnabled(false); // Inizializza disabilitato

		// Find up and Find take the size of Find down so the three buttons stack with equal width.
		buSearchUp.setPreferredSize(buSearchDown.getPreferredSize());
		buSearchUp.setMaximumSize(buSearchDown.getMaximumSize());
		buSearch.setPreferredSize(buSearchDown.getPreferredSize());
		buSearch.setMaximumSize(buSearchDown.getMaximumSize());

		gbc.gridx = 2; // 2
		gbc.gridy = 1; // 1
		gbc.anchor = GridBagConstraints.EAST;
		cp.add(buUpdate, gbc);

		gbc.gridx = 0; // 0
		gbc.gridy = 3; // 3
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		cp.add(jspArticles, gbc);

		// One constraints object is reused for every add, so the width, weights and fill set for
		// the list must be reset here or the radio buttons would stretch across the row.
		gbc.gridwidth = 1; // Ritorna a 1
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0; // 0
		gbc.gridy = 4; // 4
		cp.add(rbAll, gbc);
		gbc.gridx = 0; // 0
		gbc.gridy = 5; // 5
		cp.add(rbSplit, gbc);
		gbc.gridx = 0; // 0
		gbc.gridy = 6; // 6
		cp.add(rbSplitComplete, gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridwidth = 3;
		gbc.gridx = 0; // 0
		gbc.gridy = 7; // 7
		cp.add(jtfSelection, gbc);
		gbc.gridx = 0; // 0
		gbc.gridy = 8; // 8
		cp.add(buAdd, gbc);

		// Aggiungi il bottone OK a un BoxLayout...
		JPanel pnButtons = new JPanel();
		pnButtons.setLayout(new BoxLayout(pnButtons, BoxLayout.X_AXIS));
		pnButtons.add(buOK);
		// ...e a un GridBagLayout
		GridBagConstraints gbcBu = new GridBagConstraints();
		gbcBu.weightx = 1.0;
		gbcBu.gridwidth = 3;
		gbcBu.gridx = 0; // 0
		gbcBu.gridy = 9; // 9
		gbcBu.anchor = GridBagConstraints.CENTER;
		gbcBu.insets = new Insets(10, 10, 10, 10);
		cp.add(pnButtons, gbcBu);

		// Registra il button handler
		buOK.addActionListener(new ButtonHandler());

		buUpdate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ServerInfo si = ngdNewsgroup.getServerInfo();
				// Opens the update dialog for the newsgroup of the current view's model; nothing
				// happens without a selected server or without server info.
				String sServer = ngdNewsgroup.getServerName(), sNG = almaArticles[getShowCode()].getNewsgroupName();

				if(sServer == null) return;
				File dir = new File(ngdNewsgroup.getWorkingDir(), sServer);
				if(ngdNewsgroup.isDefaultWorkingDir()) dir = new File(dir, sNG);

				if(si != null)
					uald.show(sNG, dir, si.sServerName, si.nServerPort);
			}
		});

		buSearch.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String sTemp;

				// When a previous search exists, the input dialog is prefilled with it; only the
				// Object-returning overload takes an initial value, hence the cast.
				if(sOldSearch == null)
					sTemp = JOptionPane.showInputDialog(jdThis,
	                                                    "Inserisci la stringa da cercare:",
	                                                    "Cerca tra i subject degli articoli",
	                                                    JOptionPane.QUESTION_MESSAGE);
				else sTemp = (String)JOptionPane.showInputDialog(jdThis,
	                                                             "Inserisci la stringa da cercare:",
	                                                             "Cerca tra i subject degli articoli",
	                                                             JOptionPane.QUESTION_MESSAGE,
	                                                             null,
	                                                             null,
	                                                             sOldSearch);

				// Se si clicca su Cancel...
				if(sTemp == null) return;

				// Ricerca senza distinzione tra maiuscole e minuscole
				sTemp = sTemp.toLowerCase();

				// Storing the string lets Find up and Find down repeat the search without asking
				// again; the first match is looked for below the current selection.
				sOldSearch = sTemp;
				buSearchUp.setEnabled(true);
				buSearchUp.setToolTipText("<HTML>Trova su \"<I>" + sOldSearch + "</I>\"</HTML>");
				buSearchDown.setEnabled(true);
				buSearchDown.setToolTipText("<HTML>Trova gi&ugrave; \"<I>" + sOldSearch + "</I>\"</HTML>");

				searchDown();
			}
		});

		buSearchUp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				searchUp();
			}
		});

		buSearchDown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				searchDown();
			}
		});

		buAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The selected text becomes a search term in the newsgroup dialog, and the current
				// newsgroup is added there and selected.
				ngdNewsgroup.addSearchTerm(jtfSelection.getText());
				ngdNewsgroup.addAndSelect(almaArticles[getShowCode()].getNewsgroupName());
			}
		});

		rbAll.addActionListener(rbh);
		rbSplit.addActionListener(rbh);
		rbSplitComplete.addActionListener(rbh);

		// Records the initial view, which is ALL because rbAll starts selected.
		nCurrShow = getShowCode();
	}

	/**
	 * Shows the newsgroup in whichever view the radio buttons already select.
	 */
	public void show(String sNG)
	{
		System.out.println("In show(String)");
		show(sNG, getShowCode());
	}

	/**
	 * The radio button is set before updateList because updateList indexes the cache by nShowCode
	 * while notifyStatus later picks the model to install through getShowCode, so both must agree.
	 * For a modal dialog super.show blocks until the dialog is hidden.
	 */
	public void show(String sNG, int nShowCode)
	{
		System.out.println("NG: " + sNG + ", ShowCode: " + nShowCode);

		// Setta il code di visualizzazione
		setShowCode(nShowCode);

		// Centra la finestra sulla finestra del newsgroup
		WindowPlacer.centerChildOverParent(jdThis, ngdNewsgroup);

		// Aggiorna la lista
		updateList(sNG, nShowCode);

		// Disegna la finestra
		super.show();
	}

	private void updateList(String sNG)
	{
		updateList(sNG, getShowCode());
	}

	/**
	 * A cached model is reused only when its slot is filled and its newsgroup name matches, so
	 * switching newsgroups reloads even an existing view. Otherwise the new model goes into the
	 * cache before loading, and the background loader fills it.
	 */
	private void updateList(String sNG, int nShowCode)
	{
		// Non ricaricare la lista se non ce n'e' bisogno!
		if(almaArticles[nShowCode] != null && almaArticles[nShowCode].getNewsgroupName().equals(sNG))
		{
			System.out.println("Already loaded...");
			jlArticles.setModel(almaArticles[nShowCode]);
			return;
		}

		// Disabilita i controlli durante il caricamento
		setupBeforeLoading();

		// Crea un nuovo modello per la lista
		almaArticles[nShowCode] = new ArticleListModel(sNG);
		// The list shows the empty placeholder, not the new model, until the load ends.
		updateJList(almCurrent);

		// (Ri)carica la lista
		System.out.println("Yet to load..." + nShowCode);
		File dir = new File(ngdNewsgroup.getWorkingDir(), ngdNewsgroup.getServerName());
		if(ngdNewsgroup.isDefaultWorkingDir())
			dir = new File(dir, sNG);
		// The loader is created and this dialog registered as its listener only once, so repeated
		// loads add no duplicate listeners.
		if(all == null)
		{
			all = new ArticleLocalList();
			all.addStatusListener(this);
		}
		setTitle("Lista articoli - " + sNG);
		// The loader gets the newsgroup, directory, view code and model to fill, then runs on a
		// new thread so the event thread is not blocked.
		all.setParameters(sNG, dir, nShowCode, almaArticles[nShowCode]);
		new Thread(all).start();
	}

	private void updateJList(ListModel lm)
	{
		jlArticles.setModel(lm);
	}

	/**
	 * Scans the current view's cached model from the row after the selection to the end, then
	 * wraps from row 0 to the row before it; the selected row itself is never checked. With no
	 * selection nCur is -1, so the first loop covers every row. Example: 10 rows with row 7
	 * selected are scanned as 8, 9, 0 … 6, and a match only in row 7 gives the not-found message.
	 */
	private void searchDown()
	{
		int nCur = jlArticles.getSelectedIndex();
		getShowCode();

		// Cerca da nCur in giu'...
		String sItem;
		for(int i = nCur + 1; i < almaArticles[nCurrShow].size(); i++)
		{
			sItem = ((ArticleListInfo)almaArticles[nCurrShow].get(i)).toString().toLowerCase();
			if(sItem.indexOf(sOldSearch) != -1)
			{
				jlArticles.ensureIndexIsVisible(i);
				jlArticles.setSelectedIndex(i);
				return;
			}
		}

		// ...e cerca in questo modo fino a nCur
		for(int i = 0; i < nCur; i++)
		{
			sItem = ((ArticleListInfo)almaArticles[nCurrShow].get(i)).toString().toLowerCase();
			if(sItem.indexOf(sOldSearch) != -1)
			{
				jlArticles.ensureIndexIsVisible(i);
				jlArticles.setSelectedIndex(i);
				return;
			}
		}

		// Se e' stato trovato qualcosa, il metodo ha terminato
		JOptionPane.showMessageDialog(jdThis,
			                          "Stringa non trovata!",
			                          "Ricerca terminata!",
			                          JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Mirror of searchDown: first the rows above the selection, nearest first, then from the last
	 * row down to the one below the selection. With no selection nCur is -1, so the first loop is
	 * empty and the second covers every row from the end. Example: 10 rows with row 2 selected are
	 * scanned as 1, 0, 9 … 3.
	 */
	private void searchUp()
	{
		int nCur = jlArticles.getSelectedIndex();
		getShowCode();

		// Cerca da nCur in su...
		String sItem;
		for(int i = nCur - 1; i >= 0; i--)
		{
			sItem = ((ArticleListInfo)almaArticles[nCurrShow].get(i)).toString().toLowerCase();
			if(sItem.indexOf(sOldSearch) != -1)
			{
				jlArticles.ensureIndexIsVisible(i);
				jlArticles.setSelectedIndex(i);
				return;
			}
		}

		// ...e cerca in questo modo (partendo dall'ultimo elemento)
		for(int i = almaArticles[nCurrShow].size() - 1; i > nCur; i--)
		{
			sItem = ((ArticleListInfo)almaArticles[nCurrShow].get(i)).toString().toLowerCase();
			if(sItem.indexOf(sOldSearch) != -1)
			{
				jlArticles.ensureIndexIsVisible(i);
				jlArticles.setSelectedIndex(i);
				return;
			}
		}

		// Se e' stato trovato qualcosa, il metodo ha terminato
		JOptionPane.showMessageDialog(jdThis,
			                          "Stringa non trovata!",
			                          "Ricerca terminata!",
			                          JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Derives the show code from the radio buttons, checking the most restrictive view first and
	 * falling back to ALL.
	 */
	private int getShowCode()
	{
		if(rbSplitComplete.isSelected()) return ArticleLocalList.SPLITCOMPLETE;
		else if(rbSplit.isSelected()) return ArticleLocalList.SPLIT;
 	 	else return ArticleLocalList.ALL;
	}

	/**
	 * An unknown code selects the ALL button but is still stored in nCurrShow.
	 */
	private void setShowCode(int nShowCode)
	{
		if(nShowCode == ArticleLocalList.SPLITCOMPLETE) rbSplitComplete.setSelected(true);
		else if(nShowCode == ArticleLocalList.SPLIT) rbSplit.setSelected(true);
 	 	else rbAll.setSelected(true);

 	 	nCurrShow = nShowCode;
	}

	private void setAllRadioButtonsEnabled(boolean bIsEnabled)
	{
		rbAll.setEnabled(bIsEnabled);
		rbSplit.setEnabled(bIsEnabled);
		rbSplitComplete.setEnabled(bIsEnabled);
	}

	/**
	 * Disables every control that could start a search, load or update while a model is filling,
	 * leaving OK usable, and shows the wait cursor.
	 */
	private void setupBeforeLoading()
	{
		setAllRadioButtonsEnabled(false);

		buSearch.setEnabled(false);
		buSearchDown.setEnabled(false);
		buSearchUp.setEnabled(false);

		buUpdate.setEnabled(false);

		buAdd.setEnabled(false);

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Find up and Find down come back only if a search string exists, which matches their state at
	 * startup.
	 */
	private void setupAfterLoading()
	{
		setAllRadioButtonsEnabled(true);

		buSearch.setEnabled(true);
		if(sOldSearch != null)
		{
			buSearchDown.setEnabled(true);
			buSearchUp.setEnabled(true);
		}

		buUpdate.setEnabled(true);

		buAdd.setEnabled(true);

		setCursor(Cursor.getDefaultCursor());
	}

    /**
     * A NothingToDoEvent only marks the title with [NO INFO!]; the controls stay disabled until a
     * JobEndEvent, which restores them and installs the model of the selected view.
     */
    public void notifyStatus(StatusEvent e)
    {
    	System.out.println("In ArticleListDialog.notifyStatus... " + e.getStatus());
   		// Probabilmente non ci sono informazioni inerenti al newsgroup scelto
   		// (per es. se questo newsgroup non e' stato aggiornato)
   		if(e instanceof NothingToDoEvent)
   		{
   			setTitle("Lista articoli - " + almaArticles[getShowCode()].getNewsgroupName() + " " + "[NO INFO!]");
		}

   		if(e instanceof JobEndEvent)
   		{
   			setupAfterLoading();
   			System.out.println("JobEndEvent... " + e.getStatus());
   			jlArticles.setModel(almaArticles[getShowCode()]);
   		}
	}

    public void updateComplete()
    {
    	// The name is read before the cache is cleared, since afterwards almaArticles[nCurrShow]
    	// is null.
    	String sNG = almaArticles[nCurrShow].getNewsgroupName();

    	System.out.println("Update terminated!");
        // Dropping the cached models makes updateList reload from disk instead of reusing the stale
        // lists, in this view and in the others.
        java.util.Arrays.fill(almaArticles, null);
		updateList(sNG);
    }

	// Button handler
	class ButtonHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Hides without disposing, so the dialog can be shown again with its caches intact.
			setVisible(false);
		}
	}

	// Radio buttons handler
	class RadioButtonHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			int nShowCode = getShowCode();

			// The newsgroup name comes from the old view's model, read before nCurrShow changes,
			// because the newly selected view's slot may still be null; updateList then indexes
			// the cache through getShowCode, which gives the new view.
			System.out.println("In rb handler: " + almaArticles[nCurrShow].getNewsgroupName());
			// Se nCurrShow == nShowCode l'utente ha selezionato lo stesso radio button !!
			if(nCurrShow == nShowCode) return;

			updateList(almaArticles[nCurrShow].getNewsgroupName());
			nCurrShow = nShowCode;
		}
	}
}
