// Stand-in for com.cjj MaterialRefreshLayout (not served): its dp-to-pixel helper.
package com.cjj;

import android.content.Context;

public class Util {
    /**
     * Rounds to the nearest pixel, e.g. 2dp at density 3 gives 6.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
