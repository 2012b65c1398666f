/*
 * Public-field holder for one EquipmentClass table entry, every value a String.
 */
package jalvavex.databaseentities;

public class EquipmentClass {
    
    public String id;
    public String equipmentClass;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
