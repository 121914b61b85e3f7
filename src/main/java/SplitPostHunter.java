import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

/**
 * E' una illustrazione dell'uso di AbstractHunter.<br>
 * Essa e' come il nome
 * dice speciale nel scaricare file in split: vengono considerati solo i post
 * il cui subject contiene l'indice di una parte e che superano il filtro
 * impostato; le parti vengono poi accorpate in singoli file.
 */
public class SplitPostHunter extends AbstractHunter
{
        // un accumulatore di JoinedFile
	private JoinedFileHandler jfhFile = new JoinedFileHandler();
	/**
	 * Off by default, so files with missing parts are skipped; run passes this value to every
	 * BinSplitArticle it creates.
	 */
	private boolean bDownloadIncomplete = false;

        /**
	 * Costruttore
         * @param npParams
         */
        public SplitPostHunter(NewsgroupParameters npParams)
	{
		super(npParams);
	}

        /**
         * Costruttore
         * @param sServer
         * @param iPort
         * @param sNewsgroup
         * @param nfFilter
         * @param saExt
         */
        public SplitPostHunter(String sServer, int iPort, String sNewsgroup,
		NewsFilter nfFilter, String saExt[])
	{
		super(sServer, iPort, sNewsgroup, nfFilter, saExt);
	}

        /**
         * Costruttore
         * @param sServer
         * @param iPort
         * @param saNewsgroup
         * @param nfFilter
         * @param saExt
         */
        public SplitPostHunter(String sServer, int iPort, String[] saNewsgroup,
		NewsFilter nfFilter, String saExt[])
	{
		super(sServer, iPort, saNewsgroup, nfFilter, saExt);
	}

