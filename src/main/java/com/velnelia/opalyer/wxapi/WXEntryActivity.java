/*
 * Handles WeChat callbacks through ShareSDK's WechatHandlerActivity. A message request from WeChat
 * relaunches the app through its own launch intent. A show-message request that carries an
 * app-extend object displays its extInfo as a short toast.
 */
package com.velnelia.opalyer.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * 用户从第三方跳转回从你应用的时候，在microMsg.WXMediaMessage装着跳转来的数据
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // The launch intent of the app's own package brings the user back into the app. The
        // message content is not read.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    /**
     * 微信主动发起从你应用跳转到微信，用来显示第三方的信息
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // A null message, a missing media object or any other media type is ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
