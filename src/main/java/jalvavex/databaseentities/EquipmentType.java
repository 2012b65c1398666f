/*
 * Public-field holder for one EquipmentType table entry, every value a String.
 */
package jalvavex.databaseentities;

public class EquipmentType {
    
    public String id;
    public String equipmentType;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
