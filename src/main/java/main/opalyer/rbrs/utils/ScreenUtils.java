/*
 * Reads screen and system bar sizes in pixels from the context's resources. The bar heights come
 * from the platform's own dimen resources, looked up by name. A system that lacks that name gives
 * 0 instead of an error.
 */
package main.opalyer.rbrs.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    /**
     * Taken from the current display metrics, so width and height swap when the orientation
     * changes.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system navigation bar; 0 if the system names none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 for an unknown name, which the check below turns into a height
        // of 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True for a large or extra-large screen.
     */
    public static boolean isTabletDevice(Context context) {
        // The mask keeps only the size bits of screenLayout; LARGE and XLARGE both compare at or
        // above LARGE, so both count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
