import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *	Scarica un file binario uuencoded suddiviso in pi&ugrave; articoli
 *	(un JoinedFile), ne decodifica le parti nell'ordine e lo salva.
 */
public class BinSplitArticle extends AbstractStatusReporter {
	private Newsgroup ng;
	private JoinedFile jf;
	/** le estensioni ammesse, null o vuoto = tutte */
	private String[] saExt;
	/** ogni quante linee decodificate riportare l'avanzamento */
	private int nLineInterval = 10;
	/** se scaricare anche le parti presenti di un file incompleto */
	private boolean bDownloadIncomplete = false;

	/**
	 *	@param ng il newsgroup, con la connessione da usare.
	 *	@param jf il file da scaricare.
	 *	@param saExt le estensioni dei file ammesse.
	 */
	public BinSplitArticle(Newsgroup ng, JoinedFile jf, String[] saExt) {
		this.ng = ng;
		this.jf = jf;
		this.saExt = saExt;
	}

	public void setLineInterval(int n) {
		nLineInterval = Math.max(1, n);
	}

	public void setDownloadIncomplete(boolean bDownloadIncomplete) {
		this.bDownloadIncomplete = bDownloadIncomplete;
	}

	/**
	 *	Scarica il file e lo salva nella directory data, con il nome della
	 *	sua riga <code>begin</code>.
	 *
	 *	@return true se il file &egrave; stato salvato.
	 *	@throws NNTPException se il server rifiuta un articolo o se gli
	 *	articoli non contengono un file uuencoded.
	 */
	public boolean download(String sDir) throws NNTPException, IOException {
		if ( ! jf.isComplete() && ! bDownloadIncomplete ) {
			notifyStatusListeners(StringTable.NNTP_BINSPLIT_INCOMPLETEFILE + jf.getFileName());
			return false;
		}
		int[] iaArticle = jf.getArticleArray();
		String[] saNewsgroup = jf.getNewsgroupArray();
		File fOut = null;
		OutputStream os = null;
		boolean bEnd = false, bSaved = false;
		int nDecoded = 0;
		try {
			for ( int i = 0; i < iaArticle.length && ! bEnd && ! bStopped; i++ ) {
				// A missing part (only when incomplete files are asked for) is passed over.
				if ( iaArticle[i] == -1 ) continue;
				notifyStatusListeners(StringTable.NNTP_BINSPLIT_DOWNLOADINGARTICLE + iaArticle[i] +
						StringTable.NNTP_BINSPLIT_OFFILE + jf.getFileName());
				FollowsResponse fr = ng.getConnection().getFollowsResponse(saNewsgroup[i], "BODY " + iaArticle[i]);
				String s;
				while ( ! bEnd && ! bStopped && (s = fr.nextLine()) != null ) {
					if ( os == null ) {
						// Text before the "begin <mode> <name>" line is not part of the file.
						if ( ! s.matches("begin [0-7]+ .+") ) continue;
						String sName = s.split(" ", 3)[2];
						if ( ! matchesExtension(sName) ) {
							notifyStatusListeners(StringTable.NNTP_BINSPLIT_NOEXTENSIONMATCH + sName);
							fr.skipToEnd();
							return false;
						}
						fOut = new File(sDir, sName);
						if ( fOut.exists() ) {
							notifyStatusListeners(new NothingToDoEvent(this, sName + StringTable.NNTP_BINSPLIT_FILEEXISTS));
							fr.skipToEnd();
							return false;
						}
						notifyStatusListeners(StringTable.NNTP_BINSPLIT_DOWNLOADINGFILE + sName);
						os = new BufferedOutputStream(new FileOutputStream(fOut));
					} else if ( s.equals("end") ) {
						bEnd = true;
					} else if ( s.length() > 0 ) {
						os.write(UUDecoder.UUDecodeSingleLine(s));
						if ( ++nDecoded % nLineInterval == 0 ) notifyDownloadListeners(nDecoded, jf.getLines());
					}
				}
				fr.skipToEnd();
			}
			if ( os == null && ! bStopped ) throw new NNTPException(StringTable.NNTP_BIN_NOENCODE);
			bSaved = os != null && (bEnd || ! bStopped);
		} finally {
			if ( os != null ) {
				os.close();
				// A file cut short by a stop or an error is not left behind.
				if ( ! bSaved ) fOut.delete();
			}
		}
		if ( bSaved ) notifyStatusListeners(StringTable.NNTP_BINSPLIT_SAVEDFILE + fOut.getName());
		return bSaved;
	}

	private boolean matchesExtension(String sName) {
		if ( saExt == null || saExt.length == 0 ) return true;
		String sExt = sName.substring(sName.lastIndexOf('.') + 1);
		for ( int i = 0; i < saExt.length; i++ )
			if ( saExt[i].equalsIgnoreCase(sExt) ) return true;
		return false;
	}
}
