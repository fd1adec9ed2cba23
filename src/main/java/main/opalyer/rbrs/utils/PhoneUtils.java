package main.opalyer.rbrs.utils;

import android.os.Build;

import main.opalyer.MyApplication;

/**
 * Phone facts that size lists and caches.
 */
public class PhoneUtils {

    /**
     * Android version, e.g. "9" (sent as the sv request parameter).
     */
    public static String getSystemVer() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Total memory in whole GB, rounded up (a 1.8 GB phone gives 2); 0 if unknown.
     */
    public static int getTotalRam() {
        try {
            long total = DeviceUtils.getTolMem(MyApplication.AppContext);
            return (int) ((total + ConstUtils.GB - 1) / ConstUtils.GB);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * How many games a channel's "all" list may hold before it counts as at the bottom: more on
     * phones with more than 2 GB of memory.
     */
    public static int getCorridorNumber() {
        return getTotalRam() > 2 ? 100 : 50;
    }
}
