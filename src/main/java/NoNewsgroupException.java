/**
 *	Eccezione NNTP di tipo specifico (vedi NNTPExceptionFactory).
 */
public class NoNewsgroupException extends NNTPException {
	public NoNewsgroupException(String s) {
		super(s);
	}
}
