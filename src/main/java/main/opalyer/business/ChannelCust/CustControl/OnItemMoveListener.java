package main.opalyer.business.ChannelCust.CustControl;

/**
 * Told by ItemDragHelperCallback when a dragged item moves from one adapter position to another.
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
