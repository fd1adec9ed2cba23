/*
 * Shows a bottom-sheet dialog that shares a game to one of several social channels or copies a
 * link, and shows the share rewards the user can earn. The constructor builds the presenter,
 * progress dialog, dialog and views, then asks the presenter for the user's reward config; its
 * callbacks fill the reward panel. A button click sets channelId and calls share(), which fetches
 * a base URL and, except for the copy channel, a server message before readyToShare builds the
 * link and text and hands them to SharePlatform. Platform results are posted to
 * shareFinishHandler; a completed share is reported through the presenter, and onShareGameSuccess
 * credits score and passes the flower amount to OnShareFinish. Cancelling the dialog calls
 * destory, and the isFinish flag it sets stops later platform results from being delivered.
 */
package main.opalyer.business.share.normol;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.yzw.kk.R;

import java.util.Random;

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
 * Acts as the presenter's view, as the cancel listener of its own dialog and as the click listener
 * of every share and cancel button it finds in the layout.
 */
public class ShareNormol implements IOrgMenuShareView,DialogInterface.OnCancelListener,View.OnClickListener{
    private Context mContext;
    /**
     * Created and attached in the constructor and detached in destory; its request results come
     * back through the IOrgMenuShareView methods below.
     */
    private OrgMenuSharePresenter presenter;
    private Dialog dialog;
    /**
     * The user's reward config for this game, set by onGetShareAwardConfSuccess; while it is null,
     * onShareGameSuccess, initRewardData and the toast helpers return without doing anything.
     */
    private DGameShare dGameShareUser;
    /**
     * Holds the three reward tiers that initRewardData renders; set only when the presenter
     * returns a non-null value.
     */
    private ShareGameRewardData shareGameRewardData;


    private RelativeLayout mainView;
    private LinearLayout llReward;
    private RelativeLayout rlRewardFirst;
    private RelativeLayout rlRewardSecond;
    private RelativeLayout rlRewardThird;
    private TextView txtRewardFirstTitle;
    private TextView txtRewardSecondTitle;
    private TextView txtRewardThirdTitle;
    private TextView txtRewardFirstFinishMark;
    private TextView txtRewardSecondFinishMark;
    private TextView txtRewardThirdFinishMark;
    private TextView txtRewardFirstScoreCount;
    private TextView txtRewardSecondScoreCount;
    private TextView txtRewardThirdScoreCount;
    private TextView txtRewardFirstFlowerCount;
    private TextView txtRewardSecondFlowerCount;
    private TextView txtRewardThirdFlowerCount;
    private TextView txtNoRewardTitle;
    private LinearLayout llWeichat;
    private LinearLayout llWeichatFriend;
    private LinearLayout llQQ;
    private LinearLayout llZone;
    private LinearLayout llSina;
    private LinearLayout llCopy;
    private ImageView imgWeichat;
    private ImageView imgWeichatFriend;
    private ImageView imgQQ;
    private ImageView imgZone;
    private ImageView imgSina;
    private ImageView imgCopy;
    private TextView txtWeichat;
    private TextView txtWeichatFriend;
    private TextView txtQQ;
    private TextView txtZone;
    private TextView txtSina;
    private TextView txtCopy;
    private TextView txtCancel;
    private TextView txtCancelMain;



    /**
     * Used as the share title; readyToShare may replace it with a title supplied by the server.
     */
    private String gameName="";
    /**
     * Used as the share picture; readyToShare may replace it with a picture supplied by the
     * server.
     */
    private String shareImageUrl="";
    /**
     * Copy of shareNum after onGetShareAwardConfSuccess rewrites 0 as 4; initRewardData uses it to
     * choose which reward row is highlighted and which rows are marked done.
     */
    private int shareTime=0;
    private int gindex ;
    private int mEntergame;
    /**
     * Set by onClick before share() runs and read later inside the async callbacks, in the link's
     * share_channel field, in analytics and in ShareGame; the value "11" makes share skip the
     * content-message lookup.
     */
    private String channelId = "";
    /**
     * Set as a side effect of getSharePageWork, then sent as share_msg_id in the link and again in
     * ShareGame.
     */
    private String pagerId = "";
    public MyProgressDialog progressDialog;

    private OnShareFinish shareFinish;
    /**
     * Set by destory; every result callback in readyToShare checks it and posts nothing once it is
     * true.
     */
    private boolean isFinish=false;
    /**
     * Link prefix set in share's base-URL callback; readyToShare reads it, so it must be set
     * before readyToShare runs.
     */
    private String BathUrl="";

