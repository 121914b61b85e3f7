/**
 *	Le directory scelte: null indica il default.
 */
public class DirectoryInfo {
	/** la directory di lavoro, dove stanno i file di lista */
	public String sWorkingDir;
	/** la directory dove salvare i file scaricati */
	public String sDownloadDir;

	public DirectoryInfo(String sWorkingDir, String sDownloadDir) {
		this.sWorkingDir = sWorkingDir;
		this.sDownloadDir = sDownloadDir;
	}
}
