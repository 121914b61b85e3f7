/*
 * Drives the Newsgroup dialog and the article list dialog through their buttons, popups and option
 * panes on the event thread, against a TestNNTPServer holding eight articles in alt.test. Each
 * scenario opens a group's list with view, fills it with update and then checks three things: what
 * the list model shows, what the Newsgroup dialog reports back, and what lands in the temporary
 * folder set as user.dir. The helpers poll conditions with Swing.waitFor instead of sleeping,
 * since updates and downloads finish on other threads.
 */
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Newsgroup window and the article list window, driven as a user does, against the test server.
 */
public class ArticleWindowsTest {
	/**
	 * The subjects an update of alt.test must list, in posting order; there is no cane.bin (2/3),
	 * matching the part setUp leaves out of that post.
	 */
	private static final String[] ALL = { "Foto gatto.bin (1/3)", "Foto gatto.bin (2/3)", "Foto gatto.bin (3/3)",
			"Ciao a tutti", "cane.bin (1/3)", "cane.bin (3/3)", "note topo.txt [1/2]", "note topo.txt [2/2]" };
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private TestNNTPServer server;
	private String userDir;
	private NewsgroupDialog ngd;

	@Before
	public void setUp() throws Exception {
		server = new TestNNTPServer("alt.test");
		server.postSplit("alt.test", "Foto gatto.bin", "gatto.bin", TestNNTPServer.data(3000, 1), 3);
		server.post("alt.test", "Ciao a tutti", Arrays.asList("Ciao!"));
		server.postSplit("alt.test", "cane.bin", "cane.bin", TestNNTPServer.data(3000, 2), 3, 2);
		server.post("alt.test", "note topo.txt [1/2]", Arrays.asList("a"));
		server.post("alt.test", "note topo.txt [2/2]", Arrays.asList("b"));
		// setProperty returns the previous value, which tearDown puts back; with user.dir at the
		// temporary folder, list files and downloads land under tmp.
		userDir = System.setProperty("user.dir", tmp.getRoot().getPath());
		JobParameters jp = new JobParameters();
		jp.siServer = new ServerInfo("127.0.0.1", server.port());
		Swing.edt(() -> {
			ngd = new NewsgroupDialog(null, false, jp);
			ngd.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		// Every window is disposed, including option panes and list dialogs a failing scenario
		// left open, so the next one starts with none.
		Swing.edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
		System.setProperty("user.dir", userDir);
		server.close();
	}

	@Test
	public void newsgroupWindowGivesWhatMainFrameReads() throws Exception {
		// Spaces around the name are trimmed and the repeated alt.test is dropped, so after the
		// cancelled add the list holds two groups in the order first added.
		addGroup(" alt.test ");
		addGroup("alt.foto");
		addGroup("alt.test");
		Swing.clickLater(Swing.button(ngd, StringTable.NGD_ADDNEWSGROUP));
		Swing.answer(StringTable.NGD_ADDNEWSGROUP_TITLE, JOptionPane.CANCEL_OPTION, null);
		assertEquals(2, Swing.find(ngd, JList.class, l -> true).getModel().getSize());
		assertArrayEquals(new String[] { "alt.test", "alt.foto" }, ngd.getSelectedNewsgroups());
		// Empty fields read back as null, not as empty arrays.
		assertNull(ngd.getSearchTerms());
		assertNull(ngd.getFileTypes());
		assertFalse(ngd.isDownloadFragments());
		Swing.edt(() -> {
			field(StringTable.NGD_TT_SEARCH).setText(" gatto, ,cane ");
			field(StringTable.NGD_TT_FILE).setText("bin,JPG");
			Swing.button(ngd, StringTable.NGD_FRAGMENTS).doClick();
		});
		// " gatto, ,cane " is split on commas, each piece is trimmed and the blank piece between
		// the two commas is discarded.
		assertArrayEquals(new String[] { "gatto", "cane" }, ngd.getSearchTerms());
		assertArrayEquals(new String[] { "bin", "JPG" }, ngd.getFileTypes());
		assertTrue(ngd.isDownloadFragments());
	}

	@Test
	public void showArticlesThenUpdateAndSwitchViews() throws Exception {
		ArticleListDialog ald = view("alt.test");
		click(ald, StringTable.ALD_SHOWSPLIT);
		// Before any update there is no list file, so the title ends with the no-info text and the
		// split view has no rows.
		Swing.waitFor("no info", () -> ald.getTitle().endsWith(StringTable.ALD_NOINFO) && loaded(ald));
		assertRows(ald);
		click(ald, StringTable.ALD_SHOWALL);
		update(ald, ALL);
		assertEquals(StringTable.ALD_TITLE + " - alt.test", ald.getTitle());
		click(ald, StringTable.ALD_SHOWSPLIT);
		// The split views group parts under the subject without its (n/m) or [n/m] marker; the
		// complete-only view then drops cane.bin, whose part 2 is missing.
		assertRows(ald, "Foto gatto.bin", "cane.bin", "note topo.txt");
		click(ald, StringTable.ALD_SHOWSPLITCOMPLETE);
		assertRows(ald, "Foto gatto.bin", "note topo.txt");
	}

	@Test
	public void updateKeepsTheListFileAndReportsAMissingGroup() throws Exception {
		ArticleListDialog ald = view("alt.test");
		update(ald, ALL);
		// Expiring articles 1 to 3 removes the three gatto parts and the new post gets number 9,
		// so the second update must request only XOVER 9-9 and the list file holds the five kept
		// lines plus the new one, 6 in all.
		server.expireBelow("alt.test", 4);
		server.post("alt.test", "topo.bin (1/1)", Arrays.asList("c"));
		List<String> rest = new ArrayList<>(Arrays.asList(ALL).subList(3, 8));
		rest.add("topo.bin (1/1)");
		update(ald, rest.toArray(new String[0]));
		assertTrue(server.commands.contains("XOVER 9-9"));
		File list = new File(tmp.getRoot(), "127.0.0.1/alt.test/alt.test.list");
		assertEquals(6, Files.readAllLines(list.toPath()).size());

		addGroup("alt.nothere");
		Swing.edt(() -> {
			Swing.find(ngd, JList.class, l -> true).setSelectedValue("alt.nothere", false);
			Swing.button(ngd, StringTable.NGD_VIEWARTICLES).doClick();
		});
		// A group the server lacks still opens as an empty list like any group never updated; only
		// the update reports the error, and no folder is created for it.
		Swing.waitFor("no info", () -> ald.getTitle().endsWith("alt.nothere " + StringTable.ALD_NOINFO) && loaded(ald));
		Swing.clickLater(Swing.button(ald, StringTable.ALD_UPDATE));
		assertEquals(StringTable.UALD_NONEWSGROUP, Swing.answer(StringTable.UALD_ERRORDIALOG, JOptionPane.OK_OPTION, null));
		Swing.waitFor("update closed", () -> !showing(StringTable.UALD_TITLE));
		assertFalse(new File(tmp.getRoot(), "127.0.0.1/alt.nothere").exists());
	}

	@Test
	public void popupOnReleaseDownloadsTheItem() throws Exception {
		ArticleListDialog ald = view("alt.test");
		update(ald, ALL);
		click(ald, StringTable.ALD_SHOWSPLITCOMPLETE);
		assertRows(ald, "Foto gatto.bin", "note topo.txt");
		Swing.edt(() -> {
			Rectangle r = ald.jlArticles.getCellBounds(0, 0);
			// Only the release carries popupTrigger true (the eighth argument), so the menu
			// appears only if the popup opens on release; the cell at index 0 is Foto gatto.bin.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				ald.jlArticles.dispatchEvent(new MouseEvent(ald.jlArticles, id, 0, 0, r.x + 5, r.y + 5, 1,
						id == MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3));
		});
		Swing.waitFor("popup", () -> ald.jpmItem.isVisible());
		Swing.edt(() -> Swing.button(ald.jpmItem, "Scarica questo elemento").doClick());
		Swing.window("Scaricamento di un singolo elemento - Completato!");
		assertArrayEquals(TestNNTPServer.data(3000, 1),
				Files.readAllBytes(new File(tmp.getRoot(), "127.0.0.1/alt.test/gatto.bin").toPath()));
	}

