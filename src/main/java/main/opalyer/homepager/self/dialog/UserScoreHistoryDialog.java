/*
 * Builds a modal dialog that lists up to three score entries and an optional message taken from a
 * UserScoreBean. The constructor inflates the layout, has initView fill or hide each row from the
 * bean, and then wraps the view in a themed Dialog. Callers then call ShowDialog, and tapping the
 * close text cancels the dialog. The bean is read once, at construction, so later changes to it
 * are not shown.
 */
package main.opalyer.homepager.self.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.homepager.self.data.UserScoreBean;

public class UserScoreHistoryDialog {
    private Dialog mDialog;
    private Context mContext;
    private UserScoreBean userScoreBean;

    /**
     * userScoreBean must be non-null, because initView reads its fields before the Dialog is
     * created.
     */
    public UserScoreHistoryDialog(Context mContext, UserScoreBean userScoreBean) {
        this.mContext = mContext;
        this.userScoreBean = userScoreBean;
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_userscore_history, null);
        initView(dialogView);
        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(dialogView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches outside the dialog do not dismiss it, but setCancelable(true) still lets the
        // back key cancel it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
    }
    /**
     * Cancels only while the dialog is showing, so repeated taps on the close text do nothing.
     */
    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
    private void initView(LinearLayout dialogView){
        LinearLayout ll_score1=(LinearLayout)dialogView.findViewById(R.id.ll_score1);
        LinearLayout ll_score2=(LinearLayout)dialogView.findViewById(R.id.ll_score2);
        LinearLayout ll_score3=(LinearLayout)dialogView.findViewById(R.id.ll_score3);
        TextView tv_score1=(TextView)dialogView.findViewById(R.id.score1_txt);
        TextView tv_score2=(TextView)dialogView.findViewById(R.id.score2_txt);
        TextView tv_score3=(TextView)dialogView.findViewById(R.id.score3_txt);
        TextView tv_scoreinfo1=(TextView)dialogView.findViewById(R.id.scoreinfop1_txt);
        TextView tv_scoreinfo2=(TextView)dialogView.findViewById(R.id.scoreinfop2_txt);
        TextView tv_scoreinfo3=(TextView)dialogView.findViewById(R.id.scoreinfop3_txt);
        TextView tv_content=(TextView)dialogView.findViewById(R.id.score_content_txt);
        TextView tv_closetxt=(TextView)dialogView.findViewById(R.id.close_txt);
        // A row is shown only when its info text is non-empty, and its score comes from the
        // matching Score field. Row 1 is never set VISIBLE here, so it keeps the layout's own
        // visibility. Rows 2 and 3 set it explicitly.
        if (!TextUtils.isEmpty(userScoreBean.scoreInfo1)){
            tv_score1.setText(userScoreBean.Score1);
            tv_scoreinfo1.setText(userScoreBean.scoreInfo1);
        }else{
            ll_score1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userScoreBean.scoreInfo2)){
            ll_score2.setVisibility(View.VISIBLE);
            tv_score2.setText(userScoreBean.Score2);
            tv_scoreinfo2.setText(userScoreBean.scoreInfo2);
        }else{
            ll_score2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userScoreBean.scoreInfo3)){
            ll_score3.setVisibility(View.VISIBLE);
            tv_score3.setText(userScoreBean.Score3);
            tv_scoreinfo3.setText(userScoreBean.scoreInfo3);
        }else{
            ll_score3.setVisibility(View.GONE);
        }
        // A null or empty msgInfo hides the message view entirely instead of showing a blank line.
        if (!TextUtils.isEmpty(userScoreBean.msgInfo)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(userScoreBean.msgInfo);
        }else{
            tv_content.setVisibility(View.GONE);
        }


        tv_closetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
    }

    /**
     * Shows the dialog only if it is not already on screen, so calling this twice does not show it
     * twice.
     */
    public void ShowDialog(){
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }


}
