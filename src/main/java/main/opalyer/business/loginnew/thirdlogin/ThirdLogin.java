/*
 * Runs a ShareSDK third-party login and turns the result into a DThirdUserInfo for a
 * ThirdLoginEvent listener. authorize sets this object as the platform's listener, clears any
 * stored account and calls showUser to start the flow. The platform then reports back through
 * onComplete, onError or onCancel. onComplete reads the token, user id, nickname and icon from the
 * platform's database and builds the user info for QQ, WeChat or Weibo. Errors and cancels reach
 * the listener only as a message text.
 */
package main.opalyer.business.loginnew.thirdlogin;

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
import main.opalyer.business.loginnew.thirdlogin.data.DThirdUserInfo;

/**
 * 第三方登录
 */
public class ThirdLogin implements PlatformActionListener {

    private Platform platform;
    private ThirdLoginEvent event;

    /**
     * The event may be null. Every path checks it before calling, so results are then dropped.
     */
    public ThirdLogin(ThirdLoginEvent event) {
        this.event = event;
    }

    /**
     * Cancel and error both end here, so the listener sees them only through thirdLoginError.
     */
    private void showMsg(String msg) {
        if (event != null) {
            event.thirdLoginError(msg);
        }
    }

    /**
     * 授权
     */
    public void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        plat.setPlatformActionListener(this);
        // true不使用SSO授权， false使用SSO授权
        plat.SSOSetting(false);
        // Removes any stored account for the platform before requesting the user, so an earlier
        // authorization is not reused.
        plat.removeAccount(true);
        Log.d("WEB", "authorize start");
        // Requests the current user's info, which starts the authorization. The outcome arrives
        // later in one of the listener callbacks.
        plat.showUser(null);
    }

    @Override
    public void onCancel(Platform plat, int act) {
        Log.d("WEB", "登录取消，错误码:" + act);
        showMsg("登录取消");
    }

    @Override
    public void onComplete(Platform plat, int act, HashMap<String, Object> res) {

        // Stays null for any platform other than the three handled below, and that null is still
        // passed to the listener.
        DThirdUserInfo userInfo = null;
        String token = plat.getDb().getToken();
        String platId = plat.getDb().getUserId();
        String nickName = plat.getDb().get("nickname");
        String platform = "";
        String type = "";
        String unionId = "";
        String headUrl = plat.getDb().getUserIcon();
        if (plat.getName().equals(QQ.NAME)) {
            platform = OrgUtils.getString(R.string.qq_logi_type_s_0);
            type = String.valueOf(LoginConstant.QQ_LOGI_TYPE_0);
            // QQ and Weibo pass the platform user id as the last argument, while WeChat passes its
            // unionid there.
            userInfo = new DThirdUserInfo(nickName, platId, headUrl, platform, token, type, platId);
        } else if (plat.getName().equals(Wechat.NAME)) {
            try {
                // A WeChat icon URL ending in "0" has that last character replaced by "96", so
                // ".../0" becomes ".../96". The catch also covers a null icon URL.
                if (headUrl.endsWith("0"))
                    headUrl = headUrl.substring(0, headUrl.length() - 1) + "96";
            } catch (Exception e) {
                e.printStackTrace();
            }
            platform = OrgUtils.getString(R.string.weichar_logi_type_s_1);
            type = String.valueOf(LoginConstant.WEICHAR_LOGI_TYPE_1);
            unionId = plat.getDb().get("unionid");
            userInfo = new DThirdUserInfo(nickName, platId, headUrl, platform, token, type, unionId);
        } else if (plat.getName().equals(SinaWeibo.NAME)) {
            platform = OrgUtils.getString(R.string.sina_logi_type_s_2);
            type = String.valueOf(LoginConstant.SINA_LOGI_TYPE_2);
            userInfo = new DThirdUserInfo(nickName, platId, headUrl, platform, token, type, platId);
        }

        if (event != null) {
            event.thirdLogin(userInfo);
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        String throwable = t.getClass().getSimpleName();
        String errMsg = "登录失败,请重新登录或检查您的网络";
        // Exceptions are matched by simple class name. These three WeChat names give the "client
        // not installed" text, and any other error keeps the generic failure text.
        if ("WechatClientNotExistException".equals(throwable) || ("WechatTimelineNotSupportedException".equals(throwable)
                || "WechatFavoriteNotSupportedException".equals(throwable))) {
            errMsg = "没有安装客户端";
        }
        Log.e("Throwable", plat + "    " + action + "   " + t + "expName" + throwable);
        showMsg(errMsg);
    }

    /**
     * The caller's side of the flow: thirdLogin receives the built user info, and thirdLoginError
     * receives the cancel or error text.
     */
    public interface ThirdLoginEvent {
        void thirdLogin(DThirdUserInfo userInfo);

        void thirdLoginError(String errMsg);
    }

}
