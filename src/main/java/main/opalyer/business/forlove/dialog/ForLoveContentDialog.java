/*
 * Builds and immediately shows a dialog with a title, a scrollable message, an optional name line,
 * a close button and a tappable extra-tips link. The constructor inflates the layout and binds its
 * views. It then wires the click listeners and a one-shot layout listener that caps the message
 * area's height, and only then creates and shows the Dialog. After construction, setUrl supplies
 * the page the tips link opens, setIsDisplay makes that link visible, and ShowDialog re-shows a
 * dismissed dialog.
 */
package main.opalyer.business.forlove.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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

public class ForLoveContentDialog {

    private Dialog mDialog;
    private ScrollView llMessage;
    private TextView txtCancel;
    private TextView txtMessage;
    private TextView txtName;
    private TextView txtTitle;
    /**
     * Set once the first layout pass has sized the message area, so later layout callbacks do
     * nothing.
     */
    private boolean isFinish = false;
    private TextView mTvExtraTips;
    /**
     * Read when the tips link is tapped, not when the dialog is built, so setUrl may be called any
     * time before the tap; if it never is, TranBundleData gets a null url.
     */
    private String url;

    public ForLoveContentDialog(final Context mContext, String title, final String message, String name, boolean
            cancel) {

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_forlove_content,
                null);

        initView(view);

        txtTitle.setText(title);
        txtMessage.setText(message);
        // An empty or null name hides the name line so it takes no space.
        if (TextUtils.isEmpty(name)) {
            txtName.setVisibility(View.GONE);
        } else {
            txtName.setVisibility(View.VISIBLE);
            txtName.setText(name);
        }

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listeners read mDialog at click time, after the constructor has assigned it.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });

        // Always passes true, so the link is styled orange and the gray branch of setRightIcon
        // goes unused here.
        setRightIcon(mTvExtraTips, true);

        mTvExtraTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the web screen first and then cancels this dialog, so the dialog is gone
                // when the user comes back.
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                Bundle bundle = new Bundle();
                TranBundleData tranBundleData = new TranBundleData(2, url, "");
                bundle.putSerializable("extra_bundle", tranBundleData);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });

        txtMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener stays registered and fires on every layout, including the one the
                // setText below causes; this flag makes every call after the first return at once.
                if (isFinish) {
                    return;
                }

                int h = txtMessage.getMeasuredHeight();//这里获取的是txtMessage的高度

                // Example: a 2000px screen at 3x density gives mH = 1400 - 390 = 1010. A 1500px
                // message then gets a 1010px scroll area, while an 800px one keeps its own height.
                int dh = ScreenUtils.getScreenHeight(mContext);
                // limit the message area to 70% of the screen minus the dialog chrome
                int mH = (int) (dh * 0.7 - SizeUtils.dp2px(mContext,
                        130f));
                if (h > mH) {
                    // A fixed height makes the ScrollView scroll instead of growing; the added
                    // newline leaves a blank line at the end of the scrolled text.
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, mH);
                    llMessage.setLayoutParams(layoutParams);
                    txtMessage.setText(message + "\n");
                } else {
                    // Short messages get 20dp of bottom padding instead.
                    llMessage.setPadding(0, 0, 0, SizeUtils.dp2px(mContext, 20f));
                }
                isFinish = true;
            }
        });

        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        // cancel controls only outside taps; setCancelable(true) lets the back key always close
        // the dialog.
        mDialog.setCanceledOnTouchOutside(cancel);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    private void initView(RelativeLayout rl) {
        txtTitle = (TextView) rl.findViewById(R.id.pop_details_detailsmessage_title);
        txtMessage = (TextView) rl.findViewById(R.id.pop_details_detailsmessage_content);
        txtCancel = (TextView) rl.findViewById(R.id.pop_details_detailsmessage_close);
        txtName = (TextView) rl.findViewById(R.id.pop_details_detailsmessage_name);
        llMessage = (ScrollView) rl.findViewById(R.id.pop_details_detailsmessage_content_ll);
        mTvExtraTips = (TextView) rl.findViewById(R.id.tv_extra_tips);
    }

    /**
     * Puts an 8dp-square arrow at the text's right edge and tints it and the text the same color:
     * orange when hasNoticeContent is true, gray otherwise. Returns without change if the view has
     * no context.
     */
    private void setRightIcon(TextView textView, boolean hasNoticeContent) {
        Context context = textView.getContext();
        if (context == null) {
            return;
        }

        Drawable rightDrawable =
                context.getResources().getDrawable(R.mipmap.right_nc);
        rightDrawable.setBounds(OrgUtils.dpToPx(0f, context),
                0, OrgUtils.dpToPx(8f, context), OrgUtils.dpToPx(8f, context));
        if (hasNoticeContent) {
            textView.setCompoundDrawables(null, null,
                    OrgUtils.tintDrawable(rightDrawable,
                            ColorStateList.valueOf(OrgUtils.getColor(R.color.color_orange_F66F0C))), null);
            textView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        } else {
            textView.setCompoundDrawables(null, null,
                    OrgUtils.tintDrawable(rightDrawable,
                            ColorStateList.valueOf(OrgUtils.getColor(R.color.color_666666))), null);
            textView.setTextColor(OrgUtils.getColor(R.color.color_666666));
        }
    }


    /**
     * Shows the dialog again only if it exists and is not already on screen, so repeated calls are
     * harmless.
     */
    public void ShowDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();

        }
    }

    public void setIsDisplay() {
        mTvExtraTips.setVisibility(View.VISIBLE);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
