/*
 * Turns raw touches on a RecyclerView into item callbacks. A GestureDetectorCompat watches every
 * event passed through onInterceptTouchEvent and reports taps and presses on a child as
 * onItemClick and onItemPressDown. Children are found in the RecyclerView given to the
 * constructor, so the listener belongs on that same list.
 */
package main.opalyer.cmscontrol;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class MyOnItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;

    public MyOnItemTouchListener(final RecyclerView recyclerView) {
        // The detector's handler runs on the main looper, which is where its delayed press
        // callbacks are posted.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    // This is the layout position of the tapped child; taps on empty space between
                    // or after items report nothing.
                    int position = recyclerView.getChildLayoutPosition(childView);
                    MyOnItemTouchListener.this.onItemClick(position);
                }
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    // Only presses that land on a child trigger the callback.
                    MyOnItemTouchListener.this.onItemPressDown();
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // 把 onTouch 事件都传递给 mGestureDetector，捕捉我们自定义的事件处理
        // 只调用，不处理其返回值，也不拦截事件
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and child clicks working, since the list never takes
        // the gesture over.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        super.onTouchEvent(rv, e);
    }

    /**
     * 手指在子项上松开时回调，参数为子项位置
     */
    public abstract void onItemClick(int position);

    /**
     * 手指在子项上按下时回调
     */
    public abstract void onItemPressDown();
}
