/*
 * Public-field holder for one EquipmentLocation table entry, every value a String.
 */
package jalvavex.databaseentities;

public class EquipmentLocation {
    
    public String id;
    public String equipmentLocation;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
