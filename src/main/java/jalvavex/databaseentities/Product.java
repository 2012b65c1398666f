/*
 * Public-field holder for one Product table entry; correctionFactor is text, not a number.
 */
package jalvavex.databaseentities;

public class Product {
    
    public String id;
    public String productName;
    public String correctionFactor;
    public String dateCreated;
    public String dateModified;
    public String Error;
}
