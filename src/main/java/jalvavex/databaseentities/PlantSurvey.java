/*
 * Public-field holder for one PlantSurvey table entry: it points at a plant description and
 * operator through id strings and keeps the measurement result, unit, position, time and image as
 * text, so nothing is parsed or checked here.
 */
package jalvavex.databaseentities;

public class PlantSurvey {
                
    public String id;
    public String plantDescriptionId;
    public String operatorId;
    public String equipmentId;
    public String equipmentDescription;
    public String equipmentType;
    public String equipmentSize;
    public String equipmentClass;
    public String location;
    public String productName;
    public String position;
    public String measurementResult;
    public String measurementUnit;
    public String image;
    public String measurementDateTime;
    public String dateCreated;
    public String dateModified;
    public String Error;
        
}
