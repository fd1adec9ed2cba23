package main.opalyer.rbrs.utils;

import java.net.URLEncoder;

/**
 * URL encoding.
 */
public class EncodeUtils {

    /**
     * input URL-encoded as UTF-8 ("a b&c" gives "a+b%26c"); "" for null.
     */
    public static String urlEncode(String input) {
        if (input == null) return "";
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }
    }
}
