/*
 * Runs a ShareSDK third-party login through QQ, WeChat or Sina Weibo and reports the outcome to a
 * ThirdLoginEvent. authorize registers this object as the platform's listener, turns off SSO,
 * clears any stored account and asks for the user's profile. ShareSDK then calls back onComplete,
 * onCancel or onError. onComplete reads the token, user id, nickname and avatar from the
 * platform's database and packs them into a DThirdUserInfo tagged with the platform's display name
 * and type code. The two failure callbacks become a thirdLoginError message.
 */
package main.opalyer.business.login.thirdlogin;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.login.data.LoginConstant;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

public class ThirdLogin implements PlatformActionListener {

    /**
     * Receives both success and failure results; it may be null, and then every result is dropped
     * without notice.
     */
    private ThirdLoginEvent event;
    private Platform platform;

    public ThirdLogin(ThirdLoginEvent event) {
        this.event = event;
    }

    /**
     * Every cancel and error message goes through here, so nothing happens when no listener was
     * given.
     */
    private void showMsg(String msg) {
        if (event != null)
            event.thirdLoginError(msg);
    }

    public interface ThirdLoginEvent {
        void thirdLoginError(String msg);

        void thirdLogin(DThirdUserInfo thirdUserInfo);
    }

    /**
     * A null platform returns with no callback at all. removeAccount(true) discards cached
     * credentials, so each call starts a fresh authorization, and showUser(null) then requests the
     * authorized user's own profile, which arrives in onComplete.
     */
    public void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        //关闭sso授权
        plat.SSOSetting(false);
        plat.removeAccount(true);
        Log.d("WEB", "authorize start");
        plat.showUser(null);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.d("WEB", "登录取消，错误码:" + action);
        showMsg("登录取消");
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> arg2) {
        // Stays null when the platform name matches none of the three branches below, and that
        // null is still passed to thirdLogin.
        DThirdUserInfo thirdUserInfo = null;
        String token = platform.getDb().getToken(); //=token
        String openId = platform.getDb().getUserId(); // =openid
        String nickname = platform.getDb().get("nickname");
        String iconUrl = platform.getDb().getUserIcon();
        if (platform.getName().equals(QQ.NAME)) {
            String platPormName = OrgUtils.getString(R.string.qq_logi_type_s_0);
            String platPormType = String.valueOf(LoginConstant.QQ_LOGI_TYPE_0);
            thirdUserInfo = new DThirdUserInfo(nickname, openId, iconUrl, platPormName, token, platPormType, openId);
        } else if (platform.getName().equals(Wechat.NAME)) {
            // For example, an avatar URL ending in "/0" becomes "/96". A null URL throws inside
            // endsWith, and the catch leaves the URL unchanged.
            try {
                // replace the trailing size suffix "0" with "96"
                if (iconUrl.endsWith("0")) {
                    iconUrl = iconUrl.substring(0, iconUrl.length() - 1) + "96";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String platPormName = OrgUtils.getString(R.string.weichar_logi_type_s_1);
            String platPormType = String.valueOf(LoginConstant.WEICHAR_LOGI_TYPE_1);
            // Only the WeChat branch fills the last constructor argument with the stored unionid;
            // the QQ and Weibo branches pass openId there again.
            String unionid = platform.getDb().get("unionid");
            thirdUserInfo = new DThirdUserInfo(nickname, openId, iconUrl, platPormName, token, platPormType, unionid);
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            String platPormName = OrgUtils.getString(R.string.sina_logi_type_s_2);
            String platPormType = String.valueOf(LoginConstant.SINA_LOGI_TYPE_2);
            thirdUserInfo = new DThirdUserInfo(nickname, openId, iconUrl, platPormName, token, platPormType, openId);
        }

        if (event != null)
            event.thirdLogin(thirdUserInfo);

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        String msg = "登录失败,请重新登录或检查您的网络";
        // The exception is matched by its simple class name. Any of the three WeChat exceptions
        // replaces the generic failure-and-network message with one asking the user to install
        // WeChat.
        String expName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(expName) ||
                "WechatTimelineNotSupportedException".equals(expName) ||
                "WechatFavoriteNotSupportedException".equals(expName)) {
            msg = "亲，手机必须安装微信才能登录哦";
        }
        Log.e("Throwable", platform + "    " + i + "   " + throwable + "expName" + expName);
        showMsg(msg);
    }
}
