/**
 * Estende SubjectFilter avendo in più la capacita' di ignorare
 * tutti i post subject che non sono trasmessi in split.
 */
public class SplitSubjectFilter extends SubjectFilter
{
    /**
     * Costruttore
     * @param saTags
     * @param iMode
     */
    public SplitSubjectFilter(String[] saTags, int iMode)
    {
            super(saTags, iMode);
    }

    /**
     * Costruttore
     * @param sTag
     * @param iMode
     */
    public SplitSubjectFilter(String sTag, int iMode)
    {
            // A single tag is wrapped in an array.
            super(new String[] {sTag}, iMode);
    }

    /**
     * Verifica se il XOVERItem corrisponde ai requisiti,
     * cioe' controllando se il subject contiene un post splittato
     * e poi verificando se il subject soddisfa il filtro
     * di SubjectFilter.
     */
    public boolean matches(XOVERItem xiThis)
    {
            // The split check runs first, so subjects without part markers are rejected before the
            // tags are checked.
            if (SplitPost.isSplitPost(xiThis.getSubject()))
                    return super.matches(xiThis);
            return false;
    }
}
