/*
 * Response holder with public Error and Success strings, both null until assigned.
 */
package jalvavex.responses;

public class LogoutResponse {

    
    public String Error;
    
    public String Success;
    
}
