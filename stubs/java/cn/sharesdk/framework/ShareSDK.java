// Stand-in for the ShareSDK share and sign-in service: hands out the platforms, whose actions all end cancelled.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context context;
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

    /**
     * The one platform of that name, or null for an unknown name.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform != null) {
            return platform;
        }
        if (Wechat.NAME.equals(name)) {
            platform = new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            platform = new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            platform = new QQ();
        } else if (QZone.NAME.equals(name)) {
            platform = new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            platform = new SinaWeibo();
        }
        if (platform != null) {
            platforms.put(name, platform);
        }
        return platform;
    }
}
