/*
 * Binds a list of game entries to a recycler view, one inflated item layout per entry showing a
 * thumbnail, the game name and the author name. The list and context come from the constructor,
 * and a click listener set during binding forwards the tapped entry's name and index to whatever
 * DiligentUpdataEvent was registered through setEvent. Every item uses the same layout, so view
 * type is ignored.
 */
package main.opalyer.business.channeltype.diligentupdata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;

public class DiligentUpdataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<DDiligentUpdatas.ListBean> mList;
    private Context mContext;
    private DiligentUpdataEvent mEvent;

    public DiligentUpdataAdapter(List<DDiligentUpdatas.ListBean> list, Context context){
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns an MViewHolder, so this check only filters out holders
        // from elsewhere.
        if(holder instanceof  MViewHolder){
            MViewHolder viewHolder = (MViewHolder) holder;
            viewHolder.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the recycler view, which adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.channel_type_new_header_updata_ll_item,parent,false);
        return new MViewHolder(view);
    }

    public void setEvent(DiligentUpdataEvent event){
        this.mEvent = event;
    }

    /**
     * Implemented by the host screen to react to a tapped entry with the game's name and index.
     */
    public interface DiligentUpdataEvent{
        void openGame(String gname, String gindex);
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llitemUpdata;
        private ImageView imgitemUpdata;
        private TextView txtGnameitemUpdata, txtAnameitemUpdata;
        public MViewHolder(View itemView) {
            super(itemView);
            llitemUpdata = (LinearLayout) itemView.findViewById(R.id.channel_typr_new_updata_item_layout);
            imgitemUpdata = (ImageView) itemView.findViewById(R.id.iv_channel_typr_new_updata_item);
            txtGnameitemUpdata = (TextView) itemView.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            txtAnameitemUpdata = (TextView) itemView.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
        }

        private void setData(final int position){
            // Skips binding when the position is past the list's end, leaving the row showing
            // whatever it held before.
            if(mList.size() > position){
                llitemUpdata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until setEvent is called, taps do nothing.
                        if(mEvent != null){
                            // position is captured when the row is bound, so the click reads the
                            // entry at that position in the list as it is at tap time.
                            mEvent.openGame(mList.get(position).getGname(), mList.get(position).getGindex());
                        }
                    }
                });
                ImageLoad.getInstance().loadImage(mContext, 1, mList.get(position).getReal_thumb(), imgitemUpdata, false);
                txtGnameitemUpdata.setText(mList.get(position).getGname());
                txtAnameitemUpdata.setText(mList.get(position).getAuthor_uname());
            }
        }
    }

}
