/*
 * Shows a single-button notice dialog. The constructor fills the title, message and button label
 * into an inflated view, wraps it in a Dialog and shows it at once. A tap on the button goes to a
 * CallBackEvent that is read at click time, so it may be set after construction. The button does
 * not close the dialog itself, and ShowDialog and cancelDialog reuse the same Dialog instance.
 */
package main.opalyer.business.liveness.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

/**
 * Describe: 底部一个按钮的弹框
 *
 */
public class OneBtmPopDialog {
    /**
     * Created once in the constructor and shared by ShowDialog and cancelDialog.
     */
    private Dialog mDialog;

    private CallBackEvent callBackEvent;

    public OneBtmPopDialog(Context context, String titleStr, String contentStr, String rightStr, SpannableStringBuilder builder) {

        RelativeLayout popViewContainer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_onebtm_dialog, null);
        initView(popViewContainer, titleStr, contentStr, rightStr, builder);
        mDialog = new Dialog(context, R.style.Theme_dialog);
        mDialog.addContentView(popViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside touches are ignored, but the back key still cancels.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    private void initView(RelativeLayout popViewContainer, String titleStr, String contentStr, String rightStr, SpannableStringBuilder builder) {
        TextView title = (TextView) popViewContainer.findViewById(R.id.pop_title);
        TextView content = (TextView) popViewContainer.findViewById(R.id.pop_content);
        TextView right = (TextView) popViewContainer.findViewById(R.id.pop_right);
        title.setText(titleStr);
        // Non-empty plain text, or a null builder, means plain text is shown. An empty string
        // together with a builder shows the styled builder.
        if (!TextUtils.isEmpty(contentStr) || builder == null) {
            content.setText(contentStr);
        } else {
            content.setText(builder);
        }
        right.setText(rightStr);
        // The callback decides whether to close, for example by calling cancelDialog.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackEvent != null) {
                    callBackEvent.chooseRight();
                }
            }
        });

    }

    /**
     * Does nothing while the dialog is visible, so calls cannot stack.
     */
    public void ShowDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void cancelDialog() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void setCallBackEvent(CallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

    /**
     * 选择框回调接口
     */
    public interface CallBackEvent {
        void chooseRight();
    }
}
