/*
 * Public-field holder for one SystemLocation table entry, every value a String.
 */
package jalvavex.databaseentities;

public class SystemLocation {
    
    public String id;
    public String location;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
