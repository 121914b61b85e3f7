import java.io.File;
import java.io.FilenameFilter;

/**
 *	Accetta i nomi di file con l'estensione data.
 */
public class FileNameExtensionFilter implements FilenameFilter {
	private String sExt;

	/** @param sExt l'estensione, senza il punto */
	public FileNameExtensionFilter(String sExt) {
		this.sExt = "." + sExt;
	}

	public boolean accept(File dir, String name) {
		return name.endsWith(sExt);
	}
}
