/*
 * Platform android.webkit.WebView subclass that records, through isTop(), whether a scroll has
 * tried to move above the top of the page. The flag is cleared at the start and end of every touch
 * and set by overScrollBy, so it reflects only the current gesture.
 */
package main.opalyer.CustomControl.wev;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class OrgWebView extends WebView {

    private boolean isTop = false;

    public OrgWebView(Context context) {
        super(context);
    }

    public OrgWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrgWebView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // ACTION_DOWN and ACTION_UP both clear the flag, so a true value never carries into the
        // next touch; ACTION_MOVE and other actions leave it unchanged.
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
        // Example: at scrollY 0 a request with deltaY -15 (pulling down at the top) sets the flag;
        // deltaY +15 leaves it false. isTouchEvent is not checked, so any overscroll at the top
        // counts.
        if (scrollY <= 0 && !isTop) {
            if (deltaY < 0) {
                isTop = true;
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

}
