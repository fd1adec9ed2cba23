/*
 * Builds a bottom-anchored share dialog for one game and drives a share from button tap to reward
 * display. The constructor inflates the layout, wires six platform buttons and asks the presenter
 * for the user's share state; that callback requests the full reward table, and the three reward
 * rows are drawn once both results are in. A tap stores a channel id and calls share, which
 * fetches a base URL, optionally fetches server-configured content, then builds the link and text
 * and hands them to SharePlatform. Platform results come back as messages to shareFinishHandler,
 * and a reported success reaches onShareGameSuccess, which credits points and shows the reward.
 * Cancelling the dialog runs destory, after which late platform callbacks are ignored.
 */
package main.opalyer.business.share.newingameshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.Base64Encode;
import main.opalyer.Root.GameLocalInfor;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.share.data.DGameShare;
import main.opalyer.business.share.data.ShareConstant;
import main.opalyer.business.share.data.ShareContentData;
import main.opalyer.business.share.data.ShareGameRewardData;
import main.opalyer.business.share.mvp.IOrgMenuShareView;
import main.opalyer.business.share.mvp.OrgMenuSharePresenter;
import main.opalyer.business.share.shareplatform.ShareBaseUrl;
import main.opalyer.business.share.shareplatform.ShareContentMessage;
import main.opalyer.business.share.shareplatform.SharePlatform;
import main.opalyer.business.share.sucessdialog.ShareSucessDialog;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * In-game share dialog with share rewards.
 */

public class InGameShare implements IOrgMenuShareView, DialogInterface.OnCancelListener, View.OnClickListener {


    /**
     * Share title. readyToShare may overwrite it with a server title, and the new value stays in
     * effect for any later share from this same instance.
     */
    private String gameName = "";
    /**
     * Share image URL. Like gameName, readyToShare can replace it with a server picture, and the
     * replacement is kept for later shares.
     */
    private String shareImageUrl = "";
    /**
     * Copy of dGameShare.shareNum after a 0 has been mapped to 4. initRewardData draws nothing
     * while this is 0 or below.
     */
    private int shareTime = 0;
    /**
     * Set by onClick before share runs, and read later inside asynchronous callbacks. "11" skips
     * the content request, "1" appends the link to the text, and readyToShare parses the value as
     * an Integer for analytics.
     */
    private String channelId = "";
    /**
     * Sent as share_msg_id in the default-content URL and passed to presenter.shareGame.
     */
    private String pagerId = "";
    /**
     * Set to true only by destory. Every platform result callback checks it and drops its result
     * after teardown.
     */
    private boolean isFinish = false;
    /**
     * Base link ending in "/game/", filled in by the base-URL callback inside share. readyToShare
     * prefixes every share URL with it.
     */
    private String BathUrl = "";
    public MyProgressDialog progressDialog;
    private Dialog dialog;
    /**
     * Root view inflated by initdialog. initContentView finds all of its widgets through this
     * view, so initdialog must run first.
     */
    private RelativeLayout mainView;
    private Context mContext;
    /**
     * Attached in initPresenter and detached in destory. The null checks before each call keep
     * calls made before setup or after a failed setup harmless.
     */
    private OrgMenuSharePresenter presenter;
    /**
     * Optional listener set through SetOnFinish. onShareGameSuccess passes it the flower amount in
     * hundredths.
     */
    private OnShareFinish shareFinish;
    private int gindex;

    /**
     * @param _context  context of the calling page
     * @param _gindex   game id
     * @param _gameMame game name
     * @param _gameIcon game image url
     */
    public InGameShare(Context _context, int _gindex, String _gameMame, String _gameIcon) {
        // Order matters here. The presenter must exist before shareAward, and the dialog must be
        // inflated before initContentView looks up views. shareAward goes last so that its
        // asynchronous callbacks find every reward widget already bound.
        mContext = _context;
        gindex = _gindex;
        gameName = _gameMame;
        shareImageUrl = _gameIcon;
        // Initialises the share SDK before any SharePlatform call can happen.
        OrgShareSDK.initSDK(mContext);
        initPresenter();
        initProgressDialog();
        initdialog();
        initContentView();
        shareAward();
    }

