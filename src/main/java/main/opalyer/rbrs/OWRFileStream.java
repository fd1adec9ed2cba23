/*
 * Reads a file on disk sequentially without loading the whole file. Each read reopens the file and
 * skips to the cursor m_rpos, and only a successful read advances the cursor. close_read just
 * rewinds the cursor to the start.
 */
package main.opalyer.rbrs;

import java.io.File;
import java.io.FileInputStream;

import main.opalyer.rbrs.utils.ConvertUtils;

public class OWRFileStream {
    String path;
    private int m_rpos;

    public OWRFileStream(String input_path) {
        path = input_path;
        m_rpos = 0;
    }

    public void close_read() {
        m_rpos = 0;
    }

    /**
     * Returns null when length is negative or larger than the file, or when fewer than length
     * bytes remain after the cursor. The loop keeps reading until length bytes arrive, because one
     * call may return fewer.
     */
    public byte[] read(int length) {


        try {
            if (length < 0 || length > new File(path).length()) {
                return null;
            }
            FileInputStream writeData = new FileInputStream(path);

            byte[] ret = new byte[length];
            writeData.skip(m_rpos);

            int n = 0;
            int r;
            while (n < length && (r = writeData.read(ret, n, length - n)) > 0) {
                n += r;
            }
            writeData.close();
            if (n < length) {
                return null;
            }
            m_rpos += length;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }



    public int read_int32() {
        return ConvertUtils.byteToint(read(4));
    }

    public String read_string() {
        int len = read_int32();
        return new String(read(len));
    }

    public String readMs() {
        return new String(read(0x6));
    }

}
