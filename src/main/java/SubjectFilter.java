/**
 * Matches news items by subject without regard to case: the terms are lowercased once when the
 * filter is built, and matches() lowercases the subject, then uses plain substring search to test
 * whether any term (OR) or every term (AND) occurs in it. A null or empty term list matches every
 * item.
 */
public class SubjectFilter implements NewsFilter {

  public static int OR = 1;
  public static int AND = 2;
  
  protected String[] saTerms;
  protected int iMode = OR;
  
  public SubjectFilter(String[] saTerms, int iMode) {

    this.saTerms = saTerms;
    if (this.saTerms != null) {
      for (int i = 0; i < this.saTerms.length; i++) {
        // Lowercases the caller's own array in place, and a null element, such as one from passing
        // null to the one-term constructor, throws NullPointerException here.
        this.saTerms[i] = this.saTerms[i].toLowerCase();
      }
    }
    this.iMode = iMode;

  }

  public SubjectFilter(String s, int iMode) {

    this(new String[] {s}, iMode);

  }

  public boolean matches(XOVERItem xi) {

    // Any mode other than OR, including an unknown value, is handled as AND.
    return (iMode == OR) ?
             containsOne(xi.getSubject().toLowerCase()) :
               containsAll(xi.getSubject().toLowerCase());

  }
  
  protected boolean containsAll(String s) {
  
    if (saTerms == null || saTerms.length == 0)
      return true;
    
    for (int i = 0; i < saTerms.length; i++)
      if (s.indexOf(saTerms[i]) == -1)
        return false;

    return true;

  }

  protected boolean containsOne(String s) {

    if (saTerms == null || saTerms.length == 0)
      return true;

    for (int i = 0; i < saTerms.length; i++)
      if (s.indexOf(saTerms[i]) != -1)
        return true;

    return false;
    
  }
  
  public String[] getTerms() {
  
    return saTerms;
    
  }
  
}
