/*
 * Public-field holder for one SpecificLocation table entry, every value a String.
 */
package jalvavex.databaseentities;

public class SpecificLocation {
    
    public String id;
    public String name;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
