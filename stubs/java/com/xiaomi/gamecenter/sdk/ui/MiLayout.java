// Stand-in for the Xiaomi game-centre SDK's layout helper: scales its design sizes to the screen.
package com.xiaomi.gamecenter.sdk.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class MiLayout {
    /**
     * Sizes are designed for a screen 1080 pixels across (its shorter side).
     */
    private static final float DESIGN_WIDTH = 1080f;

    /**
     * Pixels for a design size on this screen, e.g. 480 gives 320 on a screen 720 across.
     */
    public static int scale(int designSize) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.round(designSize * Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH);
    }
}
