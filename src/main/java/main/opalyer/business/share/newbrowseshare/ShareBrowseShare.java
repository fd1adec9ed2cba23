/*
 * Builds a share sheet dialog anchored to the bottom of the screen, with rows for several social
 * platforms plus copy-link, refresh and open-in-browser, and sends the tapped row to
 * SharePlatform. The constructor sets up the progress dialog, the sheet dialog, its views and
 * their icons, in that order. A click stores a channel id and calls share(), which appends
 * tracking query parameters to the page URL, reports analytics and hands off to SharePlatform on
 * the UI thread. SharePlatform's callbacks come back as Handler messages (1 success, 2 error, 3
 * cancel). Each message hides the spinner, shows a toast, notifies the optional ShareCallBack and
 * closes the sheet. Cancelling the sheet drops any message still queued.
 */
package main.opalyer.business.share.newbrowseshare;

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

/**
 * One instance listens both for the sheet's cancel event and for every row click, so a single
 * object serves as the listener for all of its views.
 */
public class ShareBrowseShare implements DialogInterface.OnCancelListener, View.OnClickListener
{
    /**
     * The constructor sets this share payload once and replaces the empty defaults. shareUrl is
     * the base that share() appends tracking parameters to.
     */
    private String                  shareImageUrl       = "",
                                    shareTitle          = "",
                                    shareMessage        = "",
                                    shareUrl            = "",           // 分享链接
                                    wbShareContent      = "";           // 分享微博的内容

    /**
     * onClick sets this before calling share() for the platform and copy rows, and it is appended
     * as share_channel. The refresh and browser rows leave the previous value, which is empty on
     * first use.
     */
    private String                  channelId           = "";       // 分享渠道

    /**
     * Spinner shown while SharePlatform works. It is hidden through cancelLoadingDialog, which
     * showMsg and every handler message also call.
     */
    public MyProgressDialog         progressDialog;
    private Context                 mContext;

    /**
     * Root of the inflated sheet layout. initContentView looks up every row inside it, so
     * initdialog must set it first.
     */
    private RelativeLayout mainView;
    private Dialog                  dialog;

    private LinearLayout            llWeichat;                                   // 微信分享
    private ImageView               imgWeichat,imgCardLove;
    private TextView                txtWeichat;

    private LinearLayout            llWeichatFriend;                         // 微信朋友圈分享
    private ImageView               imgWeichatFriend;
    private TextView                txtWeichatFriend;

    private LinearLayout            llQQ;                                    // qq分享
    private ImageView               imgQQ;
    private TextView                txtQQ;

    private LinearLayout            llCardLove;

    private LinearLayout            llZone;                                  // zone分享
    private ImageView               imgZone;
    private TextView                txtZone;

    private LinearLayout            llSina;                                  // sina分享
    private ImageView               imgSina;
    private TextView                txtSina;

    private LinearLayout            llCopy;                                // 复制链接
    private ImageView               imgCopy;
    private TextView                txtCopy;

    private LinearLayout            llRefresh;                               // 刷新
    private ImageView               imgRefresh;
    private TextView                txtRefresh;

    private LinearLayout            llBrowse;                              // 系统浏览器打开
    private ImageView               imgBrowse;
    private TextView                txtBrowse;

    private View                    viewLine;
    private TextView                txtCancel;

    /**
     * Optional listener. Every use checks for null, so leaving it unset just skips the
     * notifications.
     */
    private ShareCallBack           mShareCallBack;

