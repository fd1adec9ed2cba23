/*
 * Reads and writes a little-endian binary format and adds static helpers for files and Android
 * assets. A constructor loads a whole stream, file or byte array into readData. The read_* methods
 * then consume that buffer from the cursor m_rpos, which each successful read advances. Integers
 * are four little-endian bytes, and strings and blobs carry an int32 length prefix. The static
 * write* methods append the same layout to a List<Byte>, which writeFile(String, List) then writes
 * to disk. The other statics copy assets, patch or append to files at byte offsets, and format
 * sizes.
 */
package main.opalyer.rbrs;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public class OWRFile {
    /**
     * The whole loaded content. It stays null when a path constructor cannot open the file, and
     * then getDataLength reports 0 and read returns zero-filled arrays.
     */
    public byte[] readData;

    /**
     * Set only by the OWRFile(String, boolean) and OWRFile(String) constructors, which close it
     * before returning.
     */
    FileInputStream fis = null;
    /**
     * Read cursor into readData, advanced by read and read_obj. It is public, so callers may
     * reposition it directly.
     */
    public int m_rpos;

    public OWRFile() {

        m_rpos = 0;

    }

    /**
     * Takes ownership of the stream and closes it in every case before returning. The buffer is
     * sized from available() and filled by one read call, so it holds what the stream reports as
     * available at that moment. On IOException readData may stay null.
     */
    public OWRFile(InputStream stream) {
        m_rpos = 0;
        try {
            readData = new byte[stream.available()];
            stream.read(readData);
            m_rpos = 0;
        } catch (IOException e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * Returns a copy, so callers can modify it without touching this reader's data. A null
     * readData throws inside the try and yields null, which ChangeFile uses to skip unreadable
     * files.
     */
    public byte[] GetDataAll()
    {
        try {
            byte[] ret = new byte[readData.length];
            System.arraycopy(readData, 0, ret, 0, readData.length);
            return ret;
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    public int getDataLength()
    {
        return readData == null ? 0 : readData.length;
    }

    /**
     * Loads the whole file, and a missing file is swallowed, leaving readData null. Both finally
     * blocks close the stream, and closing a FileInputStream twice is harmless. This constructor
     * behaves like the (String) and (String, Boolean) ones.
     */
    public OWRFile(String path, boolean bReadIn) {
        m_rpos = 0;
        try {
            fis = new FileInputStream(path);
            try {
                readData = new byte[fis.available()];
                fis.read(readData);
                m_rpos = 0;
            } catch (IOException e) {
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Same loading as OWRFile(String, boolean).
     */
    public OWRFile(String path) {
        m_rpos = 0;
        try {
            fis = new FileInputStream(path);
            try {
                readData = new byte[fis.available()];
                fis.read(readData);
                m_rpos = 0;
            } catch (IOException e) {
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Wraps the caller's array without copying, so later changes to it show through this reader.
     * read_obj builds its sub-readers this way.
     */
    public OWRFile(byte[] input_buffer) {
        m_rpos = 0;
        readData = input_buffer;
        m_rpos = 0;
    }

    /**
     * Same loading as the other path constructors, but through a local stream, so the fis field is
     * left untouched.
     */
    public OWRFile(String path, Boolean flag) {
        m_rpos = 0;
        FileInputStream fileInput_t = null;
        try {
            fileInput_t = new FileInputStream(path);
            try {
                readData = new byte[fileInput_t.available()];
                fileInput_t.read(readData);
                m_rpos = 0;
            } catch (IOException e) {
            } finally {
                try {
                    if (fileInput_t != null) {
                        fileInput_t.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
        } finally {

            try {
                if (fileInput_t != null) {
                    fileInput_t.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Drops the buffer. Later calls to read hit a null readData and return zero-filled arrays
     * through read's catch.
     */
    public void close_read() {
        readData = null;
    }

    /**
     * Copies length bytes from the cursor and advances the cursor. Out-of-range lengths return the
     * one-element array {0} instead of length bytes. A request that runs past the end returns
     * length zero bytes and leaves the cursor unchanged: with 10 bytes loaded and m_rpos 8,
     * read(4) gives {0,0,0,0} and m_rpos stays 8.
     */
    public byte[] read(int length) {
        if (length < 0 || length > 1024 * 1024 * 20) {
            byte[] b = {0};  // 距离文件单位长度不能超过20M 太长不正常
            return b;
        }
        byte[] ret = new byte[length];
        try {

            // A null readData throws here and is caught below, so the still zero-filled ret is
            // returned.
            if (m_rpos + length > readData.length) {
                for (int i = 0; i < ret.length; i++) {
                    ret[i] = 0;
                }
            } else {
                System.arraycopy(readData, m_rpos, ret, 0, length);
                m_rpos += length;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return ret;
    }

    /**
     * Booleans take a full int32, matching writeBool. Any non-zero value is true, and a read past
     * the end yields 0 and so false.
     */
    public Boolean read_bool() {

        int bool = read_int32();
        if (bool == 0)
            return false;
        return true;
    }

    /**
     * Reads four bytes as a little-endian int. Past the end this yields 0.
     */
    public int read_int32() {
        return bytesToInt(read(4));
    }

    /**
     * Returns a new reader over the next len bytes and moves this cursor past them. A null buffer,
     * a negative len or a len beyond the remaining bytes gives an empty reader and leaves the
     * cursor unchanged. The slice is copied, so the child reader does not share this reader's
     * array.
     */
    public OWRFile read_obj(int len) {

        if (readData == null || len < 0 || len > readData.length - m_rpos) {
            return new OWRFile(new byte[0]);
        }
        byte[] obj = new byte[len];
        System.arraycopy(readData, m_rpos, obj, 0, len);

        m_rpos += len;

        return new OWRFile(obj);
    }

    /**
     * Reads an int32 byte count and then that many bytes. They are decoded with the platform
     * default charset, which on Android is UTF-8, matching writeString.
     */
    public String read_string() {
        int len = read_int32();
        return new String(read(len));
    }

    /**
     * Reads exactly two bytes and decodes them as little-endian UTF-16 with no byte-order mark,
     * which gives a single UTF-16 unit. If the charset is missing the result is an empty string.
     */
    public String read_ustring() {
        try {
            return new String(read(2), "UnicodeLittleUnmarked");
        } catch (UnsupportedEncodingException e) {

            return "";
        }

    }

    /**
     * Reads a fixed six bytes with no length prefix, decoded with the default charset. writeMs and
     * WriteMS write such raw bytes without a prefix.
     */
    public String readMs() {
        return new String(read(0x6));
    }

    /**
     * Reads the layout writeData produces: an int32 length and then that many bytes. A negative or
     * oversized length makes read return {0}.
     */
    public byte[] readData() {
        try {
            int len = bytesToInt(read(4));
            return read(len);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Assembles a little-endian int from the first four bytes: {0x01, 0x02, 0x00, 0x00} gives 1 +
     * (2 << 8) = 513. A fourth byte of 0x80 or more makes the result negative, and arrays shorter
     * than four throw ArrayIndexOutOfBoundsException.
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xFF stops sign extension of bytes above 0x7F. Without it, a byte of
            // 0xFF would add -1 instead of 255.
            addr += (bytes[i] & 0xFF) << (8 * i);
        }
        return addr;
    }


    /**
     * Closes c and ignores both null and any IOException. Finally blocks use it where a stream may
     * already be closed or was never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns false on any exception as well as when the path does not exist.
     */
    public static boolean fileExist(String path) {
        try {
            File f = new File(path);
            return f.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the file's contents with bytes after removing every ':' and '?' from dest, so the
     * file written can differ from the path given. The '?' is escaped because replaceAll takes a
     * regex. Returns false if the file cannot be created, opened or written.
     */
    public static boolean writeFile(String dest, byte[] bytes) {
        dest = dest.replaceAll(":", "").replaceAll("\\?", "");
        File f = new File(dest);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e1) {
                return false;
            }
        }

        OutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            DataOutputStream d = new DataOutputStream(fos);
            try {
                d.write(bytes);
                fos.close();
                d.close();
                return true;
            } catch (IOException e) {
                closeQuietly(fos);
                return false;
            }

        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Leaves an empty file at path, deleting and recreating any existing file. If the parent
     * folder is missing, createNewFile throws and the error is only printed.
     */
    public static void createFile(String path) {

        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Recursively copies an asset folder into dir. Names containing '.' are treated as files and
     * copied, and all other names are treated as folders and recursed into. A file listed in
     * CodeID is written under its mapped name plus "0", so mapping "a.png" to "17" writes "170".
     * Errors are caught and printed per entry, so one failure does not stop the rest.
     */
    public static void CopyAssets(String assetDir, String dir, Context context, HashMap<String, String> CodeID, HashMap<String, String> deal) {
        String[] files;
        try {
            files = context.getResources().getAssets().list(assetDir);
        } catch (IOException e1) {
            return;
        }

        Log.d("原路径", dir);
        //第一步切换文件路径
        String str = dir.substring(0, dir.lastIndexOf("/"));
        String str2 = str.substring(str.lastIndexOf("/") + 1, str.length());
        String NewPath = dir;
        if (deal.get(str2) != null) {
            str = str.substring(0, str.lastIndexOf("/")) + deal.get(str2).replace('\\', '/');
            NewPath = str;
        }
        Log.d("分离路径", str2);
        Log.d("新路径", NewPath);
        File mWorkingPath = new File(NewPath);
        //如果文件路径不存在
        if (!mWorkingPath.exists()) {
            //创建文件夹
            mWorkingPath.mkdirs();
        }

        for (int i = 0; i < files.length; i++) {
            try {

                String fileName = files[i];
                //判断是文件还是文件夹
                if (fileName.contains(".")) { //文件
                    String CodeName = CodeID.get(fileName) == null ? fileName : CodeID.get(fileName) + "0";
                    // 拷贝到新的位置
                    File outFile = new File(mWorkingPath, CodeName);
                    if (outFile.exists())
                        outFile.delete();
                    InputStream in;
                    // The root asset folder is listed as "", and its entries are opened without a
                    // leading slash.
                    if (assetDir.length() != 0)
                        in = context.getAssets().open(assetDir + "/" + fileName);
                    else
                        in = context.getAssets().open(fileName);
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(outFile);
                        // Transfer bytes from in to out
                        byte[] buffer = new byte[1024];
                        int read;

                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                        in.close();
                        out.close();
                    } finally {
                        closeQuietly(in);
                        closeQuietly(out);
                    }

                } else {//文件夹
                    // Recursion passes the original dir, not NewPath, so each level computes its
                    // deal remap from the unmapped path. Below the root, a '/' is added after dir
                    // as well as after the folder name.
                    if (assetDir.length() == 0) {
                        CopyAssets(fileName, dir + fileName + "/", context, CodeID, deal);
                    } else {
                        CopyAssets(assetDir + "/" + fileName, dir + "/" + fileName + "/", context, CodeID, deal);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                //紀錄錯誤訊息
            } catch (IOException e1) {
                e1.printStackTrace();
                //紀錄錯誤訊息
            }
        }
    }

    /**
     * The folder is everything up to and including the last '/'. For example,
     * "a/b/c.png" gives "a/b/".
     */
    public static void oneCopyAssets(String oldName, String NewPath, Context context) {

        // Copies one asset to NewPath, creating the folder first and overwriting any existing
        // file. Failures are only printed, and both streams are closed in finally.
        OutputStream out = null;
        InputStream in = null;
        try {
            String[] names = NewPath.split("/");
            String dir = NewPath.substring(0, NewPath.lastIndexOf("/") + 1);

            //如果文件路径不存在
            File fileDir = new File(dir);
            if (!fileDir.exists()) {
                //创建文件夹
                fileDir.mkdirs();
            }

            out = new FileOutputStream(NewPath);
            in = context.getAssets().open(oldName);
            byte[] buffer = new byte[1024];
            int read;

            // Transfer bytes from in to out
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }


    }

    /**
     * Starts from a copy of the file's bytes loaded by the path constructor; the loop clears
     * indexes begin up to seekSize, not begin plus seekSize, and the bytes are written back to
     * the file. A file that can't be read is left alone.
     */
    public static void ChangeFile(String path, int begin, int seekSize, byte[] result) {
        // The whole file is read into memory before anything is written, so the rewrite starts
        // from that in-memory copy.
        OWRFile file = new OWRFile(path, true);
        byte[] all = file.GetDataAll();
        if (all == null) {
            return;
        }

        // An index past the array end throws ArrayIndexOutOfBoundsException, and this method does
        // not catch it. If begin >= seekSize, nothing is cleared but the file is still rewritten.
        for (int index = begin; index < seekSize; index++) {
            all[index] = 0x00;
        }
        // writeFile strips ':' and '?' from the path, so a path containing them writes a different
        // file from the one read.
        writeFile(path, all);
    }

    /**
     * Returns false when the names are equal or the old file is missing. An existing target is
     * deleted first so the old file takes its place. The renameTo result is not checked, so true
     * means the rename was attempted.
     */
    public static boolean reNameFile(String dir, String oldName, String newName) {
        if (!oldName.equals(newName)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File oldFile = new File(dir + "/" + oldName);
            File newFile = new File(dir + "/" + newName);
            if (!oldFile.exists()) {
                return false;
            }
            if (newFile.exists()) {
                newFile.delete();
            }
            oldFile.renameTo(newFile);

            return true;
        } else {

            return false;
        }
    }


    /**
     * Returns the part from the last '/' on, keeping the slash: "a/b/c.png" gives "/c.png". A path
     * without '/' gives "".
     */
    public static String GetFileName(String path) {
        if (path == null) {
            return "";
        }
        if (path.lastIndexOf("/") < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf("/"), path.length());
    }

    /**
     * Returns everything before the last '/', without the slash: "a/b/c.png" gives "a/b" and "/x"
     * gives "". A path without '/' also gives "".
     */
    public static String GetFilePath(String path) {
        if (path == null) {
            return "";
        }
        if (path.lastIndexOf("/") < 0) {
            return "";
        }
        return path.substring(0, path.lastIndexOf("/"));
    }

    /**
     * Deletes the direct children of dir whose names do not contain KeepFileName as a substring,
     * and keeps dir itself. It does not recurse, so a non-empty subfolder survives because
     * File.delete fails on it.
     */
    public static void deleteDirKeepSelf(File dir, String KeepFileName) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File file = new File(dir.getAbsolutePath() + "/" + children[i]);
                if (!children[i].contains(KeepFileName)) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first, emptying each folder before deleting it; a plain file is deleted
     * directly. The first failed deletion stops the walk and returns false, and whatever was
     * already removed stays removed.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // 递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * Appends key as four little-endian bytes, the layout bytesToInt reads. For 0x01020304, key >>
     * 24 is 0x01 and key << 8 >> 24 is 0x02, and so on, giving 04 03 02 01. The left shift pushes
     * the higher bytes out so that >> 24 isolates one byte, and the byte cast drops the
     * sign-extended bits.
     */
    public static void writeInt(int key, List<Byte> byteList) {
        byte[] one = new byte[4];
        one[3] = (byte) (key >> 24);
        one[2] = (byte) (key << 8 >> 24);
        one[1] = (byte) (key << 16 >> 24);
        one[0] = (byte) (key << 24 >> 24);

        byteList.add(one[0]);
        byteList.add(one[1]);
        byteList.add(one[2]);
        byteList.add(one[3]);
    }


    /**
     * Appends an int32 length and then the bytes, which readData() reads back. A null key throws
     * before anything is added, and the exception is only printed.
     */
    public static void writeData(byte[] key, List<Byte> byteList) {

        try {
            writeInt(key.length, byteList);
            for (int i = 0; i < key.length; i++) {
                byteList.add(key[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the boolean as an int32 1 or 0, taking four bytes, as read_bool expects.
     */
    public static void writeBool(boolean key, List<Byte> byteList) {
        int intkey = key ? 1 : 0;
        writeInt(intkey, byteList);
    }

    /**
     * Appends the UTF-8 byte count as an int32 and then the bytes, the layout read_string reads.
     * The prefix counts bytes, not characters, so "é" writes length 2. Null is written as an empty
     * string with length 0.
     */
    public static void writeString(String key, List<Byte> byteList) {
        try {
            if (key == null)
                key = "";
            byte[] b = key.getBytes("UTF-8");

            int len = b.length;
            writeInt(len, byteList);

            for (int i = 0; i < b.length; i++) {
                byteList.add(b[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the accumulated list to dest after deleting and recreating the file. If creation
     * fails, the error is logged and opening is still attempted. Returns false if opening or
     * writing fails.
     */
    public static boolean writeFile(String dest, List<Byte> byteList) {
        File fd = new File(dest);
        try {
            if (!fd.exists()) {
                fd.createNewFile();
            } else {
                fd.delete();
                fd.createNewFile();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            Log.e("WEB", "ERROR:" + e2.toString());
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fd);
            DataOutputStream d = new DataOutputStream(fos);
            // Unboxes the list into a plain array first, because DataOutputStream writes byte
            // arrays, not lists.
            byte[] bytes = new byte[byteList.size()];
            for (int i = 0; i < byteList.size(); i++) {
                bytes[i] = byteList.get(i);
            }
            try {
                d.write(bytes);
                fos.close();
                d.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(fos);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("WEB", "ERROR:" + e.toString());
        }
        return false;
    }

    /**
     * Reads size bytes at offset begin from filePath + "game.oge". The name is joined without a
     * separator, so filePath must end with one. skip and read are single calls, so a short read or
     * an unopenable file leaves the rest of ret as zeros. A negative size or an allocation failure
     * gives null.
     */
    public static byte[] ReadRes(String filePath, int begin, int size) {

        if (size < 0) {
            return null;
        }

        try {
            byte[] ret = new byte[size];
            FileInputStream fileInput = null;
            try {

                fileInput = new FileInputStream(filePath + "game.oge");
                fileInput.skip(begin);
                fileInput.read(ret);
                fileInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fileInput);
            }

            return ret;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Formats a byte count with one decimal in the largest unit it strictly exceeds: 1024 gives
     * "1024B", 1536 gives "1.5KB" and 1048577 gives "1.0MB". String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    public static String FileSize(int size) {
        String fileSize = "";

        if (size > 1024 * 1024 * 1024) {
            float ms = (float) size;
            fileSize = String.format("%.1f", ms / 1024 / 1024 / 1024) + "GB";
        } else if (size > 1024 * 1024) {
            float ms = (float) size;
            fileSize = String.format("%.1f", ms / 1024 / 1024) + "MB";

        } else if (size > 1024) {
            float ms = (float) size;
            fileSize = String.format("%.1f", ms / 1024) + "KB";

        } else {
            fileSize = (size) + "B";

        }
        return fileSize;

    }

    /**
     * Same as FileSize(int) for long values. The thresholds are int products, and all of them fit
     * without overflow.
     */
    public static String FileSize(long size) {
        String fileSize = "";

        if (size > 1024 * 1024 * 1024) {
            float ms = (float) size;
            fileSize = String.format("%.1f", ms / 1024 / 1024 / 1024) + "GB";
        } else if (size > 1024 * 1024) {
            float ms = (float) size;
            fileSize = String.format("%.1f", ms / 1024 / 1024) + "MB";

        } else if (size > 1024) {
            float ms = (float) size;
            fileSize = String.format("%.1f", ms / 1024) + "KB";

        } else {
            fileSize = (size) + "B";

        }
        return fileSize;

    }

    /**
     * Like FileSize(long) but with integer division, so the value is truncated: 1536 gives "1KB"
     * instead of "1.5KB".
     */
    public static String FileSizeInt(long size) {
        String fileSize = "";

        if (size > 1024 * 1024 * 1024) {
            fileSize = (size / 1024 / 1024 / 1024) + "GB";
        } else if (size > 1024 * 1024) {
            fileSize = (size / 1024 / 1024) + "MB";

        } else if (size > 1024) {
            fileSize = (size / 1024) + "KB";

        } else {
            fileSize = (size) + "B";

        }
        return fileSize;

    }

    /**
     * Copies size bytes starting at begin. If the range lies outside readdata, arraycopy throws
     * before copying and the exception is caught, so the caller gets size zero bytes. A negative
     * size gives an empty array.
     */
    public static byte[] ReadRes2(byte[] readdata, int begin, int size) {

        if (size < 0) {
            return new byte[0];
        }

        byte[] ret = new byte[size];
        try {
            System.arraycopy(readdata, begin, ret, 0, ret.length);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return ret;

    }

    /**
     * begin counts from the stream's current position, not from the file start. The channel
     * position is saved and restored, so a successful call leaves the caller's stream where it
     * was. A negative size lands in the Throwable catch and returns the empty array, and read
     * errors leave ret zero-filled.
     */
    public static byte[] ReadRes(FileInputStream fileInput, int begin, int size) {
        byte[] ret = {};
        try {
            ret = new byte[size];
            try {

                long start = fileInput.getChannel().position();
                fileInput.skip(begin);
                fileInput.read(ret);
                fileInput.getChannel().position(start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;


    }


    /**
     * Same as ReadRes(String, int, int), but opens filePath as given, without appending
     * "game.oge".
     */
    public static byte[] ReadResAllPath(String filePath, int begin, int size) {

        if (size < 0) {
            return null;
        }

        try {
            byte[] ret = new byte[size];
            FileInputStream fileInput = null;
            try {

                fileInput = new FileInputStream(filePath);
                fileInput.skip(begin);
                fileInput.read(ret);
                fileInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fileInput);
            }

            return ret;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Overwrites bytes in place at offset begin and keeps the rest of the file. Mode "rw" creates
     * a missing file, and writing past the end extends it. Returns false on any exception.
     */
    public static boolean ReplaceRes(String filePath, int begin, byte[] bytes) {
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(filePath, "rw");
            in.seek(begin);
            in.write(bytes);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(in);

            return false;
        }
        return true;
    }

    /**
     * Uses available() on a freshly opened stream as the file length. A missing file gives 0.
     */
    public static int GetFileLen(String filePath) {

        int fileLen = 0;
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(filePath);
            try {
                fileLen = fileInput.available();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInput);
        }

        return fileLen;
    }

    /**
     * Appends bytes to an existing file, and returns false without creating the file when it is
     * missing. data is an element-by-element copy of bytes.
     */
    public static boolean WriteRes(String filePath, byte[] bytes) {
        File fd = new File(filePath);
        if (fd.exists()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fd, true);
                DataOutputStream d = new DataOutputStream(fos);

                byte[] data = new byte[bytes.length];

                for (int i = 0; i < bytes.length; i++) {
                    data[i] = bytes[i];
                }

                try {
                    d.write(data);
                    fos.close();
                    d.close();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(fos);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Appends code to an existing file as four little-endian bytes, the same layout writeInt
     * produces.
     */
    public static boolean WriteLen(String filePath, int code) {


        File fd = new File(filePath);
        if (fd.exists()) {

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fd, true);
                DataOutputStream d = new DataOutputStream(fos);

                byte[] one = new byte[4];
                one[3] = (byte) (code >> 24);
                one[2] = (byte) (code << 8 >> 24);
                one[1] = (byte) (code << 16 >> 24);
                one[0] = (byte) (code << 24 >> 24);
                try {
                    d.write(one);
                    fos.close();
                    d.close();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Appends the UTF-8 bytes of ms to an existing file with no length prefix. The reader must
     * know the byte count, as readMs does by reading six bytes.
     */
    public static boolean WriteMS(String filePath, String ms) {


        File fd = new File(filePath);
        if (fd.exists()) {

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fd, true);
                DataOutputStream d = new DataOutputStream(fos);

                byte[] bytes = {};
                try {
                    bytes = ms.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return false;
                }

                try {
                    d.write(bytes);
                    fos.close();
                    d.close();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Returns the text from the last '.' on, dot included: "c.png" gives ".png". The dot is
     * searched across the whole path, so "a.d/b" gives ".d/b", and a path with no dot gives "".
     */
    public static String GetFileEnd(String path) {
        if (path == null) {
            return "";
        }
        if (path.lastIndexOf(".") < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf("."), path.length());
    }

    /**
     * Appends the UTF-8 bytes of key with no length prefix. It is the in-list counterpart of
     * WriteMS.
     */
    public static void writeMs(String key, List<Byte> byteList) {
        try {
            byte[] b = key.getBytes("UTF-8");
            for (int i = 0; i < b.length; i++) {
                byteList.add(b[i]);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


}
