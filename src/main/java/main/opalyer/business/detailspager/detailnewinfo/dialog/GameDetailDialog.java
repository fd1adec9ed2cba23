/*
 * Shows a details modal with a title, a scrolling message, an optional name line and a link line
 * that opens a web page. The constructor inflates the layout, binds views via initView and fills
 * them. It wires the close and link clicks, caps the message height on the first layout pass, and
 * shows the dialog at once. Afterwards, callers use setUrl to give the link a target, setIsDisplay
 * to reveal the link line and setCancelText to relabel the close text. ShowDialog reopens a hidden
 * instance.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameDetailDialog {
    //**************************成员*****************************
    private Dialog mDialog;
    private TextView txtTitle;
    private TextView txtMessage;
    private TextView txtCancel;
    private TextView txtName;
    private TextView mTvExtraTips;
    /**
     * Guards the layout callback so the height adjustment happens only on the first pass, while
     * the listener stays attached.
     */
    private boolean isFinish = false;
    private ScrollView llMessage;
    /**
     * Target page for the link line. It is read only when the link is tapped, so setUrl may be
     * called at any time before that.
     */
    private String url;

    //**************************方法*****************************
    public GameDetailDialog(final Context mContext, String commend, final String detailsMessage, String name, boolean isClose) {
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_details_detailsmessage, null);
        initView(v);
        txtTitle.setText(commend);
        txtMessage.setText(detailsMessage);
        // A null or empty name hides the name line entirely instead of leaving a blank row.
        if (TextUtils.isEmpty(name)) {
            txtName.setVisibility(View.GONE);
        } else {
            txtName.setVisibility(View.VISIBLE);
            txtName.setText(name);
        }
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });

        // The link line always gets the orange variant of the arrow styling here.
        setRightIcon(mTvExtraTips, true);
        mTvExtraTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web screen with a TranBundleData of type 2 carrying the current url
                // under the "extra_bundle" key, then closes this dialog.
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("extra_bundle", new TranBundleData(2, url, ""));
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });

        txtMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFinish) {
                    return;
                }
                int llMinHeight = txtMessage.getMeasuredHeight();
                // The cap is 70% of the screen height minus 130 dp. For example, an 1800 px screen
                // with 130 dp at 390 px gives 1260 - 390 = 870 px. Text measuring 1000 px then
                // fixes the scroll view at 870 px, while 600 px of text only adds 20 dp of bottom
                // padding.
                int minHeight = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7 - SizeUtils.dp2px(mContext, 130));
                if (llMinHeight > minHeight) {
                    // LinearLayout params only take effect if the scroll view's parent is a
                    // LinearLayout.
                    LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, minHeight);
                    llMessage.setLayoutParams(b);
                    // Re-setting the text adds a trailing empty line at the end of the
                    // fixed-height scroll area.
                    txtMessage.setText(detailsMessage + "\n");
                } else {
                    llMessage.setPadding(0, 0, 0, SizeUtils.dp2px(mContext, 20));
                }
                isFinish = true;
            }
        });
        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // isClose decides whether a tap outside the dialog closes it; the back key can always
        // close it.
        mDialog.setCanceledOnTouchOutside(isClose);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    private void initView(RelativeLayout v) {
        txtTitle = (TextView) v.findViewById(R.id.pop_details_detailsmessage_title);
        txtMessage = (TextView) v.findViewById(R.id.pop_details_detailsmessage_content);
        txtCancel = (TextView) v.findViewById(R.id.pop_details_detailsmessage_close);
        txtName = (TextView) v.findViewById(R.id.pop_details_detailsmessage_name);
        llMessage = (ScrollView) v.findViewById(R.id.pop_details_detailsmessage_content_ll);
        mTvExtraTips = (TextView) v.findViewById(R.id.tv_extra_tips);
    }

    /**
     * Places an 8 dp square arrow at the right end of the text and tints both the arrow and the
     * text orange when isRequest is true, grey otherwise. setBounds is needed because
     * setCompoundDrawables draws a drawable only within bounds already set on it.
     */
    private void setRightIcon(TextView textView, boolean isRequest) {
        Context context = textView.getContext();

        // Without a context, the text is left with no arrow or colour change.
        if (context == null)
            return;

        Resources resources = context.getResources();
        Drawable arrow = resources.getDrawable(R.mipmap.right_nc);

        arrow.setBounds(OrgUtils.dpToPx(0, context), 0, OrgUtils.dpToPx(8, context), OrgUtils.dpToPx(8, context));
        if (isRequest) {
            textView.setCompoundDrawables(null, null, OrgUtils.tintDrawable(arrow, ColorStateList.valueOf(OrgUtils.getColor(R.color.color_orange_F66F0C))), null);
            textView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        } else {
            textView.setCompoundDrawables(null, null, OrgUtils.tintDrawable(arrow, ColorStateList.valueOf(OrgUtils.getColor(R.color.color_666666))), null);
            textView.setTextColor(OrgUtils.getColor(R.color.color_666666));
        }
    }

    public void ShowDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setCancelText(String txt) {
        // A null or empty text keeps the current label.
        if (!TextUtils.isEmpty(txt)) {
            if (txtCancel != null) {
                txtCancel.setText(txt);
            }
        }
    }

    /**
     * This uses the view bound in initView, so it works only on a constructed dialog. It only
     * reveals the link line and never hides it.
     */
    public void setIsDisplay() {
        mTvExtraTips.setVisibility(View.VISIBLE);
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
