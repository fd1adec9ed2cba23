package main.opalyer.rbrs.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.List;

import main.opalyer.MyApplication;

/**
 * App and storage facts: package and version, running state, free and total space.
 */
public class AppUtils {

    /**
     * Package name, version name and code of this app, or null if the package cannot be read.
     */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.packageName, pi.versionName, pi.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when a process named packageName is running.
     */
    public static boolean isAlive(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.processName.equals(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True unless this app's process is in the foreground.
     */
    public static boolean isAppBackground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.processName.equals(context.getPackageName())) {
                        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Free bytes of the primary external storage.
     */
    public static long getAvailableSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    /**
     * Free bytes of the volume holding file; 0 if it cannot be read.
     */
    public static long getAvailableSize(File file) {
        try {
            StatFs statFs = new StatFs(file.getPath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Size in bytes of the primary external storage.
     */
    public static long getTotalSize() {
        return getTotalSize(Environment.getExternalStorageDirectory());
    }

    /**
     * Size in bytes of the volume holding file; 0 if it cannot be read.
     */
    public static long getTotalSize(File file) {
        try {
            StatFs statFs = new StatFs(file.getPath());
            return statFs.getTotalBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static class AppInfo {
        private String packageName;
        private String versionName;
        private int versionCode;

        public AppInfo(String packageName, String versionName, int versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        /**
         * The distribution channel (MyApplication.getChanel).
         */
        public String getChanel(Context context) {
            return MyApplication.getChanel(context);
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
