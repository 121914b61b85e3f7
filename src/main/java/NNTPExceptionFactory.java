/**
 *	Un ente fabbrica di eccezioni NNTP.
 */
public class NNTPExceptionFactory {
	/**
	 *	Restituisce una eccezione di tipo appropriato alla risposta NNTP
	 *	data.
	 *
	 *	@param sResponse la riposta NNTP data dal server.
	 *	@return l'eccezione appropriata.
	 */
	public static NNTPException getException(String sResponse) {
		// A null or short line holds no three-digit code, which points to a stream out of step.
		if ( sResponse == null || sResponse.length() < 3 )
			return new BadNNTPResponseException("Bad response - Possible loss of sync: " + sResponse);
		else {
			int nErrorCode = 0;
			try {
				nErrorCode = Integer.parseInt(sResponse.substring(0, 3));
			} catch(NumberFormatException ex) {
				return new BadNNTPResponseException("Bad server response: " + sResponse);
			}
			// Only these codes get specific types. For example, "480 ..." returns a plain
			// NNTPException carrying the whole line.
			switch ( nErrorCode ) {
				case 411:
					return new NoNewsgroupException("411 No such newsgroup");
				case 412:
					return new NoConnectionException("412 No newsgroup selected");
				case 423:
					return new NoArticleException("423 No such article number in this group");
				case 430:
					return new NoArticleException("430 No such article found");
			}
			return new NNTPException(sResponse);
		}
	}
}
