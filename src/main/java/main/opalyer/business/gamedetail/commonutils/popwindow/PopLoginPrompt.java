/*
 * Shows a confirmation dialog asking the user to log in, and acts on the positive button according
 * to the type given at construction. Depending on that type it starts the login screen, starts it
 * for a result with the stored request code, calls the registered callback, or does nothing. Each
 * constructor fills a different subset of fields. Content and button texts left null or empty fall
 * back to string resources inside showPopLogin. Callers build an instance, call setCallBack when
 * the type needs it, then call showPopLogin.
 */
package main.opalyer.business.gamedetail.commonutils.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.loginnew.LoginNewActivity;

public class PopLoginPrompt {
    private Context mContext;
    private CallBack mCallBack;
    private String content;
    private String negativeText;
    private String positiveText;
    private int type;
    /**
     * Read only by startToLoginForResult; the constructors that take text leave it at 0.
     */
    private int requestCode=0;
    public final static int LOGIN_NO_RESULT=0;
    public final static int LOGIN_FOR_RESULT=1;
    public final static int OTHER_POP_PROMIT=3;
    public final static int OTHER_NOTHING_TO_DO=4;
    public interface CallBack{
        void requestSomething();
    }
    /**
     * 构造方法
     * @param context
     * @param type
     * @param requestCode
     */
    public PopLoginPrompt(Context context,int type,int requestCode){
        this.mContext=context;
        this.type=type;
        this.requestCode=requestCode;
    }
    /**
     * Leaves requestCode at 0 and both button texts null, so the default yes and no labels are
     * used.
     */
    public PopLoginPrompt(Context context,int type,String content){
        this.mContext=context;
        this.type=type;
        this.content=content;
    }
    public PopLoginPrompt(Context context,String content,int type,String negativeText,String positiveText){
        this.mContext=context;
        this.content=content;
        this.type=type;
        this.negativeText=negativeText;
        this.positiveText=positiveText;
    }
    private void startToLogin(){
        Intent intent=new Intent(mContext,LoginNewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The context must be an Activity, which receives the login result, so type LOGIN_FOR_RESULT
     * needs an Activity context.
     */
    private void startToLoginForResult(){
        Intent intent=new Intent(mContext,LoginNewActivity.class);
        ((Activity)mContext).startActivityForResult(intent,requestCode);
    }
    public void setCallBack(CallBack callBack){
        this.mCallBack=callBack;
    }
    public void showPopLogin() {
        String tip = content;
        if (TextUtils.isEmpty(content)) {
            tip = OrgUtils.getString(R.string.home_self_tips1);
        }
        String mpositiveText = "";
        if (TextUtils.isEmpty(positiveText)){
            mpositiveText= OrgUtils.getString(R.string.home_self_yes);
        }else {
            mpositiveText=positiveText;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                .title(OrgUtils.getString(R.string.home_self_title))
                .content(tip)
                .positiveText(mpositiveText)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A type that matches none of the cases, such as 2, makes the positive
                        // button only close the dialog, the same as OTHER_NOTHING_TO_DO.
                        switch (type){
                            case PopLoginPrompt.LOGIN_NO_RESULT:
                                startToLogin();
                                break;
                            case PopLoginPrompt.LOGIN_FOR_RESULT:
                                startToLoginForResult();
                                break;
                            case PopLoginPrompt.OTHER_NOTHING_TO_DO:
                                break;
                            case PopLoginPrompt.OTHER_POP_PROMIT:
                                // The callback is called without a null check, so setCallBack must
                                // run before the dialog is shown with type OTHER_POP_PROMIT.
                                mCallBack.requestSomething();
                                break;
                        }
                    }
                });
        // Both branches show the dialog and differ only in the negative label; a null or empty
        // negativeText falls back to the default string.
        if (!TextUtils.isEmpty(negativeText)){
            builder.negativeText(negativeText)
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5)).show();
        }else {
            builder.negativeText(OrgUtils.getString(R.string.home_self_no))
                    .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5)).show();
        }

    }
}
