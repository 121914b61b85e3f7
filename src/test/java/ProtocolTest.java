import static org.junit.Assert.*;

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
		assertEquals(2, ng.getMessages());
		assertEquals(1, ng.getFirst());
		assertEquals(2, ng.getLast());
		try {
			conn.getNewsgroup("alt.nothere");
			fail();
		} catch (NoNewsgroupException ex) {
		}
	}
}
