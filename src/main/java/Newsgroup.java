import java.util.StringTokenizer;

/**
 *	Un newsgroup come descritto dalla risposta al comando GROUP:
 *	<code>211 numero primo ultimo nome</code>.
 */
public class Newsgroup {
	private String sName;
	private int nMessages, nFirst, nLast;
	private NNTPConnection conn;

	/**
	 *	@param sResponse la risposta del server al comando GROUP.
	 *	@param conn la connessione da cui proviene.
	 *	@throws NoNewsgroupException se il newsgroup non esiste (411),
	 *	BadNNTPResponseException per ogni altra risposta non valida.
	 */
	public Newsgroup(String sResponse, NNTPConnection conn) throws NoNewsgroupException, BadNNTPResponseException {
		if ( sResponse != null && sResponse.startsWith("411") )
			throw new NoNewsgroupException(sResponse);
		if ( sResponse == null || ! sResponse.startsWith("211 ") )
			throw new BadNNTPResponseException("Bad GROUP response: " + sResponse);
		StringTokenizer st = new StringTokenizer(sResponse);
		try {
			st.nextToken();
			nMessages = Integer.parseInt(st.nextToken());
			nFirst = Integer.parseInt(st.nextToken());
			nLast = Integer.parseInt(st.nextToken());
			sName = st.nextToken();
		} catch(RuntimeException ex) {
			throw new BadNNTPResponseException("Bad GROUP response: " + sResponse);
		}
		this.conn = conn;
	}

	public String getName() { return sName; }
	public int getMessages() { return nMessages; }
	public int getFirst() { return nFirst; }
	public int getLast() { return nLast; }
	public NNTPConnection getConnection() { return conn; }
}
