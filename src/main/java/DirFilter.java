/*
 * Accepts a name only when it names a directory inside the parent.
 */
import java.io.File;
import java.io.FilenameFilter;

/**
 *	Accetta solo le directory.
 */
public class DirFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return new File(dir, name).isDirectory();
	}
}
