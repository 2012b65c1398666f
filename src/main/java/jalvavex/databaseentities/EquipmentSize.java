/*
 * Public-field holder for one EquipmentSize table entry, every value a String.
 */
package jalvavex.databaseentities;

public class EquipmentSize {
    
    public String id;
    public String equipmentSize;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
