/*
 * Response holder with public Added and Error strings, both null until assigned.
 */
package jalvavex.responses;

public class AddResponse {
    
    public String Added;
    
    public String Error;
}
