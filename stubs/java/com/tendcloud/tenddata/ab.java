// Stand-in for the TalkingData analytics service: its holder of the application context, set by TCAgent.init.
package com.tendcloud.tenddata;

import android.content.Context;

public class ab {
    public static Context mContext;
}
