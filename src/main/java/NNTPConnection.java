import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 *	Gestisce una connessione ad un server nntp (attualmente non con
 *	supporto SSL).
 */
public class NNTPConnection {
	/**
	 *	nome del server NNTP al quale si è connessi.
	 */
	private String sServer;
	/**
	 *	l'ultimo newsgroup selezionato
	 */
	private String sLastNewsgroup = "";
	/**
	 *	il numero di porta della connessione.
	 */
	private int nPort;
	/**
	 *	il socket sul quale gira la sessione nntp in corso.
	 */
	private Socket sockNNTP = null;
	/**
	 *	Un OutputStream che fa riferimento al socket utilizzato per la
	 *	connessione.
	 */
	private OutputStream osNNTP;
	/**
	 *	Un InputStream che fa riferimento al socket utilizzato per la
	 *	connessione.
	 */
	private InputStream isNNTP;
	/**
	 *	Un BufferedReader sullo stream di risposta del server
	 */
	private BufferedReader brNNTP;
	/**
	 *	ci dice se siamo connessi
	 */
	private boolean bConnected = false;
	/**
	 *	Crea una istanza di NNTPConnection con i parametri specifici.
	 *
	 *	@param sServer il nome del server.
	 *	@param nPort il numero di porta del server.
	 */
	public NNTPConnection(String sServer, int nPort) {
		this.sServer = sServer;
		this.nPort = nPort;
	}
	/**
	 *	Si connette al server specificato nel costruttore.
	 *	@throws IOException in caso di problemi di connessione.
	 */
	public void connect() throws IOException {
		sockNNTP = new Socket(sServer, nPort);
		osNNTP = sockNNTP.getOutputStream();
		isNNTP = sockNNTP.getInputStream();
		// ISO-8859-1 maps every byte to one char, so any byte the server sends is read without
		// decoding errors.
		brNNTP = new BufferedReader(new InputStreamReader(isNNTP, "ISO-8859-1"));
		try {
			brNNTP.readLine(); // scarta il messaggio di benvenuto del server
		} catch(IOException ex) {
			sockNNTP.close();
			throw ex;
		}
		bConnected = true;
	}
	/**
	 *	Si connette al server specificato nel costruttore senza resettare
	 *	l'ultimo gruppo visualizzato e selezionato.
	 *
	 *	@throws IOException in caso di problemi di connessione.
	 *	@throws NoNewsgroupException in caso il newsgroup indicato non
	 *	dovesse esistere.
	 *	@param sNewsgroup il newsgroup a cui connetterci.
	 */
	public void connectTo(String sNewsgroup) throws IOException, NoNewsgroupException {
		// Does not update sLastNewsgroup, so a later two-argument getFollowsResponse for this
		// group still reconnects.
		connect();
		// Any reply not starting with "2" is a refusal. The connection stays open.
		String sResponse = getCommandAnswer("GROUP " + sNewsgroup);
		if ( ! sResponse.startsWith("2") )
			throw new NoNewsgroupException(sResponse);
	}

	/**
	 *	Ri-si connette al server ignorando se si &egrave; gi&agrave;
	 *	connessi o meno.
	 *
	 *	Questo metodo pu&ograve; essere molto utile quando di desidera
	 *	resettare l'ultimo comando concesso al server.
	 *
	 *	@throws IOException qualora la connessione non avvenisse-
	 *	@throws NoNewsgroupException qualora il newsgroup indicato non esistesse.
	 */
	public void reconnectTo(String sNewsgroup) throws IOException, NoNewsgroupException {
		// Sends QUIT and closes only when connected, then opens a new socket and selects the
		// group.
		if ( bConnected ) disconnect();
		connect();
		String sResponse = getCommandAnswer("GROUP " + sNewsgroup);
		if ( ! sResponse.startsWith("2") )
			throw new NoNewsgroupException(sResponse);
	}

	/**
	 *	Si disconnette dal server specificato in costruttore.
	 *	@throws IOException in caso di problemi di connessione.
	 */
	public void disconnect() throws IOException {
		// QUIT's one-line reply is read and discarded before the socket is closed, which is closed
		// even when QUIT fails.
		try {
			getCommandAnswer("QUIT");
		} finally {
			sockNNTP.close();
			bConnected = false;
		}
	}
	/**
	 *	Restituisce la prima linea di risposta ad un comando.
	 *	<p>
	 *	Questo metodo &egrave; utilizzato per inoltrare un comando al
	 *	server e ritornare la prima linea di risposta.
	 *	@return la <i>prima linea</i> di riposta ad un comando.
	 *	@throws IOException se l'output o l'input dallo o verso lo
	 *	stream non fosse corretto.
	 */
	private String getCommandAnswer(String sCommand) throws IOException {
		// Commands end in CR LF as NNTP requires, and are encoded with the platform default
		// charset.
		osNNTP.write((sCommand + "\r\n").getBytes());
		// Returns only the status line. Further lines are read with getResponseNextLine, where
		// null means the stream has ended.
		return brNNTP.readLine();
	}
	/**
	 *	Restituisce la riga successiva allo stream di risposta di una
	 *	chiamata ad un comando.
	 *
	 *	@return la riga successiva allo stream relativo alla risposta di
	 *	un comando.
	 *	@throws IOException se l'input dallo stream non fosse
	 *	corretto.
	 */
	public String getResponseNextLine() throws IOException {
		return brNNTP.readLine();
	}

