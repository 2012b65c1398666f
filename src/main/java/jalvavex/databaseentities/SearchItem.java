/*
 * Public-field holder for one SearchItem table entry, every value a String.
 */
package jalvavex.databaseentities;

public class SearchItem {
    
    public String id;
    public String searchItem;
    public String dateCreated;
    public String dateModified;
    public String Error;

}
