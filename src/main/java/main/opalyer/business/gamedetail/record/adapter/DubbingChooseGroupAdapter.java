/*
 * Shows a selectable list of dubbing groups in a RecyclerView: two fixed header rows at positions
 * 0 and 1, then one row per DubUserGroupData.ListBean. setDatas replaces the list and setChooseID
 * moves the highlight, and each redraws every row through notifyDataSetChanged. getItemViewType
 * picks which of the two layouts is inflated. Each holder's setData fills in the text, colours the
 * row whose adapter position equals chooseID, and forwards taps to the DubChooseGroupClickEvent if
 * one is set.
 */
package main.opalyer.business.gamedetail.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;
import main.opalyer.business.gamedetail.record.data.RecordConstant;

public class DubbingChooseGroupAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private Context mContext;
    private List<DubUserGroupData.ListBean> datas;
    /**
     * Adapter position of the highlighted row, compared directly with bound positions in both
     * holders. It starts at RecordConstant.LAST_ITEM, which is 1, so the second header row is
     * highlighted until setChooseID is called.
     */
    private int chooseID;

    /**
     * Receives the raw adapter position of the tapped row, so group rows report their list index
     * plus 2.
     */
    public interface DubChooseGroupClickEvent{
        void clickItem(int pos);
    }

    private DubChooseGroupClickEvent clickEvent;

    public DubbingChooseGroupAdapter(Context mContext) {
        this.mContext = mContext;
        chooseID = RecordConstant.LAST_ITEM;
        inflater = LayoutInflater.from(mContext);
        datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The two header rows are counted on top of the groups: 3 groups give 5 rows, and an empty
        // list still gives the 2 headers.
        return datas.size() + 2;
    }


    @Override
    public int getItemViewType(int pos) {
        if (pos == 0 || pos == 1){
            // Both headers share the FIRST_ITEM type, so onCreateViewHolder inflates the head
            // layout for them and the item layout for every other position.
            return RecordConstant.FIRST_ITEM;
        }else {
            return RecordConstant.NOMARL_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolder){
            ((RecyclerHolder)holder).setData(position);
            holder.itemView.setTag(holder);
        }else {
            ((FirstHolder)holder).setData(position);
            holder.itemView.setTag(holder);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecordConstant.FIRST_ITEM){
            View view = inflater.inflate(R.layout.dubbing_choosegroup_head, parent, false);
            return new FirstHolder(view);
        }else{
            View view = inflater.inflate(R.layout.dubbing_choosegroup_item, parent, false);
            return new RecyclerHolder(view);
        }
    }

    public void setChooseID(int chooseID) {
        this.chooseID = chooseID;
        this.notifyDataSetChanged();
    }

    public void setClickEvent(DubChooseGroupClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }


    /**
     * The caller's list is copied into the adapter's own list after clearing it, so later changes
     * to the argument do not appear until setDatas is called again.
     */
    public void setDatas(List<DubUserGroupData.ListBean> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dubbing_choosegroup_item_title_txt)
        TextView txtTitle;

        @BindView(R.id.dubbing_choosegroup_item_ll)
        LinearLayout llMain;

        @BindView(R.id.dubbing_choosegroup_item_time_txt)
        TextView txtTime;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(final int pos){
            // Shifts past the two header rows, so position 2 maps to datas index 0. For
            // out-of-range positions the check skips the title and time, and a recycled view keeps
            // its previous text.
            int position = pos - 2;
            if (position>=0 && position<datas.size()){
                txtTitle.setText(datas.get(position).getGroupName());
                // create_time is parsed as whole seconds and scaled to milliseconds, so
                // "1500000000" becomes 1500000000000 before being formatted as yyyy-MM-dd. A
                // non-numeric or missing value throws NumberFormatException.
                long time = Long.parseLong(datas.get(position).getCreateTime()) * 1000L;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh","CN"));
                String record = format.format(time);
                txtTime.setText(record);
            }

            // pos is the adapter position, not the list index, so chooseID must hold the same
            // offset values the click listener reports.
            if (chooseID == pos){
                txtTitle.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            }else {
                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_2e2f31));
            }


            // Each bind sets a new listener that captures this bind's pos, so a recycled row
            // reports its current position.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickEvent != null){
                        clickEvent.clickItem(pos);
                    }
                }
            });

        }



    }

    class FirstHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.dubbing_choosegroup_head_txt)
        TextView txt;

        @BindView(R.id.dubbing_choosegroup_head_line1)
        View viewLine;


        public FirstHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos){
            // Position 0 shows record_list_original with its divider line visible. Position 1
            // shows record_list_havegroup with the line hidden.
            if (pos == 0){
                txt.setText(OrgUtils.getString(R.string.record_list_original));
                viewLine.setVisibility(View.VISIBLE);
            }else {
                txt.setText(OrgUtils.getString(R.string.record_list_havegroup));
                viewLine.setVisibility(View.GONE);
            }
            if (chooseID == pos){
                txt.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            }else {
                txt.setTextColor(OrgUtils.getColor(R.color.color_2e2f31));
            }

            // Taps are caught on the text view only, not on the whole header row.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickEvent != null){
                        clickEvent.clickItem(pos);
                    }
                }
            });

        }



    }
}
