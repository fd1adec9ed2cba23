/*
 * Shows report reasons as rows with a check image and toggles each reason's checked flag in place
 * when tapped. Each row shows WmodReportSeasonBean.getMsg. setData draws the check image from
 * isChecked, and taps on the container or on the text flip that flag on the shared list before
 * calling the ChooseListEvent. The checked state lives in the caller's list objects, not in the
 * adapter, so the caller can read the selection straight from the list it passed in.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.business.gamedetail.report.data.GameReportListData;

public class ReportChooseListAdapter extends RecyclerView.Adapter
{
    private Context                  mContext;
    private List<GameReportListData.ListBean.WmodReportSeasonBean> reportList;
    private LayoutInflater           inflater;

    public ReportChooseListAdapter(Context mContext, List<GameReportListData.ListBean
            .WmodReportSeasonBean> reportList)
    {
        this.mContext = mContext;
        this.reportList = reportList;
        // The inflater is obtained once from the context and reused for each row.
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount()
    {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return reportList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // ListViewHolder is the only type created, so every row is bound here.
        if(holder instanceof ListViewHolder)
        {
            ((ListViewHolder)holder).setData(position);
            // Lets code that has only the row view reach its holder through the tag.
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the checkable row layout, unlike the badge and dub lists. attachToRoot is false so
        // RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.fragment_gamereport_item_list, parent, false);

        return new ListViewHolder(view);
    }

    class ListViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.fragemnet_gamereport_item_list_img)
        ImageView imgCheck;
        @BindView(R.id.fragemnet_gamereport_item_list_txt)
        TextView txtName;
        @BindView(R.id.fragemnet_gamereport_item_list_ll_check)
        LinearLayout llCheck;

        public ListViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);

        }

        private void setData(final int position)
        {
            // Returns early for an index outside the list, leaving the row as it was.
            if(position >= reportList.size())
                return;

            txtName.setText(reportList.get(position).getMsg());

            // Both clickable views carry the position, because each click handler reads the index
            // from the view it was attached to.
            llCheck.setTag(position);
            txtName.setTag(position);
            // The image is set on every bind, because a recycled row would otherwise keep the
            // previous item's check state.
            if(reportList.get(position).isChecked())
                imgCheck.setImageResource(R.mipmap.check_select);
            else
                imgCheck.setImageResource(R.mipmap.check_normal);

            llCheck.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    int pos = (int) view.getTag();

                    // Flips the item's flag and updates only this row's image, without notifying
                    // the adapter. For example, an unchecked item at index 1 becomes checked and
                    // shows check_select.
                    if(reportList.get(pos).isChecked())
                    {
                        reportList.get(pos).setChecked(false);
                        imgCheck.setImageResource(R.mipmap.check_normal);
                    }
                    else
                    {
                        reportList.get(pos).setChecked(true);
                        imgCheck.setImageResource(R.mipmap.check_select);
                    }

                    // The listener is called after the flag has changed, so it sees the new state
                    // when it reads the list at pos.
                    if (event != null)
                        event.chooseList(pos);
                }
            });

            // Tapping the text toggles the item exactly like tapping the container, so either part
            // of the row changes the selection.
            txtName.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    int pos = (int) view.getTag();

                    if(reportList.get(pos).isChecked())
                    {
                        reportList.get(pos).setChecked(false);
                        imgCheck.setImageResource(R.mipmap.check_normal);

                    }
                    else
                    {
                        reportList.get(pos).setChecked(true);
                        imgCheck.setImageResource(R.mipmap.check_select);
                    }

                    // The listener receives the same index the container tap would send. With no
                    // listener set, the toggle still happens.
                    if(event != null)
                        event.chooseList(pos);

                }
            });
        }

    }

    public void setChooseEvent(ChooseListEvent event)
    {
        this.event = event;
    }
    /**
     * Null until setChooseEvent is called. Until then, taps change the checked flags without
     * notifying anyone.
     */
    private ChooseListEvent event;

    public interface ChooseListEvent
    {
        void chooseList(int pos);
    }

}
