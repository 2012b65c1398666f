/*
 * Public-field holder for one Area table entry, every value kept as a String.
 */
package jalvavex.databaseentities;

public class Area {
    
    public String id;
    public String siteName;
    public String areaNumber;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