	@Test
	public void findGoesDownAndUpWrappingAround() throws Exception {
		ArticleListDialog ald = view("alt.test");
		update(ald, ALL);
		// Search down stays disabled until a first search has given it a term.
		assertFalse(Swing.button(ald, StringTable.ALD_SEARCHDOWN).isEnabled());
		Swing.clickLater(Swing.button(ald, StringTable.ALD_SEARCH));
		Swing.answer(StringTable.ALD_SEARCH_TITLE, JOptionPane.OK_OPTION, "CANE");
		// Matching ignores case: "CANE" first selects index 4, cane.bin (1/3); search down then
		// goes to 5, wraps back to 4, and search up from 4 wraps to 5.
		Swing.waitFor("found", () -> ald.jlArticles.getSelectedIndex() == 4);
		click(ald, StringTable.ALD_SEARCHDOWN);
		assertEquals(5, ald.jlArticles.getSelectedIndex());
		click(ald, StringTable.ALD_SEARCHDOWN);
		assertEquals(4, ald.jlArticles.getSelectedIndex());
		click(ald, StringTable.ALD_SEARCHUP);
		assertEquals(5, ald.jlArticles.getSelectedIndex());
		Swing.clickLater(Swing.button(ald, StringTable.ALD_SEARCH));
		Swing.answer(StringTable.ALD_SEARCH_TITLE, JOptionPane.OK_OPTION, "zebra");
		assertEquals(StringTable.ALD_ERR_NOTFOUND,
				Swing.answer(StringTable.ALD_ERR_NOTFOUNDTITLE, JOptionPane.OK_OPTION, null));
		// A failed search leaves the selection where it was.
		assertEquals(5, ald.jlArticles.getSelectedIndex());
	}

