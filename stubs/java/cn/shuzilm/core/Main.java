// Stand-in for the Shumeng device-id service: records nothing, so the app's Shumeng id stays empty.
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String apiKey) {
    }
}