    /**
     * Turns platform results into UI work on the looper of the thread that built this object: what
     * 1 means the share completed, 2 means an error with the Platform in obj, and 3 means the user
     * cancelled. Each case first hides the loading dialog and ends by dismissing the share dialog.
     * Returning false lets the Handler also call its own handleMessage.
     */
    private Handler shareFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try{
                cancelLoadingDialog();

                // A completed share is reported to the server, whose answer reaches
                // onShareGameSuccess; the stored ADetailShare value is changed only when it is
                // "0", so later shares leave it as "1".
                if(message.what == 1){
                    ShareGame();
                    if(GameLocalInfor.getInstance().GetGameInfor("ADetailShare").equals("0")){
                        GameLocalInfor.getInstance().SetGameInfor("ADetailShare", "1");
                    }
                }

                if(message.what == 2){
                    Platform platform = (Platform)message.obj;

                    if(platform != null){
                        // When the platform says its client is not valid, the tip is picked by
                        // platform name: both Wechat names get the same tip, QZone gets the QQ
                        // tip, and any other name gets the generic failure text.
                        if(!platform.isClientValid()){
                            if(platform.getName().equals("Wechat")){
                                showMsg(OrgUtils.getString(mContext,R.string.share_no_wechat_tip));
                            }else if(platform.getName().equals("WechatMoments")){
                                showMsg(OrgUtils.getString(mContext,R.string.share_no_wechat_tip));
                            }else if(platform.getName().equals("QZone")){
                                showMsg(OrgUtils.getString(mContext,R.string.share_no_qq_tip));
                            }else{
                                showMsg(OrgUtils.getString(mContext,R.string.share_fail));
                            }
                        }else{
                            showMsg(OrgUtils.getString(mContext,R.string.share_fail));
                        }
                    }else{
                        showMsg(OrgUtils.getString(mContext,R.string.share_fail));
                    }
                }

                if(message.what == 3){
                    showMsg(OrgUtils.getString(mContext,R.string.share_cancel));
                }

                // Dismiss does not fire the cancel listener, so a finished share does not go
                // through destory.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * Receives the flower amount in the same hundredths units as wildFlowerCount, or 0 when the
     * user's cap was already reached.
     */
    public interface OnShareFinish{
        void OnFinish(int personalARMB);
    }
    /**
     * The order of calls matters: initdialog inflates mainView before initContentView looks up
     * views in it, and shareAward goes last because its chained callbacks fill those views. gindex
     * identifies the game, and mEntergame replaces the Popularity placeholder in the default
     * texts.
     */
    public ShareNormol(Context mContext,int gindex,String gameName,String shareImageUrl,int mEntergame){
        this.mContext = mContext;
        this.gindex = gindex;
        this.gameName = gameName;
        this.shareImageUrl = shareImageUrl;
        this.mEntergame =   mEntergame;

        OrgShareSDK.initSDK(mContext);
        initPresenter();
        initProgressDialog();
        initdialog();
        initContentView();
        shareAward();
    }

    private void initPresenter(){
        presenter = new OrgMenuSharePresenter();
        presenter.attachView(this);
    }

    private void initProgressDialog(){
        progressDialog = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        // The back key can close the progress dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }
    /**
     * Drops queued result messages, detaches the presenter and sets isFinish so later platform
     * callbacks are ignored. It is reached through onCancel, so any path that cancels the share
     * dialog ends here.
     */
    public void destory(){
        if(shareFinishHandler != null)
            shareFinishHandler.removeCallbacksAndMessages(null);
        if(presenter!=null){
            presenter.detachView();
        }
        isFinish = true;
    }

    @Override
    public void showLoadingDialog() {
        // Does nothing if there is no progress dialog or it is already showing, so repeated calls
        // do not stack dialogs.
        if(progressDialog == null || progressDialog.isShowing()){
            return;
        }
        progressDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Any pending loading dialog is closed first so that the toast is not shown beneath it.
        cancelLoadingDialog();
        // Messages longer than six characters pass 0 as the width argument; shorter ones pass a
        // fixed 190dp. Both use a 35dp height.
        if (msg.length() > 6) {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_99000000_circle_4dp, OrgUtils.getColor(R.color.white), 0, SizeUtils.dp2px(mContext, 35F));
        } else {
            OrgToast.showDifferentBackColor(mContext, msg, R.drawable.xml_99000000_circle_4dp, OrgUtils.getColor(R.color.white), SizeUtils.dp2px(mContext, 190F), SizeUtils.dp2px(mContext, 35F));
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void SetOnFinish(OnShareFinish shareFinish){
        this.shareFinish =  shareFinish;
    }
    /**
     * Reports the share using the channelId and pagerId left by the most recent share() call; the
     * result arrives at onShareGameSuccess.
     */
    public void ShareGame(){
        if(presenter==null){
            return;
        }
        presenter.shareGame(gindex + "",channelId,pagerId);
    }

    @Override
    public void onShareGameSuccess() {
        try {
            if(dGameShareUser == null){
                return;
            }

            if(MyApplication.userData == null){
                return;
            }

            if(MyApplication.userData.login == null){
                return;
            }

            MyApplication.userData.login.money = MyApplication.userData.login.money + dGameShareUser.integralCount;
            // Flowers are stored in hundredths, so a wildFlowerCount of 150 is shown as 1.5.
            Double flower = dGameShareUser.wildFlowerCount/100.0;
            if(dGameShareUser.maxFlower == 0){//无上限
                aPopToast(flower);
                if(shareFinish!=null){
                    int shareFlower = dGameShareUser.wildFlowerCount;
                    shareFinish.OnFinish(shareFlower);
                }
                return;
            }

            // getmax is the amount already received, in the same units as maxFlower; once it
            // reaches the cap, only the score is shown and 0 is reported.
            if(Float.valueOf(dGameShareUser.getmax) >= dGameShareUser.maxFlower){
                aPopToastFlower();
                if(shareFinish!=null){
                    shareFinish.OnFinish(0);
                }
                return;
            }else{
                aPopToast(flower);
                if(shareFinish!=null){
                    int shareFlower = dGameShareUser.wildFlowerCount;
                    // Clips the reported amount so that it does not go past the cap in hundredths:
                    // with maxFlower 5, getmax "4.5" and wildFlowerCount 150, 150 + 450 >= 500, so
                    // 500 - 450 = 50 is reported.
                    if(shareFlower + Float.valueOf(dGameShareUser.getmax)*100 >= dGameShareUser.maxFlower*100){
                        shareFlower = (int) (dGameShareUser.maxFlower*100 - Float.valueOf(dGameShareUser.getmax)*100);
                    }
                    shareFinish.OnFinish(shareFlower);
                }
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onGetShareAwardConfSuccess(DGameShare dGameShare) {
        if(dGameShare ==null){
            return;
        }
        this.dGameShareUser = dGameShare;
        if (dGameShare.shareNum<0) {
            return;
        }
        if (dGameShare.shareNum == 0) {
            // The rewrite changes the shared object, so aPopToast later sees 4 and falls back to a
            // plain success toast.
            dGameShare.shareNum=4;
        }
        shareTime = dGameShare.shareNum;
        if (presenter!=null) {
            presenter.getAllShareAwardConf();
        }

    }

    @Override
    public void onGetAllShareAwardConfSuccess(ShareGameRewardData shareGameRewardData) {
        if (shareGameRewardData == null) {
            return;
        }
        this.shareGameRewardData = shareGameRewardData;
        initRewardData();
    }

    /**
     * Shows the dialog only if it is not already showing.
     */
    public void showDialog(){
        if(dialog == null){
            return;
        }
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
    /**
     * Inflates the layout, takes the share_normol_rl view as the dialog content, and makes the
     * dialog cancelable with the back key or by touching outside it. Every cancel path triggers
     * onCancel.
     */
    private void initdialog(){
        mainView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.share_nomol, null).findViewById(R.id.share_normol_rl);
        dialog = new Dialog(mContext,R.style.FullScreenDialog2);
        dialog.addContentView(mainView,new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        try{
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); //获取对话框当前的参数值

            // Places the window at the bottom of the screen, spans the full screen width, and
            // wraps its height to the content.
            params.gravity=Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth(mContext);
            params.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        }catch(Exception e){
            e.printStackTrace();
        }

        // Sets the window animation for showing and hiding the sheet from the bottom.
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        destory();

    }
    /**
     * The cast means mContext must be an Activity. The method returns silently when there is no
     * logged-in user with a uid or no appInfo, and no loading dialog is shown then. Otherwise it
     * shows the loading dialog and starts an async base-URL request whose callback continues the
     * share.
     */
    private void share(final int shareType){
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {



                    if(MyApplication.userData == null){
                        return;
                    }

                    if(MyApplication.userData.login == null){
                        return;
                    }

                    if(TextUtils.isEmpty(MyApplication.userData.login.uid)){
                        return;
                    }
                    if(MyApplication.appInfo == null){
                        return;
                    }


                    showLoadingDialog();

                    ShareBaseUrl shareBaseUrl = new ShareBaseUrl();


                    shareBaseUrl.setOnGetServerTimeEvent(new ShareBaseUrl.OnGetShareBaseUrlEvent() {
                        @Override
                        public void onGetServerTimeSucess(String baseUrl) {
                            try {
                                if(!TextUtils.isEmpty(baseUrl)){
                                    // An empty base URL falls back to a fixed default prefix, so
                                    // BathUrl is never left empty once this callback runs.
                                    BathUrl = baseUrl + "/game/";
                                }else{
                                    BathUrl = "http://m.66rpg.com/game/";
                                }
                                // The copy channel goes straight to readyToShare with no content,
                                // which makes readyToShare use the local default text.
                                if (channelId.equals("11")) {
                                    readyToShare(null,shareType);
                                } else {
                                    ShareContentMessage shareContentMessage = new ShareContentMessage();

                                    shareContentMessage.setOnShareContentMessageEvent(new ShareContentMessage.OnGetShareContentMessageEvent() {

                                        @Override
                                        public void onGetContentMessageSucess(ShareContentData shareContentData) {
                                            readyToShare(shareContentData,shareType);
                                        }
                                    });
                                    shareContentMessage.getContentMessage(gindex,channelId);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // The request is started only after the listener is registered, so a quick
                    // reply is not lost.
                    shareBaseUrl.getShareBaseUrl(gindex);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds the link as BathUrl + gindex + query fields; for example, gindex 12 and channelId "4"
     * give ".../game/12?stype=1&starget=12&sflag=<uid>&platform=2&share_channel=4", where sflag is
     * the uid in Base64 passed through ShareConstant.Rep. Server content takes one of two
     * branches, mini program or message; with neither, a random local text is used.
     */
    private void readyToShare(ShareContentData shareContentData,int shareType) {
        String uid = MyApplication.userData.login.uid;
        uid =   Base64Encode.encode(uid.getBytes());
        String shareStrBase = BathUrl  +gindex+"?stype=1&starget="+gindex+"&sflag="+ShareConstant.Rep(uid)+"&platform=2&share_channel="+channelId;
        String shareStr = "";
        String appId = "";
        String path = "";
        // Server content is used only when it has a message or marks a mini program; any other
        // content falls through to the local default text.
        if(shareContentData != null && (!TextUtils.isEmpty(shareContentData.getMsg()) || shareContentData.getSmallRoutine() ==1)){
            if(shareContentData.getSmallRoutine() ==1){
                // For a mini program, the chosen share type is overridden, and appId, path, title
                // and picture come from the server; the link gets no share_msg_id in this branch.
                shareType = ShareConstant.SHARE_MINIWX;
                appId = shareContentData.getAppId();
                path = shareContentData.getUrl()+"?stype=1&starget="+gindex+"&sflag="+ShareConstant.Rep(uid)+"&platform=2&share_channel="+channelId;
                gameName = shareContentData.getTitle();
                shareImageUrl = shareContentData.getPic();
                if(!TextUtils.isEmpty(shareContentData.getMsg())){
                    shareStr = shareContentData.getMsg();
                }
            }else if(!TextUtils.isEmpty(shareContentData.getMsg())){
                shareStrBase += "&share_msg_id="+shareContentData.getShareMsgId()+"&android_cur_ver="+MyApplication.appInfo.getVersionName();

                // Only channel "1" gets the link appended to the server message; other channels
                // send the message alone.
                if (channelId.equals("1")) {
                    shareStr = shareContentData.getMsg() +shareStrBase;
                } else {
                    shareStr = shareContentData.getMsg();
                }

                // When sign is 1, the server may replace the picture and the title, each only if
                // its own value is non-empty.
                if(shareContentData.getSign() == 1){
                    if(!TextUtils.isEmpty(shareContentData.getPic())){
                        shareImageUrl = shareContentData.getPic();
                    }
                    if(!TextUtils.isEmpty(shareContentData.getTitle())){
                        gameName = shareContentData.getTitle();
                    }
                }
            }
        }else{
            // getSharePageWork must run before the next lines because it sets the pagerId that
            // they append as share_msg_id.
            String defaultText = getSharePageWork(shareType,mEntergame);
            shareStr = defaultText;

            shareStrBase += "&share_msg_id="+pagerId+"&android_cur_ver="+MyApplication.appInfo.getVersionName();

            if(shareStr.contains("gamelink")){
                // Every gamelink placeholder becomes the full link, and every gamename placeholder
                // becomes the current title.
                shareStr = shareStr.replaceAll("gamelink",shareStrBase);
            }
            if(shareStr.contains("gamename")){
                shareStr = shareStr.replace("gamename",gameName);
            }
        }

        String mEname = String.valueOf(gindex);
        try {
            // channelId is parsed as an integer for analytics; a parse or analytics failure is
            // caught so that the share still goes ahead.
            OrgSensors.appShare(Integer.valueOf(channelId),1,mEname);
        }catch (Exception e){
            e.printStackTrace();
        }

        SharePlatform sharePlatform = new SharePlatform();
        // Each result callback does nothing once isFinish is set; otherwise it posts a message
        // with the code that shareFinishHandler expects, so the handling runs on that handler's
        // thread.
        sharePlatform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
            @Override
            public void onErrorCallBack(Platform platform) {
                if(isFinish){
                    return;
                }
                Message msg = shareFinishHandler.obtainMessage();
                msg.what = 2;
                msg.obj = platform;
                shareFinishHandler.sendMessage(msg);
            }

            @Override
            public void onCancelCallBack(Platform platform) {
                if(isFinish){
                    return;
                }
                Message msg = shareFinishHandler.obtainMessage();
                msg.obj = platform;
                msg.what = 3;
                shareFinishHandler.sendMessage(msg);
            }

            @Override
            public void onOpenBrowser() {
            }

            @Override
            public void onCompleteCallBack(Platform platform) {
                if(isFinish){
                    return;
                }
                Message msg = shareFinishHandler.obtainMessage();
                msg.obj = platform;
                msg.what = 1;
                shareFinishHandler.sendMessage(msg);
            }

            @Override
            public void onCancelDialogCallBack() {
                // Cancelling rather than dismissing here goes through onCancel and so through
                // destory.
                if(dialog !=null){
                    dialog.cancel();
                }
            }

            @Override
            public void onRefreshPager() {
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
            public void showMagCallBack(String msg) {
                showMsg(msg);
            }
        });

        // The arguments are positional; the empty strings, nulls and false values are fixed here,
        // while appId and path are non-empty only in the mini-program branch.
        sharePlatform.changeSharePlatform(mContext,false,shareType,gameName,shareStr,shareImageUrl,
                shareStrBase,"",false,null,"",null,"",appId,path);
        // Dismissed, not cancelled, right after the handoff, so isFinish stays false and the
        // platform result can still reach the handler.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    /**
     * Picks a random entry from the text array for the share type and takes the entry at the same
     * index from the matching id array as pagerId. Most types draw from three entries and WEIBO
     * from four, so the arrays must be at least that long. COPY_MES uses one fixed text with
     * pagerId "22". An unknown type returns "" and leaves pagerId unchanged.
     */
    private String getSharePageWork(int shareType,int entergame){
        String pagerWork ="";
        Random random = new Random();
        int index = random.nextInt(3);
        String pagerWorkId[];
        switch (shareType){
            case ShareConstant.WEICHAR_FRIEND:
                pagerWorkId = mContext.getResources().getStringArray(R.array.weichat_share_pagework_id);
                pagerWork = mContext.getResources().getStringArray(R.array.qq_share_pagework)[index];
                pagerId = pagerWorkId[index];
                break;
            case ShareConstant.WEICHAR_CIRCLE:
                pagerWorkId = mContext.getResources().getStringArray(R.array.weichat_zone_share_pagework_id);
                pagerWork = mContext.getResources().getStringArray(R.array.qqzone_share_pagework)[index];
                pagerId = pagerWorkId[index];
                break;
            case ShareConstant.QQ_FRIEND:
                pagerWorkId = mContext.getResources().getStringArray(R.array.qq_share_pagework_id);
                pagerWork = mContext.getResources().getStringArray(R.array.qq_share_pagework)[index];
                pagerId = pagerWorkId[index];
                break;
            case ShareConstant.WEIBO:
                int index2 = random.nextInt(4);
                String message[] = mContext.getResources().getStringArray(R.array.sina_share_game);
                pagerWorkId = mContext.getResources().getStringArray(R.array.sina_share_game_id);
                pagerWork = message[index2];
                pagerId = pagerWorkId[index2];
                break;
            case ShareConstant.QQ_ZOZE:
                pagerWorkId = mContext.getResources().getStringArray(R.array.qq_zone_share_pagework_id);
                pagerWork = mContext.getResources().getStringArray(R.array.qqzone_share_pagework)[index];
                pagerId = pagerWorkId[index];
                break;
            case ShareConstant.COPY_MES:
                pagerWork = OrgUtils.getString(mContext,R.string.share_to_message_text);
                pagerId = "22";
                break;
        }

        // The text is split around the placeholder and rejoined from its first two pieces with the
        // count between them; for example, "A Popularity B" with 1200 becomes "A 1200 B".
        if(pagerWork.contains("Popularity")){              //人气
            String base[] = pagerWork.split("Popularity");
            pagerWork = base[0]+entergame+base[1];
        }
        return pagerWork;
    }
    /**
     * Records a screen view, then looks up the three reward rows and six share buttons. Rows and
     * buttons reuse the same child ids, so each child is found inside its own parent rather than
     * in mainView. All buttons and both cancel views report to onClick.
     */
    private void initContentView(){
        OrgSensors.appViewScreen(mContext,"分享");
        llReward= (LinearLayout) mainView.findViewById(R.id.share_nomol_reward_title_ll);
        rlRewardFirst= (RelativeLayout)mainView. findViewById(R.id.share_nomol_reward_message_rl1);
        rlRewardSecond= (RelativeLayout)mainView. findViewById(R.id.share_nomol_reward_message_rl2);
        rlRewardThird= (RelativeLayout)mainView. findViewById(R.id.share_nomol_reward_message_rl3);
        txtRewardFirstTitle= (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_txt);
        txtRewardSecondTitle= (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_txt);
        txtRewardThirdTitle= (TextView) rlRewardThird.findViewById(R.id.share_reward_message_txt);
        txtRewardFirstFinishMark=(TextView) rlRewardFirst.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardSecondFinishMark= (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardThirdFinishMark= (TextView) rlRewardThird.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardFirstFlowerCount= (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_flower_count_txt);
        txtRewardSecondFlowerCount= (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_flower_count_txt);
        txtRewardThirdFlowerCount= (TextView) rlRewardThird.findViewById(R.id.share_reward_message_flower_count_txt);
        txtRewardFirstScoreCount= (TextView) rlRewardFirst.findViewById(R.id.share_reward_message_score_count_txt);
        txtRewardSecondScoreCount= (TextView) rlRewardSecond.findViewById(R.id.share_reward_message_score_count_txt);
        txtRewardThirdScoreCount= (TextView) rlRewardThird.findViewById(R.id.share_reward_message_score_count_txt);

        txtNoRewardTitle= (TextView) mainView.findViewById(R.id.share_nomol_title_txt);

        llWeichat = (LinearLayout) mainView.findViewById(R.id.share_nomol_type_weichat);
        llWeichatFriend = (LinearLayout) mainView.findViewById(R.id.share_nomol_type_weichat_friend);
        llQQ= (LinearLayout) mainView.findViewById(R.id.share_nomol_type_qq);
        llZone= (LinearLayout) mainView.findViewById(R.id.share_nomol_type_zone);
        llSina= (LinearLayout) mainView.findViewById(R.id.share_nomol_type_sina);
        llCopy= (LinearLayout) mainView.findViewById(R.id.share_nomol_type_copy);

        imgWeichat = (ImageView) llWeichat.findViewById(R.id.share_type_normol_img);
        imgWeichatFriend = (ImageView) llWeichatFriend.findViewById(R.id.share_type_normol_img);
        imgQQ=(ImageView) llQQ.findViewById(R.id.share_type_normol_img);
        imgZone= (ImageView) llZone.findViewById(R.id.share_type_normol_img);
        imgSina= (ImageView) llSina.findViewById(R.id.share_type_normol_img);
        imgCopy= (ImageView) llCopy.findViewById(R.id.share_type_normol_img);

        txtWeichat= (TextView) llWeichat.findViewById(R.id.share_type_normol_txt);
        txtWeichatFriend= (TextView) llWeichatFriend.findViewById(R.id.share_type_normol_txt);
        txtQQ= (TextView) llQQ.findViewById(R.id.share_type_normol_txt);
        txtZone= (TextView) llZone.findViewById(R.id.share_type_normol_txt);
        txtSina= (TextView) llSina.findViewById(R.id.share_type_normol_txt);
        txtCopy= (TextView) llCopy.findViewById(R.id.share_type_normol_txt);

        txtCancel= (TextView) mainView.findViewById(R.id.share_nomol_cancel);
        txtCancelMain= (TextView) mainView.findViewById(R.id.share_nomol_cancel_main);


        llWeichat.setOnClickListener(this);
        llWeichatFriend.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llZone.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llCopy.setOnClickListener(this);

        txtCancel.setOnClickListener(this);
        txtCancelMain.setOnClickListener(this);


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

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.share_nomol_type_weichat){
            if (NetworkUtils.isAvailable(mContext)){
                channelId = "4";
                share(ShareConstant.WEICHAR_FRIEND);
            }else{
                showMsg(OrgUtils.getString(mContext, R.string.network_abnormal)+OrgUtils.getString(mContext, R.string.share_fail));
            }
            return;
        }

        if(view.getId() == R.id.share_nomol_type_weichat_friend){
            if (NetworkUtils.isAvailable(mContext)){
                channelId = "5";
                share(ShareConstant.WEICHAR_CIRCLE);
            }else{
                showMsg(OrgUtils.getString(mContext, R.string.network_abnormal)+OrgUtils.getString(mContext, R.string.share_fail));
            }
            return;
        }

        if(view.getId() == R.id.share_nomol_type_qq){
            if (NetworkUtils.isAvailable(mContext)){
                channelId = "3";
                share(ShareConstant.QQ_FRIEND);
            }else{
                showMsg(OrgUtils.getString(mContext, R.string.network_abnormal)+OrgUtils.getString(mContext, R.string.share_fail));
            }
            return;
        }

        if(view.getId() == R.id.share_nomol_type_zone){
            if (NetworkUtils.isAvailable(mContext)){
                channelId = "2";
                share(ShareConstant.QQ_ZOZE);
            }else{
                showMsg(OrgUtils.getString(mContext, R.string.network_abnormal)+OrgUtils.getString(mContext, R.string.share_fail));
            }
            return;
        }

        if(view.getId() == R.id.share_nomol_type_sina){
            if (NetworkUtils.isAvailable(mContext)){
                channelId = "1";
                share(ShareConstant.WEIBO);
            }else{
                showMsg(OrgUtils.getString(mContext, R.string.network_abnormal)+OrgUtils.getString(mContext, R.string.share_fail));
            }
            return;
        }

        if(view.getId() == R.id.share_nomol_type_copy){
            channelId = "11";
            share(ShareConstant.COPY_MES);
            return;
        }

        if(view.getId() == R.id.share_nomol_cancel||view.getId() == R.id.share_nomol_cancel_main){
            if(dialog != null){
                dialog.cancel();
            }
            return;
        }
    }
    /**
     * Does nothing until both configs and all three tiers are present, shareTime is non-negative
     * and every row view was found. shareTime picks the style: 1 highlights the first row; 2 marks
     * the first as done and highlights the second; 3 marks two as done and highlights the third;
     * above 3 all three are marked done; 0 changes no style.
     */
    private void initRewardData(){
        if(shareGameRewardData == null){
            return;
        }
        if(dGameShareUser ==null){
            return;
        }
        if(shareGameRewardData.getFirst() ==null || shareGameRewardData.getSecond() ==null || shareGameRewardData.getThird() ==null){
            return;
        }
        if(shareTime<0){
            return;
        }

        if(rlRewardFirst == null
                || rlRewardSecond == null
                || rlRewardThird == null
                || txtRewardFirstFinishMark == null
                || txtRewardFirstTitle == null
                || txtRewardSecondTitle == null
                || txtRewardThirdTitle == null
                || txtRewardSecondFinishMark == null
                || txtRewardThirdFinishMark == null
                || txtRewardFirstFlowerCount == null
                || txtRewardSecondFlowerCount == null
                || txtRewardThirdFlowerCount == null
                || txtRewardFirstScoreCount == null
                || txtRewardSecondScoreCount == null
                || txtRewardThirdScoreCount == null){
            return;
        }

        if(shareTime ==1){
            rlRewardFirst.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
            txtRewardFirstScoreCount.setTextColor(OrgUtils.getColor(R.color.color_666666));
            txtRewardFirstFlowerCount.setTextColor(OrgUtils.getColor(R.color.color_666666));
            txtRewardFirstTitle.setTextColor(OrgUtils.getColor(R.color.color_666666));
        }else if(shareTime ==2){
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            rlRewardSecond.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
            txtRewardSecondFlowerCount.setTextColor(OrgUtils.getColor(R.color.color_666666));
            txtRewardSecondScoreCount.setTextColor(OrgUtils.getColor(R.color.color_666666));
            txtRewardSecondTitle.setTextColor(OrgUtils.getColor(R.color.color_666666));
        }else if(shareTime == 3){
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            txtRewardSecondFinishMark.setVisibility(View.VISIBLE);
            rlRewardThird.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
            txtRewardThirdFlowerCount.setTextColor(OrgUtils.getColor(R.color.color_666666));
            txtRewardThirdScoreCount.setTextColor(OrgUtils.getColor(R.color.color_666666));
            txtRewardThirdTitle.setTextColor(OrgUtils.getColor(R.color.color_666666));
        }else if(shareTime > 3){
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            txtRewardSecondFinishMark.setVisibility(View.VISIBLE);
            txtRewardThirdFinishMark.setVisibility(View.VISIBLE);
        }

        txtRewardFirstTitle.setText(OrgUtils.getString(R.string.share_reward_message_first));
        txtRewardSecondTitle.setText(OrgUtils.getString(R.string.share_reward_message_second));
        txtRewardThirdTitle.setText(OrgUtils.getString(R.string.share_reward_message_third));

        // One drawable instance with fixed 18dp bounds is shared by both flower counts; the third
        // tier shows no flower count.
        Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.share_flower);
        drawable.setBounds(0, 0, SizeUtils.dp2px(mContext,18), SizeUtils.dp2px(mContext,18));
        txtRewardFirstFlowerCount.setCompoundDrawables(drawable, null, null, null);
        txtRewardFirstFlowerCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));
        txtRewardSecondFlowerCount.setCompoundDrawables(drawable, null, null, null);
        txtRewardSecondFlowerCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));

        // Flower counts are stored in hundredths, so 150 is shown as "1.5".
        Double first = Double.valueOf(shareGameRewardData.getFirst().getWildFlowerCount())/100;
        Double second = Double.valueOf(shareGameRewardData.getSecond().getWildFlowerCount())/100;
        txtRewardFirstFlowerCount.setText(first+"");
        txtRewardSecondFlowerCount.setText(second+"");
        txtRewardThirdFlowerCount.setVisibility(View.GONE);

        Drawable drawable1 = ContextCompat.getDrawable(mContext,R.mipmap.share_score);
        drawable1.setBounds(0, 0, SizeUtils.dp2px(mContext,18), SizeUtils.dp2px(mContext,18));
        txtRewardFirstScoreCount.setCompoundDrawables(drawable1, null, null, null);
        txtRewardFirstScoreCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));
        txtRewardSecondScoreCount.setCompoundDrawables(drawable1, null, null, null);
        txtRewardSecondScoreCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));
        txtRewardThirdScoreCount.setCompoundDrawables(drawable1, null, null, null);
        txtRewardThirdScoreCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));

        txtRewardFirstScoreCount.setText(shareGameRewardData.getFirst().getIntegralCount());
        txtRewardSecondScoreCount.setText(shareGameRewardData.getSecond().getIntegralCount());
        txtRewardThirdScoreCount.setText(shareGameRewardData.getThird().getIntegralCount());

        // Showing the reward block hides the no-reward title, so the two are never visible
        // together after this point.
        llReward.setVisibility(View.VISIBLE);
        txtNoRewardTitle.setVisibility(View.GONE);

    }
    /**
     * With a cap, the shown amount is limited to what is left: maxFlower 5, getmax "4.5" and
     * flower 1.5 give 6 >= 5, so 0.5 is shown. shareNum 1 or 2 shows the dialog with flowers; 3
     * shows it without flowers; any other value, including the 4 that replaces 0, shows only a
     * toast.
     */
    private void aPopToast(Double flower){
        if(dGameShareUser == null){
            return;
        }

        if(flower +Float.valueOf(dGameShareUser.getmax) >= dGameShareUser.maxFlower){
            if(dGameShareUser.maxFlower != 0){//有上限
                flower = (double) (dGameShareUser.maxFlower- Float.valueOf(dGameShareUser.getmax));
            }
        }
        switch (dGameShareUser.shareNum){
            case 1:
            case 2:
                popSucessDialog(flower,dGameShareUser.integralCount);
                break;
            case 3:
                popSucessDialog(-1,dGameShareUser.integralCount);
                break;
            default:
                showMsg(OrgUtils.getString(R.string.share_success));
                break;
        }
    }
    /**
     * Used once the cap has been reached: shareNum 1 to 3 shows the score-only dialog and any
     * other value shows a plain toast.
     */
    private void aPopToastFlower(){
        if(dGameShareUser == null){
            return;
        }

        switch (dGameShareUser.shareNum){
            case 1:
            case 2:
            case 3:
                popSucessDialog(-1,dGameShareUser.integralCount);
                break;
            default:
                showMsg(OrgUtils.getString(this.mContext,R.string.share_success));
                break;
        }
    }

    /**
     * Callers pass -1 as flower when no flower amount should be shown.
     */
    public void popSucessDialog(double flower,int score){
        ShareSucessDialog shareSucessDialog = new ShareSucessDialog(this.mContext,flower,score);
        shareSucessDialog.showDialog();
    }

    /**
     * Starts the chain shareAwardConf → onGetShareAwardConfSuccess → getAllShareAwardConf →
     * onGetAllShareAwardConfSuccess → initRewardData.
     */
    private void shareAward(){
        if(presenter !=null){
            presenter.shareAwardConf(String.valueOf(gindex));
        }
    }
}
