/**
 *	Eccezione lanciata quando non si &egrave; connessi o non &egrave; stato
 *	selezionato un newsgroup.
 */
public class NoConnectionException extends NNTPException {
	public NoConnectionException() {}
	public NoConnectionException(String s) {
		super(s);
	}
}
