/*
 * Response holder with public Updated and Error strings, both null until assigned.
 */
package jalvavex.responses;

public class UpdateResponse {
    
    public String Updated;
    
    public String Error;
}
