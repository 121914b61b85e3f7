import java.util.Collection;
import java.util.Hashtable;

/**
 *      Una mappa dei file join.
 */
public class JoinedFileHandler {
    /** Una tabella che mette in relazione l'informazione di ogni file
     *  con il rispettivo JoinedFile.
     */
    private Hashtable htJoinedFiles = new Hashtable();

    /**
     *      Costruisce una mappa di joined file vuota.
     */
    public JoinedFileHandler() {}

    /**
     *      Aggiunge un file joined se non &egrave; ancora presente e vi aggiunge
     *      il numero d'articolo specificato.
     *
     *      @param sp un'istanza di SplitPost che rappresenta una parte di un
     *      file postato su news.
     *      @param xo un'istanza di XOVERItem che contiene le informazioni
     *      dell'articolo da cui viene sp.
     */
    public void add(SplitPost sp, XOVERItem xo) {
        // Files are keyed by name and part count together, so the same name posted with a
        // different total is tracked as a separate file.
        JoinedFileInfo jfi = new JoinedFileInfo(sp.getFileName(), sp.getTotal());
        JoinedFile j = (JoinedFile)htJoinedFiles.get(jfi);
        if ( j == null ) {
            j = new JoinedFile(jfi.getFileName(), jfi.getChuncks());
        }
        // getCurrent is the 1-based part number. setArticle ignores it when it falls outside the
        // total.
        j.setArticle(sp.getCurrent(), xo.getNumber(), xo.getNewsgroup(), xo.getLines());
        j.setSubjectDateAuthor(xo.getSubject(), xo.getDate(), xo.getAuthor(), sp.getCurrent());
        // Stores the entry on every call. For a known key this puts the same object back.
        htJoinedFiles.put(jfi, j);
    }

    /**
     *      Restituisce una collezione dei file join.
     *
     *      @return la collezione di file join gestiti da questo gestore.
     */
    public Collection getJoinedFiles() { return htJoinedFiles.values(); }

    /**
     * Unknown files count as incomplete.
     */
    public boolean isComplete(SplitPost sp) {
        JoinedFileInfo jfi = new JoinedFileInfo(sp.getFileName(), sp.getTotal());
        JoinedFile j = (JoinedFile)htJoinedFiles.get(jfi);
        if ( j == null ) return false;
        else return j.isComplete();
    }

    public boolean contains(SplitPost sp) {
        JoinedFileInfo jfi = new JoinedFileInfo(sp.getFileName(), sp.getTotal());
        JoinedFile j = (JoinedFile)htJoinedFiles.get(jfi);
        if ( j == null ) return false;
        else return true;
    }

    public JoinedFile getJoinedFile(SplitPost sp) {
        JoinedFileInfo jfi = new JoinedFileInfo(sp.getFileName(), sp.getTotal());
        return (JoinedFile)htJoinedFiles.get(jfi);
    }
}