    /**
     * Registers this object as the view, so presenter results arrive in the onGet... and
     * onShareGameSuccess methods below.
     */
    private void initPresenter() {
        presenter = new OrgMenuSharePresenter();
        presenter.attachView(this);
    }

    /**
     * Loading spinner shown during URL and content fetches. The back key can close it, but a touch
     * outside cannot.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }

    /**
     * Starts the reward chain. onGetShareAwardConfSuccess fires first, then getAllShareAwardConf,
     * then onGetAllShareAwardConfSuccess, and finally initRewardData.
     */
    private void shareAward() {
        if (presenter != null) {
            presenter.shareAwardConf(String.valueOf(gindex));
        }
    }

    //reward header
    private LinearLayout llReward;
    //rows for the first, second and third share reward
    private RelativeLayout rlRewardFirst, rlRewardSecond, rlRewardThird;
    /**
     * Each reward row reuses the same child ids, so every lookup is scoped to its row's
     * RelativeLayout rather than to mainView.
     */
    private TextView txtRewardFirstTitle, txtRewardSecondTitle, txtRewardThirdTitle;
    private TextView txtRewardFirstFinishMark, txtRewardSecondFinishMark, txtRewardThirdFinishMark;
    private TextView txtRewardFirstFlowerCount, txtRewardSecondFlowerCount, txtRewardThirdFlowerCount;
    private TextView txtRewardFirstScoreCount, txtRewardSecondScoreCount, txtRewardThirdScoreCount;

    //title shown when there is no reward
    private TextView txtNoRewardTitle;
    //share platform buttons
    private LinearLayout llWeichat, llQQ, llSina, llCopy, llWeichatFriend, llZone;
    /**
     * The six buttons share one item layout, so their icon and label are found inside each
     * LinearLayout by the same ids.
     */
    private ImageView imgWeichat, imgQQ, imgSina, imgCopy, imgWeichatFriend, imgZone;
    private TextView txtWeichat, txtQQ, txtSina, txtCopy, txtWeichatFriend, txtZone;
    //cancel
    private TextView txtCancelMain;

