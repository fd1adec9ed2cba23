/*
 * Builds and posts a head-image upload body over HTTP. upLoadHead reads three files through
 * getBytesFromFile and joins them with arraycat, putting the DIV separator between them. It then
 * appends DIV plus the lowercase hex MD5 from getFileMD5 of everything before it, and sends the
 * bytes as a POST. dealResponseResult turns a 200 response into a string. All methods are static
 * and share no state besides the separator constant, and failures surface as the string "-1".
 */
package main.opalyer.business.login;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class UpLoad {

    /**
     * Placed between each file's bytes and before the trailing checksum; what gets written are its
     * bytes in the platform default encoding.
     */
    static final String DIV = "----chengguang----";

    /**
     * 拼接两个字节数组，两者皆空时返回 null
     */
    private static byte[] arraycat(byte[] data1, byte[] data2) {
        // data3 stays null only when both inputs are null or empty; otherwise, for example,
        // lengths 3 and 2 give a 5-byte array with data2 copied starting at index 3.
        byte[] data3 = null;
        int l1 = data1 != null ? data1.length : 0;
        int l2 = data2 != null ? data2.length : 0;
        if (l1 + l2 > 0) {
            data3 = new byte[l1 + l2];
        }
        if (l1 > 0) {
            System.arraycopy(data1, 0, data3, 0, l1);
        }
        if (l2 > 0) {
            System.arraycopy(data2, 0, data3, l1, l2);
        }
        return data3;
    }

    /**
     * 处理服务器返回结果
     */
    public static String dealResponseResult(InputStream inputStream) {
        String resultData = null;      //存储处理结果
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until read returns -1; an IOException mid-stream keeps
        // whatever was already buffered and still returns it.
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded with the platform default charset, then echoed to standard output before
        // returning.
        resultData = new String(byteArrayOutputStream.toByteArray());
        System.out.println(resultData);
        return resultData;
    }

    /**
     * 读取文件成字节数据
     */
    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
        // A file longer than Integer.MAX_VALUE bytes cannot fit in a Java array, so it is rejected
        // before allocation.
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            // 文件太大,无法读取
            throw new IOException("File is to large " + file.getName());
        }
        // 创建一个数据来保存文件数据
        byte[] bytes = new byte[(int) length];
        // 读取数据到byte数组中
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than requested, so the loop advances offset until the array
        // is full or read signals end of stream with -1.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        // 确保所有数据均被读取
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
        } finally {
            // Runs on success and on both thrown IOExceptions, so the file stream is released
            // either way.
            is.close();
        }
    }

    public static String getFileMD5(byte[] byteArray) {
        // Null input and a missing MD5 algorithm both yield null, which callers must handle.
        if (byteArray == null) {
            return null;
        }
        StringBuffer strBuf = new StringBuffer("");
        try {
           MessageDigest  digest = MessageDigest.getInstance("MD5");
            digest.update(byteArray, 0, byteArray.length);
            byte[] b = digest.digest();
            for (int i = 0; i < b.length; i++) {
                // Java bytes are signed, so adding 256 maps e.g. -1 to 255 ("ff"); values below 16
                // get a leading zero, e.g. 10 becomes "0a", so each byte gives two hex digits and
                // the result is 32 characters.
                int a = b[i];
                if(a<0){
                    a+=256;
                }

                if (a < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(a));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return strBuf.toString();
    }

    /**
     * 上传文件 头像上传接口
     */
    public static String upLoadHead(String urlStr, String fileName, File file1 , File file2 ,File file3) {
        byte[] totalByte = null;
        try {
            // Body order is file1, DIV, file2, DIV, file3, then DIV and the hex MD5 taken over all
            // bytes up to the end of file3, separators included.
            totalByte =  arraycat(getBytesFromFile(file1),DIV.getBytes());
            totalByte = arraycat( totalByte,  getBytesFromFile(file2));
            totalByte = arraycat( totalByte,  DIV.getBytes());
            totalByte = arraycat( totalByte,  getBytesFromFile(file3));
            totalByte = arraycat( totalByte,  arraycat(DIV.getBytes(), getFileMD5(totalByte).getBytes()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The same "-1" is returned below for any non-200 status or I/O error during the request.
        if (totalByte == null) {
            return "-1";
        }
        try {
            // 服务器的域名
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 为连接设置超时 为1000*10毫秒
            conn.setConnectTimeout(10 * 1000);
            // 等待输入，设置是否从httpUrlConnection读入，默认情况下是true;
            conn.setDoInput(true);
            //使用POST的方式发送
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);       //不能使用使用缓存
            //使得可以提交表单数据
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Set to the exact size of the assembled body that is written next.
            conn.setRequestProperty("Content-Length", String.valueOf(totalByte.length));
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(totalByte);
            outputStream.close();
            int response = conn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                String result = dealResponseResult(inputStream);
                inputStream.close();
                conn.disconnect();
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "-1";
    }
}
