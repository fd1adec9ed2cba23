/*
 * Builds and shows a modal share sheet with three share entries for a giving-friends order. The
 * constructor inflates the layout and appends share_id and the logged-in uid to the configured
 * share page address. It then fills the text and click handlers through setData, prepares a
 * progress dialog and shows the sheet at once. A tap runs toShare, which shows the progress dialog
 * and hands the share to SharePlatform. The completion, error and cancel callbacks post codes 1, 2
 * and 3 to shareFinishHandler, which hides the progress, shows a toast and dismisses the sheet.
 */
package main.opalyer.business.givefriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.givefriend.data.GivingFriendsConstant;
import main.opalyer.business.share.shareplatform.SharePlatform;

/**
 * @des 送朋友分享dialog
 */
public class ShareFriendsDialog {
    private Context context;
    private Dialog dialog;
    private ImageView shareCircleimg;
    private ImageView shareQQimg;
    private ImageView shareWXimg;
    private RelativeLayout shareCirclell;
    private RelativeLayout shareQQll;
    private RelativeLayout shareWXll;
    private TextView shareCircletxt;
    private TextView shareQQtxt;
    private TextView shareWXtxt;
    private TextView txtContent;
    private MyProgressDialog progressDialog;

    /**
     * Filled by setData and read by toShare, so setData must run before any tap can share.
     */
    private String imgPath = "";
    private String urlShare = "";

