package main.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line text ticker: it shows the lines of a list one at a time, each for the still time, and
 * moves to the next by sliding the old line up and out while the new one slides up in. After the
 * last line it starts again at the first. A tap reports the index of the line on show.
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the line on show; -1 while none has been shown.
     */
    private int currentId = -1;
    /**
     * Milliseconds each line stays before the next one comes in.
     */
    private long textStillTime = 3000;
    private OnItemClickListener itemClickListener;
    private boolean isScrolling = false;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (textList.size() == 0) {
                isScrolling = false;
                return;
            }
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId));
            if (textList.size() > 1) {
                handler.postDelayed(this, textStillTime);
            } else {
                isScrolling = false;
            }
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setAnimTime(300, 300);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Replaces the lines; the next start shows the first of them.
     */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        currentId = -1;
    }

    public void setTextStillTime(int time) {
        this.textStillTime = time;
    }

    /**
     * Slide durations in milliseconds: inDuration for the line coming in from below,
     * outDuration for the line leaving at the top.
     */
    public void setAnimTime(int inDuration, int outDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(inDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(outDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows the first line at once if none is on show yet, then turns lines while there is more
     * than one. Calling it while already running restarts the still time.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(nextRunnable);
        if (textList.size() == 0) {
            isScrolling = false;
            return;
        }
        if (currentId < 0 || currentId >= textList.size()) {
            currentId = 0;
            setCurrentText(textList.get(0));
        }
        if (textList.size() > 1) {
            isScrolling = true;
            handler.postDelayed(nextRunnable, textStillTime);
        }
    }

    /**
     * Stops turning and keeps the line on show.
     */
    public void stopAutoScroll() {
        isScrolling = false;
        handler.removeCallbacks(nextRunnable);
    }

    /**
     * Stops turning and drops any pending turn; the lines stay set, so a later start resumes.
     */
    public void onDestroy() {
        stopAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isScrolling) {
            startAutoScroll();
        }
    }
}
