import java.io.IOException;

/**
 *	Scarica un singolo elemento della lista degli articoli (vedi
 *	DownloadItemDialog).
 */
public class SingleDownloader extends AbstractStatusReporter implements Runnable {
	/** gli ascoltatori dell'articolo scaricato */
	private StatusListener slStatus;
	private ProgressListener plProgress;
	private String sDir, sNewsgroup;
	private NNTPConnection nntpc;
	private JoinedFile jf;
	private volatile BinSplitArticle bsa = null;

	public SingleDownloader(StatusListener slStatus, ProgressListener plProgress) {
		this.slStatus = slStatus;
		this.plProgress = plProgress;
	}

	/**
	 *	@param sDir la directory dove salvare il file.
	 *	@param nntpc la connessione (non ancora aperta) da usare.
	 *	@param sNewsgroup il newsgroup dell'elemento.
	 *	@param jf l'elemento da scaricare.
	 */
	public void init(String sDir, NNTPConnection nntpc, String sNewsgroup, JoinedFile jf) {
		this.sDir = sDir;
		this.nntpc = nntpc;
		this.sNewsgroup = sNewsgroup;
		this.jf = jf;
		bStopped = false;
	}

	/**
	 *	Ends with exactly one of NothingToDoEvent (the file exists), JobEndEvent
	 *	(saved) or JobErrorEvent.
	 */
	public void run() {
		try {
			nntpc.connect();
			bsa = new BinSplitArticle(nntpc.getNewsgroup(sNewsgroup), jf, null);
			bsa.addStatusListener(slStatus);
			bsa.addDownloadListener(plProgress);
			if ( bStopped ) bsa.freeze();
			boolean bSaved = bsa.download(sDir);
			nntpc.disconnect();
			if ( bSaved ) notifyStatusListeners(new JobEndEvent(this, StringTable.SD_JOBEND));
			else if ( ! bStopped ) notifyStatusListeners(new NothingToDoEvent(this, jf.getFileName() + StringTable.NNTP_BINSPLIT_FILEEXISTS));
		} catch(NNTPException ex) {
			notifyStatusListeners(new JobErrorEvent(this, ex.getMessage()));
		} catch(IOException ex) {
			notifyStatusListeners(new JobErrorEvent(this, StringTable.NNTP_BSHUNTER_IOERROR + ex.getMessage()));
		}
	}

	public void freeze() {
		super.freeze();
		if ( bsa != null ) bsa.freeze();
	}
}