	/**
	 *	Restituisce il FollowsResponse risultante alla chiamata di un
	 *	comando di tipo follows (HEAD, BODY,...).
	 *
	 *	Per poter fare questo invia al server \emph{sCommand} e in caso
	 *	di riposta concorde alle aspettative restituisce un
	 *	FollowsResponse interrogabile per l'estrazione dei dati
	 *	necessari.
	 *
	 *	@param sCommand il comando da inviare.
	 *	@return il FollowsResponse risultato della esecuzione del comando.
	 *	@throws NoArticleException se l'articolo non esistesse,
	 *	NoConnectionException se non sono stati inviati comandi
	 *	GROUP o se non siamo connessi,
	 *	NNTPException se il comando &egrave; stato rifiutato senza
	 *	motivo specifico, BadNNTPResponseException se il server ha
	 *	risposto in modo non compatibile con il protocollo NNTP,
	 *	IOException se c'&egrave; stato qualche errore in lettura/scrittura
	 *	dalle socket.
	 */
	public FollowsResponse getFollowsResponse(String sCommand) throws NNTPException, IOException  {
		if ( ! bConnected ) throw new NoConnectionException();
		String sResponse = getCommandAnswer(sCommand);
		System.out.println("Response: " + sResponse);
		// Status codes starting with "2" are success. Any other reply, or none when the server has
		// closed the connection, becomes a typed exception through the factory.
		if ( sResponse == null || ! sResponse.startsWith("2") )
			throw NNTPExceptionFactory.getException(sResponse);
		return new FollowsResponse(this);
	}

	/**
	 *	Restituisce il FollowsResponse risultante alla chiamata di un
	 *	comando di tipo follows (HEAD, BODY,...).
	 *
	 *	Se \emph{sNewsgroup} differisce dall'ultimo newsgroup selezionato
	 *	riconnette al server usandolo, quindi invia \emph{sCommand}. In caso
	 *	di riposta concorde alle aspettative restituisce un FollowsResponse
	 *	interrogabile per l'estrazione dei dati necessari.
	 *
	 *	@param sNewsgroup il newsgroup da selezionare sul server.
	 *	@param sCommand il comando da inviare.
	 *	@return il FollowsResponse risultato della esecuzione del comando.
	 *	@throws NoArticleException se l'articolo non esistesse,
	 *	NoConnectionException se non sono stati inviati comandi
	 *	GROUP,
	 *	NoNewsgroupException se il newsgroup indicato non esiste,
	 *	NNTPException se il comando &egrave; stato rifiutato senza
	 *	motivo specifico, BadNNTPResponseException
	 *	se il server ha risposto in modo non compatibile con il
	 *	protocollo NNTP, IOException se c'&egrave; stato qualche errore
	 *	in lettura/scrittura dalle socket.
	 */
	public FollowsResponse getFollowsResponse(String sNewsgroup, String sCommand) throws NNTPException, IOException  {
		String sResponse;

		// Reconnects only when the group differs from the last one, so the initial "" makes the
		// first call with a named group reconnect. The name is recorded only once the reconnect
		// has selected the group, so after a failed one the next call reconnects again.
		if ( ! sLastNewsgroup.equals(sNewsgroup) ) {
			System.out.println("Reconnecting in NNTPConnection...");
			System.out.println("Old: " + sLastNewsgroup + ", new: " + sNewsgroup);
			sLastNewsgroup = "";
			reconnectTo(sNewsgroup);
			sLastNewsgroup = sNewsgroup;
			System.out.println("Old: " + sLastNewsgroup + ", new: " + sNewsgroup);
		}

		sResponse = getCommandAnswer(sCommand);
		System.out.println("Response: " + sResponse);
		if ( sResponse == null || ! sResponse.startsWith("2") )
			throw NNTPExceptionFactory.getException(sResponse);
		return new FollowsResponse(this);
	}
	/**
	 *	Esegue il comando GROUP con il newsgroup specificato e restituisce
	 *	un oggetto Newsgroup.
	 *
	 *	@param sNewsgroup il newsgroup da attivare.
	 *	@return un'istanza di Newsgroup riferita ai parametri del newsgroup
	 *	specificato.
	 *	@throws NoConnectionException se non siamo connessi, NoNewsgroupException
	 *	se il newsgroup indicato non esiste, BadNNTPResponseException se
	 *	il server ha risposto in modo non compatibile con il protocollo
	 *	NNTP, IOException se c'&egrave; stato qualche errore in lettura/scrittura
	 *	dalle socket.
	 */
	public Newsgroup getNewsgroup(String sNewsgroup) throws NoConnectionException, NoNewsgroupException, BadNNTPResponseException, IOException {
		if ( ! bConnected ) throw new NoConnectionException();
		System.out.println("In NNTPConnection.getNewsgroup(...)");
		String sResponse = getCommandAnswer("GROUP " + sNewsgroup);
		// The group is recorded whatever the server replied.
		sLastNewsgroup = sNewsgroup;
		return new Newsgroup(sResponse, this);
	}

	/**
	 *	Restituisce l'ultimo newsgroup settato.
	 *
	 *	@return l'ultimo newsgroup settato e <i>null</i> se non ancora
	 *	nessuno
	 */
	public String getCurrentNewsgroupName() {
		// "" stands for no group selected yet.
		if ( ! "".equals(sLastNewsgroup) ) return sLastNewsgroup;
		else return null;
	}

	/**
	 *	Restituisce il server da cui siamo connessi.
	 *
	 *	@return il server da cui siamo connessi.
	 */
	public String getServer() { return sServer; }

	/**
	 *	Restituisce la porta da cui siamo connessi.
	 *
	 *	@return la porta del server da cui siamo connessi.
	 */
	public int getPort() { return nPort; }
}
