package main.opalyer.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts the push service and switches it off and on for the "receive pushes" setting.
 */
public class OrgJPush {

    private static final String TAG = "OrgJPush";
    private static OrgJPush orgJPush;

    public static OrgJPush newInstance() {
        if (orgJPush == null) {
            synchronized (OrgJPush.class) {
                if (orgJPush == null) {
                    orgJPush = new OrgJPush();
                }
            }
        }
        return orgJPush;
    }

    public void init(Context context) {
        JPushInterface.init(context);
        Logger.d(TAG, "init");
    }

    public void closePush(Context context) {
        JPushInterface.stopPush(context);
        Logger.d(TAG, "stopPush");
    }

    public void resumePush(Context context) {
        JPushInterface.resumePush(context);
        Logger.d(TAG, "resumePush");
    }
}
