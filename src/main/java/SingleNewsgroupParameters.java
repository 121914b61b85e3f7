/**
 *	I parametri di ricerca in un singolo newsgroup: il nome e l'intervallo
 *	di articoli da esaminare (per default tutto il newsgroup).
 */
public class SingleNewsgroupParameters {
	public String sNewsgroup;
	public int iStart = 0;
	public int iStop = Integer.MAX_VALUE;

	public SingleNewsgroupParameters(String sNewsgroup) {
		this.sNewsgroup = sNewsgroup;
	}
}
