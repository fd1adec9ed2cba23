/*
 * Lists the roles of one group, one row per RoleData, showing the role name and a line joining mod
 * and audio names. The list is kept as passed in, and each bind reads its row from it by adapter
 * position.
 */
package main.opalyer.business.dubgroupmanage.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.business.downwmod.data.ModData.RoleData;

/**
 * 角色 作品
 */
public class GroupRolesItemAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The list is shared with the caller; GroupManagerAdapter passes a group's roleDatas list
     * directly.
     */
    private List<RoleData> datas;

    public GroupRolesItemAdapter(Context mContext, List<RoleData> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only RecyclerHolder rows exist, since onCreateViewHolder builds nothing else.
        if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = inflater.inflate(R.layout.dubbling_buygroup_item, parent, false);
        return new RecyclerHolder(view);
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dub_buggroup_item_role_txt)
        TextView txtRole;
        @BindView(R.id.dub_buggroup_item_mod_txt)
        TextView txtMod;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(final int position) {
            if (datas == null || (position < 0 && position >= datas.size())) {
                return;
            }
            txtRole.setText(datas.get(position).roleName);
            // The second line puts modName and audioName side by side, separated by a spaced dash.
            txtMod.setText(datas.get(position).modName + " - " + datas.get(position).audioName);

        }
    }
}
