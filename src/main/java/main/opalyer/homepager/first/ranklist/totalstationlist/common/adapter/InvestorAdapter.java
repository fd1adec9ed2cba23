/*
 * Supplies rows to a RecyclerView by inflating one investor item layout per row and wrapping it in
 * InvestorViewHolder. The holder's constructor binds the layout's views into its annotated fields
 * through ButterKnife. The row count follows the size of list.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

public class InvestorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Object> list;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and passing parent still
        // gives the row layout params that fit the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_totalstation_investor_item, parent,false);
        return new InvestorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list == null? 0 : list.size();
    }

    /**
     * Static, so each holder keeps no reference to the adapter.
     */
    static class InvestorViewHolder extends RecyclerView.ViewHolder{
        /**
         * Fields are package-private because the ViewBinder assigns them directly from the same
         * package.
         */
        @BindView(R.id.rank_no_ll)
        LinearLayout rankNoLl;

        @BindView(R.id.investor_game_flowers_tv)
        TextView investorGameFlowersTv;

        @BindView(R.id.investor_game_author_head_iv)
        ImageView investorGameAuthorHeadIv;

        @BindView(R.id.investor_follow_tv)
        TextView investorFollowTv;

        @BindView(R.id.head_rl)
        RelativeLayout headRl;

        @BindView(R.id.investor_crown_iv)
        ImageView investorCrownIv;

        @BindView(R.id.investor_game_author_name_tv)
        TextView investorGameAuthorNameTv;

        @BindView(R.id.investor_games_rv)
        RecyclerView investorGamesRv;

        @BindView(R.id.rank_no_iv)
        ImageView rankNoIv;

        public InvestorViewHolder(View itemView) {
            super(itemView);
            // Must run after super so itemView is set. Looks up and assigns all nine annotated
            // fields at once.
            ButterKnife.bind(this,itemView);
        }


    }


}