    public ShareFriendsDialog(Context context, int unit, String shareId,int type,String extraContent) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sharefriend, null);
        ImageView imgCancel= (ImageView) view.findViewById(R.id.sharefriend_cancel_img);
        txtContent= (TextView) view.findViewById(R.id.sharefriend_content_txt);
        shareWXll= (RelativeLayout) view.findViewById(R.id.sharefriend_wx);
        shareCirclell= (RelativeLayout) view.findViewById(R.id.sharefriend_circle);
        shareQQll= (RelativeLayout) view.findViewById(R.id.sharefriend_qq);

        // Each entry container holds the same sub-layout, so the shared ids are looked up inside
        // each container rather than in the root view.
        shareQQimg= (ImageView) shareQQll.findViewById(R.id.sharefriend_type_normol_img);
        shareWXimg= (ImageView) shareWXll.findViewById(R.id.sharefriend_type_normol_img);
        shareCircleimg= (ImageView) shareCirclell.findViewById(R.id.sharefriend_type_normol_img);

        shareQQtxt= (TextView) shareQQll.findViewById(R.id.sharefriend_type_normol_txt);
        shareWXtxt= (TextView) shareWXll.findViewById(R.id.sharefriend_type_normol_txt);
        shareCircletxt= (TextView) shareCirclell.findViewById(R.id.sharefriend_type_normol_txt);

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        // Example: a sharePackage of .../share?from=app with shareId 12 and uid 99 gives
        // .../share?from=app&share_id=12&suid=99; without a '?', the first parameter opens the
        // query with '?'. A logged-in user is needed, since login.uid is read directly.
        String url=MyApplication.webConfig.sharePackage;
        if (url.contains("?")){
            url=url+"&share_id="+shareId+"&suid="+MyApplication.userData.login.uid;
        }else {
            url=url+"?share_id="+shareId+"&suid="+MyApplication.userData.login.uid;
        }
        setData(unit,url,type,extraContent);

        initProgressDialog();
        // The sheet is built only after setData. It wraps its content, closes on an outside touch
        // or back, and shows straight away.
        dialog=new Dialog(context,R.style.Theme_dialog);
        dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // However the sheet closes, the progress dialog is cancelled with it, so it never outlives
        // the sheet.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelLoadingDialog();
            }
        });
        dialog.show();
    }

    /**
     * Back can close the progress dialog, but an outside touch cannot.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(context, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));

    }

    /**
     * Picks the sheet text. With no extraContent, the order type chooses a fixed string; otherwise
     * a generic price line is followed by extraContent. In every case the literal token unit is
     * replaced by the number.
     */
    private void setData(int unit,String url, int type,String extraContent) {
        shareQQimg.setImageResource(R.mipmap.forlove_qq);
        shareWXimg.setImageResource(R.mipmap.forlove_wx);
        shareCircleimg.setImageResource(R.mipmap.forlove_pyq);

        shareQQtxt.setText(OrgUtils.getString(R.string.share_QQ));
        shareWXtxt.setText(OrgUtils.getString(R.string.cg_weixin_share));
        shareCircletxt.setText(OrgUtils.getString(R.string.cg_weixin_circle));

        if (TextUtils.isEmpty(extraContent)){//出现固定的内容
            // Example: type 5 with unit 3 takes the basket text with unit replaced by 3. Type 7
            // takes the _year text, type 10 the _seven text, and any other type, such as 1, the
            // ticket text.
            if (type==4||type==5||type==6||type==8){
                txtContent.setText(OrgUtils.getString(R.string.givefriends_share_content_basket).replace("unit",unit+""));
            }else if (type==7){
                txtContent.setText(OrgUtils.getString(R.string.givefriends_share_content_basket_year).replace("unit",unit+""));
            }else if (type==10){

                txtContent.setText(OrgUtils.getString(R.string.givefriends_share_content_basket_seven).replace("unit",unit+""));
            }else{
                txtContent.setText(OrgUtils.getString(R.string.givefriends_share_content_ticket).replace("unit",unit+""));
            }
        }else{
            //普通类型
            String priceTxt=OrgUtils.getString(R.string.givefriends_share_content_normol).replace("unit",unit+"");
            String content=priceTxt+extraContent;
            txtContent.setText(content);
        }

        // Every type shares the same ticket image.
        imgPath = GivingFriendsConstant.TICKET_SHARE_IMG_URL;
        urlShare = url;


        // Codes passed on to SharePlatform: 1 for the circle entry, 2 for QQ, 0 for WeChat. The
        // WeChat listener sits on its image, not its container, so only a tap on the icon shares
        // there.
        shareCirclell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(1);
            }
        });
        shareQQll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(2);
            }
        });
        shareWXimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(0);
            }
        });
    }

    /**
     * Shows the progress dialog, then asks SharePlatform to share the resource title and text with
     * imgPath and urlShare on the chosen platform. Result callbacks only post codes to
     * shareFinishHandler, so the UI work runs on that handler's looper thread. Message callbacks
     * go straight to a toast.
     */
    private void toShare(int platformType) {
        showLoadingDialog();
        SharePlatform platform = new SharePlatform();
        platform.setSharePlatformCallBack(new SharePlatform.SharePlatformCallBack() {
            @Override
            public void cancelDialogLoadingCallBack() {

            }

            @Override
            public void onCancelCallBack(Platform obj) {
                Message msg = shareFinishHandler.obtainMessage();
                msg.obj = obj;
                msg.what = 3;
                shareFinishHandler.sendMessage(msg);
            }

            @Override
            public void onCancelDialogCallBack() {

            }

            @Override
            public void onCompleteCallBack(Platform obj) {
                Message msg = shareFinishHandler.obtainMessage();
                msg.obj = obj;
                msg.what = 1;
                shareFinishHandler.sendMessage(msg);
            }

            @Override
            public void onErrorCallBack(Platform obj) {
                Message msg = shareFinishHandler.obtainMessage();
                msg.what = 2;
                msg.obj = obj;
                shareFinishHandler.sendMessage(msg);
            }

            @Override
            public void onOpenBrowser() {

            }

            @Override
            public void onRefreshPager() {

            }

            @Override
            public void showDialogLoadingCallBack() {

            }

            @Override
            public void showMagCallBack(String msg) {
                showMsg(msg);
            }
        });
        platform.changeSharePlatform(context,true,platformType,OrgUtils.getString(R.string.givefriends_share_title_tofriend),OrgUtils.getString(R.string.givefriends_share_content_tofriend),imgPath,urlShare,"",false,null,"",
                null,"","","");
    }

    /**
     * Created at field initialisation with the constructing thread's Looper, which is where every
     * result message is handled. Each code first hides the progress dialog, then toasts success
     * (1), a failure reason (2) or cancellation (3), and finally dismisses the sheet.
     */
    private Handler shareFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                cancelLoadingDialog();
                if (msg.what == 1) {
                    showMsg(OrgUtils.getString(R.string.share_success));
                } else if (msg.what == 2) {
                    Platform p = (Platform) msg.obj;
                    if (p != null) {
                        // On error, an invalid client on Wechat or WechatMoments gives the
                        // missing-WeChat tip, and on QZone the missing-QQ tip. Any other platform,
                        // a valid client or a null platform gives the generic failure.
                        if (!p.isClientValid()) {
                            if (p.getName().equals("Wechat")) {
                                showMsg(OrgUtils.getString(context,R.string.share_no_wechat_tip));
                            } else if (p.getName().equals("WechatMoments")) {
                                showMsg(OrgUtils.getString(context,R.string.share_no_wechat_tip));
                            } else if (p.getName().equals("QZone")) {
                                showMsg(OrgUtils.getString(context,R.string.share_no_qq_tip));
                            } else {
                                showMsg(OrgUtils.getString(context,R.string.share_fail));
                            }

                        } else {
                            showMsg(OrgUtils.getString(context,R.string.share_fail));
                        }
                    } else {
                        showMsg(OrgUtils.getString(context,R.string.share_fail));
                    }
                } else if (msg.what == 3) {
                    showMsg(OrgUtils.getString(context,R.string.cg_share_cancel));
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // An exception thrown before the dismiss step is only printed, and the sheet stays
                // open.
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });
    /**
     * Cancel also dismisses, so the dismiss listener clears the progress dialog.
     */
    public void cancelDialog(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.cancel();
        }
    }

    public void cancelLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
    /**
     * The null and showing checks turn repeated calls into no-ops.
     */
    public void showDialog(){
        if (dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }
    public void showLoadingDialog(){
        if (progressDialog!=null&&!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    public void showMsg(String msg){
        OrgToast.show(context,msg);
    }

}
