/*
 * GridView that reports its full content height and does not scroll by dragging, for use inside
 * another scrolling container. Move events are swallowed in dispatchTouchEvent, so the grid and
 * its items only see down, up and cancel. onTouchEvent compares the release point with the down
 * point. It lets a tap through as a click but turns a longer drag into a cancel.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * 自定义的gridview（按内容展开高度，并拦截滑动事件）
 */
public class MyGridView extends GridView {
    /**
     * Maximum distance in pixels, on each axis, between down and release for a touch to count as a
     * tap. Each constructor replaces 6 with the system touch slop.
     */
    private int deltaMove = 6;
    private float startX = 0;
    private float startY = 0;

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        deltaMove = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deltaMove = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public MyGridView(Context context) {
        super(context);
        deltaMove = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Consuming moves here means the grid's own scrolling and its children's move handling
            // never run.
            return true;//true为拦截事件,不向子view传递
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecMode = MeasureSpec.AT_MOST;
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode. With AT_MOST the grid measures all rows and reports their total
        // height.
        int measureSpecSize = Integer.MAX_VALUE >> 2;
        int expandSpec = MeasureSpec.makeMeasureSpec(measureSpecSize, measureSpecMode);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is the reference for the slop test on release or cancel.
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float endX = ev.getX();
            float endY = ev.getY();
            // A release within the touch slop of the down point counts as a tap and goes to
            // GridView for click handling; a release farther away reaches GridView as a cancel,
            // so the press is cleared with no click.
            if (Math.abs(endX - startX) < deltaMove && Math.abs(endY - startY) < deltaMove) {//如果是点击事件，重置起点并交给父类处理
                startX = 0;
                startY = 0;
            } else {
                // A copy of the event with its action changed to CANCEL lets GridView clear the
                // pressed item without firing a click. The copy is recycled after use, and the
                // real up event is consumed.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            float endX = ev.getX();
            float endY = ev.getY();
            // The same slop test applies to a cancel: a short one goes on to GridView, while a far
            // one is consumed and GridView never receives it.
            if (Math.abs(endX - startX) < deltaMove && Math.abs(endY - startY) < deltaMove) {//如果是点击事件，重置起点并交给父类处理
                startX = 0;
                startY = 0;
            } else {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
