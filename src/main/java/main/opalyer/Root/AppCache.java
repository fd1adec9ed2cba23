package main.opalyer.Root;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;

/**
 * The app's caches: the internal and external cache folders (images, web pages) and the
 * response cache under the resource root. Downloaded games and saves are not caches and stay.
 */
public class AppCache {

    private static List<File> getCacheDirs() {
        List<File> dirs = new ArrayList<>();
        if (MyApplication.AppContext != null) {
            dirs.add(MyApplication.AppContext.getCacheDir());
            dirs.add(MyApplication.AppContext.getExternalCacheDir());
        }
        dirs.add(new File(OkHttpCache.OK_CACHE_PATH));
        return dirs;
    }

    /**
     * Empties every cache folder; the folders themselves stay.
     */
    public static void clearAppCache() {
        for (File dir : getCacheDirs()) {
            if (dir != null && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteAll(file);
                    }
                }
            }
        }
    }

    /**
     * The size of all caches with two decimals: "12.34MB" from one megabyte up, else bytes such
     * as "512.00B".
     */
    public static String getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += getSize(dir);
        }
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2fB", (float) size);
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteAll(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteAll(child);
                }
            }
        }
        file.delete();
    }
}
