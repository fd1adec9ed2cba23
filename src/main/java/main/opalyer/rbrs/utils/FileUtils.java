package main.opalyer.rbrs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import main.opalyer.MyApplication;

/**
 * File and directory helpers on absolute paths.
 */
public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /**
     * Deletes a file. True when it is gone afterwards (also when it never existed).
     */
    public static boolean deleteFile(String filePath) {
        return filePath != null && deleteFile(new File(filePath));
    }

    public static boolean deleteFile(File file) {
        if (file == null) return false;
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Deletes a directory with everything in it. True when it is gone afterwards.
     */
    public static boolean deleteDir(String dirPath) {
        return dirPath != null && deleteDir(new File(dirPath));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * True when dirPath is a directory afterwards, creating it and its parents if needed.
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) return false;
        File file = new File(dirPath);
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /**
     * The directory part of a path, with its trailing separator: "/a/b/c.xml" gives "/a/b/".
     * A path without a separator gives "".
     */
    public static String getDirName(String filePath) {
        if (filePath == null) return null;
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? "" : filePath.substring(0, lastSep + 1);
    }

    /**
     * relativePath under the app's private files directory: "/cmsFiles/a.xml" gives
     * "<filesDir>/cmsFiles/a.xml".
     */
    public static String getDesAbsolutePath(String relativePath) {
        return MyApplication.AppContext.getFilesDir().getAbsolutePath() + relativePath;
    }

    /**
     * Copies srcFilePath to destFilePath, creating the destination's directory. False when the
     * source is missing or the copy fails.
     */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        if (!isFileExists(srcFilePath) || destFilePath == null) return false;
        if (!createOrExistsDir(getDirName(destFilePath))) return false;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(srcFilePath);
            os = new FileOutputStream(destFilePath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Size in bytes of a file, or of everything under a directory; 0 if missing.
     */
    public static long getAutoFileOrFilesSize(String filePath) {
        if (filePath == null) return 0;
        return getSize(new File(filePath));
    }

    private static long getSize(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }
}
