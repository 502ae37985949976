/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte.
 */
package de.rendavia.mticket.common;

public class ByteUtils {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int j = 0; j < bytes.length; ++j) {
            // Masking with 255 maps a negative byte into 0 to 255, so byte -1 becomes 255 and
            // prints as FF.
            int v = bytes[j] & 255;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 15];
        }

        return new String(hexChars);
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];

        // Reads character pairs, so the length must be even. For example, "0A" gives (0 << 4) + 10
        // = 10.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = ((byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16)));
        }

        return data;
    }
}
