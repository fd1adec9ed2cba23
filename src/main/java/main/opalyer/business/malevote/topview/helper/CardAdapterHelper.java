package main.opalyer.business.malevote.topview.helper;

import android.view.View;
import android.view.ViewGroup;

import main.opalyer.Root.OrgUtils;

/**
 * Spacing of the cards in the horizontally scrolling role list: every card gets a gap on both
 * sides, and the first and last cards an extra margin so they can be snapped away from the edge.
 */
public class CardAdapterHelper {
    /**
     * Gap on each side of a card, in dp.
     */
    private int mPagePadding = 6;
    /**
     * Extra margin before the first card and after the last one, in dp.
     */
    private int mEdgeMargin = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int padding = OrgUtils.dpToPx(mPagePadding, parent.getContext());
        itemView.setPadding(padding, itemView.getPaddingTop(), padding, itemView.getPaddingBottom());
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int edge = OrgUtils.dpToPx(mEdgeMargin, itemView.getContext());
        int left = position == 0 ? edge : 0;
        int right = position == itemCount - 1 ? edge : 0;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
            if (p.leftMargin != left || p.rightMargin != right) {
                p.setMargins(left, p.topMargin, right, p.bottomMargin);
                itemView.setLayoutParams(p);
            }
        }
    }
}
