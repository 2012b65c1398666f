/*
 * Public-field holder for one MeasurementPosition table entry, every value a String.
 */
package jalvavex.databaseentities;

public class MeasurementPosition {
    
    public String id;
    public String position;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
