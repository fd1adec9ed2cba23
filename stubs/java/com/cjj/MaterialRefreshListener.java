// Stand-in for com.cjj MaterialRefreshLayout (not served): the refresh and load-more callbacks.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Called only when load more is on; does nothing unless overridden.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
