/**
 *	I parametri di un lavoro di ricerca: server, newsgroup, filtro e
 *	estensioni dei file ammesse.
 */
public class NewsgroupParameters {
	public String sServer;
	public int iPort;
	/** null = ogni articolo */
	public NewsFilter nfFilter;
	/** null o vuoto = ogni estensione */
	public String[] saExt;
	public SingleNewsgroupParameters[] snpaSingleNewsgroup;

	public NewsgroupParameters(String sServer, int iPort, String sNewsgroup, NewsFilter nfFilter, String[] saExt) {
		this(sServer, iPort, new String[] {sNewsgroup}, nfFilter, saExt);
	}

	public NewsgroupParameters(String sServer, int iPort, String[] saNewsgroup, NewsFilter nfFilter, String[] saExt) {
		this.sServer = sServer;
		this.iPort = iPort;
		this.nfFilter = nfFilter;
		this.saExt = saExt;
		snpaSingleNewsgroup = new SingleNewsgroupParameters[saNewsgroup.length];
		for ( int i = 0; i < saNewsgroup.length; i++ )
			snpaSingleNewsgroup[i] = new SingleNewsgroupParameters(saNewsgroup[i]);
	}
}
