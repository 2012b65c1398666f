/*
 * Encodes bytes to standard Base64 and returns the encoded ASCII as bytes, not a String.
 */
package jalvavex.utilities;

import java.util.Base64;

public class Base64Utils {

    public static byte[] encode(byte[] bytes) {
        return Base64.getEncoder().encode(bytes);
    }
}