	@Test
	public void selectionJoinsTheSearchTermsAndSelectsTheGroup() throws Exception {
		ArticleListDialog ald = view("alt.test");
		update(ald, ALL);
		click(ald, StringTable.ALD_SHOWSPLIT);
		assertRows(ald, "Foto gatto.bin", "cane.bin", "note topo.txt");
		Swing.edt(() -> {
			field(StringTable.NGD_TT_SEARCH).setText("gatto");
			Swing.find(ngd, JList.class, l -> true).clearSelection();
			ald.jlArticles.setSelectedIndex(1);
		});
		click(ald, StringTable.ALD_ADD);
		// The selected row's name is appended to the terms already in the search field, and its
		// group is selected again in the Newsgroup dialog after that selection was cleared.
		assertArrayEquals(new String[] { "gatto", "cane.bin" }, ngd.getSearchTerms());
		assertArrayEquals(new String[] { "alt.test" }, ngd.getSelectedNewsgroups());
	}

	private void addGroup(String name) throws Exception {
		Swing.clickLater(Swing.button(ngd, StringTable.NGD_ADDNEWSGROUP));
		Swing.answer(StringTable.NGD_ADDNEWSGROUP_TITLE, JOptionPane.OK_OPTION, name);
	}

	/**
	 * Ends only once the list is loaded, which for a group never updated means the no-info title.
	 */
	private ArticleListDialog view(String group) throws Exception {
		addGroup(group);
		Swing.edt(() -> Swing.button(ngd, StringTable.NGD_VIEWARTICLES).doClick());
		ArticleListDialog ald = (ArticleListDialog) Swing.window(StringTable.ALD_TITLE);
		Swing.waitFor("no info", () -> ald.getTitle().endsWith(StringTable.ALD_NOINFO) && loaded(ald));
		return ald;
	}

	private static void update(ArticleListDialog ald, String... rows) throws Exception {
		// clickLater does not wait for the click, since the update runs its own dialog; rows are
		// checked first, then the wait is for that dialog, titled UALD_TITLE, to close.
		Swing.clickLater(Swing.button(ald, StringTable.ALD_UPDATE));
		assertRows(ald, rows);
		Swing.waitFor("update closed", () -> !showing(StringTable.UALD_TITLE));
	}

	private static void click(ArticleListDialog ald, String text) throws Exception {
		Swing.edt(() -> Swing.button(ald, text).doClick());
	}

	/** Loaded: the buttons are back and the list shows a group's model, not the empty placeholder. */
	private static boolean loaded(ArticleListDialog ald) {
		// The Update button is disabled while a group loads, and a null newsgroup name marks the
		// empty placeholder model.
		return Swing.button(ald, StringTable.ALD_UPDATE).isEnabled()
				&& ((ArticleListModel) ald.jlArticles.getModel()).getNewsgroupName() != null;
	}

	private static void assertRows(ArticleListDialog ald, String... rows) throws Exception {
		try {
			Swing.waitFor("rows", () -> loaded(ald) && rows(ald).equals(Arrays.asList(rows)));
		} catch (AssertionError timedOut) {
			// On timeout this assertEquals reports expected and shown rows side by side; if they
			// happened to match just after the wait gave up, the original timeout is rethrown.
			assertEquals(Arrays.asList(rows), rows(ald));
			throw timedOut;
		}
	}

	private static List<String> rows(ArticleListDialog ald) {
		ListModel<?> m = ald.jlArticles.getModel();
		List<String> shown = new ArrayList<>();
		// Rows are compared as the toString of each model element.
		for (int i = 0; i < m.getSize(); i++) shown.add(m.getElementAt(i).toString());
		return shown;
	}

	private JTextField field(String toolTip) {
		// Text fields are told apart only by their tooltip text.
		return Swing.find(ngd, JTextField.class, f -> toolTip.equals(f.getToolTipText()));
	}

	private static boolean showing(String title) {
		// Titles are matched by prefix, so a dialog whose title adds text after UALD_TITLE still
		// counts as showing.
		return Arrays.stream(Window.getWindows())
				.anyMatch(w -> w.isShowing() && w instanceof Dialog && ((Dialog) w).getTitle().startsWith(title));
	}
}
