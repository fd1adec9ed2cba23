package main.opalyer.business.ChannelCust.CustControl;

/**
 * Told by ItemDragHelperCallback when its view holder is picked up and when it is let go.
 */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
