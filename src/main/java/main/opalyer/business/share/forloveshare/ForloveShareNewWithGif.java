/*
 * Builds a bottom share sheet with six platform buttons, a three-step reward panel and an optional
 * large preview image, and reports each share's outcome. The constructor fills the views and then
 * calls the presenter. Its first reply stores the user's share count in gameShareInfo and asks for
 * the reward list, and the second reply fills the panel. A click records channelId and calls
 * share(), which builds a tracked link and hands it to SharePlatform. Platform callbacks post to
 * shareFinishHandler. A success asks the presenter to record the share, which returns through
 * onShareGameSuccess to close the sheet and notify the optional ShareCallBack.
 */
package main.opalyer.business.share.forloveshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.Base64Encode;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.share.data.ShareConstant;
import main.opalyer.business.share.forloveshare.data.ForLoveRewardBean;
import main.opalyer.business.share.forloveshare.data.ForLoveUserShareNumBean;
import main.opalyer.business.share.forloveshare.mvp.ForLoveSharePresenter;
import main.opalyer.business.share.forloveshare.mvp.IForLoveShareView;
import main.opalyer.business.share.shareplatform.SharePlatform;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Acts as the view for ForLoveSharePresenter, as its own dialog cancel listener and as the click
 * listener for every button on the sheet.
 */
public class ForloveShareNewWithGif implements DialogInterface.OnCancelListener,View.OnClickListener,IForLoveShareView {

    private LinearLayout llWeichat;
    private LinearLayout llWeichatFriend;
    private LinearLayout llQQ;
    private LinearLayout llZone;
    private LinearLayout llSina;
    private LinearLayout llCopy;
    private TextView txtWeichat;
    private TextView txtWeichatFriend;
    private TextView txtQQ;
    private TextView txtZone;
    private TextView txtSina;
    private TextView txtCopy;
    private TextView txtCancel;
    private ImageView imgWeichat;
    private ImageView imgWeichatFriend;
    private ImageView imgQQ;
    private ImageView imgZone;
    private ImageView imgSina;
    private ImageView imgCopy;
    private ImageView imgCardLove;
    private TextView txtRewardFirstFinishMark;
    private TextView txtRewardSecondFinishMark;
    private TextView txtRewardThirdFinishMark;
    private LinearLayout llCardLove;
    private View viewLine;

    private LinearLayout llReward;
    private RelativeLayout rlReward1;
    private RelativeLayout rlReward2;
    private RelativeLayout rlReward3;
    private TextView txtTitleReward1;
    private TextView txtTitleReward2;
    private TextView txtTitleReward3;
    private TextView txtContentReward1;
    private TextView txtContentReward2;
    private TextView txtContentReward3;

