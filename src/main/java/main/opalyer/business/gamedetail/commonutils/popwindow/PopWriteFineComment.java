/*
 * Builds a dialog that explains how to write a featured comment and offers to open the comment
 * editor for one game. The constructor inflates the layout and fills the tip text from eight
 * string resources joined by newlines. It then wires both buttons and builds the dialog, which
 * ShowDialog displays later. Once the tip view has been laid out and has a width, a one-shot
 * global layout listener rewraps the tip text by hand with autoSplitText. Lines then break at the
 * exact character where they would overflow.
 */
package main.opalyer.business.gamedetail.commonutils.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;

/**
 * 精评 编写弹窗
 */

public class PopWriteFineComment {
    private MaterialDialog dialog;
    /**
     * Kept as a field because the layout listener, which runs after construction, reads and
     * rewrites this view.
     */
    private TextView tipContTentTextView;

    public PopWriteFineComment(final Context mContext, final int gindex, final String gName) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_write_precision_comment_layout, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.p_tip);
        titleTextView.setText(OrgUtils.getString(mContext, R.string.how_wirte_fine_comment));

        tipContTentTextView = (TextView) view.findViewById(R.id.p_tip_content);
        tipContTentTextView.setText(OrgUtils.getString(mContext, R.string.write_fine_comment_tip) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip1) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip2) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip3) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip4) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip5) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip6) + "\n"
                + OrgUtils.getString(mContext, R.string.write_fine_comment_tip7));
        OnTvGlobalLayoutListener onTvGlobalLayoutListener = new OnTvGlobalLayoutListener();
        // The view's width is known only after layout, so wrapping waits for this listener instead
        // of running here.
        tipContTentTextView.getViewTreeObserver().addOnGlobalLayoutListener(onTvGlobalLayoutListener);

        //确定
        Button enter = (Button) view.findViewById(R.id.p_enter);
        enter.setText(OrgUtils.getString(mContext, R.string.write_now));
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog field is assigned further down the constructor, but clicks arrive
                // only after the dialog is shown, so the field is set by then.
                dialog.cancel();
                TCAgentData.onEvent(mContext, "精评界面-马上去写");
                Intent intent = new Intent(mContext, CommentReplyActivity.class);
                intent.putExtra("uname", "");
                intent.putExtra("gindex", "" + gindex);
                intent.putExtra("cid", "");
                intent.putExtra("uid", "");
                intent.putExtra("gameName", gName);
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });

        //取消
        Button cancel = (Button) view.findViewById(R.id.p_cancel);
        cancel.setText(OrgUtils.getString(mContext, R.string.write_later));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgentData.onEvent(mContext, "精评界面-我知道啦");
                dialog.cancel();
            }
        });
        //弹出窗
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        dialog = builder.build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    //监听TextView
    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * removeOnGlobalLayoutListener exists from API 16, hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onGlobalLayout() {
            // Removing the listener first makes the wrap run once. Setting new text below triggers
            // another layout, which would otherwise start another pass.
            tipContTentTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String text = autoSplitText(tipContTentTextView);
            // An empty result leaves the original text in place.
            if (!TextUtils.isEmpty(text)) {
                tipContTentTextView.setText(text);
            }
        }
    }

    //实现文本拆分，按控件可用宽度手动换行
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // The width available for text, inside the left and right padding.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        float lineWidth = 0;
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The second test lets each line take at least one character, even one wider
                    // than the view on its own, so the loop always advances. Example: with width
                    // 100 and characters 30 wide, "abcd" gives a at 30, b at 60, c at 90. Then d
                    // reaches 120, so a newline is added and d is measured again.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping back retries the same character at the start of the new line.
                        // There lineWidth equals its width, so it is appended; in the example the
                        // result is "abc\nd".
                        --cnt;
                    }
                }
            }
            // Every input line gets a newline here, the last one included.
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Removes the newline added after the last line unless the raw text itself ended with
            // one. The joined tip text has no trailing newline, so here it is removed.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    /**
     * 显示弹窗
     */
    public void ShowDialog() {
        if (dialog == null) {
            return;
        }
        // Showing only when not already showing keeps repeated calls from showing the dialog
        // again.
        if (!dialog.isShowing())
            dialog.show();
    }
}
