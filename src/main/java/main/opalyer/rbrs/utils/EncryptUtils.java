package main.opalyer.rbrs.utils;

import java.security.MessageDigest;

/**
 * Digests as hex text.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex MD5 of the string's platform-default bytes; "" for null.
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) return "";
        return encryptMD5ToString(data.getBytes());
    }

    /**
     * Upper-case hex MD5 of data; "" for null or empty input.
     */
    public static String encryptMD5ToString(byte[] data) {
        if (data == null || data.length == 0) return "";
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(data);
            char[] out = new char[md.length * 2];
            for (int i = 0, j = 0; i < md.length; i++) {
                out[j++] = HEX[md[i] >>> 4 & 0x0f];
                out[j++] = HEX[md[i] & 0x0f];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