    /**
     * Per-reward count labels from the shared row layout. initContentView hides all three, so only
     * the score line shows in each reward box.
     */
    private TextView txtUnUseReward1;
    private TextView txtUnUseReward2;
    private TextView txtUnUseReward3;
    /**
     * Called after the presenter records a completed share. It closes the loading spinner and the
     * sheet, then reports SHARE_SUCCESS whatever text was chosen.
     */
    @Override
    public void onShareGameSuccess(ForLoveUserShareNumBean gameShareInfo,int shartType) {
        cancelLoadingDialog();
        String msg="";
        // Server text wins when present. Otherwise share type 6 gets the clipboard message and any
        // other type gets the generic success string.
        if(gameShareInfo!=null&&gameShareInfo.getData()!=null&&!TextUtils.isEmpty(gameShareInfo.getData().getShareMsg())) {
            msg = gameShareInfo.getData().getShareMsg();
        }else if(shartType!=6) {
            msg = OrgUtils.getString(R.string.share_success);
        }else{
            msg = OrgUtils.getString(R.string.shar_reward_message_clipboard);
        }

        if (!TextUtils.isEmpty(msg)) {
            showMsg(msg);
        }
        // dismiss() does not fire onCancel, so pending handler messages survive this close.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (mShareCallBack != null) {
            mShareCallBack.shareResult(ShareConstant.SHARE_SUCCESS);
        }
    }

    /**
     * Lets the host hear share results and forward the browser and page-refresh requests that
     * SharePlatform raises.
     */
    public interface ShareCallBack{
        void shareResult(int what);
        void onRefreshPager();
        void onOpenBrowser();
    }

    private Context mContext;
    private Dialog dialog;
    private RelativeLayout mainView;

    /**
     * Link and preview image given to the constructor. The image is used both as the share picture
     * and, when isShareBig is set, as the card shown on the sheet.
     */
    private String shareImageUrl = "";
    private String shareUrl = "";
    private String title, msg, roleId;
    private String shareType,gindex;
    /**
     * Set by onClick just before share() runs, and written into the link's share_channel parameter
     * and the analytics call. It stays empty until a platform button is pressed.
     */
    private String channelId = "";

    public MyProgressDialog progressDialog;

    private ForLoveSharePresenter mPresenter;
    /**
     * First presenter reply, kept so setRewardInfo can read the return code and share count once
     * the reward list arrives.
     */
    ForLoveUserShareNumBean gameShareInfo;

    /**
     * All setup runs here, so the sheet is ready but not shown. Callers still need showDialog(),
     * and may call setShareCallBack to receive results.
     */
    public ForloveShareNewWithGif(Context mContext, String shareImageUrl, String shareUrl, String title, String msg, String roleId, String shareType,boolean isShareBig,String index) {
        this.mContext = mContext;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.title = title;
        this.msg = msg;
        this.roleId = roleId;
        this.shareType = shareType;
        this.isShareBig=isShareBig;
        this.gindex=index;
        // The share SDK is initialised before any button can reach SharePlatform.
        OrgShareSDK.initSDK(mContext);

        // Order matters. initdialog creates mainView, initContentView looks up views inside it,
        // and setData fills those views, so moving a step earlier would hit null views.
        initProgressDialog();
        initdialog();
        initContentView();
        setData();
        // The presenter is attached last, so its replies always find the reward views already
        // bound.
        mPresenter=new ForLoveSharePresenter();
        mPresenter.attachView(this);
        mPresenter.shareAwardConf(roleId);
    }

    /**
     * 初始化View
     */
    private void initContentView() {
        txtCancel = (TextView) mainView.findViewById(R.id.share_browse_cancel);
        llWeichat = (LinearLayout) mainView.findViewById(R.id.share_browse_type_weichat);
        llWeichatFriend = (LinearLayout) mainView.findViewById(R.id.share_browse_type_weichat_friend);
        llQQ = (LinearLayout) mainView.findViewById(R.id.share_browse_type_qq);
        llZone = (LinearLayout) mainView.findViewById(R.id.share_browse_type_zone);
        llSina = (LinearLayout) mainView.findViewById(R.id.share_browse_type_sina);
        llCopy = (LinearLayout) mainView.findViewById(R.id.share_browse_type_copy);

        // Each platform row includes the same item layout, so the same icon and text ids are
        // looked up under each row rather than under mainView.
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




        viewLine =mainView.findViewById(R.id.share_browse_type_viewline);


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

        // The card takes the screen height left over after 423dp and keeps a 180:345
        // width-to-height ratio. At 1920px high with a density of 3, the height is 1920-1269=651
        // and the width is 540*651/1035=339 after integer division. Any failure keeps the layout's
        // own size.
        try {
            int screenHight=ScreenUtils.getScreenHeight(mContext);
            int itemHight=screenHight-SizeUtils.dp2px(mContext,423) ;
            int itemWidth=SizeUtils.dp2px(mContext,180)*itemHight/SizeUtils.dp2px(mContext,345);
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(itemWidth,itemHight);
            imgCardLove.setLayoutParams(param);


        }catch (Exception e){
            e.printStackTrace();
        }





        // The three reward boxes share one row layout, so each box's title, score, finish mark and
        // count label are found by the same ids under a different parent.
        llReward= (LinearLayout) mainView.findViewById(R.id.share_nomol_reward_title_ll);
        rlReward1= (RelativeLayout) mainView.findViewById(R.id.share_nomol_reward_message_rl1);
        rlReward2= (RelativeLayout) mainView.findViewById(R.id.share_nomol_reward_message_rl2);
        rlReward3= (RelativeLayout) mainView.findViewById(R.id.share_nomol_reward_message_rl3);
        txtTitleReward1= (TextView) rlReward1.findViewById(R.id.share_reward_message_txt);
        txtTitleReward2= (TextView) rlReward2.findViewById(R.id.share_reward_message_txt);
        txtTitleReward3= (TextView) rlReward3.findViewById(R.id.share_reward_message_txt);
        txtContentReward1= (TextView) rlReward1.findViewById(R.id.share_reward_message_score_count_txt);
        txtContentReward2= (TextView) rlReward2.findViewById(R.id.share_reward_message_score_count_txt);
        txtContentReward3= (TextView) rlReward3.findViewById(R.id.share_reward_message_score_count_txt);
        txtRewardFirstFinishMark= (TextView) rlReward1.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardSecondFinishMark= (TextView) rlReward2.findViewById(R.id.share_reward_message_finish_txt);
        txtRewardThirdFinishMark= (TextView) rlReward3.findViewById(R.id.share_reward_message_finish_txt);

        txtUnUseReward1= (TextView) rlReward1.findViewById(R.id.share_reward_message_flower_count_txt);
        txtUnUseReward2= (TextView) rlReward2.findViewById(R.id.share_reward_message_flower_count_txt);
        txtUnUseReward3= (TextView) rlReward3.findViewById(R.id.share_reward_message_flower_count_txt);

        txtTitleReward1.setText(OrgUtils.getString(R.string.share_reward_message_first));
        txtTitleReward2.setText(OrgUtils.getString(R.string.share_reward_message_second));
        txtTitleReward3.setText(OrgUtils.getString(R.string.share_reward_message_third));

        // The reward panel starts with these labels hidden, and setRewardInfo later fills only the
        // score texts.
        txtUnUseReward1.setVisibility(View.GONE);
        txtUnUseReward2.setVisibility(View.GONE);
        txtUnUseReward3.setVisibility(View.GONE);

        // One star drawable with fixed 12dp bounds is reused on all three score texts.
        // setCompoundDrawables, unlike the intrinsic-bounds variant, needs these bounds set first.
        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.love_starcount);
        drawableLeft.setBounds(OrgUtils.dpToPx(0,mContext), OrgUtils.dpToPx(1,mContext),
                OrgUtils.dpToPx(12,mContext), OrgUtils.dpToPx(12,mContext));
        txtContentReward1.setCompoundDrawables(drawableLeft,null,null,null);
        txtContentReward1.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));
        txtContentReward2.setCompoundDrawables(drawableLeft,null,null,null);
        txtContentReward2.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));
        txtContentReward3.setCompoundDrawables(drawableLeft,null,null,null);
        txtContentReward3.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,4));

    }

    /**
     * The spinner may be cancelled with Back but not by touching outside. It shows the "sharing"
     * text whenever SharePlatform asks for loading.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(mContext,R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }

    /**
     * Inflates the sheet layout and puts only its inner RelativeLayout into a full-screen-style
     * dialog. Cancelling by touch or Back routes to onCancel.
     */
    private void initdialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_forlove_new_dialog, null);
        mainView =(RelativeLayout) view.findViewById(R.id.share_browse_rl);
        dialog = new Dialog(mContext, R.style.FullScreenDialog2);
        // addContentView is given the RelativeLayout directly, so the layout's outer root is not
        // attached to the dialog.
        dialog.addContentView(mainView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Sets the window attributes to bottom gravity, full screen width and wrap-content height.
        // A missing window is logged and the default placement stays.
        try {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity =  Gravity.BOTTOM;
            lp.width = ScreenUtils.getScreenWidth(mContext);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each of the six platform rows its fixed icon and label.
     */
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
     * Scores come from the first three entries of the reward list, and extra entries are ignored.
     * The user's share count then greys the box for the next share and marks earlier boxes
     * finished.
     */
    private void setRewardInfo(ForLoveRewardBean bean){
        if(bean.getData()!=null){
            // A list shorter than three leaves the remaining score texts at their layout default.
            for(int i=0;i<bean.getData().size();i++){
                if(i==0){
                    txtContentReward1.setText(""+bean.getData().get(i).getLuckyNum());
                }else if(i==1){
                    txtContentReward2.setText(""+bean.getData().get(i).getLuckyNum());
                }else if(i==2){
                    txtContentReward3.setText(""+bean.getData().get(i).getLuckyNum());
                }
            }
        }


        // With return code "1", share count n greys box n and sets finish marks on the boxes
        // before it. For example, a count of 2 marks box 1 finished and greys box 2, and any other
        // count leaves the boxes unstyled.
        if(gameShareInfo.getRetCode().equals("1")){
            if(gameShareInfo.getData().getShareNum()==1){
                rlReward1.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
                txtContentReward1.setTextColor(OrgUtils.getColor(R.color.color_666666));
                txtTitleReward1.setTextColor(OrgUtils.getColor(R.color.color_666666));

            }else if(gameShareInfo.getData().getShareNum()==2){
                txtRewardFirstFinishMark.setVisibility(View.VISIBLE);

                rlReward2.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
                txtContentReward2.setTextColor(OrgUtils.getColor(R.color.color_666666));
                txtTitleReward2.setTextColor(OrgUtils.getColor(R.color.color_666666));
            }else if(gameShareInfo.getData().getShareNum()==3){
                txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
                txtRewardSecondFinishMark.setVisibility(View.VISIBLE);

                rlReward3.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
                txtContentReward3.setTextColor(OrgUtils.getColor(R.color.color_666666));
                txtTitleReward3.setTextColor(OrgUtils.getColor(R.color.color_666666));
            }
        }else if(gameShareInfo.getRetCode().equals("-10003")){
            txtRewardFirstFinishMark.setVisibility(View.VISIBLE);
            txtRewardSecondFinishMark.setVisibility(View.VISIBLE);
            txtRewardThirdFinishMark.setVisibility(View.VISIBLE);
        }


        // The panel becomes visible however the return code branches matched.
        llReward.setVisibility(View.VISIBLE);


    }

    /**
     * Used by every end path and by showMsg, so the spinner never stays over a toast.
     */
    @Override
    public void cancelLoadingDialog() {
        if(progressDialog!= null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    /**
     * The isShowing check stops repeated loading callbacks from showing the spinner twice.
     */
    @Override
    public void showLoadingDialog() {
        if(progressDialog!=null&&!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }



    /**
     * Runs on the UI thread via the Activity, so mContext must be an Activity. It silently does
     * nothing unless a logged-in uid exists.
     */
    private void share(final int what) {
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
                    if(TextUtils.isEmpty(MyApplication.userData.login.uid)) {
                        return;
                    }
                    String uid = MyApplication.userData.login.uid;
                    // The uid is Base64-encoded and passed through ShareConstant.Rep to form the
                    // sflag value in the link.
                    byte[] b = uid.getBytes();
                    String flag = Base64Encode.encode(b);
                    String url = "";
                    // If shareUrl already has a query, the tracking parameters are joined with
                    // '&', otherwise they start the query with '?'. Either way stype, sflag, an
                    // empty starget, platform and share_channel are appended.
                    if (shareUrl.contains("?")) {
                        url = shareUrl + "&stype=3&sflag=" + ShareConstant.Rep(flag)+"&starget=&platform=2&share_channel="+ channelId;
                    } else {
                        url = shareUrl + "?stype=3&sflag=" + ShareConstant.Rep(flag)+"&starget=&platform="+"2&share_channel="+channelId;
                    }

                    // The analytics event is sent only when a channel is set. A non-numeric
                    // channelId or a missing current Activity is caught here, so the share still
                    // goes ahead.
                    if (!TextUtils.isEmpty(channelId)) {
                        try {
                            OrgSensors.appShare(Integer.valueOf(channelId), 2, OrgSensors.getTitle((Activity) MyApplication.getCurrentActivity()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // A new SharePlatform is built for each click. Its callbacks forward loading
                    // and message requests to this sheet and turn results into handler messages.
                    SharePlatform sharePlatform=new SharePlatform();
                    sharePlatform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
                        @Override
                        public void showDialogLoadingCallBack() {
                            showLoadingDialog();
                        }

                        @Override
                        public void cancelDialogLoadingCallBack() {
                            cancelLoadingDialog();
                        }

                        // For copy-link, closing counts as a finished share and posts success code
                        // 1 with the copy type after 500ms. For any other platform the sheet is
                        // cancelled, which clears pending handler messages through onCancel.
                        @Override
                        public void onCancelDialogCallBack() {
                            if(what==ShareConstant.COPY_MES) {
                                Message msg = shareFinishHandler.obtainMessage();
                                msg.arg1 = what;
                                msg.what = 1;
                                shareFinishHandler.sendMessageDelayed(msg, 500);
                            }else{
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            }
                        }

                        @Override
                        public void showMagCallBack(String msg) {
                            showMsg(msg);
                        }

                        // Success is posted 500ms late with arg1 never set, so shareSucess
                        // receives 0 here, unlike the copy path, which passes its type.
                        @Override
                        public void onCompleteCallBack(Platform plat) {
                            Message msg = shareFinishHandler.obtainMessage();
                            msg.obj = plat;
                            msg.what = 1;
                            shareFinishHandler.sendMessageDelayed(msg, 500);
                        }

                        // Cancel and error are posted without delay, as codes 3 and 2, and carry
                        // the platform so the handler can choose a message.
                        @Override
                        public void onCancelCallBack(Platform plat) {
                            Message msg = shareFinishHandler.obtainMessage();
                            msg.obj = plat;
                            msg.what = 3;
                            shareFinishHandler.sendMessage(msg);
                        }

                        @Override
                        public void onErrorCallBack(Platform plat) {
                            Message msg = shareFinishHandler.obtainMessage();
                            msg.what = 2;
                            msg.obj = plat;
                            shareFinishHandler.sendMessage(msg);
                        }

                        @Override
                        public void onOpenBrowser() {
                            if(mShareCallBack!=null){
                                mShareCallBack.onOpenBrowser();
                            }
                        }

                        @Override
                        public void onRefreshPager() {
                            if(mShareCallBack!=null){
                                mShareCallBack.onRefreshPager();
                            }
                        }
                    });
                    // The big-image flag comes from the constructor, and copying the message text
                    // is turned off for this sheet.
                    sharePlatform.isShareBig=ForloveShareNewWithGif.this.isShareBig;
                    sharePlatform.isNeedCopyMessage=false;
                    sharePlatform.changeSharePlatform(mContext,true, what, title, msg, shareImageUrl, url,"",false,null,"",null,"","","");

                    // The sheet is dismissed rather than cancelled, so the delayed success message
                    // posted by the callbacks is not removed.
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Chosen by the constructor. It decides whether changgeShareImg shows the large card and hides
     * the divider and cancel text.
     */
    private boolean isShareBig=false;

    /**
     * 分享完成回调
     */
    private Handler shareFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Code 1 is success, code 2 is error and code 3 is user cancel. Success returns
                // early, so the spinner and sheet stay until onShareGameSuccess closes them after
                // the server replies.
                if (msg.what == 1) {
                    shareSucess(msg.arg1);
                    return false;
                } else if (msg.what == 2) {
                    cancelLoadingDialog();
                    Platform plat = (Platform) msg.obj;
                    if (plat != null) {
                        // A platform whose client app is not valid gets an install hint: the two
                        // "Wechat" names share one tip and "QZone" has its own. Any other failure,
                        // or a null platform, gets the generic fail text.
                        if (!plat.isClientValid()) {
                            if (plat.getName().equals("Wechat")) {
                                showMsg(OrgUtils.getString(mContext,R.string.share_no_wechat_tip));
                            } else if (plat.getName().equals("WechatMoments")) {
                                showMsg(OrgUtils.getString(mContext,R.string.share_no_wechat_tip));
                            } else if (plat.getName().equals("QZone")) {
                                showMsg(OrgUtils.getString(mContext,R.string.share_no_qq_tip));
                            } else {
                                showMsg(OrgUtils.getString(mContext,R.string.share_fail));
                            }
                        } else {
                            showMsg(OrgUtils.getString(mContext,R.string.share_fail));
                        }
                    } else {
                        showMsg(OrgUtils.getString(mContext,R.string.share_fail));
                    }
                    if(mShareCallBack!=null){
                        mShareCallBack.shareResult(ShareConstant.SHARE_FAIL);
                    }
                } else if (msg.what == 3) {
                    cancelLoadingDialog();
                    showMsg(OrgUtils.getString(mContext,R.string.cg_share_cancel));
                    if(mShareCallBack!=null){
                        mShareCallBack.shareResult(0);
                    }
                }
                // Shared clean-up for the error and cancel paths, and for any unknown code. An
                // exception earlier in the branch skips it.
                cancelLoadingDialog();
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
     * The argument is the platform share type from the message, while this.shareType is the
     * constructor value. Both are passed to the presenter with roleId and gindex.
     */
    private void shareSucess(int shareType) {
        if(mPresenter==null){
            return;
        }
        mPresenter.shareGame(roleId,this.shareType,gindex,(shareType));

    }

    /**
     * Cancelling the sheet drops every pending or delayed handler message, so a success posted
     * within the last 500ms is never reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(shareFinishHandler!=null){
            shareFinishHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each platform button needs a network, then stores its fixed channel code and starts share()
     * with the matching ShareConstant type. Without a network it only shows a toast.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.share_browse_type_weichat) {//微信
            if (NetworkUtils.isAvailable(mContext)) {
                channelId="4";
                share(ShareConstant.WEICHAR_FRIEND);
            } else {
                showMsg(OrgUtils.getString( R.string.cg_share_nonet));
            }
        } else if (v.getId() == R.id.share_browse_type_weichat_friend) {//微信朋友圈
            if (NetworkUtils.isAvailable(mContext)) {
                channelId="5";
                share(ShareConstant.WEICHAR_CIRCLE);
            } else {
                showMsg(OrgUtils.getString( R.string.cg_share_nonet));
            }
        } else if (v.getId() == R.id.share_browse_type_qq) {//qq
            if (NetworkUtils.isAvailable(mContext)) {
                channelId="3";
                share(ShareConstant.QQ_FRIEND);
            } else {
                showMsg(OrgUtils.getString( R.string.cg_share_nonet));
            }
        } else if (v.getId() == R.id.share_browse_type_zone) {//qq空间
            if (NetworkUtils.isAvailable(mContext)) {
                channelId="2";
                share(ShareConstant.QQ_ZOZE);
            } else {
                showMsg(OrgUtils.getString( R.string.cg_share_nonet));
            }
        } else if (v.getId() == R.id.share_browse_type_sina) {//新浪微博
            if (NetworkUtils.isAvailable(mContext)) {
                channelId="1";
                share(ShareConstant.WEIBO);
            } else {
                showMsg(OrgUtils.getString( R.string.cg_share_nonet));
            }
        } else if (v.getId() == R.id.share_browse_type_copy) {//复制链接
            if (NetworkUtils.isAvailable(mContext)) {
                channelId="11";
                share(ShareConstant.COPY_MES);
            } else {
                showMsg(OrgUtils.getString( R.string.cg_share_nonet));
            }
        } else if (v.getId() == R.id.share_browse_cancel||
                v.getId()==R.id.share_card_img_ll) {//取消
            // The cancel text and the card's outer area both cancel the sheet. The card image
            // itself is registered but has no branch, so tapping it does nothing.
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onGetShareAwardConfSuccess(ForLoveUserShareNumBean bean) {


        // A null bean skips the reward panel entirely and goes straight to the image setup.
        // Otherwise the bean is kept for setRewardInfo, and the full reward list is requested.
        if(bean!=null) {
            this.gameShareInfo = bean;
            if(mPresenter!=null){
                mPresenter.getAllShareAwardConf(roleId);
            }
        }else{
            changgeShareImg();
        }
    }

    /**
     * A null reward list skips the panel, but the card image is still set up, so the sheet looks
     * complete either way.
     */
    @Override
    public void onGetAllShareAwardConfSuccess(ForLoveRewardBean bean) {
        if(bean!=null){
            setRewardInfo(bean);
        }
        changgeShareImg();
    }

    /**
     * Public, so a host may also call it. It is only safe after the constructor, because it uses
     * views bound in initContentView.
     */
    public void changgeShareImg(){
        if(isShareBig){
            viewLine.setVisibility(View.GONE);
            txtCancel.setVisibility(View.GONE);
            llCardLove.setVisibility(View.VISIBLE);
            // The preview card loads the same image that is shared, through the app's image loader
            // with mode 4.
            ImageLoad.getInstance().loadImage(mContext,4,shareImageUrl,imgCardLove,true);

        }else
            llCardLove.setVisibility(View.GONE);



    }

    /**
     * Shows the sheet only if it is not already visible. Calling it again after a dismiss shows
     * the same dialog again.
     */
    public void showDialog() {
        if(dialog==null){
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Optional listener. Each use checks for null, so results are simply dropped when none is set.
     */
    private ShareCallBack mShareCallBack;

    public void setShareCallBack(ShareCallBack callBack){
        mShareCallBack=callBack;
    }

    /**
     * Also used as the presenter's message hook. It always closes the spinner first, and then
     * shows a toast styled by the text length.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        // Texts longer than six characters use x offset 0. Shorter ones, such as a four-character
        // success note, are shifted by 190dp, and both sit 35dp on the y axis.
        if(msg.length()>6){
            OrgToast.showDifferentBackColor(mContext,msg,R.drawable.xml_99000000_circle_4dp,OrgUtils.getColor(R.color.white),0,SizeUtils.dp2px(mContext,35F));
        }else{
            OrgToast.showDifferentBackColor(mContext,msg,R.drawable.xml_99000000_circle_4dp,OrgUtils.getColor(R.color.white),SizeUtils.dp2px(mContext,190F),SizeUtils.dp2px(mContext,35F));
        }
    }
}
