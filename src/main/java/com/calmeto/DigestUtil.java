/*
 * getHmac joins the non-null values with nothing between them and hands the result to hmacMd5,
 * which runs HMAC's two MD5 passes by hand over 64-byte key pads. Any failure prints its stack
 * trace and gives an empty signature.
 */
package com.calmeto;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Signing of the prepaid-card (Yeepay) requests and answers: HMAC-MD5 (RFC 2104) of the values
 * joined in order, as lower-case hex. Null values count as empty.
 */
public class DigestUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int BLOCK = 64;

    public static String getHmac(String[] args, String key) {
        StringBuilder builder = new StringBuilder();
        if (args != null) {
            for (String arg : args) {
                if (arg != null) {
                    builder.append(arg);
                }
            }
        }
        return hmacMd5(builder.toString(), key == null ? "" : key);
    }

    private static String hmacMd5(String value, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] k = key.getBytes(UTF8);
            // A key longer than the 64-byte MD5 block is replaced by its 16-byte digest. The reset
            // lets the inner pass start from a fresh state.
            if (k.length > BLOCK) {
                k = md5.digest(k);
                md5.reset();
            }
            byte[] ipad = new byte[BLOCK];
            byte[] opad = new byte[BLOCK];
            for (int i = 0; i < BLOCK; i++) {
                // A shorter key is padded with zero bytes up to the block.
                byte b = i < k.length ? k[i] : 0;
                ipad[i] = (byte) (b ^ 0x36);
                opad[i] = (byte) (b ^ 0x5c);
            }
            md5.update(ipad);
            md5.update(value.getBytes(UTF8));
            byte[] inner = md5.digest();
            md5.reset();
            md5.update(opad);
            md5.update(inner);
            byte[] out = md5.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : out) {
                // Masking keeps negative bytes positive, so -1 gives "ff" and the result is always
                // 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
