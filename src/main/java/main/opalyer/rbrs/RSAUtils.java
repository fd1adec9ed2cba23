package main.opalyer.rbrs;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a server-given public key.
 */
public class RSAUtils {

    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts data with publicKey (PKCS#1 v1.5 padding). Returns null on failure.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a Base64 X.509 public key; PEM header and footer lines and line breaks are allowed.
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        String body = publicKeyStr.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] buffer = Base64.decode(body, Base64.DEFAULT);
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(buffer));
    }
}
