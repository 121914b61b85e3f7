/*
 * Serves a small NNTP dialect from articles kept in memory, so the client code can be tested over
 * a real socket. A daemon thread accepts connections and hands each to its own serving thread.
 * Those threads share the article maps, the number counters and the command log with post and
 * expireBelow, all guarded by the server's lock. Static helpers uuencode files and make repeatable
 * data, and postSplit spreads an encoded file over several articles.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A small NNTP server thread for the tests: it serves GROUP, XOVER, BODY and QUIT from articles
 * held in memory, on a free port of 127.0.0.1, and logs the commands it receives.
 */
public class TestNNTPServer implements Runnable {
	private final ServerSocket ss;
	/** group name -> article number -> { overview line, body lines... } */
	private final Map<String, TreeMap<Integer, List<String>>> groups = new TreeMap<>();
	/**
	 * Next article number per group, starting at 1. Expiry never lowers it, so GROUP can report
	 * next - 1 as the last number.
	 */
	private final Map<String, Integer> next = new TreeMap<>();
	/**
	 * Every command line received, in arrival order, added under the server's lock.
	 */
	public final List<String> commands = new ArrayList<>();

	public TestNNTPServer(String... saGroup) throws IOException {
		ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		for (String g : saGroup) {
			groups.put(g, new TreeMap<>());
			next.put(g, 1);
		}
		Thread t = new Thread(this);
		// A daemon thread, so the accept loop does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	public int port() { return ss.getLocalPort(); }

	/** Posts an article and returns its number. */
	public synchronized int post(String group, String subject, List<String> body) {
		int n = next.get(group);
		next.put(group, n + 1);
		List<String> art = new ArrayList<>();
		// Overview fields in order; the byte count is estimated at 62 per body line, so a 3-line
		// body gives 186 bytes and 3 lines.
		art.add(n + "\t" + subject + "\ttester <t@localhost>\t17 Dec 2026 10:00:00 GMT\t<" + n + "." + group
				+ "@test>\t\t" + (body.size() * 62) + "\t" + body.size());
		art.addAll(body);
		groups.get(group).put(n, art);
		return n;
	}

	/** Drops the articles numbered below n, as a server does when they expire. */
	public synchronized void expireBelow(String group, int n) {
		// headMap excludes n, so article n itself stays.
		groups.get(group).headMap(n).clear();
	}

	/** The uuencoded lines of a file, "begin" and "end" included. */
	public static List<String> uuencode(String name, byte[] data) {
		List<String> lines = new ArrayList<>();
		lines.add("begin 644 " + name);
		for (int i = 0; i < data.length; i += 45) {
			int len = Math.min(45, data.length - i);
			// The length character is 32 plus the byte count, so a full 45-byte line starts with
			// 'M'.
			StringBuilder sb = new StringBuilder().append((char) (32 + len));
			for (int j = i; j < i + len; j += 3) {
				// Three bytes are packed into 24 bits, with zero padding past the end of the data.
				int b = ((data[j] & 0xFF) << 16) | ((j + 1 < data.length ? data[j + 1] & 0xFF : 0) << 8)
						| (j + 2 < data.length ? data[j + 2] & 0xFF : 0);
				// Each 6-bit value is written as 32 plus the value, except zero, which becomes a
				// grave accent rather than a space.
				for (int k = 18; k >= 0; k -= 6) sb.append((char) (((b >> k) & 0x3F) == 0 ? '`' : 32 + ((b >> k) & 0x3F)));
			}
			lines.add(sb.toString());
		}
		// The zero-length line closes the data before "end".
		lines.add("`");
		lines.add("end");
		return lines;
	}

	/** Posts the file in nParts parts "subject (i/n)", leaving out the parts named in skip. */
	public List<Integer> postSplit(String group, String subject, String name, byte[] data, int nParts, int... skip) {
		List<String> lines = uuencode(name, data);
		List<Integer> numbers = new ArrayList<>();
		// Lines per part, rounded up: 5000 bytes make 112 data lines, 115 with the framing lines,
		// so three parts hold 39, 39 and 37 lines.
		int k = (lines.size() + nParts - 1) / nParts;
		for (int i = 0; i < nParts; i++) {
			final int part = i + 1;
			// A skipped part uses up no article number.
			if (Arrays.stream(skip).anyMatch(s -> s == part)) continue;
			numbers.add(post(group, subject + " (" + part + "/" + nParts + ")",
					lines.subList(Math.min(i * k, lines.size()), Math.min((i + 1) * k, lines.size()))));
		}
		return numbers;
	}

	/** Bytes that are the same on every call with the same seed. */
	public static byte[] data(int size, long seed) {
		byte[] b = new byte[size];
		new java.util.Random(seed).nextBytes(b);
		return b;
	}

	public void run() {
		while (true) {
			try {
				final Socket s = ss.accept();
				new Thread(() -> serve(s)).start();
			} catch (IOException ex) {
				// accept fails once close() has closed the socket, which ends the loop.
				return;
			}
		}
	}

	private void serve(Socket s) {
		try (Socket sock = s) {
			// ISO-8859-1 maps each byte to one char, so no input byte is lost.
			BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), "ISO-8859-1"));
			PrintWriter out = new PrintWriter(sock.getOutputStream(), true);
			out.print("200 test server ready\r\n");
			out.flush();
			// The selected group is kept per connection.
			String group = null, line;
			while ((line = in.readLine()) != null) {
				String[] cmd = line.split(" ");
				synchronized (this) {
					commands.add(line);
					TreeMap<Integer, List<String>> arts = group == null ? null : groups.get(group);
					if (cmd[0].equals("QUIT")) {
						out.print("205 bye\r\n");
						out.flush();
						return;
					} else if (cmd[0].equals("GROUP")) {
						TreeMap<Integer, List<String>> g = groups.get(cmd[1]);
						if (g == null) out.print("411 no such group\r\n");
						else {
							group = cmd[1];
							// Replies "211 count first last name"; an empty group reports next as
							// first and next - 1 as last.
							out.print("211 " + g.size() + " " + (g.isEmpty() ? next.get(group) : g.firstKey()) + " "
									+ (next.get(group) - 1) + " " + group + "\r\n");
						}
					} else if (cmd[0].equals("XOVER") && arts != null) {
						String[] r = cmd[1].split("-");
						out.print("224 overview follows\r\n");
						// The range "a-b" is inclusive at both ends.
						for (List<String> a : arts.subMap(Integer.parseInt(r[0]), true, Integer.parseInt(r[1]), true).values())
							out.print(a.get(0) + "\r\n");
						out.print(".\r\n");
					} else if (cmd[0].equals("BODY") && arts != null) {
						List<String> a = arts.get(Integer.parseInt(cmd[1]));
						if (a == null) out.print("423 no such article\r\n");
						else {
							out.print("222 " + cmd[1] + " body follows\r\n");
							// A leading dot is doubled, the dot-stuffing the client must undo.
							for (String l : a.subList(1, a.size())) out.print((l.startsWith(".") ? "." : "") + l + "\r\n");
							out.print(".\r\n");
						}
					} else if (arts == null && (cmd[0].equals("XOVER") || cmd[0].equals("BODY"))) {
						out.print("412 no newsgroup selected\r\n");
					} else out.print("500 command not recognized\r\n");
					out.flush();
				}
			}
		} catch (IOException ex) {
			// the client went away
		}
	}

	/**
	 * Closing the socket ends the accept loop; connections already open keep being served.
	 */
	public void close() throws IOException { ss.close(); }
}
