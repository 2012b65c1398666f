/*
 * Encrypts and decrypts strings with AES in CBC mode under the key from Constants, passing
 * ciphertext around as hex through HexUtils; decrypt only recovers the text when given the same IV
 * spec that encrypt used.
 */
package jalvavex.utilities;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    
    private static final String ENC_INSTANCE = "AES/CBC/PKCS5Padding";
    private static final String ENC_TYPE = "AES"; 
    
    public static String encrypt(String message, IvParameterSpec ivspec) throws Exception
    { 
        // A new Cipher on each call, because Cipher objects keep state and are not thread-safe.
        Cipher cipher = Cipher.getInstance(ENC_INSTANCE);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Constants.KEY.getBytes(), ENC_TYPE), ivspec);
        // PKCS5 padding fills whole 16-byte blocks, so a 5-byte message gives 16 bytes, or 32 hex
        // characters; getBytes uses the platform default charset, as decrypt does.
        byte[] encrypted = cipher.doFinal(message.getBytes());
        return HexUtils.byteArrayToHexString(encrypted);
    }
    
    public static String decrypt(String hexEncryptedString, IvParameterSpec ivspec) throws Exception {       
        Cipher cipher = Cipher.getInstance(ENC_INSTANCE);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Constants.KEY.getBytes(), ENC_TYPE), ivspec);
        byte[] encrypted = HexUtils.hexStringToByteArray(hexEncryptedString);
        // A wrong key or IV usually fails here with a padding exception.
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted);
    }
}
