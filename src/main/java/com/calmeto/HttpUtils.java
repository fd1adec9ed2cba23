/*
 * URLPost builds a form-encoded body from the map and writes it over a new HttpURLConnection. It
 * then reads the answer back as one string. The connection is disconnected whether the call
 * returns or throws.
 */
package com.calmeto;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Form POST of the prepaid-card (Yeepay) requests.
 */
public class HttpUtils {
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Posts params (keys and values as text, UTF-8 form encoded) to url and returns the answer's
     * body. Throws when the request fails.
     */
    public static String URLPost(String url, Map params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // The '&' goes only between pairs, so {a=1, b=null} gives "a=1&b=". An empty or
                // null map sends an empty body.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
                body.append('=');
                body.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.flush();
            out.close();
            // The body must be written before the answer is read. For an error status of 400 or
            // above, getInputStream throws.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines of a multi-line answer are joined with
            // nothing between them.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
            return result.toString();
        } finally {
            connection.disconnect();
        }
    }
}
