/*
 * Shows a bottom-anchored share menu with five platform buttons and carries one share of a game
 * image and link through to a result. The constructor prepares the image: it either keeps the path
 * as an image URL or starts a background thread that clears a local share folder and writes two
 * bitmap copies into it. A button click checks the network, records a channel code and calls
 * share(), which waits for that thread, asks ShareBaseUrl for a base address, builds the game link
 * and hands everything to SharePlatform. SharePlatform's callbacks post result codes to a handler,
 * which shows a toast, tells the OnShareFinish listener and closes the menu. Cancelling the menu
 * calls destory(), after which queued and later results are dropped.
 */
package main.opalyer.business.share.cgshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.yzw.kk.R;

import engine.oplayer.OrgPlayerActivity;

import java.io.File;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.Root.Base64Encode;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.share.data.ShareConstant;
import main.opalyer.business.share.shareplatform.ShareBaseUrl;
import main.opalyer.business.share.shareplatform.SharePlatform;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Description:CG分享
 */

public class CGShareNew implements IBaseView, View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Set by onClick to a per-button code from "1" to "5". It is sent as the share_channel query
     * parameter, and when it is not empty it is also parsed to an int for the OrgSensors share
     * event.
     */
    private String channelId = "";
    public MyProgressDialog progressDialog;
    /**
     * Game index. It is used as the link's path segment and its starget parameter, and it is
     * passed to ShareBaseUrl.getShareBaseUrl.
     */
    private int gindex;
    private String shareGameName;
    /**
     * Set only when the image does not need a local copy, or to OrgPlayerActivity.gamePath for
     * share_Platform 2 with no usable path. Otherwise it stays null.
     */
    private String shareimageurl;
    private Context context;
    private LayoutInflater inflater;
    /**
     * BathUrl is filled in inside the base-URL callback, just before the link is built from it.
     */
    private String shareMessage, BathUrl = "";

    private LinearLayout llSina, llWeichat, llWeichatFriend, llQQ, llZone;
    private TextView txtSina, txtWeichat, txtWeichatFriend, txtQQ, txtZone, txtCancel;
    private ImageView imgSina, imgWeichat, imgWeichatFriend, imgQQ, imgZone;

    private Dialog dialog;
    private RelativeLayout mainView;

    /**
     * Once destory() sets this, the SharePlatform result callbacks return without posting
     * anything. Nothing in the class sets it back to false.
     */
    private boolean isFinish = false;

    /**
     * Built with a Callback and no Looper, so it delivers on the thread that constructed this
     * object. Result codes are 1 for success, 2 for error and 3 for cancel.
     */
    private Handler shareFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                cancelLoadingDialog();
                if (msg.what == 1) {
                    showMsg(OrgUtils.getString(R.string.share_success));
                } else if (msg.what == 2) {
                    // For code 2, obj carries the Platform passed to onErrorCallBack. It can be
                    // null, and that case falls through to the generic failure text.
                    Platform platform = (Platform) msg.obj;
                    if (platform != null) {
                        //未安装客户端
                        if (!platform.isClientValid()) {
                            // The client-missing tip depends on the platform name. Both chat names
                            // get the same tip, "QZone" gets its own tip, and any other name gets
                            // the generic failure text.
                            if (platform.getName().equals("Wechat")) {
                                showMsg(OrgUtils.getString(context, R.string.share_no_wechat_tip));
                            } else if (platform.getName().equals("WechatMoments")) {
                                showMsg(OrgUtils.getString(context, R.string.share_no_wechat_tip));
                            } else if (platform.getName().equals("QZone")) {
                                showMsg(OrgUtils.getString(context, R.string.share_no_qq_tip));
                            } else {
                                showMsg(OrgUtils.getString(context, R.string.share_fail));
                            }
                        } else {
                            showMsg(OrgUtils.getString(context, R.string.share_fail));
                        }
                    } else {
                        showMsg(OrgUtils.getString(context, R.string.share_fail));
                    }
                } else if (msg.what == 3) {
                    showMsg(OrgUtils.getString(context, R.string.cg_share_cancel));
                }
                // Only code 1 reports success to the listener. Codes 2 and 3, and any other code,
                // report false.
                if (msg.what == 1) {
                    if (shareFinish != null) {
                        shareFinish.OnFinish(true);
                    }
                } else {
                    if (shareFinish != null) {
                        shareFinish.OnFinish(false);
                    }
                }

                // The share menu is closed after every handled result, whatever the outcome.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (shareFinish != null) {
                    shareFinish.OnFinish(false);
                }
            }
            return false;
        }
    });

    private OnShareFinish shareFinish;

    /**
     * share_Platform chooses the image source: 1 downloads shareimgPath, and other values load it
     * through the engine's bitmap loader. A local copy is made only when the path contains
     * "shareres" or share_Platform is 2. Otherwise the path itself is used as the image URL.
     */
    public CGShareNew(final Context context, String shareimgPath, String shareGameName, int GIndex, String shareMessage, final int share_Platform) {
        this.context = context;
        OrgShareSDK.initSDK(this.context);
        this.shareGameName = shareGameName;
        // An empty path and the bare "Graphics/Background/" folder are both treated as having no
        // image.
        if (!TextUtils.isEmpty(shareimgPath) && !"Graphics/Background/".equals(shareimgPath)) {
            if (shareimgPath.indexOf("shareres") != -1 || share_Platform == 2) {
                // The last three characters of the source path are appended after ".png". For
                // example, a path ending "abc.jpg" gives PathBase + "shareCG/share.pngjpg", and
                // the second copy goes to "shareCG/shareWeibo.pngjpg".
                sharebitmapPath = OrgConfigPath.PathBase + "shareCG/share" + ".png" + shareimgPath.substring(shareimgPath.length() - 3);
                sharebitmapPathWeibo = OrgConfigPath.PathBase + "shareCG/shareWeibo" + ".png" + shareimgPath.substring(shareimgPath.length() - 3);
                // Runs off the calling thread because it may download and write files. share()
                // joins this thread through loadThread before reading the bitmaps or paths.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String sharePath = OrgConfigPath.PathBase + "shareCG/";
                            //保存路径
                            File f = new File(sharePath);
                            // mkdir creates only the last directory level, so this relies on
                            // PathBase already existing. If the folder already exists, all files
                            // directly inside it are deleted before the new copies are written.
                            if (!f.exists()) {
                                f.mkdir();
                            } else {
                                File files[] = f.listFiles();
                                for (int i = 0; i < files.length; i++) {
                                    files[i].delete();
                                }
                            }
                            // The source is loaded twice, once into each bitmap field. Each saved
                            // file then comes from its own bitmap.
                            if (share_Platform == 1) {
                                bitmapCG = OBitmap.LoadBitmap(OrgWeb.downFile(shareimgPath));
                                bitmapCGWeibo = OBitmap.LoadBitmap(OrgWeb.downFile(shareimgPath));
                            } else {
                                bitmapCG = engine.rbrs.OBitmap.LoadBitamp(shareimgPath);
                                bitmapCGWeibo = engine.rbrs.OBitmap.LoadBitamp(shareimgPath);
                            }
                            OBitmap.saveALLPathBmp(sharebitmapPath, bitmapCG, Bitmap.CompressFormat.PNG, true);
                            OBitmap.saveALLPathBmp(sharebitmapPathWeibo, bitmapCGWeibo, Bitmap.CompressFormat.PNG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // A daemon thread does not keep the process alive on its own.
                thread.setDaemon(true);
                thread.start();
                // Stored after start() so share() can see whether the copy is still running.
                loadThread = thread;
            } else {
                shareimageurl = shareimgPath;
            }
        } else if (share_Platform == 2) {
            shareimageurl = OrgPlayerActivity.gamePath;
        }
        this.gindex = GIndex;
        // An empty or null message falls back to the default CG share text.
        if (TextUtils.isEmpty(shareMessage)) {
            this.shareMessage = OrgUtils.getString(R.string.cg_share_message);
        } else {
            this.shareMessage = shareMessage;
        }
        // The order matters: initLayout creates mainView, initContentView looks its children up in
        // it, and setData fills views that initContentView has found.
        inflater = LayoutInflater.from(this.context);
        initProgressDialog();
        initLayout();
        initContentView();
        setData();
    }

    private String sharebitmapPath, sharebitmapPathWeibo;
    private Bitmap bitmapCG;
    private Bitmap bitmapCGWeibo;
    private Thread loadThread;

    /**
     * All five platform rows reuse the same child ids for their icon and label, so each lookup is
     * scoped to its own row.
     */
    private void initContentView() {
        llWeichat = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_weichat);
        llWeichatFriend = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_weichat_friend);
        llQQ = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_qq);
        llZone = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_zone);
        llSina = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_sina);
        imgWeichat = (ImageView) llWeichat.findViewById(R.id.share_type_normol_img);
        imgWeichatFriend = (ImageView) llWeichatFriend.findViewById(R.id.share_type_normol_img);
        imgQQ = (ImageView) llQQ.findViewById(R.id.share_type_normol_img);
        imgZone = (ImageView) llZone.findViewById(R.id.share_type_normol_img);
        imgSina = (ImageView) llSina.findViewById(R.id.share_type_normol_img);
        txtWeichat = (TextView) llWeichat.findViewById(R.id.share_type_normol_txt);
        txtWeichatFriend = (TextView) llWeichatFriend.findViewById(R.id.share_type_normol_txt);
        txtQQ = (TextView) llQQ.findViewById(R.id.share_type_normol_txt);
        txtZone = (TextView) llZone.findViewById(R.id.share_type_normol_txt);
        txtSina = (TextView) llSina.findViewById(R.id.share_type_normol_txt);
        txtCancel = (TextView) mainView.findViewById(R.id.share_ingame_cancel_main);
        llWeichat.setOnClickListener(this);
        llWeichatFriend.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llZone.setOnClickListener(this);
        llSina.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    private void initLayout() {
        // The layout is inflated without a parent, and its inner RelativeLayout becomes the dialog
        // content.
        mainView = (RelativeLayout) inflater.inflate(R.layout.share_ingame_cg, null).findViewById(R.id.share_ingame_rl);
        dialog = new Dialog(context, R.style.FullScreenDialog2);
        dialog.addContentView(mainView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // Back presses, touches outside the menu and the cancel button all reach onCancel, and
        // therefore destory().
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
            // Anchors the menu to the bottom at the full screen width. A failure here is only
            // logged, and the dialog keeps its default placement.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ScreenUtils.getScreenWidth(context);
            attributes.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getWindow().setWindowAnimations(R.style.popMenuAnim);

    }

    private void initProgressDialog() {
        // The progress dialog can be closed with back but not by touching outside it.
        progressDialog = new MyProgressDialog(context, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(context, R.string.sharing));
    }

    private void setData() {

        imgWeichat.setImageResource(R.mipmap.share_wechar);
        txtWeichat.setText(OrgUtils.getString(R.string.cg_weixin_share));
        txtWeichat.setTextColor(OrgUtils.getColor(R.color.white));

        imgWeichatFriend.setImageResource(R.mipmap.share_wechart_friend);
        txtWeichatFriend.setText(OrgUtils.getString(R.string.cg_weixin_circle));
        txtWeichatFriend.setTextColor(OrgUtils.getColor(R.color.white));

        imgQQ.setImageResource(R.mipmap.share_qq);
        txtQQ.setText(OrgUtils.getString(R.string.share_QQ));
        txtQQ.setTextColor(OrgUtils.getColor(R.color.white));

        imgZone.setImageResource(R.mipmap.share_qq_zone);
        txtZone.setText(OrgUtils.getString(R.string.share_Qzone));
        txtZone.setTextColor(OrgUtils.getColor(R.color.white));

        imgSina.setImageResource(R.mipmap.share_sinaweibo);
        txtSina.setText(OrgUtils.getString(R.string.share_sina_cg));
        txtSina.setTextColor(OrgUtils.getColor(R.color.white));

    }


    /**
     * If the image-copy thread is still alive, a helper thread waits on it and then calls share
     * again. By the time of that second call the loader has ended, so the call goes on to the UI
     * thread. This requires the context to be an Activity.
     */
    private void share(final int platform) {
        final Thread loader = loadThread;
        if (loader != null && loader.isAlive()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loader.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    share(platform);
                }
            }).start();
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Without a user, a login, a uid or app info, the method returns silently. No
                    // toast is shown and no OnShareFinish call is made.
                    if (MyApplication.userData == null) {
                        return;
                    }

                    if (MyApplication.userData.login == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(MyApplication.userData.login.uid)) {
                        return;
                    }

                    if (MyApplication.appInfo == null) {
                        return;
                    }
                    // The loading dialog is shown before the asynchronous base-URL request.
                    // showMsg or the result handler closes it later.
                    showLoadingDialog();
                    ShareBaseUrl baseUrl = new ShareBaseUrl();
                    baseUrl.setOnGetServerTimeEvent(new ShareBaseUrl.OnGetShareBaseUrlEvent() {
                        @Override
                        public void onGetServerTimeSucess(String url) {
                            try {
                                // An empty server answer falls back to a fixed base address.
                                if (!TextUtils.isEmpty(url)) {
                                    BathUrl = url + "/game/";
                                } else {
                                    BathUrl = "http://m.game-portal.example/game/";
                                }
                                // The uid is Base64-encoded and then passed through
                                // ShareConstant.Rep to form the sflag parameter.
                                String uid = Base64Encode.encode(MyApplication.userData.login.uid.getBytes());
                                String sflag = ShareConstant.Rep(uid);
                                // For example, BathUrl "B/game/", gindex 42 and channelId "4" give
                                // "B/game/42?stype=5&starget=42&sflag=<sflag>&platform=2&share_channel=4&android_cur_ver=<version
                                // name>".
                                String thisUrl = BathUrl + gindex + "?stype=5&starget=" + gindex + "&sflag=" + sflag + "&platform=2&share_channel=" + channelId + "&android_cur_ver=" + MyApplication.appInfo.getVersionName();
                                if (!TextUtils.isEmpty(channelId)) {
                                    try {
                                        // A failure to parse the channel or to record the event is
                                        // only logged, so the share still goes ahead.
                                        OrgSensors.appShare(Integer.valueOf(channelId), 3, String.valueOf(gindex));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                SharePlatform sharePlatform = new SharePlatform();
                                sharePlatform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
                                    @Override
                                    public void onCompleteCallBack(Platform platform) {
                                        // The result callbacks only post a message here. The
                                        // handler shows the toast, calls the listener and closes
                                        // the menu.
                                        if (isFinish) {
                                            return;
                                        }
                                        Message msg = shareFinishHandler.obtainMessage();
                                        msg.obj = platform;
                                        msg.what = 1;
                                        shareFinishHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void cancelDialogLoadingCallBack() {
                                        cancelLoadingDialog();
                                    }

                                    @Override
                                    public void onCancelCallBack(Platform platform) {
                                        if (isFinish) {
                                            return;
                                        }
                                        Message msg = shareFinishHandler.obtainMessage();
                                        msg.obj = platform;
                                        msg.what = 3;
                                        shareFinishHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onErrorCallBack(Platform platform) {
                                        if (isFinish) {
                                            return;
                                        }
                                        Message msg = shareFinishHandler.obtainMessage();
                                        msg.what = 2;
                                        msg.obj = platform;
                                        shareFinishHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onOpenBrowser() {

                                    }

                                    @Override
                                    public void onRefreshPager() {

                                    }

                                    @Override
                                    public void onCancelDialogCallBack() {
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                    }

                                    @Override
                                    public void showMagCallBack(String s) {
                                        showMsg(s);
                                    }

                                    @Override
                                    public void showDialogLoadingCallBack() {
                                        // The loading dialog is shown again only when sharing to
                                        // ShareConstant.WEIBO.
                                        if (platform == ShareConstant.WEIBO) {
                                            showLoadingDialog();
                                        }
                                    }
                                });
                                // For WEIBO the link is appended to the message text. Other
                                // platforms get the plain message, with the link passed separately
                                // as thisUrl.
                                if (platform == ShareConstant.WEIBO) {
                                    sharePlatform.changeSharePlatform(context, false, platform, shareGameName, shareMessage + thisUrl, shareimageurl, thisUrl, "", true, bitmapCG, sharebitmapPath, bitmapCGWeibo, sharebitmapPathWeibo, "", "");
                                } else {
                                    sharePlatform.changeSharePlatform(context, false, platform, shareGameName, shareMessage, shareimageurl, thisUrl, "", true, bitmapCG, sharebitmapPath, bitmapCGWeibo, sharebitmapPathWeibo, "", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The share menu is closed once the request has been handed off, even
                            // if building it threw an exception.
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                    // The answer arrives through the listener set above, not as a return value.
                    baseUrl.getShareBaseUrl(gindex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set the listener before a share finishes, because the handler reads it when a result
     * arrives.
     */
    public void SetOnFinish(OnShareFinish shareFinish) {
        this.shareFinish = shareFinish;
    }

    public interface OnShareFinish {
        void OnFinish(boolean isSuccess);
    }

    /**
     * Always closes the loading dialog first. Messages longer than 6 characters get width 0,
     * shorter ones a width of 190dp, and both use a height of 35dp.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.length() > 6) {
            OrgToast.showDifferentBackColor(context, msg, R.drawable.xml_ccffffff_circle_4dp, OrgUtils.getColor(R.color.color_font_grey1_2C2C2C), 0, SizeUtils.dp2px(context, 35));
        } else {
            OrgToast.showDifferentBackColor(context, msg, R.drawable.xml_ccffffff_circle_4dp, OrgUtils.getColor(R.color.color_font_grey1_2C2C2C), SizeUtils.dp2px(context, 190), SizeUtils.dp2px(context, 35));
        }

    }

    /**
     * Removing every queued callback and message drops results already posted but not yet handled.
     * Setting isFinish stops SharePlatform callbacks that arrive later.
     */
    public void destory() {
        if (shareFinishHandler != null) {
            shareFinishHandler.removeCallbacksAndMessages(null);
        }
        isFinish = true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        destory();
    }

    /**
     * Each button first checks the network. When the network is unavailable it shows a combined
     * failure toast and leaves the menu open. Otherwise it records the channel code and calls
     * share with that row's ShareConstant.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_ingame_type_weichat) {
            if (NetworkUtils.isAvailable(context)) {
                //微信好友
                channelId = "4";
                share(ShareConstant.WEICHAR_FRIEND);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
                return;
            }
        } else if (v.getId() == R.id.share_ingame_type_weichat_friend) {
            if (NetworkUtils.isAvailable(context)) {
                //微信朋友圈
                channelId = "5";
                share(ShareConstant.WEICHAR_CIRCLE);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
                return;
            }
        } else if (v.getId() == R.id.share_ingame_type_qq) {
            if (NetworkUtils.isAvailable(context)) {
                //QQ
                channelId = "3";
                share(ShareConstant.QQ_FRIEND);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
                return;
            }
        } else if (v.getId() == R.id.share_ingame_type_zone) {
            if (NetworkUtils.isAvailable(context)) {
                //QQZone
                channelId = "2";
                share(ShareConstant.QQ_ZOZE);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
                return;
            }
        } else if (v.getId() == R.id.share_ingame_type_sina) {
            if (NetworkUtils.isAvailable(context)) {
                //sina
                channelId = "1";
                share(ShareConstant.WEIBO);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
                return;
            }
        } else if (v.getId() == R.id.share_ingame_cancel_main) {
            // cancel(), unlike dismiss(), triggers onCancel, so destory() runs.
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    /**
     * The check avoids calling show() on a dialog that is already visible.
     */
    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog == null) {
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
