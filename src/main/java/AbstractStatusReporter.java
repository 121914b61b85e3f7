import java.util.LinkedList;

/**
 *	Base dei lavori che riportano il proprio stato e il proprio avanzamento
 *	agli ascoltatori registrati.
 */
public abstract class AbstractStatusReporter {
	private LinkedList llStatusListener = new LinkedList();
	private LinkedList llDownloadListener = new LinkedList();
	/**
	 *	Set by freeze(); the running job reads it and stops.
	 */
	protected volatile boolean bStopped = false;

	public void addStatusListener(StatusListener sl) {
		llStatusListener.add(sl);
	}

	/**
	 *	Adds each element, which must be a StatusListener.
	 */
	public void addStatusListener(Object[] oaListener) {
		for ( int i = 0; i < oaListener.length; i++ )
			addStatusListener((StatusListener)oaListener[i]);
	}

	public void addDownloadListener(ProgressListener pl) {
		llDownloadListener.add(pl);
	}

	/**
	 *	Adds each element, which must be a ProgressListener.
	 */
	public void addDownloadListener(Object[] oaListener) {
		for ( int i = 0; i < oaListener.length; i++ )
			addDownloadListener((ProgressListener)oaListener[i]);
	}

	public void notifyStatusListeners(StatusEvent se) {
		for ( int i = 0; i < llStatusListener.size(); i++ )
			((StatusListener)llStatusListener.get(i)).notifyStatus(se);
	}

	/**
	 *	Sends a plain StatusEvent from this source.
	 */
	public void notifyStatusListeners(String sStatus) {
		notifyStatusListeners(new StatusEvent(this, sStatus));
	}

	protected void notifyDownloadListeners(int nDone, int nTotal) {
		for ( int i = 0; i < llDownloadListener.size(); i++ )
			((ProgressListener)llDownloadListener.get(i)).notifyProgress(nDone, nTotal);
	}

	/**
	 *	Chiede al lavoro in corso di fermarsi.
	 */
	public void freeze() {
		bStopped = true;
	}
}
