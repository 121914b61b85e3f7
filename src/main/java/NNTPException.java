/**
 *	Eccezione generica nei casi di connessione nntp.
 */
public class NNTPException extends Exception {
	/**
	 *	Crea una nuova istanza.
	 */
	public NNTPException() {}
	/**
	 *	Crea una nuova istanza settando una frase di errore.
	 *
	 *	@param s la stringa che costituisce il messaggi di errore.
	 */
	public NNTPException(String s) {
		// The message is either the whole server line or a short text for a known code.
		super(s);
	}
}
