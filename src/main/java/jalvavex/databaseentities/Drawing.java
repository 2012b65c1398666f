/*
 * Public-field holder for one Drawing table entry, linked to its area by areaNumber text.
 */
package jalvavex.databaseentities;

public class Drawing {
    
    public String id;
    public String areaNumber;
    public String drawingNumber;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
