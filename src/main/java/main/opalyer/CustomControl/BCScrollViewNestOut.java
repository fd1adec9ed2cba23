package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Outer ScrollView for pages that nest lists inside it. It takes a drag away from its children
 * as soon as the drag is mainly vertical, and leaves mainly horizontal drags to them, so inner
 * horizontal lists still swipe while vertical moves scroll the page. Every scroll change is
 * reported as the new scrollY through onYChange.
 */
public class BCScrollViewNestOut extends ScrollView {

    public interface onYChange {
        void OnDo(int yPosition);
    }

    private onYChange mOnYChange;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BCScrollViewNestOut(Context context) {
        super(context);
        init(context);
    }

    public BCScrollViewNestOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BCScrollViewNestOut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void SetOnYChangeEvent(onYChange onYChange) {
        this.mOnYChange = onYChange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dy > mTouchSlop && dy > dx) {
                    // ScrollView still needs the move to start its own drag.
                    super.onInterceptTouchEvent(ev);
                    return true;
                }
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnYChange != null) {
            mOnYChange.OnDo(t);
        }
    }
}
