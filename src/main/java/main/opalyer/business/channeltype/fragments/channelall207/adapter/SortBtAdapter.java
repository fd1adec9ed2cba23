/*
 * Shows a row of equally wide sort tabs and tracks which one is chosen. Tapping a different tab
 * stores its index in current, passes getSortParam's key, id and name to the SelectEvent listener,
 * redraws so only the chosen tab is highlighted, and sends a click report. Taps are ignored while
 * the listener reports that it is loading.
 */
package main.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.channeltype.fragments.channelall207.data.ComTagData;

public class SortBtAdapter extends RecyclerView.Adapter {

    private String TAG = "SortBtAdapter";

    private Context context;
    public List<ComTagData> comTagDatas;
    private int cwidth;

    /**
     * Index of the chosen tab; starts at the first tab.
     */
    private int current;
    private SelectEvent selectEvent;

    public SortBtAdapter(Context context, List<ComTagData> comTagDatas, int screenWidth) {
        this.context = context;
        this.comTagDatas = comTagDatas;

        try {
            // Each tab gets an equal share, e.g. 1080 px over 4 tabs gives 270 px; an empty list
            // makes the division throw, which is caught and leaves the width 0.
            this.cwidth = screenWidth / comTagDatas.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        current = 0;
    }

    /**
     * Returns the tab at p, or null outside the range.
     */
    public ComTagData getCurrent(int p) {
        ComTagData data = null;
        if (p >= 0 && p < getItemCount()) {
            data = comTagDatas.get(p);
        }
        return data;
    }

    @Override
    public int getItemCount() {

        if (comTagDatas != null) {
            return comTagDatas.size();
        }
        return 0;
    }

    public SelectEvent getSelectEvent() {
        return selectEvent;
    }

    /**
     * Holds the chosen tab's key mapped to its id, plus its name under "condition"; empty when
     * current is out of range.
     */
    public HashMap<String, String> getSortParam() {

        HashMap<String, String> map = new HashMap<>();

        if (current >= 0 && current < comTagDatas.size()) {
            map.put(comTagDatas.get(current).key, comTagDatas.get(current).id);
            map.put("condition", comTagDatas.get(current).name);
        }

        return map;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {

            if (position >= 0 && position < getItemCount()) {
                ((ChannelScreenHolder) holder).setData(position);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.channel_screen_tag_tv, parent, false);

        return new ChannelScreenHolder(view);
    }


    class ChannelScreenHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.screen_tv)
        public TextView screenTv;

        public ChannelScreenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {

            if (screenTv != null) {

                // Width comes from cwidth and height is fixed at 41 dp.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cwidth, OrgUtils.dpToPx(41, context));

                screenTv.setLayoutParams(lp);

                screenTv.setText(comTagDatas.get(position).name);

                if (current == position) {
                    screenTv.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
                } else {
                    screenTv.setTextColor(OrgUtils.getColor(R.color.color_666666));
                }

                screenTv.setOnClickListener(new ClickEvent(position));
            }
        }
    }

    public class ClickEvent implements View.OnClickListener {

        private int pos;

        public ClickEvent(int pos) {
            this.pos = pos;
        }


        @Override
        public void onClick(View v) {

            // Nothing happens without a listener, while it is loading, or when the tapped tab is
            // already chosen, so a request is only sent on an actual change.
            if (selectEvent != null) {

                if (selectEvent.isLoading()) {
                    return;
                }
                if (current != pos) {
                    current = pos;
                    selectEvent.onSelect(getSortParam());

                    // Redraws all tabs so the previous one loses the highlight color.
                    notifyDataSetChanged();

                    HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content", comTagDatas.get(pos).name);
                    map.put("$element_position", String.valueOf(pos));
                    map.put("profile_name", "顶部导航");

                    OrgSensors.elementActiveClick(v, map);
                }
            }
        }
    }

    public void setSelectEvent(SelectEvent selectEvent) {
        this.selectEvent = selectEvent;
    }

    public interface SelectEvent {
        void onSelect(HashMap map);

        boolean isLoading();
    }
}
