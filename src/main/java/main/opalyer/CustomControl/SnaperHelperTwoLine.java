package main.opalyer.CustomControl;

import android.support.v7.widget.RecyclerView;

/**
 * Start-edge snap helper for a two-row horizontal grid. Items fill column by column, two per
 * column, so a fling always settles on the top item of a column. When the first item is single
 * it spans both rows of the first column and every later column starts one position later.
 */
public class SnaperHelperTwoLine extends GallerySnapeHelper {

    private boolean isFistSingle = false;

    public SnaperHelperTwoLine(int offset) {
        super(offset);
    }

    /**
     * true when item 0 fills the whole first column on its own.
     */
    public void setIsFistSingle(boolean isFistSingle) {
        this.isFistSingle = isFistSingle;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (position == RecyclerView.NO_POSITION) {
            return position;
        }
        // Folds a bottom-row position onto the top item of its column. For example, without a
        // single first item, 5 becomes 4; with one, 4 becomes 3.
        if (isFistSingle) {
            if (position > 0 && (position - 1) % 2 == 1) {
                position--;
            }
        } else if (position % 2 == 1) {
            position--;
        }
        return position;
    }
}
