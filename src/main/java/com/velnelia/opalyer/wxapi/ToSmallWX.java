/*
 * Opens a WeChat mini program through the OpenSDK and shares content through the SharePlatform
 * helper, telling the user the result with toasts. One progress dialog is built in the constructor
 * and reused by every share, shown and cancelled through the share callbacks. The complete, error
 * and cancel callbacks are posted to a main-looper Handler as event codes 1, 2 and 3.
 * onShareFinshEvent then cancels the dialog and picks the message for that code.
 */
package com.velnelia.opalyer.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.velnelia.opalyer.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.share.shareplatform.SharePlatform;
import main.opalyer.rbrs.utils.SizeUtils;

public class ToSmallWX {

    private Context context;
    /**
     * Bound to the main looper, so result handling runs on the UI thread whatever thread the share
     * callback comes from.
     */
    private Handler handler;
    private MyProgressDialog progressDialog;


    /**
     * The context is kept for the dialog, the toasts and the WeChat API, and the dialog is created
     * here once for all later shares.
     */
    public ToSmallWX(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        initProgressDialog();
    }

    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(context, R.style.App_Progress_dialog_Theme);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }


    /**
     * The codes come from the callbacks in shareSmallWX: 1 complete, 2 error, 3 cancel. Any other
     * value only cancels the dialog and shows nothing.
     */
    private void onShareFinshEvent(int shareEvent, Platform platform) {
        try {
            cancelLoadingDialog();
            switch (shareEvent) {
                case 1:
                    showMsg(OrgUtils.getString(R.string.share_success));
                    break;
                case 2:
                    // On error, a missing WeChat client gets its own tip. A valid client, or a
                    // null platform, gets the generic failure text.
                    if (platform != null) {
                        if (!platform.isClientValid()) {
                            showMsg(OrgUtils.getString(context, R.string.share_no_wechat_tip));
                        } else {
                            showMsg(OrgUtils.getString(context, R.string.share_fail));
                        }
                    } else {
                        showMsg(OrgUtils.getString(context, R.string.share_fail));
                    }
                    break;
                case 3:
                    showMsg(OrgUtils.getString(context, R.string.cg_share_cancel));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Texts longer than six characters pass 0 as the fourth numeric argument, and shorter ones
     * pass 190dp. Both pass 35dp as the last argument, so a five-character message takes the 190dp
     * branch. The dialog is cancelled afterwards, so a message from showMagCallBack also ends the
     * loading state.
     */
    private void showMsg(String msg) {
        if (msg.length() > 6) {
            OrgToast.showDifferentBackColor(context, msg, R.drawable.xml_99000000_circle_4dp, OrgUtils.getColor(R.color.white), 0, SizeUtils.dp2px(context, 35.0F));
        } else {
            OrgToast.showDifferentBackColor(context, msg, R.drawable.xml_99000000_circle_4dp, OrgUtils.getColor(R.color.white), SizeUtils.dp2px(context, 190.0F), SizeUtils.dp2px(context, 35.0F));
        }
        cancelLoadingDialog();
    }


    /**
     * Does nothing when the dialog is absent or already hidden, so the callbacks and
     * onShareFinshEvent can each call it without checking first.
     */
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    /**
     * 跳转小程序, 需要填写对应小程序原始id及路径
     */
    public void openSmallWX(String originId, String path) {
        // A new API instance is created on every call. Nothing in this class keeps it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始
        req.userName = originId;
        // Null and empty paths both become an empty string, so req.path is never left null.
        if (TextUtils.isEmpty(path)) {
            req.path = "";
        } else {
            req.path = path;     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        //可选打开 开发版，体验版和正式版，
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 分享小程序
     */
    public void shareSmallWX(String targetId, final String imageUrl, final String link, final String remark, final String shareTitle) {

        final SharePlatform sharePlatform = new SharePlatform();
        // Only complete, cancel and error go through the handler. The dialog show/cancel and
        // text-message callbacks run directly on whatever thread invokes them.
        sharePlatform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
            @Override
            public void onCompleteCallBack(final Platform platform) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onShareFinshEvent(1, platform);
                        }
                    });
                }
            }

            @Override
            public void onCancelCallBack(final Platform platform) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onShareFinshEvent(3, platform);
                        }
                    });
                }
            }

            @Override
            public void showDialogLoadingCallBack() {
                showLoadingDialog();
            }

            @Override
            public void cancelDialogLoadingCallBack() {
                cancelLoadingDialog();
            }

            @Override
            public void onErrorCallBack(final Platform platform) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onShareFinshEvent(2, platform);
                        }
                    });
                }
            }

            @Override
            public void onCancelDialogCallBack() {

            }

            @Override
            public void showMagCallBack(String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            public void onOpenBrowser() {

            }

            @Override
            public void onRefreshPager() {

            }

        });
        // The title, image and link come from the caller, and targetId and remark are the last two
        // arguments. The constant 9 and the other fixed values are passed to SharePlatform as they
        // stand.
        sharePlatform.changeSharePlatform(context, true, 9, imageUrl, link, shareTitle, "http://m.gameportal.example/", "", false, null, "", null, "", targetId, remark);
    }

    /**
     * Checking isShowing first keeps a second show call off an already visible dialog.
     */
    public void showLoadingDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
}
