package main.opalyer.CustomControl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that can be told to ignore touches. While intercept is on, it takes every event
 * away from its children and does not scroll with it, so neither item clicks nor drags happen
 * inside it; the scrolling page around it keeps the gesture.
 */
public class InterruptRecyclerView extends RecyclerView {

    private boolean intercept = false;

    public InterruptRecyclerView(Context context) {
        super(context);
    }

    public InterruptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterruptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * true blocks touches from the next event on; false gives them back.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        if (intercept) {
            stopScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (intercept) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (intercept) {
            // Consumed without scrolling, so the list stays where it is.
            return true;
        }
        return super.onTouchEvent(e);
    }
}
