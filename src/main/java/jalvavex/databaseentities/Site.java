/*
 * Public-field holder for one Site table entry, every value a String.
 */
package jalvavex.databaseentities;

public class Site {
       
    public String id;
    public String siteName;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
