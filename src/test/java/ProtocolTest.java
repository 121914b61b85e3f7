/*
 * Tests the NNTP client classes. Each test gets a fresh TestNNTPServer on a free local port and a
 * connection opened in setUp and closed in tearDown. Some tests go through that connection: group
 * data, refused commands and dot-stuffed bodies. The others feed strings straight to the parsing
 * classes: reply-to-exception mapping, overview lines, part markers, subject filters, uudecoding
 * and the joining of parts.
 */
import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The NNTP replies, overview items, part markers, filters, uudecoding and the joining of parts.
 */
public class ProtocolTest {
	private TestNNTPServer server;
	private NNTPConnection conn;

	@Before
	public void setUp() throws Exception {
		server = new TestNNTPServer("alt.test");
		conn = new NNTPConnection("127.0.0.1", server.port());
		conn.connect();
	}

	@After
	public void tearDown() throws Exception {
		conn.disconnect();
		server.close();
	}

	@Test
	public void groupThatExistsAndOneThatDoesNot() throws Exception {
		server.post("alt.test", "a", Arrays.asList("x"));
		server.post("alt.test", "b", Arrays.asList("y"));
		Newsgroup ng = conn.getNewsgroup("alt.test");
		assertEquals("alt.test", ng.getName());
		// The server numbers each group's articles from 1, so the two posts are articles 1 and 2.
		assertEquals(2, ng.getMessages());
		assertEquals(1, ng.getFirst());
		assertEquals(2, ng.getLast());
		try {
			// The server answers 411 for an unknown group, which must surface as
			// NoNewsgroupException.
			conn.getNewsgroup("alt.nothere");
			fail();
		} catch (NoNewsgroupException ex) {
		}
	}

