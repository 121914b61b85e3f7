import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *	L'indice di parte contenuto nel subject di un articolo: l'ultimo
 *	<code>(n/m)</code> o <code>[n/m]</code>.
 */
public class SplitPost {
	private static final Pattern pMarker = Pattern.compile("\\((\\d+)/(\\d+)\\)|\\[(\\d+)/(\\d+)\\]");
	private String sFileName;
	private int nCurrent, nTotal;

	private SplitPost(String sFileName, int nCurrent, int nTotal) {
		this.sFileName = sFileName;
		this.nCurrent = nCurrent;
		this.nTotal = nTotal;
	}

	/**
	 *	@return l'indice di parte del subject e <i>null</i> se non ne ha.
	 */
	public static SplitPost getSplitPost(String sSubject) {
		Matcher m = pMarker.matcher(sSubject);
		SplitPost sp = null;
		while ( m.find() ) {
			int g = m.group(1) != null ? 1 : 3;
			try {
				sp = new SplitPost((sSubject.substring(0, m.start()) + sSubject.substring(m.end())).trim(),
						Integer.parseInt(m.group(g)), Integer.parseInt(m.group(g + 1)));
			} catch(NumberFormatException ex) {}
		}
		return sp;
	}

	public static boolean isSplitPost(String sSubject) {
		return getSplitPost(sSubject) != null;
	}

	/** @return il numero di questa parte, da 1 */
	public int getCurrent() { return nCurrent; }
	/** @return il numero di parti del file */
	public int getTotal() { return nTotal; }
	/** @return il subject senza l'indice di parte, uguale per tutte le parti */
	public String getFileName() { return sFileName; }
}
