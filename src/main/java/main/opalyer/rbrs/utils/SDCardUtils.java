package main.opalyer.rbrs.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * External storage.
 */
public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Root of the removable storage card (isRemovable true) or of the built-in external storage
     * (false), e.g. "/storage/1234-ABCD"; null when there is none.
     */
    public static String getEXSDCardPath(Context context, boolean isRemovable) {
        try {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs == null) return null;
            for (File dir : dirs) {
                if (dir == null) continue;
                if (Environment.isExternalStorageRemovable(dir) != isRemovable) continue;
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/data/");
                return index > 0 ? path.substring(0, index) : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
