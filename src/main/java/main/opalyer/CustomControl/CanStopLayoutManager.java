/*
 * Adds an on/off switch for vertical scrolling to MyLinearLayoutManager. Callers flip
 * setScrollEnabled, and the list asks canScrollVertically on each scroll attempt, so the switch
 * takes effect without replacing the manager.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;

public class CanStopLayoutManager extends MyLinearLayoutManager {

    private boolean isScrollEnabled = true;
    private String TAG = "MyLinearLayoutManager";

    public CanStopLayoutManager(Context context) {
        super(context);
    }

    public CanStopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CanStopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * Vertical scrolling is allowed only while the switch is on and the parent also allows it.
     */
    @Override
    public boolean canScrollVertically() {
        // 关闭时禁止垂直滑动
        return isScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

}
