/*
 * Connects to an NNTP server, opens one newsgroup and fetches its article list through an
 * ArticleList, reporting status to listeners while it runs as a Runnable. init must be called
 * before run to supply the connection, newsgroup, directory and filter. Failures while connecting
 * or opening the newsgroup end the run with a JobErrorEvent. Otherwise the list sends status to
 * the given listener and to this object, which passes each event on to its own listeners, and
 * download progress to the progress listener.
 */
import java.io.File;
import java.io.IOException;

//***********************************************************************************************************
// Class ArticleListUpdater
//
public class ArticleListUpdater extends AbstractStatusReporter implements Runnable, StatusListener
{
	private StatusListener slStatus;
	private ProgressListener plProgress;
	private ArticleList alList = null;
	NNTPConnection nntpc; String sNewsgroup; File fDir; NewsFilter nf;

	public ArticleListUpdater(StatusListener slStatus, ProgressListener plProgress)
	{
		this.slStatus = slStatus;
		this.plProgress = plProgress;
	}

	public void setArticleList(ArticleList alList)
	{
		this.alList = alList;
	}

	public void init(NNTPConnection nntpc, String sNewsgroup, File fDir, NewsFilter nf)
	{
		this.nntpc = nntpc; this.sNewsgroup = sNewsgroup; this.fDir = fDir; this.nf = nf;
	}

    /**
     * alList is replaced by a new ArticleList here, so a list passed earlier through
     * setArticleList is not the one run fetches.
     */
    public void run()
    {
    	Newsgroup newsgroup;

		try
		{
			nntpc.connect();
		    newsgroup = nntpc.getNewsgroup(this.sNewsgroup);
	    	setArticleList(new ArticleList(newsgroup, this.fDir, this.nf));
		}
		catch(NoConnectionException nce)
		{
			nce.printStackTrace();
			notifyStatusListeners(new JobErrorEvent(this, StringTable.UALD_IOERROR));
			return;
		}
		catch(NoNewsgroupException nne)
		{
			nne.printStackTrace();
			// These errors come after connect succeeded, so the connection is closed before
			// reporting, ignoring any error from the disconnect.
			try { nntpc.disconnect(); } catch(IOException ioe) {}
			notifyStatusListeners(new JobErrorEvent(this, "Il newsgroup selezionato non esiste!"));
			return;
		}
		catch(BadNNTPResponseException bnre)
		{
			bnre.printStackTrace();
			try { nntpc.disconnect(); } catch(IOException ioe) {}
			notifyStatusListeners(new JobErrorEvent(this, "Risposta del server errata!"));
			return;
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			notifyStatusListeners(new JobErrorEvent(this, "Errore di I/O durante la connessione al server!"));
			return;
		}

		alList.addStatusListener(this.slStatus);
		alList.addStatusListener(this);
		alList.addDownloadListener(this.plProgress);
		alList.setPercentInterval(1);
    	// Progress is reported at every 1 percent; getList runs on this thread, and the connection
    	// is closed only after it returns.
    	alList.getList();

		try
		{
			nntpc.disconnect();
		}
		catch(IOException ioe)
		{}
	}

	public void freeze()
	{
		// Passes freeze on to the article list when one exists yet, then to the reporter itself.
		if(alList != null)
			alList.freeze();
		super.freeze();
	}

    public void notifyStatus(StatusEvent e)
    {
    	System.out.println("ArticleListUpdater: " + e.getStatus());
    	notifyStatusListeners(e);
    }
}
