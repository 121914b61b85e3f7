import javax.swing.DefaultListModel;

/**
 * Il modello della lista degli articoli di un newsgroup: le righe sono
 * ArticleListInfo.
 */
public class ArticleListModel extends DefaultListModel<Object>
{
	private String sNewsgroup;

	/**
	 * @param sNewsgroup il newsgroup, null per il modello vuoto.
	 */
	public ArticleListModel(String sNewsgroup)
	{
		this.sNewsgroup = sNewsgroup;
	}

	public String getNewsgroupName() { return sNewsgroup; }
}
