/*
 * ViewPager with a switch for user swiping. While the switch is off, the pager neither intercepts
 * touches from its pages nor pages on drags; programmatic page changes are not affected.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off
 */
public class CustViewPager extends ViewPager {

    private boolean scrollble = true;

    public CustViewPager(Context context) {
        super(context);
    }

    public CustViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when disabled lets views inside the pages still receive their touches.
        if (scrollble) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the event without handing it to ViewPager, so drags do not move
        // pages.
        if (!scrollble) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public boolean isScrollble() {
        return scrollble;
    }
}
