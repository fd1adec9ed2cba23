package main.opalyer.rbrs.utils;

import android.os.Build;

/**
 * Which vendor system the device runs.
 */
public class OSUtils {

    /**
     * Huawei / Honor EMUI.
     */
    public static boolean romIsEMUI() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * OPPO ColorOS.
     */
    public static boolean romIsOPPO() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The vivo X6Plus D model.
     */
    public static boolean isVivoX6PlusD() {
        return Build.MODEL != null && Build.MODEL.replace(" ", "").equalsIgnoreCase("vivoX6PlusD");
    }
}
