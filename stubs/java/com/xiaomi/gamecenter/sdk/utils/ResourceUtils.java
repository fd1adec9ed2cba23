// Stand-in for the Xiaomi game-centre SDK's resource look-up: finds its resources in the app by name.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public class ResourceUtils {

    /**
     * 0 when the app has no drawable of that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
