/*
 * Opens MainFrame with user.dir at a new temporary folder and drives it through its server and
 * port fields, found by tooltip, and its Start button. Bad input must bring an error pane, leave
 * Start enabled and send no NNTP command; good input with a newsgroup added in the Newsgroup
 * dialog must save the whole split file under the folder.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The main window: Start refuses bad input, and with good input downloads a split file.
 */
public class MainFrameTest {
	private String oldDir;
	private File dir;
	private TestNNTPServer server;
	private MainFrame mf;
	private JTextField jtfServer, jtfPort;
	private AbstractButton start;

	@Before
	public void setUp() throws Exception {
		oldDir = System.getProperty("user.dir");
		dir = Files.createTempDirectory("mainframe").toFile();
		System.setProperty("user.dir", dir.getPath());
		server = new TestNNTPServer("alt.test");
		Swing.edt(() -> {
			new MainFrame().setVisible(true);
		});
		mf = (MainFrame) Swing.window(StringTable.MAIN_TITLE);
		jtfServer = Swing.find(mf, JTextField.class, f -> StringTable.SD_TT_SERVER.equals(f.getToolTipText()));
		jtfPort = Swing.find(mf, JTextField.class, f -> StringTable.SD_TT_PORT.equals(f.getToolTipText()));
		start = Swing.button(mf, StringTable.MAIN_START);
	}

	@After
	public void tearDown() throws Exception {
		Swing.edt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		server.close();
		System.setProperty("user.dir", oldDir);
	}

	private void fill(String sServer, String sPort) throws Exception {
		Swing.edt(() -> {
			jtfServer.setText(sServer);
			jtfPort.setText(sPort);
		});
	}

	private void refused(String sServer, String sPort, int code) throws Exception {
		fill(sServer, sPort);
		Swing.clickLater(start);
		// The error codes start at 1, so code - 1 indexes MAIN_ERROR.
		assertEquals(StringTable.MAIN_ERROR[code - 1],
				Swing.answer(StringTable.MAIN_ERRORTITLE, JOptionPane.OK_OPTION, null));
		// Flushes the event queue so Start is checked only after the refusal has been handled.
		Swing.edt(() -> {});
		assertTrue(start.isEnabled());
	}

	@Test
	public void startRefusesMissingServerBadPortAndNoNewsgroup() throws Exception {
		// A blank server, a non-numeric port, then a valid server and port with no newsgroup
		// chosen are each refused in turn.
		refused(" ", "119", StringTable.MAIN_NOSERVERERROR);
		refused("127.0.0.1", "11x", StringTable.MAIN_NOPORTERROR);
		refused("127.0.0.1", "" + server.port(), StringTable.MAIN_NONEWSGROUPERROR);
		// None of the refusals may reach the server.
		assertTrue(server.commands.isEmpty());
	}

	@Test
	public void startDownloadsSplitFile() throws Exception {
		byte[] data = TestNNTPServer.data(5000, 7);
		server.postSplit("alt.test", "a file", "f.bin", data, 3);
		fill("127.0.0.1", "" + server.port());
		Swing.edt(() -> Swing.button(mf, StringTable.MAIN_NEWSGROUP).doClick());
		Swing.clickLater(Swing.button(Swing.window(StringTable.NGD_TITLE), StringTable.NGD_ADDNEWSGROUP));
		Swing.answer(StringTable.NGD_ADDNEWSGROUP_TITLE, JOptionPane.OK_OPTION, "alt.test");
		Swing.edt(start::doClick);
		JPanelDownload status = Swing.find(mf, JPanelDownload.class, p -> true);
		// The job is over once Start is enabled again and the lower status label shows the end
		// text; Stop must then be disabled.
		Swing.waitFor("download end", () -> start.isEnabled() && "Download terminato!!!".equals(status.jlLower.getText()));
		assertArrayEquals(data, Files.readAllBytes(new File(dir, "127.0.0.1/alt.test/f.bin").toPath()));
		assertFalse(Swing.button(mf, StringTable.MAIN_STOP).isEnabled());
	}
}
