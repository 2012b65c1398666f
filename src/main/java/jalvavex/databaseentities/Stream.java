/*
 * Public-field holder for one Stream table entry, linked to a drawing by drawingNumber text.
 */
package jalvavex.databaseentities;

public class Stream {
    
    public String id;
    public String drawingNumber;
    public String streamNumber;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
