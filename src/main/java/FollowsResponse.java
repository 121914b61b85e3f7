import java.io.IOException;

/**
 *	Il testo di una risposta NNTP su pi&ugrave; righe (XOVER, BODY, HEAD),
 *	che termina con una riga composta dal solo punto.
 */
public class FollowsResponse {
	private NNTPConnection conn;
	/** true once the lone "." has been read or the stream has ended */
	private boolean bEnd = false;

	public FollowsResponse(NNTPConnection conn) {
		this.conn = conn;
	}

	/**
	 *	Restituisce la riga successiva della risposta, senza il punto aggiunto
	 *	in testa alle righe che cominciano con un punto.
	 *
	 *	@return la riga successiva e <i>null</i> alla fine della risposta.
	 */
	public String nextLine() throws IOException {
		if ( bEnd ) return null;
		String s = conn.getResponseNextLine();
		if ( s == null || s.equals(".") ) {
			bEnd = true;
			return null;
		}
		return s.startsWith(".") ? s.substring(1) : s;
	}

	/**
	 *	Legge e scarta il resto della risposta, in modo che il comando
	 *	successivo legga la propria.
	 */
	public void skipToEnd() throws IOException {
		while ( nextLine() != null );
	}
}
