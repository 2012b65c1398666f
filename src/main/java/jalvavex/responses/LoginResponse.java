/*
 * Response holder with public SessionKey and Error strings, both null until assigned.
 */
package jalvavex.responses;

public class LoginResponse {
         
    public String SessionKey;
    
    public String Error;
    
}
