/**
 * Una riga della lista degli articoli: un articolo o un file suddiviso.
 */
public class ArticleListInfo
{
	private String sText;
	private int[] iaArticles;
	private int nLines;
	private boolean bValid;

	/**
	 * @param sText il testo mostrato (il subject o il nome del file).
	 * @param iaArticles i numeri degli articoli, nell'ordine delle parti.
	 * @param nLines il numero di linee complessive.
	 * @param bValid false per un file suddiviso con parti mancanti.
	 */
	public ArticleListInfo(String sText, int[] iaArticles, int nLines, boolean bValid)
	{
		this.sText = sText;
		this.iaArticles = iaArticles;
		this.nLines = nLines;
		this.bValid = bValid;
	}

	public int[] getArticles() { return iaArticles; }
	public int getLines() { return nLines; }
	public boolean isValid() { return bValid; }
	public String toString() { return sText; }
}
