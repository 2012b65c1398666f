/*
 * Public-field holder for one User table entry, keeping a password hash and its salt as Strings.
 */
package jalvavex.databaseentities;

public class User {
    
    public String id;
    public String username;
    public String hashedPassword;
    public String salt;
    public String type;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
