package main.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.yzw.kk.R;

/**
 * WebView for full-screen pages. A full-screen window is not resized when the soft keyboard
 * opens, so an input near the bottom of the page would stay hidden behind it; this view watches
 * the window's visible frame and, while the keyboard covers part of it, shrinks itself to end at
 * the keyboard's top, so the page can scroll the focused input into view. It also carries the
 * same top loading bar as LoadingWebView.
 */
public class KeyboardWebView extends WebView {

    /**
     * Null until addProgressBar has run.
     */
    public ProgressBar mProgressBar;

    /**
     * Height the layout asked for, kept while the keyboard is open so it can be put back.
     */
    private int originalHeight;
    private boolean isShrunk = false;

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            fitAboveKeyboard();
        }
    };

    public KeyboardWebView(Context context) {
        super(context);
    }

    public KeyboardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a full-width bar 2dp tall at x 0, y 0. A second call replaces the first bar.
     */
    public void addProgressBar() {
        if (mProgressBar != null && mProgressBar.getParent() == this) {
            removeView(mProgressBar);
        }
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.drawable_webview_progress));
        addView(mProgressBar);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDetachedFromWindow();
    }

    /**
     * The keyboard counts as open when it hides more than a quarter of the window.
     */
    private void fitAboveKeyboard() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        Rect visibleFrame = new Rect();
        getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = getRootView().getHeight();
        int covered = rootHeight - visibleFrame.bottom;
        int[] location = new int[2];
        getLocationOnScreen(location);
        if (covered > rootHeight / 4) {
            int wanted = visibleFrame.bottom - location[1];
            if (wanted > 0 && (!isShrunk || params.height != wanted)) {
                if (!isShrunk) {
                    originalHeight = params.height;
                    isShrunk = true;
                }
                params.height = wanted;
                requestLayout();
            }
        } else if (isShrunk) {
            isShrunk = false;
            params.height = originalHeight;
            requestLayout();
        }
    }
}
