/*
 * Fills a RecyclerView strip with three fixed leading slots, an empty spacer, a flower count and a
 * wildflower count, followed by one image per badge in the list. getItemViewType turns each
 * position into a BADGE_TYPE ordinal, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills the holder from the badge list or from the two count strings. The counts
 * come from setFlowerSend and setWildflowerSend and are read only when a row binds. Tapping a
 * badge image opens a PopCommentBadge dialog for that badge.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopCommentBadge;
import main.opalyer.rbrs.utils.SizeUtils;

public class CommBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlayGameBadge> mList;
    private Context mContext;
    /**
     * Both counts start empty, which collapses their rows until a setter supplies text.
     */
    private String flowerSend = "";
    private String wildflowerSend = "";


    public CommBadgeAdapter(List<PlayGameBadge> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Three fixed slots plus the badges: 4 badges give 7 items, and an empty list gives 3. A
        // null list throws here.
        return mList.size()+3;
    }

    /**
     * Ordinals serve as view type ids, so the order of these constants fixes the id of each type.
     */
    public enum  BADGE_TYPE{
        TYPE_EMPTY,TYPE_FLOWER,TYPE_WILDFLOWER,TYPE_NORMOL;
    }

    @Override
    public int getItemViewType(int position) {
      // Positions 0 to 2 are always the fixed slots, and every later position is a badge.
      if(position==0){
          return BADGE_TYPE.TYPE_EMPTY.ordinal();
      }else if(position==1){
          return BADGE_TYPE.TYPE_FLOWER.ordinal();
      }else if (position==2){
          return BADGE_TYPE.TYPE_WILDFLOWER.ordinal();
      }else{
          return BADGE_TYPE.TYPE_NORMOL.ordinal();
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Badge holders get the position shifted past the three fixed slots, so position 5 shows
       // badge 2.
       if(holder instanceof PalyGameBadgeVH){
           ((PalyGameBadgeVH) holder).setData(position-3);
       }else if(holder instanceof FlowerHolder){
           // Both count rows share the FlowerHolder type, so the position decides which string and
           // icon this holder shows.
           if(position == 1) {
               ((FlowerHolder) holder).setData(flowerSend, R.mipmap.flower);
           }else if(position == 2) {
               ((FlowerHolder) holder).setData(wildflowerSend, R.mipmap.wildflow);
           }
       }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Flower and wildflower rows share one layout. Only the data given at bind time tells them
       // apart.
       if(viewType==BADGE_TYPE.TYPE_FLOWER.ordinal()||viewType==BADGE_TYPE.TYPE_WILDFLOWER.ordinal()){
           View v = LayoutInflater.from(mContext).inflate(R.layout.item_comm_badge_flower, parent, false);
           return new FlowerHolder(v);
       }else if(viewType==BADGE_TYPE.TYPE_EMPTY.ordinal()){
           View v = LayoutInflater.from(mContext).inflate(R.layout.item_comm_badge_empty, parent, false);
           return  new EmptyHolder(v);
       } else {
           View v = LayoutInflater.from(mContext).inflate(R.layout.item_comm_badge, parent, false);
           return new PalyGameBadgeVH(v);
       }

    }

    public  class EmptyHolder extends  RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public class PalyGameBadgeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_badge)
        ImageView mIvGameBadge;

        public PalyGameBadgeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // If the index is out of range, nothing changes, and the holder keeps whatever image
            // and listener it had before.
            if(position>=0&&position<mList.size()){
                final PlayGameBadge badge = mList.get(position);
                ImageLoad.getInstance().loadImage(mContext, 2, badge.medalPic, mIvGameBadge, true);
                // The listener captures this badge, so each bind replaces the listener and a
                // recycled holder opens the right dialog.
                mIvGameBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PopCommentBadge(mContext, badge).ShowDialog();
                    }
                });
            }
        }
    }

    public class FlowerHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.comm_flower_count)
        TextView txtCommFlower;

        @BindView(R.id.comm_flower_img)
        ImageView imgCommFlower;

        public FlowerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(String countStr,int imgResId){
            // A non-empty count shows the row at 36dp high, wrapping its width, with the given
            // icon and text.
            if(!TextUtils.isEmpty(countStr)){
                itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(itemView.getContext(), 36.0F);
                layoutParams.width =  RecyclerView.LayoutParams.WRAP_CONTENT;
                imgCommFlower.setImageResource(imgResId);
                txtCommFlower.setText(countStr);
            }else{
                // A null or empty count hides the row and sets its size to 0 by 0, so it takes no
                // space in the strip.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0 ;
                layoutParams.width = 0 ;
            }
        }
    }

    /**
     * Read at the next bind of position 1. Nothing here notifies the adapter.
     */
    public void setFlowerSend(String flowerSend) {
        this.flowerSend = flowerSend;
    }

    /**
     * Read at the next bind of position 2, the same way as setFlowerSend.
     */
    public void setWildflowerSend(String wildflowerSend) {
        this.wildflowerSend = wildflowerSend;
    }
}
