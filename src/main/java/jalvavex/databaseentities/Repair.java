/*
 * Public-field holder for one Repair table entry, tied to a survey by surveyId and carrying camera
 * and survey operator names and serial numbers inline beside the measurement values.
 */
package jalvavex.databaseentities;

public class Repair {
     
    public String id;
    public String surveyId;
    public String cameraOpFirstName;
    public String cameraOpSurname;
    public String cameraOpSerialNumber;
    public String surveyOpFirstName;
    public String surveyOpSurname;
    public String surveyOpSerialNumber;
    public String position;
    public String measurementResult;
    public String measurementUnit;
    public String measurementDateTime;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
