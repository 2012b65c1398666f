/*
 * Pins AesUtils.encrypt to a fixed hex ciphertext for one plaintext and IV, and checks that
 * decrypt turns that hex back into the plaintext.
 */
package jalvavex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.crypto.spec.IvParameterSpec;

import org.junit.jupiter.api.Test;

public class AesUtilsTest {

    @Test
    public void encryptsToTheServiceHexAndBack() throws Exception {
        // Sixteen ASCII characters give the 16-byte IV that AES needs.
        IvParameterSpec iv = new IvParameterSpec("0123456789abcdef".getBytes());
        String hex = AesUtils.encrypt("{\"table\":\"Site\"}", iv);
        assertEquals("a2d3483424659a5019a746137ca85ba02647d001c12dbf3b07e6e659f5962a6f", hex);
        assertEquals("{\"table\":\"Site\"}", AesUtils.decrypt(hex, iv));
    }
}
