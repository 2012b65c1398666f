/*
 * Public-field holder for one CameraSerial table entry, every value a String.
 */
package jalvavex.databaseentities;

public class CameraSerial {
    
    public String id;
    public String serialNumber;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
