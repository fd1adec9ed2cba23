/*
 * Displays one game's badges as images in the horizontal list that PlayGameAdapter attaches to
 * each game row. There is a single view type. Binding loads a badge's medalPic into the image and
 * makes a tap on it open a PopCommentBadge dialog for that badge.
 */
package main.opalyer.business.friendly.palygame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentBadge;

/**
 * @describe 玩过游戏的勋章列表ADAPTER
 */

public class PlayGameBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PlayGameBadge> mList;
    private Context             mContext;

    /**
     * The list is kept as given and must be non-null for getItemCount.
     */
    public PlayGameBadgeAdapter(List<PlayGameBadge> list,Context context){
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same badge layout, whatever the viewType.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friendly_game_badge,parent,false);
        return new PalyGameBadgeVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PalyGameBadgeVH) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
        return mList.size() !=0 ? mList.size() : 0;
    }

    /**
     * @describe 勋章ViewHolder
     */
    public class PalyGameBadgeVH extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_friendly_game_badge)
        ImageView mIvFriendlyGameBadge;

        public PalyGameBadgeVH(View itemView) {

            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position){
            // position indexes mList directly because there is no head row here.
            final PlayGameBadge badge = mList.get(position);
            ImageLoad.getInstance().loadImage(mContext, 2,badge.medalPic,mIvFriendlyGameBadge,true);
            mIvFriendlyGameBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds and shows a new dialog for the badge captured at bind time.
                    new PopCommentBadge(mContext,badge).ShowDialog();
                }
            });
        }
    }
}
