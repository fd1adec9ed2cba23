package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.yzw.kk.R;

/**
 * Platform WebView with a thin loading bar along its top edge. addProgressBar puts the bar in;
 * the chrome client then drives mProgressBar (JSInterface sets its progress and hides it at 100).
 */
public class LoadingWebView extends WebView {

    /**
     * Null until addProgressBar has run.
     */
    public ProgressBar mProgressBar;

    public LoadingWebView(Context context) {
        super(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a full-width bar 2dp tall at x 0, y 0. A second call replaces the first bar.
     */
    public void addProgressBar() {
        removeProgress();
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.drawable_webview_progress));
        addView(mProgressBar);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the bar out of the page. mProgressBar keeps the detached bar, so a chrome client still
     * holding it can set it without effect.
     */
    public void removeProgress() {
        if (mProgressBar != null && mProgressBar.getParent() == this) {
            removeView(mProgressBar);
        }
    }

    /**
     * Stops loading and clears the cache (disk files too) and the back history. The view stays
     * usable; destroy() is still the caller's job.
     */
    public void destroyWebView() {
        stopLoading();
        clearCache(true);
        clearHistory();
        removeProgress();
    }
}
