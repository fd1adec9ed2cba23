/*
 * Shows one row per studio: a title made of the studio name plus a fixed string, and a nested
 * two-column grid of that studio's games drawn by RelatedStudioItemAdapter. setList swaps in the
 * caller's list without notifying, so a notify call is needed to redraw. Each bind builds a fresh
 * inner adapter and grid layout manager.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedStudioList;

/**
 * 关联工作室
 */

public class RelatedStudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RelatedStudioList> relatedStudioLists;
    private Context mContext;
    private String gindexGame;//游戏ID

    public RelatedStudioAdapter(String gindex,Context context) {
        mContext = context;
        // Starts empty so getItemCount returns 0 before setList is called.
        relatedStudioLists = new ArrayList<>();
        this.gindexGame=gindex;
    }

    @Override
    public int getItemCount() {
        return relatedStudioLists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StudioViewHolder) {
            StudioViewHolder mHolder = (StudioViewHolder) holder;
            mHolder.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_studio, parent, false);
        return new StudioViewHolder(view);
    }

    class StudioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_related_studio_aname_txt)
        TextView txtName;
        @BindView(R.id.item_related_studio_info_recycleview)
        RecyclerView rlStudio;

        public StudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            txtName.setText(relatedStudioLists.get(position).aName + OrgUtils.getString(R.string.gamedetail_game_relate_other_title));
            final RelatedStudioItemAdapter mAdapter = new RelatedStudioItemAdapter(relatedStudioLists.get(position).mList, mContext,gindexGame);
            // isFirst is false when there is only one studio row and true otherwise; what it
            // changes is up to RelatedStudioItemAdapter.
            if (getItemCount() == 1) {
                mAdapter.isFirst=false;
            }else
                mAdapter.isFirst=true;

            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // With more than four games, the inner adapter's last item spans both columns;
                    // with four or fewer, every cell takes one column.
                    if (relatedStudioLists.get(position).mList.size() > 4){
                        return i == mAdapter.getItemCount() - 1 ? 2 : 1;
                    }else
                        return 1;
                }
            });
            rlStudio.setLayoutManager(manager);
            rlStudio.setAdapter(mAdapter);

        }
    }

    public void setList(List<RelatedStudioList> list) {
        // A null list is ignored and the previous list stays; the given list is kept by reference,
        // not copied.
        if (list != null)
            relatedStudioLists = list;
    }


}
