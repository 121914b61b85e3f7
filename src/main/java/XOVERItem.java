/**
 *	Un elemento della risposta al comando XOVER: una riga
 *	<code>numero TAB subject TAB from TAB data TAB message-id TAB references
 *	TAB byte TAB linee</code> di un newsgroup.
 */
public class XOVERItem {
	/** la riga così come il server l'ha data */
	private String sLine;
	private String sNewsgroup;
	private int nNumber, nLines;
	private String sSubject, sAuthor, sDate;

	/**
	 *	@param sLine la riga di overview.
	 *	@param sNewsgroup il newsgroup dell'articolo.
	 *	@throws BadNNTPResponseException se la riga non &egrave; ben formata.
	 */
	public XOVERItem(String sLine, String sNewsgroup) throws BadNNTPResponseException {
		String[] sa = sLine.split("\t", -1);
		try {
			nNumber = Integer.parseInt(sa[0].trim());
			nLines = Integer.parseInt(sa[7].trim());
		} catch(RuntimeException ex) {
			throw new BadNNTPResponseException("Bad overview line: " + sLine);
		}
		sSubject = sa[1];
		sAuthor = sa[2];
		sDate = sa[3];
		this.sLine = sLine;
		this.sNewsgroup = sNewsgroup;
	}

	public int getNumber() { return nNumber; }
	public String getSubject() { return sSubject; }
	public String getAuthor() { return sAuthor; }
	public String getDate() { return sDate; }
	public int getLines() { return nLines; }
	public String getNewsgroup() { return sNewsgroup; }

	/**
	 *	@return la riga di overview, come viene salvata nel file di lista.
	 */
	public String toString() { return sLine; }
}
