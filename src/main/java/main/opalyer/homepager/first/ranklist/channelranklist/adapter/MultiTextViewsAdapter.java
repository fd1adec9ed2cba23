/*
 * Supplies views for a list of RankChannelLittleData entries, holding the list as passed in.
 * CreateTextView inflates one item layout per position and puts the entry's CName in its text
 * view, getCount reports the list size, and onBandTextView checks the position and entry before
 * attaching a click listener to a view.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.homepager.first.ranklist.channelranklist.data.RankChannelLittleData;

public class MultiTextViewsAdapter {
    private List<RankChannelLittleData> list;

    public MultiTextViewsAdapter(List<RankChannelLittleData> list) {
        this.list = list;
    }


    /**
     * Callers must pass a position below getCount(), because unlike onBandTextView this method
     * does no range check and a null list or out-of-range position throws.
     */
    public View CreateTextView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_channel_down_item,parent,false);
        TextView nameTV = (TextView) view.findViewById(R.id.rank_channel_item_tv);
        nameTV.setText(list.get(position).CName);
        return view;
    }

    public int getCount() {
        // A null list counts as zero entries, so onBandTextView then returns early for every
        // position.
        return list == null?0:list.size();
    }

    public void onBandTextView(View view, int position) {
        if(position<0||position>=getCount()){
            return;
        }
        RankChannelLittleData rankChannelLittleData = list.get(position);
        if(rankChannelLittleData == null){
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
