/*
 * RecyclerView adapter for the update-log list. Each row shows a record's content and update_time,
 * with a separator view hidden on the last row. mList is kept by reference from the caller, and
 * each holder's fields are bound by ButterKnife in its constructor.
 */
package engine.game.popLayout.moreintroduction.fragment.update;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import engine.rbrs.DGameDataAll;

import java.util.List;

public class MenuUpdateAdapter extends RecyclerView.Adapter<MenuUpdateAdapter.MenuUpdateVH>
{
    private List<DGameDataAll.RecordsData> mList;
    private Context context;

    public MenuUpdateAdapter(List<DGameDataAll.RecordsData> mList, Context context)
    {

        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MenuUpdateVH holder, int position)
    {
        holder.setData(position);
    }

    @Override
    public MenuUpdateVH onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_menu_game_update_item, parent, false);
        return new MenuUpdateVH(view);
    }

    class MenuUpdateVH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.menu_game_detail_contain_tv)
        TextView menuGameDetailContainTv;
        @BindView(R.id.menu_game_detail_time_tv)
        TextView menuGameDetailTimeTv;
        @BindView(R.id.menu_game_detail_view)
        View menuGameDetailView;

        public MenuUpdateVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position)
        {
            // Positions outside the list are ignored, which leaves the recycled row showing its
            // previous content.
            if(position>=0&&position<mList.size())
            {
                // Both branches set visibility because holders are reused. For example, with three
                // records rows 0 and 1 show the separator and row 2 hides it; a reused holder must
                // not keep the hidden state.
                if(position==mList.size()-1)
                {
                    menuGameDetailView.setVisibility(View.GONE);
                }
                else
                {
                    menuGameDetailView.setVisibility(View.VISIBLE);
                }
                menuGameDetailContainTv.setText(mList.get(position).content);
                menuGameDetailTimeTv.setText(mList.get(position).update_time);
            }
        }
    }
}
