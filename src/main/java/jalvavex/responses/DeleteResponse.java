/*
 * Response holder with public Deleted and Error strings, both null until assigned.
 */
package jalvavex.responses;

public class DeleteResponse {
    
    public String Deleted;
    
    public String Error;
    
}
