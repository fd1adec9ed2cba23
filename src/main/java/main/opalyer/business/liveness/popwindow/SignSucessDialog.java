/*
 * Shows a confirmation dialog after a successful sign-in. The content is rendered from HTML, and
 * one of two score layouts is chosen by the tips value. The constructor inflates the layout, fills
 * it through initView(), sets the dialog width to the screen width minus 120 dp and shows it at
 * once. The "know" text cancels the dialog, and ShowDialog() can display it again afterwards.
 */
package main.opalyer.business.liveness.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
  *签到成功Dialog
 */

public class SignSucessDialog
{
    private Dialog mDialog;

    public SignSucessDialog(Context context, String title, String content, int tips)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.pop_signsucess_dialog, null);
        initView(layout, content, tips);
        mDialog = new Dialog(context, R.style.Theme_dialog);
        // Content is as wide as the window and only as tall as its layout; the window width itself
        // is narrowed below.
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside does not close it, but the back key still does, because
        // setCancelable(true) is set below.
        mDialog.setCanceledOnTouchOutside(false);

        // Any failure while sizing the window is only printed, and the dialog is still shown at
        // its default width.
        try {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Leaves 60 dp of margin on each side. For example, a 1080 px screen at density 3
                // gives 1080 - 360 = 720 px.
                lp.width = ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 120f);
                dialogWindow.setAttributes(lp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * 初始化布局
     */
    private void initView(RelativeLayout layout, String content,int tips)
    {
        // Fills the content and picks the score layout; it must run before the dialog is shown so
        // that the first frame is correct.
        TextView knowtxt = (TextView) layout.findViewById(R.id.know_txt);
        TextView contentSingInSucesstxt = (TextView) layout.findViewById(R.id.content_singinsucess_txt);
       LinearLayout singInSucessScoreOnly = (LinearLayout) layout.findViewById(R.id.singinsucess_score_only_ll);
        LinearLayout singInSucessScore= (LinearLayout) layout.findViewById(R.id.singinsucess_score_ll);

        // content is parsed as HTML, so tags in it are rendered as markup rather than shown as
        // text.
        contentSingInSucesstxt.setText(Html.fromHtml(content));
        // Only a tips value of 2 selects the score layout; every other value, including 0 or
        // negative values, selects the score-only layout. INVISIBLE keeps the hidden layout's
        // space, so the dialog keeps the same size either way.
        if (tips==2)
        {
            singInSucessScoreOnly.setVisibility(View.INVISIBLE);
            singInSucessScore.setVisibility(View.VISIBLE);
        }
        else
        {
            singInSucessScoreOnly.setVisibility(View.VISIBLE);
            singInSucessScore.setVisibility(View.INVISIBLE);
        }

        //知道了
        knowtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The null check covers a tap that arrives before mDialog is assigned, since this
                // listener is attached in initView before the dialog is created.
                if (mDialog != null)
                    mDialog.cancel();
            }
        });
    }

    public void ShowDialog()
    {
        // Skips show() if the dialog is already visible.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
