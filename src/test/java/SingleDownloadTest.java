/*
 * Runs SingleDownloader on the test thread against a TestNNTPServer, saving into a temporary
 * folder that is new for each test. The download helper gathers the status events and checks that
 * exactly one ending event arrives. The cases are a good save, a second run over an existing file,
 * a text article with no encoded data, and a part missing from the server.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SingleDownloader's endings against the test server, as DownloadItemDialog receives them.
 */
public class SingleDownloadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private TestNNTPServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestNNTPServer("alt.test");
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	@Test
	public void savedThenLeftAloneWhenItExists() throws Exception {
		byte[] data = TestNNTPServer.data(5000, 7);
		// 5000 bytes are posted as three uuencoded parts; the saved file takes its name from the
		// "begin" line, not from the subject.
		JoinedFile jf = joined("Foto gatto.bin", server.postSplit("alt.test", "Foto gatto.bin", "gatto.bin", data, 3));
		File f = new File(tmp.getRoot(), "gatto.bin");
		StatusEvent end = download(jf);
		assertTrue(end instanceof JobEndEvent);
		assertEquals(StringTable.SD_JOBEND, end.getStatus());
		assertArrayEquals(data, Files.readAllBytes(f.toPath()));

		// The file is overwritten with other content, so the check below shows a second run
		// neither rewrites nor reports an error.
		Files.write(f.toPath(), "vecchio".getBytes());
		assertTrue(download(jf) instanceof NothingToDoEvent);
		assertEquals("vecchio", new String(Files.readAllBytes(f.toPath())));
	}

	@Test
	public void errorsEndTheJobAndLeaveNoFile() throws Exception {
		// "begin alle 9" is not a valid uuencode header, so the download must report that no
		// encoding was found.
		int text = server.post("alt.test", "Ciao a tutti", Arrays.asList("Ciao a tutti!", "begin alle 9"));
		StatusEvent end = download(joined("Ciao a tutti", Arrays.asList(text)));
		assertTrue(end instanceof JobErrorEvent);
		assertEquals(StringTable.NNTP_BIN_NOENCODE, end.getStatus());

		List<Integer> parts = server.postSplit("alt.test", "cane.bin", "cane.bin", TestNNTPServer.data(5000, 8), 3);
		// Article 99 was never posted, so its BODY gets 423.
		parts.set(1, 99); // a part the server no longer holds
		assertTrue(download(joined("cane.bin", parts)) instanceof JobErrorEvent);
		// Neither failure leaves a partial file in the folder.
		assertEquals(0, tmp.getRoot().list().length);
	}

	private static JoinedFile joined(String name, List<Integer> articles) {
		JoinedFile jf = new JoinedFile(name, articles.size());
		// Parts are numbered from 1; only the first carries a line count of 40, the rest 0.
		for (int i = 0; i < articles.size(); i++) jf.setArticle(i + 1, articles.get(i), "alt.test", i == 0 ? 40 : 0);
		return jf;
	}

	/** Runs the download and returns its one ending event. */
	private StatusEvent download(JoinedFile jf) throws Exception {
		List<StatusEvent> events = new ArrayList<>();
		// The two callbacks do nothing; since run is called directly, every event has been
		// recorded when it returns.
		SingleDownloader sd = new SingleDownloader(e -> {}, (done, total) -> {});
		sd.addStatusListener(events::add);
		sd.init(tmp.getRoot().getPath(), new NNTPConnection("127.0.0.1", server.port()), "alt.test", jf);
		sd.run();
		assertEquals(1, events.size());
		return events.get(0);
	}
}
