import java.io.File;
import java.util.LinkedList;

/**
 *	Base dei lavori che esaminano uno o pi&ugrave; newsgroup e ne scaricano
 *	gli articoli (vedi SplitPostHunter).
 */
public abstract class AbstractHunter extends AbstractStatusReporter implements Runnable {
	protected NewsgroupParameters npParams;
	protected NNTPConnection conn;
	/** la directory di lavoro, dove stanno i file di lista (se impostata) */
	protected boolean bWorkingDirSet = false;
	protected String sWorkingDir;
	/** la directory dove salvare i file (se impostata) */
	protected boolean bDownloadDirSet = false;
	protected String sDownloadDir;
	/** l'avanzamento del lavoro: nCurrent su nTotal */
	protected int nTotal, nCurrent;
	/** l'articolo in corso di scaricamento */
	protected volatile BinSplitArticle abaArticle;
	/** gli ascoltatori passati a ogni articolo scaricato */
	protected LinkedList llArticleDownloadListener = new LinkedList();
	protected LinkedList llArticleStatusListener = new LinkedList();
	/** ogni quante linee un articolo riporta il proprio avanzamento */
	protected int nArticleLineInterval = 10;
	/** la lista del newsgroup in corso di aggiornamento */
	private volatile ArticleList alList;
	/** ogni quanti passi il lavoro riporta il proprio avanzamento (circa l'1%) */
	private int nLineInterval = 1;

	public AbstractHunter(NewsgroupParameters npParams) {
		this.npParams = npParams;
	}

	public AbstractHunter(String sServer, int iPort, String sNewsgroup, NewsFilter nfFilter, String[] saExt) {
		this(new NewsgroupParameters(sServer, iPort, sNewsgroup, nfFilter, saExt));
	}

	public AbstractHunter(String sServer, int iPort, String[] saNewsgroup, NewsFilter nfFilter, String[] saExt) {
		this(new NewsgroupParameters(sServer, iPort, saNewsgroup, nfFilter, saExt));
	}

	/** @param sDir la directory di lavoro, null per il default */
	public void setWorkingDir(String sDir) {
		sWorkingDir = sDir;
		bWorkingDirSet = sDir != null;
	}

	/** @param sDir la directory di download, null per il default */
	public void setDownloadDir(String sDir) {
		sDownloadDir = sDir;
		bDownloadDirSet = sDir != null;
	}

	public void addArticleStatusListener(StatusListener sl) {
		llArticleStatusListener.add(sl);
	}

	public void addArticleDownloadListener(ProgressListener pl) {
		llArticleDownloadListener.add(pl);
	}

	/**
	 *	Aggiorna il file di lista del newsgroup nella directory data e
	 *	restituisce gli articoli da iStart a iStop che superano il filtro.
	 *
	 *	@return una lista di XOVERItem.
	 */
	protected LinkedList getList(Newsgroup ng, File fDir, NewsFilter nf, int iStart, int iStop) {
		ArticleList al = alList = new ArticleList(ng, fDir, nf);
		if ( bStopped ) al.freeze();
		al.addStatusListener(new StatusListener() {
			public void notifyStatus(StatusEvent se) {
				// The list's end is not the end of this job.
				if ( ! (se instanceof JobEndEvent) ) notifyStatusListeners(se);
			}
		});
		LinkedList llItems = al.getList(), llResult = new LinkedList();
		for ( int i = 0; i < llItems.size(); i++ ) {
			XOVERItem xi = (XOVERItem)llItems.get(i);
			if ( xi.getNumber() >= iStart && xi.getNumber() <= iStop ) llResult.add(xi);
		}
		return llResult;
	}

	/**
	 *	Calcola ogni quanti passi riportare l'avanzamento, circa l'1% di nTotal.
	 */
	protected void setupLineInterval() {
		nLineInterval = Math.max(1, nTotal / 100);
	}

	/**
	 *	Avanza di un passo e lo riporta ogni intervallo.
	 */
	protected void updateCounter() {
		nCurrent++;
		if ( nCurrent % nLineInterval == 0 || nCurrent == nTotal ) notifyDownloadListeners();
	}

	protected void notifyDownloadListeners() {
		notifyDownloadListeners(nCurrent, nTotal);
	}

	/**
	 *	Ferma il lavoro, la lista e l'articolo in corso di scaricamento.
	 */
	public void freeze() {
		super.freeze();
		if ( alList != null ) alList.freeze();
		BinSplitArticle bsa = abaArticle;
		if ( bsa != null ) bsa.freeze();
	}
}
