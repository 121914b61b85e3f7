/*
 * Opens DirectoryDialog on a fresh JobParameters with user.dir at a new temporary folder. It
 * checks that OK, after the confirmation pane, moves the group list files between user.dir and a
 * chosen working directory in both directions, that an empty chosen directory is refused with the
 * dialog kept open and the parameters untouched, and that Annulla drops the edits. Panels are
 * found by their titled border, radio buttons by their text.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Impostazioni dialog: moving the list files to a chosen working directory and back, the
 * refusal of an empty directory, and Annulla.
 */
public class DirectoryDialogTest {
	private static final String WORK = "Directory di lavoro", DL = "Directory di download";
	private String oldDir;
	private File user, work;
	private JobParameters jp = new JobParameters();
	private DirectoryDialog dd;

	@Before
	public void setUp() throws Exception {
		oldDir = System.getProperty("user.dir");
		File tmp = Files.createTempDirectory("dirdialog").toFile();
		user = new File(tmp, "user");
		// work is only named, never created, so the dialog must accept a chosen directory that
		// does not exist yet.
		work = new File(tmp, "work");
		user.mkdir();
		System.setProperty("user.dir", user.getPath());
		Swing.edt(() -> dd = new DirectoryDialog(null, true, jp));
	}

	@After
	public void tearDown() throws Exception {
		Swing.edt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		System.setProperty("user.dir", oldDir);
	}

	private void open() throws Exception {
		// The dialog is modal, so show would block; it runs later on the event thread while
		// Swing.window waits for it to appear.
		SwingUtilities.invokeLater(dd::show);
		Swing.window("Impostazione directory");
	}

	private JPanelDirectory panel(String title) {
		return Swing.find(dd, JPanelDirectory.class, p -> title.equals(((TitledBorder) p.getBorder()).getTitle()));
	}

	/** Selects the default (dir null) or the user choice with its field set to dir. */
	private void choose(String title, String dir) throws Exception {
		Swing.edt(() -> {
			// The user-choice radio button has empty text and the default's has text, so dir null
			// selects the default.
			Swing.find(panel(title), JRadioButton.class, b -> b.getText().isEmpty() == (dir != null)).setSelected(true);
			if (dir != null) Swing.find(panel(title), JTextField.class, f -> true).setText(dir);
		});
	}

	private void okMoving() throws Exception {
		Swing.clickLater(Swing.button(dd, "OK"));
		Swing.answer("Conferma spostamento file", JOptionPane.YES_OPTION, null);
		Swing.waitFor("dialog closed", () -> !dd.isShowing());
	}

	@Test
	public void movesListsToChosenDirAndBack() throws Exception {
		File list = new File(user, "127.0.0.1/alt.test/alt.test.list");
		list.getParentFile().mkdirs();
		byte[] content = TestNNTPServer.data(3000, 3);
		Files.write(list.toPath(), content);
		open();
		choose(WORK, work.getPath());
		okMoving();
		assertArrayEquals(content, Files.readAllBytes(new File(work, "127.0.0.1/alt.test.list").toPath()));
		assertEquals(work.getPath(), jp.diDir.sWorkingDir);
		list.delete();
		open();
		choose(WORK, null);
		okMoving();
		assertArrayEquals(content, Files.readAllBytes(list.toPath()));
		assertNull(jp.diDir.sWorkingDir);
	}

	@Test
	public void backToDefaultFromMissingDir() throws Exception {
		// The working directory points at work, which does not exist, so going back to the default
		// has nothing to move yet must still clear sWorkingDir.
		jp.diDir = new DirectoryInfo(work.getPath(), null);
		open();
		choose(WORK, null);
		okMoving();
		assertNull(jp.diDir.sWorkingDir);
	}

	private void refused(String message) throws Exception {
		DirectoryInfo di = jp.diDir;
		Swing.clickLater(Swing.button(dd, "OK"));
		assertEquals(message, Swing.answer("Directory mancante!", JOptionPane.OK_OPTION, null));
		// An empty task on the event thread lets the events queued by the OK click finish before
		// the dialog is checked.
		Swing.edt(() -> {});
		assertTrue(dd.isShowing());
		// The refusal must leave the very same DirectoryInfo object in place.
		assertSame(di, jp.diDir);
	}

	@Test
	public void emptyDirRefusedAndAnnullaGivesFieldsBack() throws Exception {
		open();
		choose(WORK, "");
		refused("Seleziona una directory di lavoro!");
		choose(WORK, null);
		choose(DL, "");
		refused("Seleziona una directory di download!");
		choose(DL, work.getPath());
		Swing.edt(() -> Swing.button(dd, "Annulla").doClick());
		assertFalse(dd.isShowing());
		open();
		// Reopening after Annulla shows the download panel as before the edits: empty field,
		// default selected, and no download directory stored.
		assertEquals("", Swing.find(panel(DL), JTextField.class, f -> true).getText());
		assertTrue(Swing.find(panel(DL), JRadioButton.class, b -> b.getText().startsWith("Usa il default")).isSelected());
		assertNull(jp.diDir.sDownloadDir);
	}
}
