/**
 *	Rappresenta un file binario ricostituito a partire dai suoi elementi i quali possono essere in posti diversi.
 */
public class JoinedFile {
	/**
	 *	il <i>filename</i> con cui salvare il file.
	 */
	private String sFileName;
	/**
	 *	il <i>subject</i> completo dell'articolo che contiene l'intestazione di questo file.
	 */
	private String sSubject = null;
	/**
	 *	la <i>data</i> dell'articolo da cui trarre l'intestazione di questo file.
	 */
	private String sDate = null;
	/**
	 *	l'<i>autore</i> dell'articolo da cui trarre l'intestazione di questo file.
	 */
	private String sAuthor = null;
	/**
	 *	il numero di pezzi che costituisce questo file.
	 */
	private int nChuncks;
	/**
	 *	il numero di linee totali del file.
	 */
	private int nLines = 0;
	/**
	 *	il vettore degli articoli che costituiscono questo file.
	 *	@see JoinedFile#nChuncks
	 */
	private int[] iaArticle;
	/**
	 *	il vettore dei newsgroup di ciascun pezzo del file.
	 *	@see JoinedFile#nChuncks
	 */
	private String[] saNewsgroup;
	/**
	 *	stabilisce se il file &egrave; completo.
	 *	&Egrave; completo quando i suoi elementi sono definiti tutti e maggiori di zero.
	 */
	private boolean bComplete = false;

	/**
	 *	Costruisce un nuovo file.
	 *
	 *	@param sFileName il filename del file risultato dall'assemblaggio dei suoi elementi.
	 *	@param nChuncks il numero di parti attribuito a questo file tra il newsgroup.
	 */
	public JoinedFile(String sFileName, int nChuncks) {
		this.sFileName = sFileName;
		// A negative count becomes 0 so the arrays can always be allocated. With 0 parts,
		// setArticle never stores anything and the file never becomes complete.
		this.nChuncks = Math.max(nChuncks, 0);
		iaArticle = new int[this.nChuncks];
		saNewsgroup = new String[this.nChuncks];
		for ( int i = 0; i < this.nChuncks; i++ ) {
			// -1 marks a part that has not been seen yet.
			iaArticle[i] = -1;
			saNewsgroup[i] = null;
		}
	}
	/**
	 *	Verifica se il file &egrave; completo e aggiorna di conseguenza bComplete.
	 *
	 *	Per controllare la completezza, ogni suo elemento deve essere definito e maggiore di zero.
	 */
	private void checkComplete() {
		int i = 0;
		boolean bCheck = true;
		// Stops at the first part that is unset or not above zero. For example, with articles {12,
		// -1, 14} the check fails at index 1.
		while ( bCheck && i < nChuncks ) {
			bCheck = bCheck && iaArticle[i++] > 0;
		}
		bComplete = bCheck;
	}

	/**
	 *	Stabilisce se il file &egrave; completo.
	 *
	 *	Per controllare la completezza, ogni suo elemento deve essere definito e maggiore di zero.
	 *	@return <I>false</I> se il file non &egrave; completo, <I>true</I> altrimenti.
	 */
	public boolean isComplete() { return bComplete; }

	/**
	 *	Stabilisce il referimento all'articolo che costituisce un determinato pezzo del file.
	 *
	 *	Se il pezzo &egrave; gi&agrave; stato definito non viene effettuata nessuna operazione.
	 *
	 *	@param i l'indice dell'elemento che vogliamo definire. L'elemento parte da 1 al numero di pezzi presenti specificato nel costruttore.
	 *	@param nArticle il numero dell'articolo che contiene il pezzo numero i.
	 *	@param sNewsgroup il newsgroup da cui proviene l'articolo.
	 *	@param lns il numero di linee dell'articolo.
	 */
	public void setArticle(int i, int nArticle, String sNewsgroup, int lns) {
		 // Parts are numbered from 1 and out-of-range numbers are ignored. With 3 parts, part 2
		 // goes into index 1.
		 if ( i < 1 || i > nChuncks ) return;
		 // A part that is already set is kept, so a duplicate neither replaces the article nor
		 // adds its lines twice. Article 0 is stored but never counts toward completeness.
		 if ( iaArticle[i - 1] == -1 ) {
			iaArticle[i - 1] = nArticle;
			saNewsgroup[i - 1] = sNewsgroup;
			nLines += lns;
			checkComplete();
		 }
	}

	/**
	 *	Imposta il subject dell'intestazione di questo file.
	 *
	 *	I valori vengono impostati se non ancora presenti oppure se provengono dal primo pezzo del file.
	 *
	 *	@param sSubject il subject completo associato con l'intestazione di questo file.
	 *	@param sDate la data dell'articolo da cui trarre l'intestazione di questo file.
	 *	@param sAuthor l'autore dell'articolo da cui trarre l'intestazione di questo file.
	 *	@param nPart il numero del pezzo da cui provengono i valori.
	 */
	public void setSubjectDateAuthor(String sSubject, String sDate, String sAuthor, int nPart) {
		// Part 1 always wins. Any other part fills the header only while no subject is set.
		if ( this.sSubject == null || nPart == 1 ) {
			this.sSubject = sSubject;
			this.sDate = sDate;
			this.sAuthor = sAuthor;
		}
	}

	/**
	 *	Restituisce la lista degli articoli che costituiscono i pezzi di questo file.
	 *
	 *	@return l'array dei numeri degli articoli necessari a scaricare questo file.
	 */
	public int[] getArticleArray() { return iaArticle; }

	/**
	 *	Restituisce la lista dei newsgroup da cui provengono gli articoli
	 *
	 *	@return l'array dei newsgroup in corrispondenza col vettore degli articoli necessari a scaricare questo file.
	 *	@see JoinedFile#getArticleArray
	 */
	public String[] getNewsgroupArray() { return saNewsgroup; }
	/**
	 *	Restituisce il filename associato a questo file
	 *
	 *	@return il filename associato
	 */
	public String getFileName() { return sFileName; }
	/**
	 *	Restituisce il subject dell'articolo da cui &egrave; possibile trarre l'intestazione di questo file.
	 *
	 *	@return il suo subject e <I>null</I> se nessun subject &egrave; stato settato
	 */
	public String getSubject() { return sSubject; }

	/**
	 *	Restituisce la data dell'articolo da cui &egrave; possibile trarre l'intestazione di questo file.
	 *
	 *	@return la data e <I>null</I> se nessun subject è stato settato
	 */
	public String getDate() { return sDate; }

	/**
	 *	Restituisce l'autore dell'articolo da cui &egrave; possibile trarre l'intestazione di questo file.
	 *
	 *	@return il suo autore e <I>null</I> se nessun subject è stato settato
	 */
	public String getAuthor() { return sAuthor; }

	/**
	 *	Restituisce il numero di pezzi che costituisce questo file
	 *
	 *	@return il numero di pezzi del file
	 */
	public int getChunckNumber() { return nChuncks; }

	/**
	 *	Restituisce il numero di linee complessive del file
	 *
	 *	@return il numero di linee
	 */
	public int getLines() { return nLines; }

	/**
	 *	Restituisce il primo newsgroup non nullo da cui viene il file.
	 *
	 *	@return il primo newsgroup non nullo e <i>null</i> se nessun pezzo ha un newsgroup
	 */
	public String getNonNullNewsgroup() {
		// Scans in part order, so the earliest part that has a newsgroup decides.
		for ( int i = 0; i < nChuncks; i++ ) {
			if ( saNewsgroup[i] != null ) return saNewsgroup[i];
		}
		return null;
	}
}
