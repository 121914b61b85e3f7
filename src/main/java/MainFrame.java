/*
 * The main window reads a server and port, opens the newsgroup and directory dialogs, and runs a
 * SplitPostHunter on its own thread. Start copies the server into the JobParameters shared with
 * both dialogs, takes the selected newsgroups, search terms, file types and fragment flag from the
 * newsgroup dialog, and wires the status panel and console to the job and to each article it
 * downloads. Stop freezes the last job started. Start and Stop are enabled in turn, and are
 * switched back on the event thread when the job ends, however it ends.
 */
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * La finestra principale: il server, i bottoni che aprono i parametri dei
 * newsgroup e delle directory, Start e Stop del download e lo stato del
 * lavoro in corso.
 */
public class MainFrame extends JFrame
{
	private JTextField jtfServer = new JTextField(20);
	/**
	 * Prefilled with the usual NNTP port; text that is not a number makes updateServerInfo return
	 * MAIN_NOPORTERROR.
	 */
	private JTextField jtfPort = new JTextField("119", 5);
	private JButton buNewsgroup = new JButton(StringTable.MAIN_NEWSGROUP);
	private JButton buSettings = new JButton(StringTable.MAIN_SETTINGS);
	private JButton buStart = new JButton(StringTable.MAIN_START);
	private JButton buStop = new JButton(StringTable.MAIN_STOP);
	private JPanelDownload jpdl = new JPanelDownload(StringTable.MAIN_UPPERLABELTEXT,
	                                                 StringTable.MAIN_LOWERLABELTEXT, null);
	/** i parametri condivisi dalle due finestre di dialogo */
	private JobParameters jpParams = new JobParameters();
	private NewsgroupDialog ngd;
	private DirectoryDialog dd;
	/**
	 * The most recent job, kept so Stop can freeze it; null until the first Start.
	 */
	private SplitPostHunter sph = null;

	public MainFrame()
	{
		setTitle(StringTable.MAIN_TITLE);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setupGUI();
		pack();
		// Both dialogs get the same jpParams, so the server and directories set here and in the
		// directory dialog are the ones they read.
		ngd = new NewsgroupDialog(this, false, jpParams);
		dd = new DirectoryDialog(this, true, jpParams);
	}

	private void setupGUI()
	{
		Container cp = getContentPane();
		cp.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.WEST;
		cp.add(new JLabel(StringTable.MAIN_SERVER), gbc);
		cp.add(jtfServer, gbc);
		cp.add(new JLabel(StringTable.SD_PORT), gbc);
		cp.add(jtfPort, gbc);
		jtfServer.setToolTipText(StringTable.SD_TT_SERVER);
		jtfPort.setToolTipText(StringTable.SD_TT_PORT);

		JPanel jpButtons = new JPanel();
		jpButtons.add(buNewsgroup);
		jpButtons.add(buSettings);
		jpButtons.add(buStart);
		jpButtons.add(buStop);
		buStop.setEnabled(false);
		gbc.gridy = 1;
		gbc.gridwidth = 4;
		gbc.anchor = GridBagConstraints.CENTER;
		cp.add(jpButtons, gbc);
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		cp.add(jpdl, gbc);

		buNewsgroup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Refreshed first because the dialog's view button reads the server from jpParams
				// and reports an error when it is null.
				updateServerInfo();
				WindowPlacer.centerChildOverParent(ngd, MainFrame.this);
				ngd.setVisible(true);
			}
		});

		buSettings.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dd.show();
			}
		});

		buStart.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				start();
			}
		});

		buStop.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (sph != null)
					sph.freeze();
			}
		});
	}

	/**
	 * Mette il server e la porta scritti nei parametri condivisi.
	 *
	 * @return 0, oppure MAIN_NOSERVERERROR o MAIN_NOPORTERROR
	 */
	private int updateServerInfo()
	{
		// Cleared first so a failed check leaves null behind rather than the previous server.
		jpParams.siServer = null;
		String sServer = jtfServer.getText().trim();
		if (sServer.length() == 0)
			return StringTable.MAIN_NOSERVERERROR;
		try
		{
			jpParams.siServer = new ServerInfo(sServer, Integer.parseInt(jtfPort.getText().trim()));
		}
		catch (NumberFormatException ex)
		{
			return StringTable.MAIN_NOPORTERROR;
		}
		return 0;
	}

	private void start()
	{
		int nError = updateServerInfo();
		String[] saNewsgroup = ngd.getSelectedNewsgroups();
		// Checked only when the server is valid, so a server error is the one reported.
		if (nError == 0 && saNewsgroup.length == 0)
			nError = StringTable.MAIN_NONEWSGROUPERROR;
		if (nError != 0)
		{
			// Zero means no error, so the codes count from 1 and are shifted to index MAIN_ERROR.
			JOptionPane.showMessageDialog(this, StringTable.MAIN_ERROR[nError - 1],
			                              StringTable.MAIN_ERRORTITLE, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Empty search or file-type fields give null from the dialog, which the filter and hunter
		// receive as they are.
		NewsgroupParameters np = new NewsgroupParameters(jpParams.siServer.sServerName, jpParams.siServer.nServerPort,
			saNewsgroup, new SplitSubjectFilter(ngd.getSearchTerms(), SubjectFilter.OR), ngd.getFileTypes());
		final SplitPostHunter hunter = new SplitPostHunter(np);
		hunter.setDownloadIncomplete(ngd.isDownloadFragments());
		hunter.setWorkingDir(jpParams.diDir.sWorkingDir);
		hunter.setDownloadDir(jpParams.diDir.sDownloadDir);
		ConsoleOut co = new ConsoleOut();
		hunter.addStatusListener(jpdl);
		hunter.addStatusListener(co);
		hunter.addDownloadListener(jpdl);
		hunter.addArticleStatusListener(jpdl);
		hunter.addArticleStatusListener(co);
		hunter.addArticleDownloadListener(jpdl);
		// Set before the thread starts so Stop can reach the job at once.
		sph = hunter;

		// Start is disabled before the thread runs, so a second click cannot start a parallel job.
		setRunning(true);
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					hunter.run();
				}
				finally
				{
					// Done in finally so the buttons come back even if run throws, and through
					// invokeLater because Swing components belong to the event thread.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							setRunning(false);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Start e Stop sono abilitati a turno.
	 */
	private void setRunning(boolean bRunning)
	{
		buStart.setEnabled(!bRunning);
		buStop.setEnabled(bRunning);
	}

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				new MainFrame().setVisible(true);
			}
		});
	}
}