    /**
     * Created without an explicit Looper, so it binds to the thread running the constructor, which
     * must have one (normally the main thread). Result messages then run there even when
     * SharePlatform reports from another thread.
     */
    private Handler shareFinishHandler  = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            try
            {
                // The spinner is hidden first for every message code, including ones no branch
                // handles.
                cancelLoadingDialog();

                // Code 1 comes from onCompleteCallBack after its 500 ms delay and reports
                // ShareConstant.SHARE_SUCCESS.
                if (msg.what == 1)
                {
                    ShareBrowseShare.this.showMsg(OrgUtils.getString(R.string.share_success));
                    if(mShareCallBack != null)
                    {
                        mShareCallBack.shareResult(ShareConstant.SHARE_SUCCESS);
                    }
                }
                else if (msg.what == 2)
                {
                    // The Platform object is used only to choose a more specific error text.
                    Platform data = (Platform) msg.obj;
                    if (data != null)
                    {
                        // When the platform's client app is not valid, Wechat and WechatMoments
                        // share one tip, QZone gets the QQ tip, and any other name falls back to
                        // the generic failure text. A valid client or a null platform also gets
                        // the generic failure.
                        if (!data.isClientValid())
                        {
                            if (data.getName().equals("Wechat"))
                            {
                                ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.share_no_wechat_tip));
                            }
                            else if (data.getName().equals("WechatMoments"))
                            {
                                ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.share_no_wechat_tip));
                            }
                            else if (data.getName().equals("QZone"))
                            {
                                ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.share_no_qq_tip));
                            }
                            else
                            {
                                ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.share_fail));
                            }
                        }
                        else
                        {
                            ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.share_fail));
                        }
                    }
                    else
                    {
                        ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.share_fail));
                    }

                    // The failure result is sent whatever text was shown above.
                    if(mShareCallBack != null)
                    {
                        mShareCallBack.shareResult(ShareConstant.SHARE_FAIL);
                    }

                }
                else if (msg.what == 3)
                {
                    ShareBrowseShare.this.showMsg(OrgUtils.getString(mContext, R.string.cg_share_cancel));
                    if(mShareCallBack != null)
                    {
                        // Cancellation reports the literal 0 rather than a ShareConstant value.
                        mShareCallBack.shareResult(0);
                    }
                }
                // The sheet is closed last, after the toast and callback have run. If share()
                // already dismissed it, this does nothing.
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Returning false lets Handler also run its own handleMessage, which is empty here
            // because no subclass is used.
            return false;
        }
    });

    /**
     * When true, the sheet shows a card image loaded from shareImageUrl, hides the divider and the
     * cancel text, and skips the slide animation. The flag is also passed on to SharePlatform.
     */
    private boolean isShareBig = false;

    /**
     * Order matters. isShareBig is stored before initdialog reads it, initdialog creates mainView
     * before initContentView searches it, and setData needs the views that initContentView found.
     * Nothing is shown until showDialog is called.
     */
    public ShareBrowseShare(Context context, String shareImageUrl, String shareTitle, String shareMessage,
                            String shareUrl, String wbShareContent,boolean isShareBig)
    {
        mContext            = context;
        this.shareImageUrl  = shareImageUrl;
        this.shareUrl       = shareUrl;
        this.wbShareContent = wbShareContent;
        this.shareTitle     = shareTitle;
        this.shareMessage   = shareMessage;
        this.isShareBig     = isShareBig;

        // The share SDK is initialised before any row can be tapped.
        OrgShareSDK.initSDK(context);

        initProgressDialog();
        initdialog();
        initContentView();
        setData();
    }

    private void initContentView()
    {
        txtCancel       =   (TextView) mainView.findViewById(R.id.share_browse_cancel);
        llWeichat       =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_weichat);
        llWeichatFriend =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_weichat_friend);
        llQQ            =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_qq);
        llZone          =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_zone);
        llSina          =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_sina);
        llCopy          =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_copy);
        llRefresh       =   (LinearLayout) mainView.findViewById(R.id.share_browse_type_refresh);
        llBrowse        =   (LinearLayout)mainView.findViewById(R.id.share_browse_type_browse);

        // Every row includes the same child ids, so each lookup is scoped to its row's layout to
        // get that row's own icon and label.
        imgWeichat          =   (ImageView)llWeichat.findViewById(R.id.share_type_normol_img);
        imgWeichatFriend    =   (ImageView)llWeichatFriend.findViewById(R.id.share_type_normol_img);
        imgQQ               =   (ImageView)llQQ.findViewById(R.id.share_type_normol_img);
        imgZone             =   (ImageView)llZone.findViewById(R.id.share_type_normol_img);
        imgSina             =   (ImageView)llSina.findViewById(R.id.share_type_normol_img);
        imgCopy             =   (ImageView)llCopy.findViewById(R.id.share_type_normol_img);
        imgRefresh          =   (ImageView)llRefresh.findViewById(R.id.share_type_normol_img);
        imgBrowse           =   (ImageView)llBrowse.findViewById(R.id.share_type_normol_img);

        txtWeichat          =   (TextView) llWeichat.findViewById(R.id.share_type_normol_txt);
        txtWeichatFriend    =   (TextView) llWeichatFriend.findViewById(R.id.share_type_normol_txt);
        txtQQ               =   (TextView) llQQ.findViewById(R.id.share_type_normol_txt);
        txtZone             =   (TextView) llZone.findViewById(R.id.share_type_normol_txt);
        txtSina             =   (TextView) llSina.findViewById(R.id.share_type_normol_txt);
        txtCopy             =   (TextView) llCopy.findViewById(R.id.share_type_normol_txt);
        txtRefresh          =   (TextView) llRefresh.findViewById(R.id.share_type_normol_txt);
        txtBrowse           =   (TextView) llBrowse.findViewById(R.id.share_type_normol_txt);

        viewLine            =   mainView.findViewById(R.id.share_browse_type_viewline);

        imgCardLove         =   (ImageView)mainView.findViewById(R.id.share_card_img);
        llCardLove          =   (LinearLayout)mainView.findViewById(R.id.share_card_img_ll);

        // Big mode turns the sheet into an image card: no divider, no cancel text, and the share
        // image loaded into the card.
        if(isShareBig)
        {
            viewLine.setVisibility(View.GONE);
            txtCancel.setVisibility(View.GONE);
            llCardLove.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(mContext,1,shareImageUrl,imgCardLove,true);
        }
        else
        {
            llCardLove.setVisibility(View.GONE);
        }

        llWeichat.setOnClickListener(this);
        llWeichatFriend.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llZone.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llRefresh.setOnClickListener(this);
        llBrowse.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        // Both card views get the listener, but onClick only matches the container id
        // share_card_img_ll, where it cancels the sheet.
        llCardLove.setOnClickListener(this);
        imgCardLove.setOnClickListener(this);
    }

    private void initProgressDialog()
    {
        // The spinner can be cancelled with back but not by an outside touch, so a stray tap does
        // not hide it during a share.
        progressDialog = new  MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }

    private void initdialog()
    {
        // The layout is inflated without a parent and its share_browse_rl child becomes the
        // content. The -2 values below are WRAP_CONTENT for both width and height.
        mainView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.share_browse_dialog,null).findViewById(R.id.share_browse_rl);
        dialog = new Dialog(mContext,R.style.FullScreenDialog2);
        dialog.addContentView(mainView, new WindowManager.LayoutParams(-2, -2));
        // Cancelling by back or by an outside tap fires onCancel, which clears pending result
        // messages.
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        try
        {
            // Sets the window's gravity to bottom, its width to the screen width and its height to
            // content height. Any failure is logged and construction continues.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width   = ScreenUtils.getScreenWidth(mContext);
            p.height  = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The slide-up window animation is used only for the plain sheet, not for the big card.
        if(!isShareBig)
        {
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
        }
    }

    /**
     * Fills each row's icon and label. The rows share one layout, so this is the only place that
     * tells them apart visually.
     */
    private void setData()
    {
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

        imgRefresh.setImageResource(R.mipmap.share_refresh);
        txtRefresh.setText(OrgUtils.getString(R.string.refresh));

        imgBrowse.setImageResource(R.mipmap.share_browser);
        txtBrowse.setText(OrgUtils.getString(R.string.browser));
    }

    /**
     * mContext is cast to Activity outside the try, so a non-Activity context makes onClick throw.
     * All the work inside runs on the UI thread.
     */
    private void share(final int platformType)
    {
        ((Activity)mContext).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Without a logged-in user that has a uid, the method returns silently: no
                    // toast, no callback, and the sheet stays open.
                    if (MyApplication.userData ==  null || MyApplication.userData.login == null)
                    {
                        return;
                    }

                    if (TextUtils.isEmpty(MyApplication.userData.login.uid))
                    {
                        return;
                    }

                    // The uid is Base64-encoded, then passed through ShareConstant.Rep to become
                    // the sflag value.
                    String fetal_uid    =  Base64Encode.encode(MyApplication.userData.login.uid.getBytes());
                    String realUrl      =   "";

                    // Example: shareUrl a/b with channelId 4 gives
                    // a/b?stype=3&sflag=F&starget=&platform=2&share_channel=4, where F is the
                    // encoded uid. For a/b?id=7 the same tail is joined with & instead of ?.
                    if(shareUrl.contains("?"))
                    {
                        realUrl = shareUrl + "&stype=3&sflag=" + ShareConstant.Rep(fetal_uid) + "&starget=&platform=2"+"&share_channel="+channelId;
                    }
                    else
                    {
                        realUrl = shareUrl+"?stype=3&sflag=" + ShareConstant.Rep(fetal_uid) + "&starget=&platform=2"+"&share_channel="+channelId;
                    }

                    // Analytics is reported only when a channel is set. Integer.valueOf throws on
                    // a non-numeric id, and that error is only logged and does not stop the share.
                    if (!TextUtils.isEmpty(channelId))
                    {
                        try
                        {
                            OrgSensors.appShare(Integer.valueOf(channelId), 2,
                                    OrgSensors.getTitle((Activity)MyApplication.getCurrentActivity()));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Each share creates a new SharePlatform. Its callbacks are adapted onto the
                    // handler, the dialogs and ShareCallBack.
                    SharePlatform platform = new SharePlatform();
                    platform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack()
                    {
                        @Override
                        public void cancelDialogLoadingCallBack()
                        {
                            cancelLoadingDialog();
                        }

                        @Override
                        public void onCancelCallBack(Platform platform)
                        {
                            // Code 3 is sent at once and leads to the cancel toast and
                            // shareResult(0).
                            Message msg = shareFinishHandler.obtainMessage();
                            msg.obj     = platform;
                            msg.what    = 3;
                            shareFinishHandler.sendMessage(msg);
                        }

                        @Override
                        public void onCancelDialogCallBack()
                        {
                            // dialog.cancel fires this class's onCancel, which wipes any result
                            // message still queued, such as a success still waiting out its delay.
                            if (dialog != null)
                            {
                                dialog.cancel();
                            }
                        }

                        @Override
                        public void onCompleteCallBack(Platform platform)
                        {
                            Message msg = shareFinishHandler.obtainMessage();
                            msg.obj     = platform;
                            msg.what    = 1;

                            // Success is delayed by 500 ms, while error and cancel are sent at
                            // once. A sheet cancel within that window drops it.
                            shareFinishHandler.sendMessageDelayed(msg,500);
                        }

                        @Override
                        public void onErrorCallBack(Platform platform)
                        {
                            Message msg = shareFinishHandler.obtainMessage();
                            msg.what    = 2;
                            msg.obj     = platform;
                            shareFinishHandler.sendMessage(msg);
                        }

                        @Override
                        public void onOpenBrowser()
                        {
                            // Browser and refresh requests are not handled here; they go straight
                            // to the listener, if any.
                            if(mShareCallBack != null)
                            {
                                mShareCallBack.onOpenBrowser();
                            }
                        }

                        @Override
                        public void onRefreshPager()
                        {
                            if(mShareCallBack != null)
                            {
                                mShareCallBack.onRefreshPager();
                            }
                        }

                        @Override
                        public void showDialogLoadingCallBack()
                        {
                            showLoadingDialog();
                        }

                        @Override
                        public void showMagCallBack(String msg)
                        {
                            showMsg(msg);
                        }
                    });

                    // Copied before changeSharePlatform so the platform sees the flag during the
                    // share.
                    platform.isShareBig = ShareBrowseShare.this.isShareBig;

                    // The Weibo text is wbShareContent followed by the tracked URL, so the link
                    // always comes at its end.
                    platform.changeSharePlatform(mContext, true, platformType, shareTitle,
                            shareMessage, shareImageUrl, realUrl,
                            wbShareContent+ realUrl,
                            false, null, "", null, "", "", "");

                    // dismiss, unlike cancel, does not fire onCancel, so messages SharePlatform
                    // sends later still reach the handler.
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Does nothing when there is no spinner or it is already hidden, so its many callers can call
     * it repeatedly.
     */
    public void cancelLoadingDialog()
    {
        if (progressDialog !=  null && progressDialog.isShowing())
        {
            progressDialog.cancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (shareFinishHandler != null)
        {
            // A null token removes every pending message and callback, so after a cancel no toast
            // or shareResult arrives from queued results.
            shareFinishHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each share row checks the network first. When offline, it only shows the no-network
        // toast and leaves the sheet open. Platform rows set channelId before share so both the
        // URL and analytics see it.
        if (v.getId() == R.id.share_browse_type_weichat)
        {
            // 微信好友
            if (NetworkUtils.isAvailable(mContext))
            {
                channelId   = "4";
                share(ShareConstant.WEICHAR_FRIEND);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_weichat_friend)
        {
            // 微信朋友圈
            if (NetworkUtils.isAvailable(mContext))
            {
                channelId   =   "5";
                share(ShareConstant.WEICHAR_CIRCLE);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_qq)
        {
            // qq
            if (NetworkUtils.isAvailable(mContext))
            {
                channelId   =   "3";
                share(ShareConstant.QQ_FRIEND);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_zone)
        {
            // qzone
            if (NetworkUtils.isAvailable(mContext))
            {
                channelId   =   "2";
                share(ShareConstant.QQ_ZOZE);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_sina)
        {
            // sina
            if (NetworkUtils.isAvailable(mContext))
            {
                channelId   =  "1";
                share(ShareConstant.WEIBO);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_copy)
        {
            // 复制连接
            if (NetworkUtils.isAvailable(mContext))
            {
                channelId   =   "11";
                share(ShareConstant.COPY_MES);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_refresh)
        {
            // 刷新
            if (NetworkUtils.isAvailable(mContext))
            {
                // The refresh and browser rows do not touch channelId, so the URL reuses the last
                // value.
                share(ShareConstant.SHARE_FRESH);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if (v.getId() == R.id.share_browse_type_browse)
        {
            // 系统浏览器打开
            if (NetworkUtils.isAvailable(mContext))
            {
                // The browser row passes the literal 8 as the platform type instead of a
                // ShareConstant name.
                share(8);
            }
            else
            {
                showMsg(OrgUtils.getString(R.string.cg_share_nonet));
            }
        }
        else if(v.getId() == R.id.share_browse_cancel || v.getId()  == R.id.share_card_img_ll)
        {
            // Both the cancel text and the card container cancel rather than dismiss, so onCancel
            // clears pending messages.
            if(dialog != null)
            {
                dialog.cancel();
            }
        }
    }

    public void setShareCallBack(ShareCallBack shareCallBack)
    {
        mShareCallBack = shareCallBack;
    }

    public void showDialog()
    {
        // Does nothing if there is no dialog or it is already showing, so repeated calls do not
        // stack.
        if(dialog == null)
        {
            return;
        }

        if (!dialog.isShowing())
        {
            dialog.show();
        }
    }

    /**
     * Shows the spinner only if it exists and is hidden; SharePlatform asks for it through
     * showDialogLoadingCallBack.
     */
    public void showLoadingDialog()
    {
        if (progressDialog != null && !progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    /**
     * Hides the spinner first so it never sits over the toast.
     */
    public  void showMsg(String msg)
    {
        cancelLoadingDialog();
        // Texts longer than six characters pass 0 where shorter ones pass 190dp, and both pass
        // 35dp. For example, a four-character text takes the 190dp branch and a seven-character
        // one takes the 0 branch.
        if (msg.length() > 6)
        {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_99000000_circle_4dp, OrgUtils.getColor(R.color.white), 0, SizeUtils.dp2px(mContext,35f));
        }
        else
        {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_99000000_circle_4dp, OrgUtils.getColor(R.color.white), SizeUtils.dp2px(mContext,190f), SizeUtils.dp2px(mContext,35f));
        }
    }

    /**
     * shareResult receives ShareConstant.SHARE_SUCCESS, ShareConstant.SHARE_FAIL or 0 for a
     * cancel. The other two methods are forwarded from SharePlatform's refresh and browser
     * callbacks.
     */
    public interface ShareCallBack
    {
        void    shareResult(int shareResult );

        void    onRefreshPager();

        void    onOpenBrowser();
    }
}
