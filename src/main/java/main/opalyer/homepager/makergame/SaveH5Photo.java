/*
 * Uploads one photo over HttpURLConnection with a hand-built body. The body holds the token, the
 * image bytes, the image's MD5 from DownPool, the photo index and the literal JPEG, with the
 * DEFAULT marker between each pair. It is sent as a POST, and a 200 reply is read back as a
 * string. A null photo, a non-200 status or any exception gives an empty string.
 */
package main.opalyer.homepager.makergame;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import main.opalyer.business.downgame.DownPool;

public class SaveH5Photo {
    /**
     * Marker written between each pair of body fields.
     */
    public static String DEFAULT = "--h5uploadimage--";

    /**
     * Concatenates b then c, treating null as empty. For example, lengths 3 and 0 give a 3-byte
     * copy of b. When both are null or empty the result is null, not an empty array.
     */
    private static byte[] arraycat(byte[] b, byte[] c) {
        byte[] r = null;
        int b1 = 0, c1 = 0;
        if (b != null) {
            b1 = b.length;
        }
        if (c != null) {
            c1 = c.length;
        }
        if (b1 + c1 > 0) {
            r = new byte[b1 + c1];
        }
        if (b1 > 0) {
            System.arraycopy(b, 0, r, 0, b1);
        }
        if (c1 > 0) {
            System.arraycopy(c, 0, r, b1, c1);
        }
        return r;
    }
    /**
     * Reads to the end of the stream in 1024-byte chunks, then closes both streams. A read error
     * discards the bytes gathered so far. The text is decoded with the platform default charset.
     */
    public static String dealResponseResult(InputStream inputStream) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        String resultData = null;      //存储处理结果
        byte[] data = new byte[1024];
        try {
            int rl = -1;
            while ((rl = inputStream.read(data)) != -1) {
                bos.write(data, 0, rl);
            }
        } catch (IOException e) {
            e.printStackTrace();
            bos.reset();
        }
        resultData = new String(bos.toByteArray());

        System.out.println(resultData);

        try {
            bos.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toString();
    }
    public static String upLoadPhoto(String url, String token, String photoName, byte[] photo, int photoIndex) {
        if (photo != null) {
            HttpURLConnection conn = null;
            try {
                // Body order is token, marker, photo, marker, MD5, marker, index, marker, JPEG.
                // For example, index 2 adds the single byte of the text 2.
                byte[] bf = DEFAULT.getBytes();

                byte[] b1 = token.getBytes();
                b1 = arraycat(b1, bf);
                b1 = arraycat(b1, photo);
                b1 = arraycat(b1, bf);
                String medString = DownPool.getFileMD5(photo);
                b1 = arraycat(b1, medString.getBytes());
                b1 = arraycat(b1, bf);
                b1 = arraycat(b1, String.valueOf(photoIndex).getBytes());
                b1 = arraycat(b1, bf);
                b1 = arraycat(b1, "JPEG".getBytes());

                Log.i("===h5full==", "setH5Photo====" + photoIndex);
                //1.使用URL方法创建URL对象
                URL link = new URL(url);
                //2.调用openConnection()方法创建HttpURLConnection对象
                conn = (HttpURLConnection) link.openConnection();
                //3.设置请求参数(超时+请求方式+doInput+doOutput+不用缓存+表单形式)
                conn.setConnectTimeout(10000);//设置连接超时
                conn.setDoInput(true);//允许输入流，即允许下载
                conn.setDoOutput(true);//允许输出流，即允许上传
                conn.setRequestMethod("POST");//请求方式
                conn.setUseCaches(false);//不允许使用缓存
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");//表单形式
                // The length comes from the fully assembled array, which is written in one call
                // below.
                conn.setRequestProperty("Content-Length", String.valueOf(b1.length));//内容长度

                //4.调用getOutputStream()获取输出流，并将上传数据写入即可
                conn.getOutputStream().write(b1);
                conn.getOutputStream().close();
                //判断是否请求响应码200成功来判断发送是否成功
                if (conn.getResponseCode() == 200) {
                    //5.调用getInputStream()方法获取输入流，并用相应流读取数据
                    return dealResponseResult(conn.getInputStream());
                } else {
                    conn.getHeaderFields();
                    // The error body is read and closed but its text is dropped, so this path
                    // still returns an empty string.
                    InputStream es = conn.getErrorStream();
                    if (es != null) {
                        dealResponseResult(es);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    // Runs on every path once a connection exists, including the early return with
                    // the response text.
                    conn.disconnect();
                }
            }
        }
        return "";
    }


}
