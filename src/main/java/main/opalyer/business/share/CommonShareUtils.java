/*
 * Sends share content to social platforms through ShareSDK and reports the outcome through an
 * optional callback. One lazily created instance, built with the application context so that
 * ShareSDK is set up once, is reached through getInstance. invokingShare runs on the UI thread of
 * the given Activity. There it needs a logged-in uid, builds a tracking URL from it, records the
 * share event, fills ShareParams for the chosen channel and starts the share with this object as
 * listener. ShareSDK then calls onComplete, onCancel or onError, which report status 1, 0 or 2 to
 * the registered ShareCallBack.
 */
package main.opalyer.business.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.Root.Base64Encode;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;

public class CommonShareUtils implements PlatformActionListener {


    /**
     * Application context taken from the most recent invokingShare call; toasts use it when a
     * client app is missing.
     */
    private Context mContext;
    /**
     * Optional; when it is null, share results are dropped.
     */
    private ShareCallBack mShareCallBack;
    private static CommonShareUtils instance = null;
    /**
     * Channel codes are kept as strings. invokingShare compares shareChannel against them, appends
     * the code to the URL and passes it to OrgSensors as an integer.
     */
    public final String SINABO_CHANNEL = "1";//新浪微博
    public final String QQZONE_CHANNEL = "2";//QQ空间
    public final String QQ_CHANNEL = "3";//QQ好友
    public final String WEICHAT_CHANNEL = "4";//微信好友
    public final String WEICHAT_MOMENT_CHANNEL = "5";//微信朋友圈


    private CommonShareUtils(Context mContext) {
        OrgShareSDK.initSDK(mContext);
    }

    /**
     * Creation happens under the class lock, so concurrent first calls build only one instance,
     * and every later call returns that same object.
     */
    public static CommonShareUtils getInstance() {
        synchronized (CommonShareUtils.class) {
            if (instance == null) {
                instance = new CommonShareUtils(MyApplication.AppContext);
            }
        }
        return instance;
    }


    /**
     * Makes Base64 text fit in a query string by turning '+' into '-', '/' into '_' and '=' into
     * '!', so "ab+/cd==" becomes "ab-_cd!!".
     */
    public String Rep(String base64) {
        String url = base64.replaceAll("\\+", "-");
        url = url.replaceAll("\\/", "_");
        url = url.replaceAll("\\=", "!");
        return url;
    }


