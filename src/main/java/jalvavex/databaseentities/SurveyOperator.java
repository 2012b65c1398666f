/*
 * Public-field holder for one SurveyOperator table entry, with names and dates as Strings.
 */
package jalvavex.databaseentities;

public class SurveyOperator {
    
    public String id;
    public String firstName;
    public String surname;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
