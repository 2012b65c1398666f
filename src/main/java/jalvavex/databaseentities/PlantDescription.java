/*
 * Public-field holder for one PlantDescription table entry, holding site, area, unit, drawing,
 * stream and equipment values directly as text rather than as references to other objects.
 */
package jalvavex.databaseentities;

public class PlantDescription {
    
    public String id;
    public String siteName;
    public String areaNumber;
    public String unitName;
    public String unitNumber;
    public String drawingNumber;
    public String equipmentSize;
    public String equipmentLocation;
    public String name;
    public String streamNumber;
    public String location;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
