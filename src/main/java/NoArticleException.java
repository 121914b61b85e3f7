/**
 *	Eccezione NNTP di tipo specifico (vedi NNTPExceptionFactory).
 */
public class NoArticleException extends NNTPException {
	public NoArticleException(String s) {
		super(s);
	}
}
