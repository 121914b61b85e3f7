/**
 *	Eccezione NNTP di tipo specifico (vedi NNTPExceptionFactory).
 */
public class BadNNTPResponseException extends NNTPException {
	public BadNNTPResponseException(String s) {
		super(s);
	}
}
