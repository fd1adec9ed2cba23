package main.opalyer.CustomControl;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll state with the offset: TOUCH_SCROLL while a finger
 * drags it, FLING while it keeps moving after release, IDLE once scrollX has not changed for one
 * check interval. Stop detection polls through the Handler given by setHandler; without one only
 * the touch states are reported.
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType, int scrollX);
    }

    /**
     * Milliseconds between two scroll-position checks.
     */
    private static final int CHECK_INTERVAL = 50;

    private Handler mHandler;
    private ScrollViewListener mScrollViewListener;
    private ScrollType scrollType = ScrollType.IDLE;
    /**
     * scrollX seen at the last check; -1 before the first one.
     */
    private int lastScrollX = -1;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastScrollX) {
                scrollType = ScrollType.IDLE;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(scrollType, getScrollX());
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(this);
                }
                return;
            }
            scrollType = ScrollType.FLING;
            if (mScrollViewListener != null) {
                mScrollViewListener.onScrollChanged(scrollType, getScrollX());
            }
            lastScrollX = getScrollX();
            if (mHandler != null) {
                mHandler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        this.mScrollViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(scrollType, getScrollX());
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(scrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The first check comes one interval after release, so a fling is seen moving.
                if (mHandler != null) {
                    lastScrollX = getScrollX();
                    mHandler.removeCallbacks(scrollRunnable);
                    mHandler.postDelayed(scrollRunnable, CHECK_INTERVAL);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler.removeCallbacks(scrollRunnable);
        }
        super.onDetachedFromWindow();
    }
}
