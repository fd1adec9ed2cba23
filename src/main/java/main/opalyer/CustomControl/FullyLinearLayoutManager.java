package main.opalyer.CustomControl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical LinearLayoutManager for a list placed inside a ScrollView. The list is measured to its
 * full content height (auto-measure under the scroll view's unbounded height) and never scrolls
 * by itself, so every vertical drag is left to the scroll view around it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Under the scroll view's unbounded height (which still carries the viewport's size as a
     * hint) every row is laid out, not only those that fit the hint.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : super.getExtraLayoutSpace(state);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
