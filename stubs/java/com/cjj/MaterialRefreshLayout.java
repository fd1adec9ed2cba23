// Stand-in for com.cjj MaterialRefreshLayout (not served): pull down to refresh, and optionally load more at the end, around one scrolling child.
package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pulling the child down shows the spinner and calls onRefresh until finishRefresh. With load
 * more on, scrolling past the end of the child calls onRefreshLoadMore once, until
 * finishRefreshLoadMore.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private MaterialRefreshListener refreshListener;
    private boolean isLoadMore;
    private boolean isLoadingMore;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        setOnRefreshListener(refreshListener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh(MaterialRefreshLayout.this);
            }
        });
    }

    public void setProgressColors(int[] colors) {
        setColorSchemeColors(colors);
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefreshLoadMore() {
        isLoadingMore = false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (isLoadMore && !isLoadingMore && refreshListener != null && dyUnconsumed > 0
                && !target.canScrollVertically(1)) {
            isLoadingMore = true;
            refreshListener.onRefreshLoadMore(this);
        }
    }
}
