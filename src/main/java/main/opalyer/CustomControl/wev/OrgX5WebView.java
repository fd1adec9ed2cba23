/*
 * Tencent X5 (com.tencent.smtt.sdk.WebView) subclass with the same top-detection flag as
 * OrgWebView, read through isTop(). Touch down and up clear it and overScrollBy sets it, so a true
 * value belongs to the gesture in progress.
 */
package main.opalyer.CustomControl.wev;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class OrgX5WebView extends WebView {
    private boolean isTop = false;

    public OrgX5WebView(Context context) {
        super(context);
    }

    public OrgX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrgX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTop(){
        return isTop;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    //动态检测是否webview滑动到顶部！
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both ACTION_DOWN and ACTION_UP reset the flag, so each new touch starts from false;
        // ACTION_MOVE and other actions keep the current value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isTop = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                isTop = false;
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Example: with scrollY 0 a deltaY of -20 asks to scroll above the top and sets the flag;
        // a positive deltaY, or a scrollY above 0, leaves it false. isTouchEvent is ignored here.
        if (scrollY <= 0 && !isTop) {
            if (deltaY < 0) {
                isTop = true;
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
