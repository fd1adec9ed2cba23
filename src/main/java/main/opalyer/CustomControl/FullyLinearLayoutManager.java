package main.opalyer.CustomControl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list placed inside a ScrollView. The list is measured to its
 * full content height (auto-measure under the scroll view's unbounded height) and never scrolls
 * by itself, so every vertical drag is left to the scroll view around it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
