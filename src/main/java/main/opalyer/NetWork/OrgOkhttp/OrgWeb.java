/*
 * Static, blocking HTTP helpers that all run on the single client from OKHttpGet; on Android they
 * must be called off the main thread. The GET and POST helpers parse a successful body as JSON
 * into DResult with Gson, call check() on it, and return null for a non-2xx status. hashMap2UrlPs
 * turns a map into "k=v&k=v" text, which serves as the GET query string and as the POST form body.
 */
package main.opalyer.NetWork.OrgOkhttp;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.OKHttpGet;
import main.opalyer.Root.OrgLog.OLog;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrgWeb {

    private static String TAG = "OrgWeb";
    /**
     * The value is form-urlencoded despite the name, and it is the content type of every POST body
     * built in this class.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * 同步下载文件，失败返回null
     */
    public static byte[] downFile(String url)throws Exception{
        Request request = new Request.Builder().url(url).build();
        byte[] ret = null;
        InputStream inStream = null;

        try
        {
           // execute() blocks until the response headers arrive or the call fails.
           Response res =  OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();
            if(!res.isSuccessful())
            {
                // The body is closed on a non-2xx status so the connection goes back to the pool
                // before null is returned.
                res.body().close();
                return ret;
            }

            inStream = res.body().byteStream();

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            // Copies the stream in 1 KB chunks until read returns -1 at the end of the stream.
            while((len = inStream.read(buf)) != -1)
            {
                outStream.write(buf, 0, len);
            }
            ret = outStream.toByteArray();
            inStream.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            OLog.d(TAG,"downFile:"+e.toString());
            // Any failure returns null, the same result as a non-2xx status; the finally block
            // still closes the stream, and that close can itself throw.
            return null;
        }
        finally
        {
            if(inStream != null)
                inStream.close();
        }
        return ret;
    }
    /**
     * 同步查询不接受回调
     */
    public static DResult getSyn(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();

        Response response = OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();
        DResult result = null;
        if (response.isSuccessful()) {
            // Gson returns null for an empty body, so check() runs only on a parsed object.
            result = new Gson().fromJson(response.body().charStream(), DResult.class);
            if (result != null) {
                result.check();
            }
            return result;
        } else {
            return result;
        }
    }


    /**
     * 同步查询不接受回调
     */
    public static DResult getSyn(String url, HashMap<String, String> map) throws Exception {
        String str = hashMap2UrlPs(map, true);
        String u = String.format("%s?%s", url, str);
        Request request = new Request.Builder().url(u).build();
        Response response = OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();
        DResult result = null;
        if (response.isSuccessful()) {
            result = new Gson().fromJson(response.body().charStream(), DResult.class);
            if (result != null) {
                result.check();
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Pairs come out in HashMap iteration order, not insertion order. Only values are URL-encoded;
     * keys are never encoded. A null value becomes "k=", and with encoding {name="a b"} gives
     * "name=a+b".
     */
    public static String hashMap2UrlPs(HashMap<String, String> map, boolean isUrlEncode) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        Set<String> set = map.keySet();
        int i = 0;
        for (String key : set) {
            // The "&" goes before every pair except the first, so there is no leading or trailing
            // separator.
            if (i > 0) {
                sb.append("&");
            }
            String val2 = map.get(key);
            if (val2 == null) {
                val2 = "";
            }
            if (isUrlEncode) {
                sb.append(String.format("%s=%s", key, URLEncoder.encode(val2, "utf-8")));
            } else {
                sb.append(String.format("%s=%s", key, val2));
            }
            i++;
        }
        return new String(sb);

    }

    public static DResult postSyn(String url, String json) throws IOException {


        // The string is sent unchanged as a form-urlencoded body, so the caller must already have
        // it in "k=v&k=v" form.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();
        DResult result = null;
        if (response.isSuccessful()) {
            result = new Gson().fromJson(response.body().charStream(), DResult.class);
            if (result != null) {
                result.check();
            }
            return result;
        } else {
            return result;
        }

    }

    public static DResult postSyn(String url, HashMap<String, String> map) throws Exception {
        // The map is URL-encoded into a form body before posting.
        String json = hashMap2UrlPs(map, true);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();
        DResult result = null;
        if (response.isSuccessful()) {
            result = new Gson().fromJson(response.body().charStream(), DResult.class);
            if (result != null) {
                result.check();
            }
            return result;
        } else {
            return result;
        }

    }

    public static boolean uploadFile(String url,byte[] image){
        try{
            // The raw bytes are the body, with a form content type and an explicit length header
            // taken from image.length.
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,image);
            Request request = new Request.Builder().
                    addHeader("Content-Type", "application/x-www-form-urlencoded").
                    addHeader("Content-Length", String.valueOf(image.length)).
                    url(url).post(body).build();

            Response response = OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();

            if(response.isSuccessful()){
                DResult ret = new Gson().fromJson(response.body().charStream(), DResult.class);
                if (ret != null) {
                    ret.check();
                }
                // Returns true for any 2xx status, even when the body is empty or parses to null.
                // Only IOException is caught, so a JSON parse error propagates to the caller.
                return true;
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return false;
    }
}
