import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The download engine under SplitPostHunter, against the tests' NNTP server, with user.dir at a
 * temporary folder as the default working and download directory.
 */
public class HunterTest {
	private TestNNTPServer server;
	private String oldUserDir;
	private File home, test;

	@Before
	public void setUp() throws Exception {
		server = new TestNNTPServer("alt.test", "alt.altro");
		oldUserDir = System.getProperty("user.dir");
		home = Files.createTempDirectory("hunter").toFile();
		System.setProperty("user.dir", home.getPath());
		test = new File(home, "127.0.0.1/alt.test");
	}

	@After
	public void tearDown() throws Exception {
		System.setProperty("user.dir", oldUserDir);
		server.close();
	}

	private SplitPostHunter run(boolean incomplete, String[] ext, String... groups) {
		// The news filter is null; ext, the allowed extensions, is null in all but one case.
		SplitPostHunter h = new SplitPostHunter("127.0.0.1", server.port(), groups, null, ext);
		h.setDownloadIncomplete(incomplete);
		h.run();
		return h;
	}

	private byte[] read(File dir, String name) throws Exception {
		return Files.readAllBytes(new File(dir, name).toPath());
	}

	@Test
	public void completeFileIsSavedAndIncompleteOneOnlyWhenAsked() throws Exception {
		byte[] gatto = TestNNTPServer.data(4514, 1), cane = TestNNTPServer.data(3000, 2);
		server.postSplit("alt.test", "Foto gatto.bin", "gatto.bin", gatto, 3);
		server.post("alt.test", "Ciao a tutti", Arrays.asList("solo testo"));
		server.postSplit("alt.test", "cane.bin", "cane.bin", cane, 3, 2);
		run(false, null, "alt.test");
		assertArrayEquals(gatto, read(test, "gatto.bin"));
		// cane.bin lacks part 2, so without the incomplete flag nothing is saved for it.
		assertFalse(new File(test, "cane.bin").exists());

		run(true, null, "alt.test");
		List<String> lines = TestNNTPServer.uuencode("cane.bin", cane);
		int k = (lines.size() + 2) / 3;
		java.io.ByteArrayOutputStream fragments = new java.io.ByteArrayOutputStream();
		for (String l : lines.subList(1, k)) fragments.writeBytes(UUDecoder.UUDecodeSingleLine(l));
		for (String l : lines.subList(2 * k, lines.size() - 1)) fragments.writeBytes(UUDecoder.UUDecodeSingleLine(l));
		assertArrayEquals(fragments.toByteArray(), read(test, "cane.bin"));
	}

	@Test
	public void extensionFilterAndExistingFile() throws Exception {
		server.postSplit("alt.test", "note topo.txt", "topo.txt", TestNNTPServer.data(2000, 3), 2);
		server.postSplit("alt.test", "pesce.bin", "pesce.bin", TestNNTPServer.data(700, 5), 1);
		test.mkdirs();
		// pesce.bin passes the bin filter but a file of that name already exists and must keep its
		// own bytes, while topo.txt is left out by the filter.
		Files.write(new File(test, "pesce.bin").toPath(), "mio".getBytes());
		run(false, new String[] {"bin"}, "alt.test");
		assertFalse(new File(test, "topo.txt").exists());
		assertEquals("mio", new String(read(test, "pesce.bin")));
	}

	@Test
	public void partsInTwoGroupsAreJoined() throws Exception {
		byte[] mix = TestNNTPServer.data(2500, 4);
		List<String> lines = TestNNTPServer.uuencode("mix.bin", mix);
		// The first 20 encoded lines go to alt.test and the rest to alt.altro; the joined file
		// must come out whole in the first group's folder.
		server.post("alt.test", "mix.bin (1/2)", lines.subList(0, 20));
		server.post("alt.altro", "mix.bin (2/2)", lines.subList(20, lines.size()));
		run(false, null, "alt.test", "alt.altro");
		assertArrayEquals(mix, read(test, "mix.bin"));
	}

	@Test
	public void listFileIsKeptUpToDate() throws Exception {
		for (int i = 1; i <= 3; i++) server.post("alt.test", "articolo " + i, Arrays.asList("x"));
		run(false, null, "alt.test");
		File list = new File(test, "alt.test.list");
		assertEquals(3, Files.readAllLines(list.toPath()).size());
		// The first run lists all three articles in one range.
		assertTrue(server.commands.contains("XOVER 1-3"));

		server.post("alt.test", "articolo 4", Arrays.asList("x"));
		server.expireBelow("alt.test", 3);
		server.commands.clear();
		run(false, null, "alt.test");
		// After article 4 is posted and 1 and 2 expire, the second run asks only for the new
		// number, and the list file keeps 3 and 4 while dropping the expired lines.
		assertTrue(server.commands.toString(), server.commands.contains("XOVER 4-4"));
		List<String> kept = Files.readAllLines(list.toPath());
		assertEquals(2, kept.size());
		assertTrue(kept.get(0).startsWith("3\tarticolo 3\t"));
		assertTrue(kept.get(1).startsWith("4\tarticolo 4\t"));
	}
}
