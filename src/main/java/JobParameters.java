/**
 *	I parametri condivisi dalle finestre: le directory e il server.
 */
public class JobParameters {
	/** mai null; all'inizio entrambe le directory sono quelle di default */
	public DirectoryInfo diDir = new DirectoryInfo(null, null);
	/** il server impostato nella finestra principale, null se manca */
	public ServerInfo siServer = null;
}
