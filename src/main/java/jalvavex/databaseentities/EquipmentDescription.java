/*
 * Public-field holder for one EquipmentDescription table entry, every value a String.
 */
package jalvavex.databaseentities;

public class EquipmentDescription {
    
    public String id;
    public String equipmentDescription;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
