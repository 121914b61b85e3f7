import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.LinkedList;

/**
 *	La copia locale dell'overview di un newsgroup: il file
 *	<code>&lt;newsgroup&gt;.list</code>, con una riga di overview per articolo.
 */
public class ArticleList extends AbstractStatusReporter {
	private Newsgroup ng;
	private File fDir;
	private NewsFilter nf;
	/** ogni quante unit&agrave; percentuali riportare l'avanzamento */
	private int nPercentInterval = 10;

	/**
	 *	@param ng il newsgroup, con la connessione da cui scaricarne l'overview.
	 *	@param fDir la directory del file di lista.
	 *	@param nf il filtro degli articoli restituiti (null = tutti).
	 */
	public ArticleList(Newsgroup ng, File fDir, NewsFilter nf) {
		this.ng = ng;
		this.fDir = fDir;
		this.nf = nf;
	}

	public void setPercentInterval(int n) {
		nPercentInterval = n;
	}

	/**
	 *	Legge un file di lista.
	 *
	 *	@return la lista degli XOVERItem del file, nell'ordine del file.
	 *	@throws BadNNTPResponseException se una riga non &egrave; valida.
	 */
	public static LinkedList readFile(File f, String sNewsgroup) throws IOException, BadNNTPResponseException {
		LinkedList llItems = new LinkedList();
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
		try {
			String s;
			while ( (s = br.readLine()) != null ) llItems.add(new XOVERItem(s, sNewsgroup));
		} finally {
			br.close();
		}
		return llItems;
	}

	/**
	 *	Aggiorna il file di lista con gli articoli nuovi del newsgroup e ne
	 *	toglie quelli scaduti.
	 *
	 *	@return gli XOVERItem del newsgroup che superano il filtro.
	 */
	public LinkedList getList() {
		LinkedList llItems = new LinkedList();
		File fList = new File(fDir, ng.getName() + ".list");
		notifyStatusListeners(StringTable.NNTP_LIST_OPENING);
		if ( fList.exists() ) {
			notifyStatusListeners(StringTable.NNTP_LIST_LOADING);
			try {
				llItems = readFile(fList, ng.getName());
			} catch(Exception ex) {
				notifyStatusListeners(StringTable.NNTP_LIST_INVALIDFILE);
				llItems = new LinkedList();
			}
		}
		notifyStatusListeners(StringTable.NNTP_LIST_SKIPPING);
		for ( Iterator it = llItems.iterator(); it.hasNext(); )
			if ( ((XOVERItem)it.next()).getNumber() < ng.getFirst() ) it.remove();

		int nFrom = ng.getFirst();
		if ( ! llItems.isEmpty() ) nFrom = Math.max(nFrom, ((XOVERItem)llItems.getLast()).getNumber() + 1);
		if ( nFrom <= ng.getLast() ) {
			notifyStatusListeners(StringTable.NNTP_LIST_RETREIVING);
			try {
				FollowsResponse fr = ng.getConnection().getFollowsResponse("XOVER " + nFrom + "-" + ng.getLast());
				int nTotal = ng.getLast() - nFrom + 1, nStep = Math.max(1, nTotal / 100 * nPercentInterval), nNext = nStep;
				String s;
				while ( ! bStopped && (s = fr.nextLine()) != null ) {
					try {
						XOVERItem xi = new XOVERItem(s, ng.getName());
						llItems.add(xi);
						int nDone = xi.getNumber() - nFrom + 1;
						if ( nDone >= nNext ) {
							notifyDownloadListeners(nDone, nTotal);
							nNext = nDone + nStep;
						}
					} catch(BadNNTPResponseException ex) {
						notifyStatusListeners(StringTable.NNTP_LIST_BADFORMAT);
					}
				}
				fr.skipToEnd();
			} catch(NNTPException ex) {
				notifyStatusListeners(new JobErrorEvent(this, StringTable.NNTP_LIST_NNTPERROR));
			} catch(IOException ex) {
				notifyStatusListeners(new JobErrorEvent(this, StringTable.NNTP_LIST_IOERROR));
			}
		}

		try {
			fDir.mkdirs();
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fList), "ISO-8859-1"));
			try {
				for ( Iterator it = llItems.iterator(); it.hasNext(); ) {
					bw.write(it.next().toString());
					bw.newLine();
				}
			} finally {
				bw.close();
			}
		} catch(IOException ex) {
			notifyStatusListeners(StringTable.NNTP_LIST_NOOUTPUT);
		}

		LinkedList llResult = new LinkedList();
		for ( Iterator it = llItems.iterator(); it.hasNext(); ) {
			XOVERItem xi = (XOVERItem)it.next();
			if ( nf == null || nf.matches(xi) ) llResult.add(xi);
		}
		notifyStatusListeners(new JobEndEvent(this, StringTable.NNTP_LIST_END));
		return llResult;
	}
}
