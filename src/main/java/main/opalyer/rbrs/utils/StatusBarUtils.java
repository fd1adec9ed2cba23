package main.opalyer.rbrs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar height and colour.
 */
public class StatusBarUtils {

    /**
     * Height of the status bar from the system resources; 0 if unknown.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Colours the status bar; fitSystemWindows says whether the content view keeps clear of it.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean fitSystemWindows) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null) {
            View child = content.getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(fitSystemWindows);
            }
        }
    }
}
