/*
 * Shows a cancelable dialog with a tip label and an acknowledge button as soon as it is
 * constructed. The label is set first. A one-shot global layout listener then waits until the text
 * view has a real width and rewraps the text by inserting line breaks character by character, so
 * each line fits that width. The acknowledge button cancels the dialog, and showDialog can show it
 * again later.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

public class PopBuyBasketSuccess {

    @BindView(R.id.tv_basket_tips)
    TextView mTvTips;

    private MaterialDialog mMaterialDialog;

    /**
     * Binding precedes setBasketTips because that method uses mTvTips; the dialog is shown before
     * returning.
     */
    public PopBuyBasketSuccess(Context context, String label) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_buy_basket_prompt, null);
        ButterKnife.bind(this,inflate);
        setBasketTips(label);
        mMaterialDialog = new MaterialDialog.Builder(context).build();
        mMaterialDialog.addContentView(inflate,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Touching outside the dialog or pressing back cancels it.
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.setCancelable(true);
        mMaterialDialog.show();
    }

    /**
     * Rebuilds the text so no line is wider than the view's content width, keeping existing line
     * breaks. Example with a content width of 100 and every character measuring 30: for "abcdefg",
     * a to c add up to 90 and fit, and d would make 120, so a break is inserted and d is retried.
     * The result is "abc\ndef\ng".
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); // 原始文本
        final Paint tvPaint = tv.getPaint(); // paint，包含字体等信息
        // getWidth is zero until layout has run, which is why this is called from the layout
        // listener.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); // 控件可用宽度

        // 将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int i = 0; i != rawTextLine.length(); ++i) {
                    char ch = rawTextLine.charAt(i);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // lineWidth equals chWidth only for the first character on a line, so a
                    // character wider than the whole view is still placed; without that, the retry
                    // below would loop forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Steps back so the character that overflowed is measured again at the
                        // start of the new line.
                        --i;
                    }
                }
            }
            // A break is added after every raw line, including the last one.
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    private void setBasketTips(String label) {

        mTvTips.setText(label);
        // The label is set now, and the wrapping waits for the first layout pass.
        mTvTips.getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener());
    }

    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
        /**
         * removeOnGlobalLayoutListener exists only from API 16.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so the relayout triggered by setText does not
            // split the already wrapped text again.
            mTvTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String newTextStr = autoSplitText(mTvTips);
            // An empty result leaves the label as it was.
            if (!TextUtils.isEmpty(newTextStr)) {
                mTvTips.setText(newTextStr);
            }
        }
    }
    public void cancelDialog(){
        // The null and visibility checks make a repeat call harmless.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()){
            mMaterialDialog.cancel();
        }
    }

    public void showDialog(){
        if (mMaterialDialog!= null && !mMaterialDialog.isShowing()){
            mMaterialDialog.show();
        }
    }

    @OnClick(R.id.tv_i_know)
    public void onClicked(View view){
        cancelDialog();
    }
}
