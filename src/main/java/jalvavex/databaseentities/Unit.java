/*
 * Public-field holder for one Unit table entry, linked to its area by areaNumber text.
 */
package jalvavex.databaseentities;

public class Unit {
    
    public String id;
    public String areaNumber;
    public String unitName;
    public String unitNumber;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
