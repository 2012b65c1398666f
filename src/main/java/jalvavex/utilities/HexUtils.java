/*
 * Converts byte arrays to lowercase hex strings and back using HexFormat; parsing throws
 * IllegalArgumentException on odd-length or non-hex input.
 */
package jalvavex.utilities;

import java.util.HexFormat;

public class HexUtils {

    public static String byteArrayToHexString(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }

    public static byte[] hexStringToByteArray(String hex) {
        return HexFormat.of().parseHex(hex);
    }
}
