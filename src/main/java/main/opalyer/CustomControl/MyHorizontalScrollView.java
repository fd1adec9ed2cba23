/*
 * Horizontal scroll view that tells a listener when scrolling has stopped, and whether it stopped
 * at the left edge, the right edge or in between. startScrollerTask samples scrollX and posts
 * scrollerTask, which compares the position every 100 ms and reposts itself until two samples
 * match. arrowScroll starts this itself; for touch scrolls it runs only when startScrollerTask is
 * called from outside. dispatchTouchEvent also refuses mostly vertical drags so that the parent
 * can handle them.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollStopListner onScrollstopListner;
    /**
     * Delay in milliseconds between position samples.
     */
    private int newCheck = 100;

    /**
     * Total width of the children, summed once and then cached while it is positive.
     */
    private int childWidth = 0;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int intitPosition;

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newPosition = getScrollX();
            // Equal samples 100 ms apart mean the scroll has stopped. For example, 240 then 240
            // stops, while 240 then 300 stores 300 and checks again.
            if (intitPosition - newPosition == 0) {//has stopped
                // With no listener the polling ends silently.
                if (null == onScrollstopListner) {
                    return;
                }
                onScrollstopListner.onScrollStoped();
                Rect rect = new Rect();
                getDrawingRect(rect);
                if (getScrollX() == 0) {//scroll to the left edge
                    onScrollstopListner.onScrollToLeftEdge();
                } else if (childWidth + getPaddingLeft() + getPaddingRight() == rect.right) {//scroll to the right edge
                    onScrollstopListner.onScrollToRightEdge();
                } else {//in the middle
                    onScrollstopListner.onScrollToMiddle();
                }
            } else {
                intitPosition = getScrollX();
                MyHorizontalScrollView.this.postDelayed(scrollerTask, newCheck);
            }
        }
    };

    public void startScrollerTask() {
        intitPosition = getScrollX();
        MyHorizontalScrollView.this.postDelayed(scrollerTask, newCheck);
        // This runs before the posted task, so childWidth is set by the first check. If the
        // children have no width yet, it stays 0 and is summed again on the next call.
        checkTotalWidth();
    }

    private void checkTotalWidth() {
        if (childWidth > 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childWidth += child.getWidth();
        }
    }

    public void setOnScrollStopListner(OnScrollStopListner onScrollstopListner) {
        this.onScrollstopListner = onScrollstopListner;
    }

    public interface OnScrollStopListner {
        void onScrollStoped();
        void onScrollToMiddle();
        void onScrollToLeftEdge();
        void onScrollToRightEdge();
    }

    int pointX1 = 0;
    int pointY1 = 0;
    @Override
    public boolean arrowScroll(int direction) {
        // Keyboard arrow scrolling starts the stop polling on its own.
        startScrollerTask();
        return super.arrowScroll(direction);
    }

    int x,y;
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pointX1 = (int) ev.getX();
            pointY1 = (int) ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int pointX2 = (int) ev.getX();
            int pointY2 = (int) ev.getY();
            x = pointX2 - pointX1;
            y = pointY2 - pointY1;
            // When a move's vertical distance from the down point exceeds its horizontal one, the
            // parent may intercept and this view returns false, so it neither scrolls nor passes
            // the move on (for example, dx 5 and dy -30). Equal distances go to normal handling.
            if (Math.abs(x) < Math.abs(y)) {
                if (y < 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else if (y > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }
        // A cancel also hands the gesture back to the parent and is not passed to
        // HorizontalScrollView.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