	@Test
	public void refusedCommandsBecomeTheRightException() throws Exception {
		assertTrue(NNTPExceptionFactory.getException("411 no such group") instanceof NoNewsgroupException);
		assertTrue(NNTPExceptionFactory.getException("423 no such article") instanceof NoArticleException);
		assertTrue(NNTPExceptionFactory.getException("430 no such article") instanceof NoArticleException);
		NNTPException other = NNTPExceptionFactory.getException("480 authentication required");
		// A code outside those mapped above gives a plain NNTPException that keeps the whole reply
		// as its message.
		assertEquals(NNTPException.class, other.getClass());
		assertEquals("480 authentication required", other.getMessage());
		// Replies without a numeric three-digit code, whether too short or non-numeric, are
		// refused as malformed.
		assertTrue(NNTPExceptionFactory.getException("x?") instanceof BadNNTPResponseException);
		assertTrue(NNTPExceptionFactory.getException("abc def") instanceof BadNNTPResponseException);
		// A group must be selected first, or the server answers 412 instead of 423 for the missing
		// article 7.
		conn.getNewsgroup("alt.test");
		try {
			conn.getFollowsResponse("BODY 7");
			fail();
		} catch (NoArticleException ex) {
		}
		// A one-shot server that sends only a greeting and then ends its output, so the XOVER read
		// meets end of stream instead of a reply.
		try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> {
				try {
					Socket s = ss.accept();
					s.getOutputStream().write("200 ciao\r\n".getBytes());
					s.shutdownOutput(); // the server closes the connection
				} catch (IOException ex) {
				}
			}).start();
			NNTPConnection closed = new NNTPConnection("127.0.0.1", ss.getLocalPort());
			closed.connect();
			try {
				closed.getFollowsResponse("XOVER 1-2");
				fail();
			} catch (BadNNTPResponseException ex) {
			}
		}
	}

	@Test
	public void dotStuffedBodyIsReadBackToTheLoneDot() throws Exception {
		// The server dot-stuffs lines starting with ".", so the client must strip the extra dot
		// and not take the stuffed lone "." for the terminator.
		server.post("alt.test", "a", Arrays.asList(".punto iniziale", "riga", "."));
		server.post("alt.test", "b", Arrays.asList("altro"));
		FollowsResponse fr = conn.getFollowsResponse("alt.test", "BODY 1");
		assertEquals(".punto iniziale", fr.nextLine());
		assertEquals("riga", fr.nextLine());
		assertEquals(".", fr.nextLine());
		// After the terminator, nextLine keeps returning null rather than reading on.
		assertNull(fr.nextLine());
		assertNull(fr.nextLine());
		// A second body on the same connection only reads correctly if the first was consumed
		// through its terminator.
		fr = conn.getFollowsResponse("alt.test", "BODY 2");
		assertEquals("altro", fr.nextLine());
	}

	@Test
	public void overviewLineIsParsedAndAMalformedOneRefused() throws Exception {
		// The tab-separated fields are number, subject, author, date, message id, references
		// (empty here), bytes and lines; getLines must give 40, the last field, not the byte count
		// 3000.
		XOVERItem xi = new XOVERItem("12\tFoto (1/2)\tio <io@x>\t17 Dec 2026\t<a@b>\t\t3000\t40", "alt.test");
		assertEquals(12, xi.getNumber());
		assertEquals("Foto (1/2)", xi.getSubject());
		assertEquals("io <io@x>", xi.getAuthor());
		assertEquals("17 Dec 2026", xi.getDate());
		assertEquals(40, xi.getLines());
		assertEquals("alt.test", xi.getNewsgroup());
		// One line has too few fields and the other a non-numeric article number.
		for (String bad : new String[] {"12\tsolo due campi", "x\ts\tf\td\tm\tr\t1\t2"}) {
			try {
				new XOVERItem(bad, "alt.test");
				fail(bad);
			} catch (BadNNTPResponseException ex) {
			}
		}
	}

	@Test
	public void partMarkers() {
		SplitPost sp = SplitPost.getSplitPost("x (2/3)");
		assertEquals(2, sp.getCurrent());
		assertEquals(3, sp.getTotal());
		assertEquals("x", sp.getFileName());
		// Square brackets also mark parts, trailing blanks are dropped, and an earlier parenthesis
		// with no slash stays in the file name.
		sp = SplitPost.getSplitPost("note (vol 1) x [1/2] ");
		assertEquals(1, sp.getCurrent());
		assertEquals(2, sp.getTotal());
		assertEquals("note (vol 1) x", sp.getFileName());
		// The two subjects differ only in their final marker, so the file name must come from the
		// text before the last marker alone.
		assertEquals(SplitPost.getSplitPost("a (1/2) b (2/2)").getFileName(), SplitPost.getSplitPost("a (1/2) b (1/2)").getFileName());
		assertNull(SplitPost.getSplitPost("Ciao a tutti (1-2)"));
		assertFalse(SplitPost.isSplitPost("Ciao a tutti"));
	}

	private static XOVERItem item(String subject) throws Exception {
		// Builds a minimal valid overview line: article 1, the given subject, placeholder fields.
		return new XOVERItem("1\t" + subject + "\ta\td\tm\t\t1\t1", "alt.test");
	}

	@Test
	public void subjectFilters() throws Exception {
		// "GATTO" matching "Gatto" shows the match ignores case; OR needs any word, AND needs
		// every word.
		NewsFilter or = new SubjectFilter(new String[] {"Gatto", "cane"}, SubjectFilter.OR);
		NewsFilter and = new SubjectFilter(new String[] {"Gatto", "cane"}, SubjectFilter.AND);
		assertTrue(or.matches(item("foto GATTO")));
		assertFalse(or.matches(item("topo")));
		assertFalse(and.matches(item("foto gatto")));
		assertTrue(and.matches(item("gatto e cane")));
		NewsFilter split = new SplitSubjectFilter(new String[] {"gatto"}, SubjectFilter.OR);
		assertTrue(split.matches(item("gatto.bin (1/3)")));
		// A split filter also needs a part marker, so the same word without one fails.
		assertFalse(split.matches(item("gatto.bin")));
		// With no words, any subject carrying a part marker passes.
		assertTrue(new SplitSubjectFilter((String[]) null, SubjectFilter.OR).matches(item("x [2/2]")));
	}

	@Test
	public void uudecodesFullAndShortLines() {
		// 54 bytes encode as one full 45-byte line and a short 9-byte line; index 0 of lines is
		// the "begin" line.
		byte[] data = TestNNTPServer.data(45 + 4 + 5, 1);
		java.util.List<String> lines = TestNNTPServer.uuencode("f", data);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.writeBytes(UUDecoder.UUDecodeSingleLine(lines.get(1)));
		assertEquals(45, out.size());
		out.writeBytes(UUDecoder.UUDecodeSingleLine(lines.get(2)));
		assertArrayEquals(data, out.toByteArray());
		// One and two bytes leave the last group of three padded, so the decoder must cut the
		// output to the length character's count.
		for (int n = 1; n <= 2; n++) {
			byte[] small = Arrays.copyOf(data, n);
			assertArrayEquals(small, UUDecoder.UUDecodeSingleLine(TestNNTPServer.uuencode("f", small).get(1)));
		}
		// A lone grave accent is a zero-length line and decodes to nothing.
		assertEquals(0, UUDecoder.UUDecodeSingleLine("`").length);
	}

	@Test
	public void partsAreJoinedOnceAndCompleteWhenAllArePresent() throws Exception {
		JoinedFileHandler jfh = new JoinedFileHandler();
		SplitPost p1 = SplitPost.getSplitPost("f.bin (1/2)"), p2 = SplitPost.getSplitPost("f.bin (2/2)");
		jfh.add(p2, new XOVERItem("8\tf.bin (2/2)\ta\td\tm\t\t1\t10", "alt.altro"));
		assertFalse(jfh.isComplete(p1));
		jfh.add(p1, new XOVERItem("5\tf.bin (1/2)\ta\td\tm\t\t1\t20", "alt.test"));
		jfh.add(p1, new XOVERItem("6\tf.bin (1/2)\ta\td\tm\t\t1\t20", "alt.test"));
		assertTrue(jfh.isComplete(p2));
		assertEquals(1, jfh.getJoinedFiles().size());
		JoinedFile jf = jfh.getJoinedFile(p1);
		assertArrayEquals(new int[] {5, 8}, jf.getArticleArray());
		assertArrayEquals(new String[] {"alt.test", "alt.altro"}, jf.getNewsgroupArray());
		assertEquals(30, jf.getLines());
		assertEquals("f.bin (1/2)", jf.getSubject());
		// Same name but a different total counts as a different file.
		assertFalse(jfh.contains(SplitPost.getSplitPost("f.bin (1/3)")));
	}
}