    /**
     * Maps a channel code to its ShareSDK platform; any code other than 2 to 5, including the Sina
     * Weibo code 1, yields null.
     */
    public Platform getSharePlatform(String channel) {

        Platform platform = null;

        if (channel.equals(QQZONE_CHANNEL)) {
            platform = ShareSDK.getPlatform(QZone.NAME);
        } else if (channel.equals(QQ_CHANNEL)) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (channel.equals(WEICHAT_CHANNEL)) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else if (channel.equals(WEICHAT_MOMENT_CHANNEL)) {
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        return platform;
    }


    /**
     * Appends the suffix !n600 to the image address, so "a.jpg" becomes "a.jpg!n600".
     */
    public String getShareUrl(String imageUrl) {
        return imageUrl + "!n600";
    }


    /**
     * context must be an Activity, because it is cast in order to run the share on that Activity's
     * UI thread. The method returns at once and the share happens later on that thread. It returns
     * this so that setShareCallBack can be chained.
     */
    public CommonShareUtils invokingShare(Context context, final String shareUrl, final String shareTitle, final String imageUrl, final String shareTexts, final String shareChannel) {
        this.mContext = context.getApplicationContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without user data, login data or a non-empty uid, nothing is shared and no
                // callback fires.
                if (MyApplication.userData == null) {
                    return;
                }
                if (MyApplication.userData.login == null) {
                    return;
                }
                if (!(TextUtils.isEmpty(MyApplication.userData.login.uid))) {
                    // The uid is Base64 encoded and then made URL-friendly by Rep to form sflag,
                    // which the URL carries together with the fixed stype and platform values and
                    // the channel code.
                    byte[] uidBytes = MyApplication.userData.login.uid.getBytes();
                    String str = Base64Encode.encode(uidBytes);
                    final String sflag = Rep(str);

                    final String url = shareUrl + "?stype=3&sflag=" + sflag + "&starget=&platform=2" + "&share_channel=" + shareChannel;
                    if (!TextUtils.isEmpty(shareChannel)) {
                        try {
                            // Tracking failures, such as a channel that is not a number, are
                            // printed and do not stop the share.
                            OrgSensors.appShare(Integer.valueOf(shareChannel), 2, OrgSensors.getTitle((Activity) MyApplication.getCurrentActivity()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (shareChannel.equals(SINABO_CHANNEL)) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        // Weibo receives the URL followed directly by the share text in its single
                        // text field, with no title.
                        sp.setText(url + shareTexts);
                        if(!TextUtils.isEmpty(imageUrl)){
                            sp.setImageUrl(getShareUrl(imageUrl));
                        }
                        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        // SSOSetting(true) is applied and any stored Weibo account is removed
                        // before each share; an error from removeAccount is printed and then
                        // ignored.
                        weibo.SSOSetting(true);
                        try {
                            weibo.removeAccount(true);
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                        weibo.setPlatformActionListener(CommonShareUtils.this);
                        weibo.share(sp);

                    } else if (shareChannel.equals(QQZONE_CHANNEL)) {

                        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                        // The QZone, WeChat and Moments branches check first for an installed
                        // client and show a tip instead of sharing when it is absent; the QQ
                        // friend branch has no such check.
                        if (!qzone.isClientValid()){
                            OrgToast.show(mContext, OrgUtils.getString(R.string.share_no_qqzone_tip));
                            return;
                        }

                        Platform.ShareParams shareParams = new Platform.ShareParams();
                        shareParams.setTitle(shareTitle);
                        shareParams.setTitleUrl(url.replaceAll("http://", ""));
                        shareParams.setText(shareTexts);
                        if(!TextUtils.isEmpty(imageUrl)){
                            shareParams.setImageUrl(getShareUrl(imageUrl));
                        }
                        qzone.setPlatformActionListener(CommonShareUtils.this);
                        qzone.share(shareParams);

                    } else if (shareChannel.equals(QQ_CHANNEL)) {

                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        Platform.ShareParams shareParams = new Platform.ShareParams();
                        shareParams.setTitle(shareTitle);
                        shareParams.setTitleUrl(url);
                        shareParams.setText(shareTexts);
                        if(!TextUtils.isEmpty(imageUrl)){
                            shareParams.setImageUrl(getShareUrl(imageUrl));
                        }
                        qq.setPlatformActionListener(CommonShareUtils.this);
                        qq.share(shareParams);

                    } else if (shareChannel.equals(WEICHAT_CHANNEL)) {

                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        if (!wechat.isClientValid()){
                            OrgToast.show(mContext, OrgUtils.getString(R.string.share_no_wechat_tip));
                            return;
                        }
                        Platform.ShareParams shareParams = new Platform.ShareParams();
                        shareParams.setTitle(shareTitle);

                        // An empty title makes WeChat share only an image; otherwise it shares a
                        // web page pointing at the tracking URL.
                        if (TextUtils.isEmpty(shareTitle)) {
                            shareParams.setShareType(Platform.SHARE_IMAGE);
                        } else {
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                        }

                        shareParams.setText(shareTexts);
                        if(!TextUtils.isEmpty(imageUrl)){
                            shareParams.setImageUrl(getShareUrl(imageUrl));
                        }
                        shareParams.setUrl(url);
                        wechat.setPlatformActionListener(CommonShareUtils.this);
                        wechat.share(shareParams);

                    } else if (shareChannel.equals(WEICHAT_MOMENT_CHANNEL)) {

                        Platform wechatmements = ShareSDK.getPlatform(WechatMoments.NAME);
                        if (!wechatmements.isClientValid()){
                            OrgToast.show(mContext, OrgUtils.getString(R.string.share_no_wechat_tip));
                            return;
                        }
                        Platform.ShareParams shareParams = new Platform.ShareParams();
                        // Moments follows the same image-or-webpage rule as WeChat but sets no
                        // text.
                        shareParams.setTitle(shareTitle);
                        if (TextUtils.isEmpty(shareTitle)) {
                            shareParams.setShareType(Platform.SHARE_IMAGE);
                        } else {
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                        }

                        if(!TextUtils.isEmpty(imageUrl)){
                            shareParams.setImageUrl(getShareUrl(imageUrl));
                        }
                        shareParams.setUrl(url);
                        wechatmements.setPlatformActionListener(CommonShareUtils.this);
                        wechatmements.share(shareParams);
                    }

                }
            }
        });
        return this;
    }


    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Every share goes through this single instance, so whichever callback was set last
        // receives the result of any share still in progress.
        if (mShareCallBack != null) {
            mShareCallBack.onGetShareResult(0);
        }

    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        if (mShareCallBack != null) {
            mShareCallBack.onGetShareResult(1);
        }
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        if (mShareCallBack != null) {
            mShareCallBack.onGetShareResult(2);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops result delivery.
     */
    public void setShareCallBack(ShareCallBack mShareCallBack) {
        this.mShareCallBack = mShareCallBack;
    }

    public interface ShareCallBack {
        void onGetShareResult(int status);
    }


}
