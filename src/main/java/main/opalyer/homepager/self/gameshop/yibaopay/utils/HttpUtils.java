/*
 * Sends the form-encoded requests of the prepaid-card payment over HttpURLConnection. URLPost
 * writes the encoded parameters as the POST body and joins the reply into one string. httpUrlGet
 * appends the parameters to the URL as a query and returns the reply's lines. Both use encode and
 * readLines and the same 30-second limits, print any exception and return null, and disconnect in
 * finally once a connection was opened.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the prepaid-card (Yeepay) payment. Parameters are UTF-8 form encoded.
 */
public class HttpUtils {
    /**
     * Milliseconds, used as both the connect and the read timeout of each request.
     */
    private static final int TIMEOUT = 30000;

    /**
     * POSTs params to url and returns the body, or null when the request fails.
     */
    public static String URLPost(String url, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Needed before getOutputStream, which refuses to give a body stream without it.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(encode(params).getBytes("UTF-8"));
            out.flush();
            out.close();
            StringBuilder result = new StringBuilder();
            // Lines are joined with nothing between them because readLine strips the line ends, so
            // a reply of "a=1" and "b=2" comes back as "a=1b=2".
            for (String line : readLines(connection)) {
                result.append(line);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * GETs url with params and returns the body's lines (the answer is one "key=value" per line),
     * or null when the request fails.
     */
    public static List<String> httpUrlGet(String url, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            String query = encode(params);
            // A url "x" becomes "x?k=v" and "x?a=1" becomes "x?a=1&k=v"; empty params leave the
            // url as it is.
            String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(full).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            return readLines(connection);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds "k1=v1&k2=v2" in the HashMap's iteration order, which is not fixed, URL-encoding keys
     * and values as UTF-8; a null value is sent as "k=" and a null map gives "".
     */
    private static String encode(HashMap<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                body.append('=');
                body.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return body.toString();
    }

    /**
     * The whole body is read before returning, because the callers disconnect right after; for an
     * error status getInputStream throws, and the callers turn that into null.
     */
    private static List<String> readLines(HttpURLConnection connection) throws Exception {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        reader.close();
        return lines;
    }
}
