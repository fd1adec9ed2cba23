/*
 * Shows a bottom share sheet and sends one prepared title, message, image and link to the platform
 * the user taps. The constructor builds the progress dialog, inflates the sheet, binds the views
 * and fills the icons, in that order, because each step uses what the step before it created. A
 * click checks the network, records a channel id and calls share, which appends signed tracking
 * parameters to the link and hands it to SharePlatform. SharePlatform's callbacks post results to
 * shareFinishHandler, which shows a toast, reports to the ShareCallBack and dismisses the sheet;
 * cancelling the sheet clears any results still pending.
 */
package main.opalyer.business.share.forloveshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.Base64Encode;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.share.data.ShareConstant;
import main.opalyer.business.share.shareplatform.SharePlatform;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ForloveShare implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Receives outcomes: shareResult gets SHARE_SUCCESS, SHARE_FAIL, or 0 for a cancel, from
     * shareFinishHandler, and the other two methods are forwarded from SharePlatform's callbacks.
     */
    public interface ShareCallBack {
        void shareResult(int result);

        void onOpenBrowser();

        void onRefreshPager();
    }

    private ShareCallBack mShareCallBack;

    private Context mContext;
    private RelativeLayout mainView;
    private String title;
    private String msg;
    private String shareImageUrl = "";
    private String shareUrl = "";
    public MyProgressDialog progressDialog;
    private Dialog dialog;
    private View viewLine;

    private ImageView imgZone, imgWeichat, imgWeichatFriend, imgQQ, imgSina, imgCopy, imgCardLove;
    private LinearLayout llWeichat, llWeichatFriend, llQQ, llZone, llSina, llCopy, llCardLove;
    private TextView txtWeichat, txtWeichatFriend, txtQQ, txtZone, txtSina, txtCopy, txtCancel;
    /**
     * Channel id of the last tapped platform, as a decimal string. It is empty until the first tap
     * and is copied into the share_channel parameter and the analytics call.
     */
    private String channelId = "";

    /**
     * mContext must be an Activity, because share casts it to one to reach runOnUiThread.
     * shareImageUrl is also loaded into the card when setIsShareBig(true) is called.
     */
    public ForloveShare(Context context, String shareImageUrl, String shareUrl, String title,
                        String msg) {
        mContext = context;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.title = title;
        this.msg = msg;
        OrgShareSDK.initSDK(mContext);
        initProgressDialog();
        initdialog();
        // initContentView looks up views in mainView, which initdialog creates, so these two calls
        // cannot be swapped; setData then fills the views just found.
        initContentView();
        setData();
    }

    private void initContentView() {
        // All platform tiles share one child layout, so each icon and label is found by the same
        // ids inside its own tile.
        txtCancel = (TextView) mainView.findViewById(R.id.share_browse_cancel);

        llWeichat = (LinearLayout) mainView.findViewById(R.id.share_browse_type_weichat);
        llWeichatFriend = (LinearLayout) mainView.findViewById(R.id.share_browse_type_weichat_friend);
        llQQ = (LinearLayout) mainView.findViewById(R.id.share_browse_type_qq);
        llZone = (LinearLayout) mainView.findViewById(R.id.share_browse_type_zone);
        llSina = (LinearLayout) mainView.findViewById(R.id.share_browse_type_sina);
        llCopy = (LinearLayout) mainView.findViewById(R.id.share_browse_type_copy);

        imgWeichat = (ImageView) llWeichat.findViewById(R.id.share_type_normol_img);
        imgWeichatFriend = (ImageView) llWeichatFriend.findViewById(R.id.share_type_normol_img);
        imgQQ = (ImageView) llQQ.findViewById(R.id.share_type_normol_img);
        imgZone = (ImageView) llZone.findViewById(R.id.share_type_normol_img);
        imgSina = (ImageView) llSina.findViewById(R.id.share_type_normol_img);
        imgCopy = (ImageView) llCopy.findViewById(R.id.share_type_normol_img);

        txtWeichat = (TextView) llWeichat.findViewById(R.id.share_type_normol_txt);
        txtWeichatFriend = (TextView) llWeichatFriend.findViewById(R.id.share_type_normol_txt);
        txtQQ = (TextView) llQQ.findViewById(R.id.share_type_normol_txt);
        txtZone = (TextView) llZone.findViewById(R.id.share_type_normol_txt);
        txtSina = (TextView) llSina.findViewById(R.id.share_type_normol_txt);
        txtCopy = (TextView) llCopy.findViewById(R.id.share_type_normol_txt);

        viewLine = mainView.findViewById(R.id.share_browse_type_viewline);
        imgCardLove = (ImageView) mainView.findViewById(R.id.share_card_img);
        llCardLove = (LinearLayout) mainView.findViewById(R.id.share_card_img_ll);

        llWeichat.setOnClickListener(this);
        llWeichatFriend.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llZone.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        llCardLove.setOnClickListener(this);
        imgCardLove.setOnClickListener(this);

        try {
            // The card image is sized from the screen height minus 293 dp of other content, and
            // its width keeps a 180:345 ratio. Example: if dp2px scales by a density of 3, a 1920
            // px screen gives a height of 1920 - 879 = 1041 and a width of 1041 * 540 / 1035 = 543
            // by integer division.
            int height = ScreenUtils.getScreenHeight(mContext) - (SizeUtils.dp2px(mContext, 240 + 53));
            int width = height * (SizeUtils.dp2px(mContext, 180)) / (SizeUtils.dp2px(mContext, 345));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            imgCardLove.setLayoutParams(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        // Back can cancel the progress dialog, but touches outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }

    private void initdialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Only the share_browse_rl view from the inflated layout becomes the dialog content, and
        // its children are the views that initContentView binds.
        View shareView = inflater.inflate(R.layout.share_forlove_dialog, null);
        mainView = (RelativeLayout) shareView.findViewById(R.id.share_browse_rl);
        dialog = new Dialog(mContext, R.style.FullScreenDialog2);
        dialog.addContentView(mainView, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside touches, back, the cancel button and SharePlatform's cancel request all go
        // through cancel, so each of them reaches onCancel and clears pending results.
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
            // Gravity and size are written into the window's attribute object. Any failure in
            // getting the window is only printed.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth(mContext);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        imgWeichat.setImageResource(R.mipmap.share_wechar);
        txtWeichat.setText(OrgUtils.getString(R.string.cg_weixin_share));
        imgWeichatFriend.setImageResource(R.mipmap.share_wechart_friend);
        txtWeichatFriend.setText(OrgUtils.getString(R.string.cg_weixin_circle));
        imgQQ.setImageResource(R.mipmap.share_qq);
        txtQQ.setText(OrgUtils.getString(R.string.share_QQ));
        imgZone.setImageResource(R.mipmap.share_qq_zone);
        txtZone.setText(OrgUtils.getString(R.string.share_Qzone));
        imgSina.setImageResource(R.mipmap.share_sinaweibo);
        txtSina.setText(OrgUtils.getString(R.string.share_sina_cg));
        imgCopy.setImageResource(R.mipmap.share_copy);
        txtCopy.setText(OrgUtils.getString(R.string.share_copy_link));
    }

    /**
     * Passed to SharePlatform on each share and set through setIsShareBig; false gives the plain
     * sheet without the card image.
     */
    private boolean isShareBig = false;

    /**
     * Runs on the UI thread because it works with views and dialogs. Without a logged-in user who
     * has a non-empty uid it returns silently: nothing is shared and the sheet stays open.
     */
    private void share(final int platform) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MyApplication.userData == null) {
                        return;
                    }
                    if (MyApplication.userData.login == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(MyApplication.userData.login.uid)) {
                        return;
                    }

                    // The uid bytes are Base64 encoded and then passed through ShareConstant.Rep
                    // before they go into sflag.
                    String sign = Base64Encode.encode(MyApplication.userData.login.uid.getBytes());
                    String shareUrls;
                    // A link that already has a query gets the parameters joined with '&',
                    // otherwise with '?'. Example: "x?id=1" becomes "x?id=1&stype=3&sflag=…", and
                    // "x" becomes "x?stype=3&sflag=…".
                    if (shareUrl.contains("?")) {
                        shareUrls = shareUrl + "&stype=3&sflag=" +   ShareConstant.Rep(sign) + "&starget=&platform=2" + "&share_channel=" + channelId;
                    } else {
                        shareUrls = shareUrl + "?stype=3&sflag=" +   ShareConstant.Rep(sign) + "&starget=&platform=2" + "&share_channel=" + channelId;
                    }
                    // Analytics run only once a channel is set. A non-numeric channelId makes
                    // Integer.valueOf throw, which is caught so the share still goes on.
                    if (!TextUtils.isEmpty(channelId)) {
                        try {
                            OrgSensors.appShare(Integer.valueOf(channelId), 2, OrgSensors.getTitle((Activity) MyApplication.getCurrentActivity()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    SharePlatform share = new SharePlatform();
                    share.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
                        @Override
                        public void onCompleteCallBack(Platform platform) {
                            // Success is posted with a 500 ms delay, while error and cancel are
                            // posted at once, so onCancel can still remove a delayed success
                            // before it runs.
                            Message message = shareFinishHandler.obtainMessage();
                            message.obj = platform;
                            message.what = 1;
                            shareFinishHandler.sendMessageDelayed(message, 500);
                        }

                        @Override
                        public void onErrorCallBack(Platform platform) {
                            Message message = shareFinishHandler.obtainMessage();
                            message.what = 2;
                            message.obj = platform;
                            shareFinishHandler.sendMessage(message);
                        }

                        @Override
                        public void onCancelCallBack(Platform platform) {
                            Message message = shareFinishHandler.obtainMessage();
                            message.obj = platform;
                            message.what = 3;
                            shareFinishHandler.sendMessage(message);
                        }

                        @Override
                        public void onOpenBrowser() {
                            if (mShareCallBack != null) {
                                mShareCallBack.onOpenBrowser();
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
                        public void showMagCallBack(String str) {
                            showMsg(str);
                        }

                        @Override
                        public void onRefreshPager() {
                            if (mShareCallBack != null) {
                                mShareCallBack.onRefreshPager();
                            }
                        }

                        @Override
                        public void onCancelDialogCallBack() {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        }
                    });
                    // isShareBig is read at this point, so setIsShareBig affects every share
                    // started after it is called.
                    share.isShareBig = isShareBig;
                    // The title, message, image URL and signed link go to SharePlatform; the
                    // remaining arguments are fixed empty strings, false or null for this sheet.
                    share.changeSharePlatform(mContext, true, platform, title, msg, shareImageUrl, shareUrls, "", false, null, "", null, "", "", "");
                    // The sheet closes right after the hand-off, and results arrive later through
                    // shareFinishHandler.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消监听进度表显示
     */
    public void cancelLoadingDialog() {
        // Does nothing when the progress dialog is not showing, so showMsg can call it every time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Drops every message already queued, including a delayed success, so no toast or
        // shareResult is delivered for them after the sheet is cancelled.
        if (shareFinishHandler != null) {
            shareFinishHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_browse_type_weichat) {

            // Each platform branch follows one pattern: with a network, set the channel id, then
            // call share with the platform's ShareConstant code; without one, show only the
            // no-network toast.
            if(NetworkUtils.isAvailable(mContext))//有网络
            {
                channelId = "4";
                share(ShareConstant.WEICHAR_FRIEND);
            }else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }

        } else if (v.getId() == R.id.share_browse_type_weichat_friend) {

            if(NetworkUtils.isAvailable(mContext))//有网络
            {
                channelId = "5";
                share(ShareConstant.WEICHAR_CIRCLE);
            }else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }

        } else if (v.getId() == R.id.share_browse_type_qq) {

            if(NetworkUtils.isAvailable(mContext))//有网络
            {
                channelId = "3";
                share(ShareConstant.QQ_FRIEND);
            }else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }

        } else if (v.getId() == R.id.share_browse_type_zone) {

            if(NetworkUtils.isAvailable(mContext))//有网络
            {
                channelId = "2";
                share(ShareConstant.QQ_ZOZE);
            }else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }

        } else if (v.getId() == R.id.share_browse_type_sina) {

            if(NetworkUtils.isAvailable(mContext))//有网络
            {
                channelId = "1";
                share(ShareConstant.WEIBO);
            }else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }

        } else if (v.getId() == R.id.share_browse_type_copy) {

            if(NetworkUtils.isAvailable(mContext))//有网络
            {
                channelId = "11";
                share(ShareConstant.COPY_MES);
            }else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }

        } else if (v.getId() == R.id.share_browse_cancel || v.getId() == R.id.share_card_img_ll) {//取消

            // The cancel text and the card's outer layout close the sheet through cancel. Clicks
            // on views not matched here, such as the card image itself, have no effect.
            if(dialog != null)
            {
                dialog.cancel();
            }

        }
    }

    /**
     * The views exist once the constructor returns, so this can be called at any point after
     * construction.
     */
    public void setIsShareBig(boolean isShareBig) {
        this.isShareBig = isShareBig;
        if (isShareBig) {
            // Big mode hides the divider and the cancel text, shows the card and loads
            // shareImageUrl into it; tapping the card's outer layout then closes the sheet.
            viewLine.setVisibility(View.GONE);
            txtCancel.setVisibility(View.GONE);
            llCardLove.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(mContext, 4,shareImageUrl,imgCardLove,true);
        } else {
            // Turning big mode off only hides the card; the divider and the cancel text keep
            // whatever visibility they had.
            llCardLove.setVisibility(View.GONE);
        }
    }

    /**
     * Created during construction, so it is bound to the constructing thread's Looper. The what
     * codes 1, 2 and 3 mean complete, error and cancel, as posted in share.
     */
    private Handler shareFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Every result first hides the loading dialog.
                cancelLoadingDialog();
                if (msg.what == 1) {
                    showMsg(OrgUtils.getString(R.string.share_success));
                    if (mShareCallBack != null) {
                        mShareCallBack.shareResult(ShareConstant.SHARE_SUCCESS);
                    }
                } else if (msg.what == 2) {
                    // A null platform skips the app check and shows the generic failure.
                    Platform platform = (Platform) msg.obj;
                    if (platform != null) {
                        // When isClientValid is false, the toast names the missing app: the two
                        // WeChat platforms share one tip, QZone gets the QQ tip, and any other
                        // platform gets the generic failure.
                        if (!platform.isClientValid()) {
                            if (platform.getName().equals("Wechat")) {
                                showMsg(OrgUtils.getString(mContext, R.string.share_no_wechat_tip));
                            } else if (platform.getName().equals("WechatMoments")) {
                                showMsg(OrgUtils.getString(mContext, R.string.share_no_wechat_tip));
                            } else if (platform.getName().equals("QZone")) {
                                showMsg(OrgUtils.getString(mContext, R.string.share_no_qq_tip));
                            } else {
                                showMsg(OrgUtils.getString(mContext, R.string.share_fail));
                            }
                        } else {
                            showMsg(OrgUtils.getString(mContext, R.string.share_fail));
                        }
                    } else {
                        showMsg(OrgUtils.getString(mContext, R.string.share_fail));
                    }
                    if (mShareCallBack != null) {
                        mShareCallBack.shareResult(ShareConstant.SHARE_FAIL);
                    }
                } else if (msg.what == 3) {
                    showMsg(OrgUtils.getString(mContext, R.string.cg_share_cancel));
                    if (mShareCallBack != null) {
                        mShareCallBack.shareResult(0);
                    }
                }
                // The sheet is dismissed after every message; dialog is set in the constructor, so
                // it is not null here.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets Handler.handleMessage run as well, which this Handler leaves at
            // its default.
            return false;
        }
    });

    public void setShareCallBack(ShareCallBack cb) {
        mShareCallBack = cb;
    }


	/*
    分享弹框

	 */

    public void showDialog() {
        // Does nothing while the sheet is already showing, so repeated calls never show it a
        // second time.
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoadingDialog() {
        // Guards against showing it twice. cancelLoadingDialog is its counterpart and runs before
        // every toast and result.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showMsg(String msg) {
        cancelLoadingDialog();
        // Messages longer than six characters pass 0 where shorter ones pass 190 dp to OrgToast;
        // both use the same background, white text and 35 dp.
        if (msg.length() > 6) {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_99000000_circle_4dp,
                    OrgUtils.getColor(R.color.white), 0, SizeUtils.dp2px(mContext, 35));
        } else {
            OrgToast.showDifferentBackColor(mContext, msg,R.drawable.xml_99000000_circle_4dp,
                    OrgUtils.getColor(R.color.white), SizeUtils.dp2px(mContext, 190), SizeUtils.dp2px(mContext, 35));
        }
    }

}
