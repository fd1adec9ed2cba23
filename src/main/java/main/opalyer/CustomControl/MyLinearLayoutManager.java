package main.opalyer.CustomControl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import main.opalyer.Root.OrgLog.OLog;

/**
 * LinearLayoutManager that survives an adapter whose data changed without a matching notify
 * call. RecyclerView then throws IndexOutOfBoundsException ("Inconsistency detected") from the
 * layout pass; it is logged and the list keeps its previous layout until the next notify.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "MyLinearLayoutManager";

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            OLog.e(TAG, "onLayoutChildren:" + e.toString());
        }
    }

    /**
     * Predictive animations need the old and new item positions to agree, which is exactly what
     * fails in the case above, so they are off.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
