// Stand-in for the JPush phone-maker push plugin: no maker's push service is present, so it does nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The activity hands its lifecycle on to the plugin, which would connect to the maker's push
 * service; there is none here.
 */
public class JPluginPlatformInterface {

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
