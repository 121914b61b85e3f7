import java.io.File;
import java.util.LinkedList;

/**
 * Riempie il modello della lista degli articoli leggendo il file di lista
 * del newsgroup (vedi ArticleList).
 */
public class ArticleLocalList extends AbstractStatusReporter implements Runnable
{
	/** tutti gli articoli */
	public static final int ALL = 0;
	/** un elemento per ogni file suddiviso */
	public static final int SPLIT = 1;
	/** un elemento per ogni file suddiviso senza parti mancanti */
	public static final int SPLITCOMPLETE = 2;

	private String sNewsgroup;
	private File fDir;
	private int nShowCode;
	private ArticleListModel alm;

	public void setParameters(String sNG, File dir, int nShowCode, ArticleListModel alm)
	{
		this.sNewsgroup = sNG;
		this.fDir = dir;
		this.nShowCode = nShowCode;
		this.alm = alm;
	}

	/**
	 * Always ends with a JobEndEvent, after a NothingToDoEvent when there is
	 * no list file.
	 */
	public void run()
	{
		File fList = new File(fDir, sNewsgroup + ".list");
		LinkedList llItems = new LinkedList();
		if (!fList.exists())
			notifyStatusListeners(new NothingToDoEvent(this, StringTable.ALD_NOINFO));
		else
		{
			try
			{
				llItems = ArticleList.readFile(fList, sNewsgroup);
			}
			catch (Exception ex)
			{
				notifyStatusListeners(StringTable.NNTP_LIST_INVALIDFILE);
			}
		}

		JoinedFileHandler jfh = new JoinedFileHandler();
		// The split posts in the order their first part appears.
		LinkedList llFiles = new LinkedList();
		for (int i = 0; i < llItems.size(); i++)
		{
			XOVERItem xi = (XOVERItem) llItems.get(i);
			SplitPost sp = SplitPost.getSplitPost(xi.getSubject());
			if (nShowCode == ALL)
				alm.addElement(new ArticleListInfo(xi.getSubject(), new int[] {xi.getNumber()}, xi.getLines(), true));
			else if (sp != null)
			{
				if (!jfh.contains(sp))
					llFiles.add(sp);
				jfh.add(sp, xi);
			}
		}
		for (int i = 0; i < llFiles.size(); i++)
		{
			JoinedFile jf = jfh.getJoinedFile((SplitPost) llFiles.get(i));
			if (nShowCode == SPLIT || jf.isComplete())
				alm.addElement(new ArticleListInfo(jf.getFileName(), jf.getArticleArray(), jf.getLines(), jf.isComplete()));
		}
		notifyStatusListeners(new JobEndEvent(this, sNewsgroup));
	}
}
