/*
 * Shows one row per DubGroupDownData.ListBean entry, each with the role name and a "mod - audio"
 * line. There is no footer, so the row count equals the list size. setDatas replaces the list and
 * refreshes every row.
 */
package main.opalyer.business.gamedetail.record.adapter;

import android.content.Context;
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

import main.opalyer.business.dubgroupmanage.data.DubGroupDownData;

public class DubbingBuyGroupAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<DubGroupDownData.ListBean> datas;

    public DubbingBuyGroupAdapter(Context mContext) {
        this.mContext = mContext;
        this.datas = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        View view = inflater.inflate(R.layout.dubbling_buygroup_item, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * Entries are copied into the adapter's own list, so the caller's list is not kept.
     */
    public void setDatas(List<DubGroupDownData.ListBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 展示角色的
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dub_buggroup_item_mod_txt)
        TextView txtMod;
        @BindView(R.id.dub_buggroup_item_role_txt)
        TextView txtRole;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(int position) {
            if (position < 0 && position >= datas.size()) {
                return;
            }

            txtRole.setText( datas.get(position).getRoleName());
            // The two names are joined with " - " as they are. String concatenation turns a null
            // name into the text "null".
            txtMod.setText( datas.get(position).getWmodName()+" - "+datas.get(position).getAudioName());
        }
    }
}
