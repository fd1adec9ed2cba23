package main.opalyer.Root;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

/**
 * Starts the share and third-party sign-in SDK before its platforms are asked for.
 */
public class OrgShareSDK {

    public static void initSDK(Context context) {
        try {
            ShareSDK.initSDK(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
