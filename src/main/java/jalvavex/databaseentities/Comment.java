/*
 * Public-field holder for one Comment table entry, pairing a code with its text.
 */
package jalvavex.databaseentities;

public class Comment {
    
    public String id;
    public String commentCode;
    public String comment;
    public String dateCreated;
    public String dateModified;
    public String Error;
    
}
