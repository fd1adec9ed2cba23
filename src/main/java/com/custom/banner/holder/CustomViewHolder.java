package com.custom.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page. A new holder is asked for each page the banner
 * builds, so a holder may keep the views createView made for use in onBind.
 */
public interface CustomViewHolder<T> {

    /**
     * Builds the page view; it is called once per holder, before onBind.
     */
    View createView(Context context);

    /**
     * Shows data, the item at position of the banner's list, in the view made by createView.
     */
    void onBind(Context context, int position, T data);
}
