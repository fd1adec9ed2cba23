// Stand-in for the ShareSDK WeChat callback activity: no WeChat is present, so no request ever arrives.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Subclasses hear of WeChat's requests through the two methods; here none is delivered.
 */
public class WechatHandlerActivity extends Activity {

    /**
     * WeChat sends the user back into the app with this message.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /**
     * WeChat asks the app to show this message.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
