/**
 *      Implementa un tipo binario che raggruppa l'informazione relativa ad un
 *      file in due campi.
 */
public class JoinedFileInfo {
    /** Il nome del file */
    private String sFileName;
    /** Il numero di parti */
    private int nChuncks;

    /**
     *      Costruisce un oggetto che raccoglie l'informazione su un file.
     *
     *      @param sFileName il nome del file.
     *      @param nChuncks il numero di parti in cui il file &egrave; diviso.
     */
    public JoinedFileInfo(String sFileName, int nChuncks) {
        this.sFileName = sFileName;
        this.nChuncks = nChuncks;
    }

    /**
     *      Restituisce il nome del file.
     *
     *      @return il nome del file.
     */
    public String getFileName() { return sFileName; }

    /**
     *      Restituisce il numero di parti associate a questo file.
     *
     *      @return il numero di parti.
     */
    public int getChuncks() { return nChuncks; }

    public boolean equals(Object o) {
        try {
            JoinedFileInfo jfi = (JoinedFileInfo)o;
            // An argument that is null or not a JoinedFileInfo raises an exception that is caught
            // here, so the result is false.
            return (jfi.getFileName()).equals(this.sFileName)
                && this.nChuncks == jfi.getChuncks();
        } catch(Exception ex) {
            return false;
        }
    }
    public int hashCode() {
        // Constant, so every key falls in one bucket and lookups rest on equals. Equal keys still
        // share a hash as required.
        return 1;
    }
}
