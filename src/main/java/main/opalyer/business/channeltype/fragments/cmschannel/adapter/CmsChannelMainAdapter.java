/*
 * Shows a fixed set of prebuilt view holders in a RecyclerView, one per row, instead of building
 * rows from data. Holders are appended through setHolderList, each position gets its own view
 * type, and onCreateViewHolder hands back the stored holder for that type.
 */
package main.opalyer.business.channeltype.fragments.cmschannel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CmsChannelMainAdapter extends RecyclerView.Adapter{
    public List<CmsViewHolder> mHolderList = new ArrayList<>();


    public List<CmsViewHolder> getHolderList() {
        return mHolderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, viewType is the row index, so this returns
        // the holder already built for that row instead of inflating a new one.
        return mHolderList.get(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps the prebuilt holder out of the recycled pool; nothing is bound here because the
        // holder's view already carries its content.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mHolderList != null ? mHolderList.size() : 0;
    }

    public void clearHolderList() {
        if (mHolderList == null) {
            return;
        }
        mHolderList.clear();
        notifyDataSetChanged();
    }

    public void setHolderList(List<CmsViewHolder> holderList) {
        if (holderList == null) {
            return;
        }
        mHolderList.addAll(holderList);
        // Appends rather than replaces, so the inserted range starts at the old size: with 3
        // holders present and 2 added, size becomes 5 and rows 3 to 4 are announced.
        notifyItemRangeInserted(mHolderList.size() - holderList.size(), holderList.size());
    }

    public static class CmsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Position of the holder within the list built for one layout, set through setIndex, which
         * returns the holder for chaining.
         */
        public int index;

        public CmsViewHolder(View itemView) {
            super(itemView);
        }

        public CmsViewHolder setIndex(int index) {
            this.index = index;
            return this;
        }

        public void setData() {
        }
    }
}