    /**
     * Needs mainView from initdialog. It binds the views, routes every button tap to onClick, and
     * sets each button's icon and white label. The reward rows are filled later, in
     * initRewardData.
     */
    private void initContentView() {
        // Records an analytics screen-view event when the dialog content is built.
        OrgSensors.appViewScreen(mContext, "\u5206\u4eab");
        llReward = (LinearLayout) mainView.findViewById(R.id.share_ingame_reward_title_ll);
        rlRewardFirst = (RelativeLayout) mainView.findViewById(R.id.share_ingame_reward_message_rl1);
        rlRewardSecond = (RelativeLayout) mainView.findViewById(R.id.share_ingame_reward_message_rl2);
        rlRewardThird = (RelativeLayout) mainView.findViewById(R.id.share_ingame_reward_message_rl3);
        // Looking up through each row is what keeps the three identically named children apart.
        txtRewardFirstTitle = (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_txt);
        txtRewardSecondTitle = (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_txt);
        txtRewardThirdTitle = (TextView) rlRewardThird.findViewById(R.id.share_reward_message_txt);
        txtRewardFirstFinishMark = (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardSecondFinishMark = (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardThirdFinishMark = (TextView) rlRewardThird.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardFirstFlowerCount = (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_flower_count_txt);
        txtRewardSecondFlowerCount = (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_flower_count_txt);
        txtRewardThirdFlowerCount = (TextView) rlRewardThird.findViewById(R.id.share_reward_message_flower_count_txt);
        txtRewardFirstScoreCount = (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_score_count_txt);
        txtRewardSecondScoreCount = (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_score_count_txt);
        txtRewardThirdScoreCount = (TextView) rlRewardThird.findViewById(R.id.share_reward_message_score_count_txt);

        txtNoRewardTitle = (TextView) mainView.findViewById(R.id.share_ingame_title_txt);

        llWeichat = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_weichat);
        llWeichatFriend = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_weichat_friend);
        llQQ = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_qq);
        llZone = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_zone);
        llSina = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_sina);
        llCopy = (LinearLayout) mainView.findViewById(R.id.share_ingame_type_copy);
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
        txtCancelMain = (TextView) mainView.findViewById(R.id.share_ingame_cancel_main);
        // All six buttons and the cancel text share this object's onClick, which tells them apart
        // by view id.
        llWeichat.setOnClickListener(this);
        llWeichatFriend.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llZone.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        txtCancelMain.setOnClickListener(this);
        //WeChat
        imgWeichat.setImageResource(R.mipmap.share_wechar);
        txtWeichat.setText(OrgUtils.getString(R.string.cg_weixin_share));
        txtWeichat.setTextColor(OrgUtils.getColor(R.color.white));
        //WeChat moments
        imgWeichatFriend.setImageResource(R.mipmap.share_wechart_friend);
        txtWeichatFriend.setText(OrgUtils.getString(R.string.cg_weixin_circle));
        txtWeichatFriend.setTextColor(OrgUtils.getColor(R.color.white));
        //QQ
        imgQQ.setImageResource(R.mipmap.share_qq);
        txtQQ.setText(OrgUtils.getString(R.string.share_QQ));
        txtQQ.setTextColor(OrgUtils.getColor(R.color.white));
        //QQ zone
        imgZone.setImageResource(R.mipmap.share_qq_zone);
        txtZone.setText(OrgUtils.getString(R.string.share_Qzone));
        txtZone.setTextColor(OrgUtils.getColor(R.color.white));
        //Sina Weibo
        imgSina.setImageResource(R.mipmap.share_sinaweibo);
        txtSina.setText(OrgUtils.getString(R.string.share_sina_cg));
        txtSina.setTextColor(OrgUtils.getColor(R.color.white));
        //copy link
        imgCopy.setImageResource(R.mipmap.share_copy);
        txtCopy.setText(OrgUtils.getString(R.string.share_copy_link));
        txtCopy.setTextColor(OrgUtils.getColor(R.color.white));
    }

    /**
     * Runs only when both presenter results are in: the user's share state (dGameShareUser) and
     * the reward table with all three tiers. If anything is missing, the reward header stays
     * hidden and the plain title stays visible.
     */
    private void initRewardData() {
        if (shareGameRewardData == null) {
            return;
        }
        if (dGameShareUser == null) {
            return;
        }
        if (shareGameRewardData.getFirst() == null || shareGameRewardData.getSecond() == null || shareGameRewardData.getThird() == null) {
            return;
        }
        // A shareNum below zero leaves shareTime at 0, and a zero shareNum becomes 4, so this
        // return is reached only when no positive count was received.
        if (shareTime <= 0) {
            return;
        }
        if (rlRewardFirst == null || rlRewardSecond == null || rlRewardThird == null ||
                txtRewardFirstFinishMark == null || txtRewardFirstTitle == null ||
                txtRewardSecondTitle == null || txtRewardThirdTitle == null ||
                txtRewardFirstFinishMark == null || txtRewardSecondFinishMark == null || txtRewardThirdFinishMark == null ||
                txtRewardFirstFlowerCount == null || txtRewardSecondFlowerCount == null || txtRewardThirdFlowerCount == null ||
                txtRewardFirstScoreCount == null || txtRewardSecondScoreCount == null || txtRewardThirdScoreCount == null) {
            return;
        }
        // shareTime is the index of the next rewarded share. With 2, for example, the first row
        // shows its finished mark and the second row gets the orange border and text.
        if (shareTime == 1) {//next share is the first one
            rlRewardFirst.setBackgroundResource(R.drawable.xml_ffac28_circle_4dp);
            txtRewardFirstScoreCount.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            txtRewardFirstFlowerCount.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            txtRewardFirstTitle.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
        } else if (shareTime == 2) {//next share is the second one
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            rlRewardSecond.setBackgroundResource(R.drawable.xml_ffac28_circle_4dp);
            txtRewardSecondFlowerCount.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            txtRewardSecondScoreCount.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            txtRewardSecondTitle.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
        } else if (shareTime == 3) {//next share is the third one
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            txtRewardSecondFinishMark.setVisibility(View.VISIBLE);
            rlRewardThird.setBackgroundResource(R.drawable.xml_ffac28_circle_4dp);
            txtRewardThirdFlowerCount.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            txtRewardThirdScoreCount.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
            txtRewardThirdTitle.setTextColor(OrgUtils.getColor(R.color.color_orange_FFAC28));
        } else if (shareTime > 3) {//all rewarded shares done
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            txtRewardSecondFinishMark.setVisibility(View.VISIBLE);
            txtRewardThirdFinishMark.setVisibility(View.VISIBLE);
        }
        //first
        txtRewardFirstTitle.setText(OrgUtils.getString(R.string.share_reward_message_first));
        //second
        txtRewardSecondTitle.setText(OrgUtils.getString(R.string.share_reward_message_second));
        //third
        txtRewardThirdTitle.setText(OrgUtils.getString(R.string.share_reward_message_third));
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to 18dp
        // square here. One instance is shared by the first two rows.
        Drawable flowerDrawable = ContextCompat.getDrawable(mContext, R.mipmap.share_flower);
        flowerDrawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 18), SizeUtils.dp2px(mContext, 18));
        //first
        txtRewardFirstFlowerCount.setCompoundDrawables(flowerDrawable, null, null, null);
        txtRewardFirstFlowerCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext, 4f));
        //second
        txtRewardSecondFlowerCount.setCompoundDrawables(flowerDrawable, null, null, null);
        txtRewardSecondFlowerCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext, 4f));
        // Flower counts are stored in hundredths and shown divided by 100. A count of 150 is shown
        // as "1.5", and 100 as "1.0".
        txtRewardFirstFlowerCount.setText(Double.valueOf(shareGameRewardData.getFirst().getWildFlowerCount()) / 100 + "");
        txtRewardSecondFlowerCount.setText(Double.valueOf(shareGameRewardData.getSecond().getWildFlowerCount()) / 100 + "");
        //third
        txtRewardThirdFlowerCount.setVisibility(View.GONE);

        Drawable scoreDrawable = ContextCompat.getDrawable(mContext, R.mipmap.share_score);
        scoreDrawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 18), SizeUtils.dp2px(mContext, 18));
        //first
        txtRewardFirstScoreCount.setCompoundDrawables(scoreDrawable, null, null, null);
        txtRewardFirstScoreCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext, 4f));
        //second
        txtRewardSecondScoreCount.setCompoundDrawables(scoreDrawable, null, null, null);
        txtRewardSecondScoreCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext, 4f));
        //third
        txtRewardThirdScoreCount.setCompoundDrawables(scoreDrawable, null, null, null);
        txtRewardThirdScoreCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext, 4f));

        txtRewardFirstScoreCount.setText(shareGameRewardData.getFirst().getIntegralCount());
        txtRewardSecondScoreCount.setText(shareGameRewardData.getSecond().getIntegralCount());
        txtRewardThirdScoreCount.setText(shareGameRewardData.getThird().getIntegralCount());


        //show the reward rows instead of the plain title
        llReward.setVisibility(View.VISIBLE);
        txtNoRewardTitle.setVisibility(View.GONE);


    }


    /**
     * Creates the content view and a dialog with a cancel listener. The window is pinned to the
     * bottom at full screen width. Failures while changing the attributes are logged, and the
     * slide animation is still applied.
     */
    private void initdialog() {
        mainView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.share_ingame, null).findViewById(R.id.share_ingame_rl);
        dialog = new Dialog(mContext, R.style.FullScreenDialog2);
        dialog.addContentView(mainView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // Back, a touch outside and the cancel button all cancel the dialog, and so reach onCancel
        // and destory. A plain dismiss() does not call this listener.
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getWindow().setWindowAnimations(R.style.popMenuAnim);
    }

    /**
     * Calling this again while the dialog is showing does nothing.
     */
    public void showDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing() == false) {
            dialog.show();
        }

    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Always closes the spinner first, so a toast never sits under it. Messages longer than 6
     * characters pass 0 for the width argument, while shorter ones pass a fixed 190dp. Both use a
     * 35dp height.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.length() > 6) {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_ccffffff_circle_4dp, OrgUtils.getColor(R.color.color_font_grey1_2C2C2C), 0, SizeUtils.dp2px(mContext, 35));
        } else {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_ccffffff_circle_4dp, OrgUtils.getColor(R.color.color_font_grey1_2C2C2C), SizeUtils.dp2px(mContext, 190), SizeUtils.dp2px(mContext, 35));
        }
    }

    /**
     * Fetches the share base url and content, then shares.
     *
     * @param _type share platform type
     */
    private void share(final int _type) {

        ((Activity) mContext).runOnUiThread(new Runnable() {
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
                    if (MyApplication.appInfo == null) {
                        return;
                    }
                    // The spinner stays up through both network requests. It is closed by showMsg,
                    // by the platform's cancel callback or by shareFinishHandler.
                    showLoadingDialog();
                    ShareBaseUrl shareBaseUrl = new ShareBaseUrl();
                    //get URL
                    shareBaseUrl.setOnGetServerTimeEvent(new ShareBaseUrl.OnGetShareBaseUrlEvent() {
                        @Override
                        public void onGetServerTimeSucess(String s) {
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    // Appends "/game/" to the base returned by the server. An
                                    // empty reply falls back to a fixed default base.
                                    BathUrl = s + "/game/";
                                } else {
                                    BathUrl = "http://m.share.example/game/";
                                }
                                // Copy-link needs no platform text, so readyToShare gets null and
                                // takes the default-content branch.
                                if (channelId.equals("11")) {
                                    //copy link
                                    readyToShare(null, _type);
                                } else {
                                    //go to Get Content Message
                                    ShareContentMessage shareContentMessage = new ShareContentMessage();
                                    shareContentMessage.setOnShareContentMessageEvent(new ShareContentMessage.OnGetShareContentMessageEvent() {
                                        @Override
                                        public void onGetContentMessageSucess(ShareContentData shareContentData) {
                                            readyToShare(shareContentData, _type);
                                        }
                                    });
                                    // Content is requested per game and per channel, so each
                                    // platform can have its own server text.
                                    shareContentMessage.getContentMessage(gindex, channelId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The request is sent only after the listener is registered, so the result
                    // cannot arrive with no listener in place.
                    shareBaseUrl.getShareBaseUrl(gindex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Builds the share content and hands it to the share platform.
     *
     * @param shareContentData content configured on the server, may be null
     */
    private void readyToShare(final ShareContentData shareContentData, int _shareType) {
        // Chooses between three outputs: default template text, a mini-program share, or server
        // text. It passes the result to SharePlatform and then dismisses the menu. The platform
        // result comes back later through the callback registered below.
        String shareContent;
        String RoutineUrl = "";
        String AppId = "";
        // The uid is Base64-encoded and then put through ShareConstant.Rep before it goes into the
        // sflag query parameter.
        String uid = Base64Encode.encode(MyApplication.userData.login.uid.getBytes());
        // For example, gindex 42 on channel "4" gives
        // <base>/game/42?stype=1&starget=42&sflag=<encoded uid>&platform=2&share_channel=4.
        String shareUrl = BathUrl + gindex + "?stype=1&starget=" + gindex + "&sflag=" + ShareConstant.Rep(uid) + "&platform=2&share_channel=" + channelId;
        // The default path is taken when there is no server content, or when the message is empty
        // and this is not a mini-program share. Only this path uses pagerId as share_msg_id.
        if (shareContentData == null || (TextUtils.isEmpty(shareContentData.getMsg()) && shareContentData.getSmallRoutine() != 1)) {
            //no configured content, use the default text
            shareUrl = shareUrl + "&share_msg_id=" + pagerId + "&android_cur_ver=" + MyApplication.appInfo.getVersionName();
            shareContent = getSharePageWork(_shareType, gameName, shareUrl);
        } else {
            // A mini-program share replaces the caller's share type. It builds RoutineUrl from the
            // server URL with the same query, and it takes the title and picture from the server
            // even when they are empty.
            if (shareContentData.getSmallRoutine() == 1) {
                //share as a WeChat mini program
                _shareType = ShareConstant.SHARE_MINIWX;
                AppId = shareContentData.getAppId();
                RoutineUrl = shareContentData.getUrl() + "?stype=1&starget=" + gindex + "&sflag=" + ShareConstant.Rep(uid) + "&platform=2&share_channel=" + channelId;
                gameName = shareContentData.getTitle();
                shareImageUrl = shareContentData.getPic();
                if (!TextUtils.isEmpty(shareContentData.getMsg())) {
                    shareContent = shareContentData.getMsg();
                } else {
                    shareContent = "";
                }
            } else {
                shareUrl = shareUrl + "&share_msg_id=" + shareContentData.getShareMsgId() + "&android_cur_ver=" + MyApplication.appInfo.getVersionName();
                // Channel "1" is Sina Weibo, where the link travels inside the text itself.
                if (channelId.equals("1")) {
                    //Sina Weibo carries the link in the text
                    shareContent = shareContentData.getMsg() + shareUrl;
                } else {
                    shareContent = shareContentData.getMsg();
                }
                // With sign 1, the server's picture and title replace the game's own, but only
                // when they are non-empty.
                if (shareContentData.getSign() == 1) {
                    if (!TextUtils.isEmpty(shareContentData.getPic())) {
                        shareImageUrl = shareContentData.getPic();
                    }
                    if (!TextUtils.isEmpty(shareContentData.getTitle())) {
                        gameName = shareContentData.getTitle();
                    }
                }
            }
        }
        String message = gindex + "";
        try {
            // The analytics channel is parsed from channelId. A parse failure is logged, and the
            // share still goes ahead.
            OrgSensors.appShare(Integer.valueOf(channelId), 1, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharePlatform sharePlatform = new SharePlatform();
        // Each of the three result callbacks only posts a message, with what set to 1, 2 or 3, to
        // shareFinishHandler, so the UI work runs on that handler's thread.
        sharePlatform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
            @Override
            public void onErrorCallBack(Platform platform) {

                // After destory, results are dropped so that nothing is shown or reported for a
                // torn-down dialog.
                if (isFinish) {
                    return;
                }
                Message handerMessage = shareFinishHandler.obtainMessage();
                handerMessage.obj = platform;
                handerMessage.what = 2;
                shareFinishHandler.sendMessage(handerMessage);
            }

            @Override
            public void onCancelCallBack(Platform platform) {
                if (isFinish) {//already destroyed
                    return;
                }
                Message handerMessage = shareFinishHandler.obtainMessage();
                handerMessage.obj = platform;
                handerMessage.what = 3;
                shareFinishHandler.sendMessage(handerMessage);
            }

            @Override
            public void onCompleteCallBack(Platform platform) {
                if (isFinish) {//already destroyed
                    return;
                }
                Message handerMessage = shareFinishHandler.obtainMessage();
                handerMessage.obj = platform;
                handerMessage.what = 1;
                shareFinishHandler.sendMessage(handerMessage);
            }

            @Override
            public void showMagCallBack(String msg) {
                showMsg(msg);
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
            public void onOpenBrowser() {

            }

            @Override
            public void showDialogLoadingCallBack() {
                showLoadingDialog();
            }

            @Override
            public void cancelDialogLoadingCallBack() {
                cancelLoadingDialog();
            }
        });
        // Hands the title, text, image, link, and the mini-program AppId and RoutineUrl to the
        // platform layer. The remaining arguments are fixed values.
        sharePlatform.changeSharePlatform(mContext, false, _shareType, gameName, shareContent, shareImageUrl, shareUrl, "", false, null, "", null, "", AppId, RoutineUrl);
        // dismiss() rather than cancel() keeps onCancel from firing, so the handler and presenter
        // stay live for the platform result.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    //what: 1 complete, 2 error, 3 cancel
    private Handler shareFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                cancelLoadingDialog();
                if (msg.what == 1) {
                    ShareGame();
                    // Changes the local "ADetailShare" flag from "0" to "1" on the first completed
                    // share. Any other value is left as it is.
                    if (GameLocalInfor.getInstance().GetGameInfor("ADetailShare").equals("0")) {
                        GameLocalInfor.getInstance().SetGameInfor("ADetailShare", "1");
                    }
                }
                if (msg.what == 2) {
                    Platform platform = (Platform) msg.obj;
                    if (platform != null) {
                        // If the target app is not installed, the tip depends on the platform
                        // name: "Wechat" and "WechatMoments" get the WeChat tip, "QZone" gets the
                        // QQ tip, and anything else gets the generic failure.
                        if (platform.isClientValid() == false) {//client app not installed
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
                }
                if (msg.what == 3) {
                    showMsg(OrgUtils.getString(R.string.share_cancel));
                }
                // The menu is also dismissed here, whatever the result was.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    });

    /**
     * Reports the share to the server with gindex, channelId and pagerId. A success comes back
     * through onShareGameSuccess.
     */
    public void ShareGame() {
        if (presenter == null) {
            return;
        }
        presenter.shareGame(gindex + "", channelId, pagerId);

    }


    /**
     * Receives the flower amount in hundredths, the same unit as wildFlowerCount. It is 0 when the
     * flower cap was already reached.
     */
    public interface OnShareFinish {
        void OnFinish(int _wildFlowerCount);
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off.
     */
    public void SetOnFinish(OnShareFinish _onShareFinish) {
        shareFinish = _onShareFinish;
    }

    /**
     * get Share Content String
     *
     * @param _platformId Share platform id
     *                    0 WeChat friend
     *                    1 WeChat moments
     *                    2 QQ friend
     *                    4 Sina Weibo
     *                    5 QQ zone
     * @param _gameTitle  Game Title or publish game title
     * @param _gUrl       Share Url
     * @return String Share Content
     */
    private String getSharePageWork(int _platformId, String _gameTitle, String _gUrl) {
        String backInfor = null;
        switch (_platformId) {
            case ShareConstant.WEICHAR_CIRCLE:
                backInfor = OrgUtils.getString(R.string.share_to_wechat_circle_new_text);
                break;
            case ShareConstant.WEIBO:
                // The Weibo link is joined to the template before the split, so it ends up after
                // the substituted title.
                backInfor = OrgUtils.getString(R.string.share_to_sina_text) + _gUrl;
                break;
            case ShareConstant.QQ_ZOZE:
                backInfor = OrgUtils.getString(R.string.share_to_QQ_zone_text);
                break;
            case ShareConstant.QQ_FRIEND:
                backInfor = OrgUtils.getString(R.string.share_to_QQ_friend_text);
                break;
            case ShareConstant.WEICHAR_FRIEND:
                backInfor = OrgUtils.getString(R.string.share_to_wechat_friend_text);
                break;
        }
        if (backInfor != null) {
            String[] part = backInfor.split("gameName");
            backInfor = part[0] + _gameTitle + part[1];
        } else {
            backInfor = "";
        }
        return backInfor;
    }


    /**
     * Reward table from getAllShareAwardConf. Rows one to three are read from getFirst, getSecond
     * and getThird.
     */
    private ShareGameRewardData shareGameRewardData;
    /**
     * User share state from shareAwardConf. It is reused after a successful share for the reward
     * amounts, the cap and the tier.
     */
    private DGameShare dGameShareUser;

    /**
     * get share award
     *
     * @param dGameShare
     */
    @Override
    public void onGetShareAwardConfSuccess(DGameShare dGameShare) {
        if (dGameShare == null) {
            return;
        }
        dGameShareUser = dGameShare;
        if (dGameShare.shareNum < 0) {
            return;
        }
        if (dGameShare.shareNum == 0) {
            dGameShare.shareNum = 4;
        }
        shareTime = dGameShare.shareNum;
        if (presenter != null) {
            presenter.getAllShareAwardConf();
        }
    }

    /**
     * get all share award config
     *
     * @param shareGameRewardData
     */
    @Override
    public void onGetAllShareAwardConfSuccess(ShareGameRewardData shareGameRewardData) {
        if (shareGameRewardData == null) {
            return;
        }
        this.shareGameRewardData = shareGameRewardData;
        initRewardData();
    }

    /**
     * share reported successfully
     */
    @Override
    public void onShareGameSuccess() {
        try {
            Double aPopCount = 0.0;
            if (dGameShareUser == null) {
                return;
            }
            if (MyApplication.userData == null) {
                return;
            }
            if (MyApplication.userData.login == null) {
                return;
            }
            MyApplication.userData.login.money = MyApplication.userData.login.money + dGameShareUser.integralCount;
            // Converts hundredths to whole flowers for display, so 150 becomes 1.5.
            aPopCount = dGameShareUser.wildFlowerCount / 100.0;
            if (dGameShareUser.maxFlower == 0) {
                aPopToast(aPopCount);
                if (shareFinish != null) {
                    shareFinish.OnFinish(dGameShareUser.wildFlowerCount);
                }
            } else {
                // getmax is a numeric string in whole flowers, parsed for each comparison. A parse
                // failure is caught and logged below.
                if (Float.valueOf(dGameShareUser.getmax) >= dGameShareUser.maxFlower) {
                    aPopToastFlower();
                    if (shareFinish != null) {
                        shareFinish.OnFinish(0);
                    }
                } else {
                    aPopToast(aPopCount);
                    if (shareFinish != null) {
                        int _wildFlowerCount = dGameShareUser.wildFlowerCount;
                        //cap the reward at the remaining flower limit
                        if (_wildFlowerCount + (Float.valueOf(dGameShareUser.getmax) * 100) >= (dGameShareUser.maxFlower * 100)) {
                            _wildFlowerCount = (int) ((dGameShareUser.maxFlower * 100) - (Float.valueOf(dGameShareUser.getmax) * 100));
                        }
                        shareFinish.OnFinish(_wildFlowerCount);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caps the displayed amount to what is left below maxFlower. For example, 3.0 with getmax 9
     * and maxFlower 10 gives 12 >= 10, so 1.0 is shown. Tiers 1 and 2 show flowers and points,
     * tier 3 passes -1 so only points are shown, and any other tier gets a plain success toast.
     */
    private void aPopToast(Double aPopCount) {
        if (dGameShareUser == null) {
            return;
        }
        if (aPopCount + Float.valueOf(dGameShareUser.getmax) >= dGameShareUser.maxFlower && dGameShareUser.maxFlower != 0) {
            aPopCount = (double) (dGameShareUser.maxFlower - Float.valueOf(dGameShareUser.getmax));
        }
        switch (dGameShareUser.shareNum) {
            case 1://first share
            case 2://second share
                popSucessDialog(aPopCount, dGameShareUser.integralCount);
                break;
            case 3://third share
                popSucessDialog(-1, dGameShareUser.integralCount);
                break;
            default:
                showMsg(OrgUtils.getString(R.string.share_success));
                break;
        }
    }

    /**
     * Used when the flower cap is already reached. Every rewarded tier passes -1, so no flower
     * amount is offered, and any other tier gets a plain toast.
     */
    private void aPopToastFlower() {
        if (dGameShareUser == null) {
            return;
        }
        switch (dGameShareUser.shareNum) {
            case 1://first share
            case 2://second share
            case 3://third share
                popSucessDialog(-1, dGameShareUser.integralCount);
                break;
            default:
                showMsg(OrgUtils.getString(R.string.share_success));
                break;
        }
    }

    /**
     * gold is the flower amount in whole units. Callers pass -1 when no flower amount is to be
     * shown.
     */
    public void popSucessDialog(double gold, int aPopFlowerCountCash) {
        new ShareSucessDialog(mContext, gold, aPopFlowerCountCash).showDialog();
    }

    /**
     * channelId is stored before share, because share's asynchronous callbacks read the field
     * rather than a parameter. Every platform button needs a network connection, but copy-link
     * skips that check.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_ingame_type_weichat) {//WeChat
            if (NetworkUtils.isAvailable(mContext)) {
                channelId = "4";
                share(ShareConstant.WEICHAR_FRIEND);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_ingame_type_weichat_friend) {//WeChat moments
            if (NetworkUtils.isAvailable(mContext)) {
                channelId = "5";
                share(ShareConstant.WEICHAR_CIRCLE);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_ingame_type_qq) {//QQ friend
            if (NetworkUtils.isAvailable(mContext)) {
                channelId = "3";
                share(ShareConstant.QQ_FRIEND);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_ingame_type_zone) {//QQ zone
            if (NetworkUtils.isAvailable(mContext)) {
                channelId = "2";
                share(ShareConstant.QQ_ZOZE);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_ingame_type_sina) {//Sina Weibo
            if (NetworkUtils.isAvailable(mContext)) {
                channelId = "1";
                share(ShareConstant.WEIBO);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal) + OrgUtils.getString(R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_ingame_type_copy) {//copy link
            channelId = "11";
            share(ShareConstant.COPY_MES);
        } else if (v.getId() == R.id.share_ingame_cancel_main) {//cancel
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }


    /**
     * Reached through back, a touch outside, the cancel button, or onCancelDialogCallBack, but not
     * through the dismiss() calls after a share.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        destory();
    }

    /**
     * Clears every pending handler message, detaches the presenter so its results stop arriving,
     * then sets isFinish so that platform callbacks post nothing new.
     */
    public void destory() {
        if (shareFinishHandler != null) {
            shareFinishHandler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        isFinish = true;
    }

}