        /**
         * Imposta se scaricare anche i file con parti mancanti.
         * @param bDownloadIncomplete
         */
        public void setDownloadIncomplete(boolean bDownloadIncomplete)
	{
		this.bDownloadIncomplete = bDownloadIncomplete;
	}

//ESAMINA LE RIGHE DEI NEWSGROUP E PRENDE NOTA DI
//QUELLE COMPATIBILI ACCORPANDOLE IN SINGOLI FILES
        public void run()
	{
		JoinedFile jfFile;
		Newsgroup grNGroup = null;
		XOVERItem xiPostIndex;
		SplitPost spIndex;
		String sLoggedDir;
		int nOverviewLen, nJFiles;
		File fLoggedDir;
		LinkedList llOverviewList = new LinkedList();
		LinkedList llFileList;
		bStopped = false;

//DICHIARA CHE SI SARA' CONNESSI
		notifyStatusListeners("Connessione al server in corso...");
		conn = new NNTPConnection(npParams.sServer, npParams.iPort);
		try
		{
			conn.connect();
			notifyStatusListeners("Connesso al server...");
		}
                catch (Exception ex)
		{
			notifyStatusListeners(new JobEndEvent(this, "Errore di acceesso alla rete!"));
			ex.printStackTrace();
			bStopped = true;
			return;
		}
//NEWSGROUP
                for (int n = 0; n < npParams.snpaSingleNewsgroup.length; ++n)
		{
//LA DOWNLOADDIR DIPENDERA' DAL NEWSGROUP (SE NON GIA' SETTATA)
			try
			{
                                grNGroup = conn.getNewsgroup(npParams.snpaSingleNewsgroup[n].sNewsgroup);
				notifyStatusListeners(new StringBuffer().append("Connesso al newsgroup: ").
					append(npParams.snpaSingleNewsgroup[n].sNewsgroup).toString());
			}
			catch (NoNewsgroupException ex)
			{
				notifyStatusListeners(new JobEndEvent(this,  "Il newsgroup non esiste!"));
				continue;
			}
			catch (Exception ex)
			{
				notifyStatusListeners(new JobEndEvent(this, "Errore di acceesso alla rete!"));
				ex.printStackTrace();
				continue;
			}
//STATUS MESSAGE
			notifyStatusListeners(new StringBuffer().append("Messaggi nel newsgroup: ").
				append(grNGroup.getMessages()).toString());
//EVENTUALE DIRECTORY DI LOGGING
			if (!bWorkingDirSet)
			{
				sLoggedDir = new StringBuffer().append(System.getProperty("user.dir")).
					append(File.separator).append(npParams.sServer).append(File.separator).
					append(grNGroup.getName()).toString();
			}
			else
			{
				sLoggedDir = new StringBuffer().append(sWorkingDir).append(File.separator).
					append(npParams.sServer).toString();
			}
			fLoggedDir = new File(sLoggedDir);
			if (!fLoggedDir.exists())
				fLoggedDir.mkdirs();
//CONTROLLO SU ARTICOLO INIZIALE
			if (grNGroup.getFirst() > npParams.snpaSingleNewsgroup[n].iStart)
				npParams.snpaSingleNewsgroup[n].iStart = grNGroup.getFirst();
//ESAMINA I POST
			if (bStopped)
				break;
			// Articles from iStart to iStop are listed and logged under fLoggedDir.
			llOverviewList = getList(grNGroup, fLoggedDir, npParams.nfFilter,
						 npParams.snpaSingleNewsgroup[n].iStart, npParams.snpaSingleNewsgroup[n].iStop);
			nOverviewLen = llOverviewList.size();
			notifyStatusListeners(new StringBuffer().append("Messaggi da esaminare: ").append(nOverviewLen).
				toString());
//STATUS
			notifyStatusListeners("Esame della lista...");
			nTotal = nOverviewLen;
			nCurrent = 0;
			setupLineInterval();
//SMISTAMENTO NELLA HASH
                        //INTERFACCIATO CON NewsFilter
			for (int m = 0; m < nOverviewLen && !bStopped; ++m)
			{
				try
				{
					xiPostIndex = (XOVERItem) llOverviewList.get(m);
//CONTROLLA SE QUESTO POST POTREBBE ESSERE VERAMENTE UNA PARTE
					if ((spIndex = SplitPost.getSplitPost(xiPostIndex.getSubject())) != null &&
						matches(xiPostIndex))
					{
//INSERISCE LA PARTE
						jfhFile.add(spIndex, xiPostIndex);
					}
				}
				catch (IndexOutOfBoundsException ioobex)
				{
					notifyStatusListeners("Errore interno - indice fuori limite!");
					ioobex.printStackTrace();
				}
				catch (Exception ex) { ex.printStackTrace(); }
//UPGRADE DEL COUNTER
				updateCounter();
			}
		}
//PRENDE LE LISTE E PER OGNI UNA LANCIA DEI DOWNLOADER
		llFileList = new LinkedList(jfhFile.getJoinedFiles());
		nJFiles = llFileList.size();
		// An array gives direct access by index in the loop below.
		Object[] oFiles = llFileList.toArray();
                //REINIZIALIZZAZIONE DEL COUNTER
		nCurrent = 0;
		nTotal = nJFiles;
		setupLineInterval();
		notifyDownloadListeners();

		notifyStatusListeners(new StringBuffer().append("Numero totale di file da scaricare: ").
			append(nJFiles).toString());

		for (int m = 0; m < nJFiles && !bStopped; ++m)
		{
			// grNGroup is the last newsgroup opened in the loop above, and every file downloads
			// through it.
			jfFile = (JoinedFile) oFiles[m];
			abaArticle = new BinSplitArticle(grNGroup, jfFile, npParams.saExt);
			if (llArticleDownloadListener.size() > 0)
				abaArticle.addDownloadListener(llArticleDownloadListener.toArray());
			if (llArticleStatusListener.size() > 0)
				abaArticle.addStatusListener(llArticleStatusListener.toArray());
			abaArticle.setLineInterval(nArticleLineInterval);
			abaArticle.setDownloadIncomplete(bDownloadIncomplete);
//FILE DOWNLOAD DIRECTORY
			if (!bDownloadDirSet)
			{
				sDownloadDir = new StringBuffer().append(System.getProperty("user.dir")).
					append(File.separator).append(npParams.sServer).append(File.separator).
					append(jfFile.getNonNullNewsgroup()).toString();
			}
			fLoggedDir = new File(sDownloadDir);
			if (!fLoggedDir.exists())
			    fLoggedDir.mkdirs();
//DOWNLOAD
			notifyStatusListeners(new StringBuffer().append("Download del file numero ").append(m+1).
				append(" su ").append(nJFiles).toString());
			try
			{
				if (!bStopped)
					abaArticle.download(sDownloadDir);
			}
			catch (NoArticleException naex)
			{
				notifyStatusListeners("L'articolo non esiste!");
				naex.printStackTrace();
			}
			catch (NNTPException nntpex)
			{
				notifyStatusListeners(new StringBuffer().append("Errore: ").
					append(nntpex.getMessage()).toString());
				nntpex.printStackTrace();
			}
			catch (IOException ioex)
			{
				ioex.printStackTrace();
				notifyStatusListeners(new StringBuffer().append("Errore di I/O: ").
					append(ioex.getMessage()).toString());
			}
			finally
			{
				// Runs even after a failed download, so progress reaches nJFiles.
				updateCounter();
			}
		}
//DISCONETTE
		notifyStatusListeners(new JobEndEvent(this, "Download terminato!!!"));
		try { conn.disconnect(); }
		catch (IOException ex) { }
	}

//NewsFilter.matches(XOVERItem)
	private boolean matches(XOVERItem xiThis)
	{
		// With no filter, every split post is accepted.
		if (npParams.nfFilter == null)
                    //se filtro assente ritorna true
			return true;
		return npParams.nfFilter.matches(xiThis);
	}
}
