/*
 * RecyclerView adapter that shows RankChannelData entries as image-and-name items. setDatas
 * supplies the list and setOnClickEvent supplies the callback, and a tapped item reports its cId
 * through that callback. onCreateViewHolder inflates one layout into a RankItemHolder, whose
 * constructor binds the views through ButterKnife. onBindViewHolder then loads the image through
 * ImageLoad and sets the name.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import main.opalyer.homepager.first.ranklist.channelranklist.data.RankChannelData;

public class RankChannelAdapter extends RecyclerView.Adapter {

    private List<RankChannelData> datas;

    /**
     * The listener is read when a tap happens, not when the item is bound, so setting it later
     * still affects items already on screen.
     */
    OnClickEvent onClickEvent;

    @Override
    public int getItemCount() {
        return datas == null?0:datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(!(holder instanceof RankItemHolder)){
            return;
        }
        if(position<0||position>=getItemCount()){
            return;
        }
        Context context = holder.itemView.getContext();
        // Declared final so the click listener below can capture this entry's cId.
        final RankChannelData data = datas.get(position);
        ImageLoad.getInstance().loadImage(context,0,data.imageUrl,((RankItemHolder) holder).rankChannelItemIv,true,false);
        ((RankItemHolder) holder).rankChannelItemTv.setText(data.CName);

        // A new listener is set on every bind, so a recycled holder reports the cId of its current
        // position rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickEvent!=null){
                    onClickEvent.onClick(data.cId);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_channel_item,parent,false);
       return new RankItemHolder(view);
    }


    public static class RankItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_channel_item_tv ) public TextView rankChannelItemTv;
        @BindView(R.id.rank_channel_item_iv)public ImageView rankChannelItemIv;
        public RankItemHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView; this must happen before
            // onBindViewHolder reads them.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Only stores the reference and does not notify the adapter, so callers must request a refresh
     * for the change to show.
     */
    public void setDatas(List<RankChannelData> datas) {
        this.datas = datas;
    }


    public interface OnClickEvent{
        void onClick(String cId);
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.onClickEvent = onClickEvent;
    }
}
