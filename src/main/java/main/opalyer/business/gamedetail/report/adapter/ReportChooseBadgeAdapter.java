/*
 * Shows badge names in a RecyclerView, one text row per GameBadgeList entry, and reports taps
 * through a ChooseListEvent. onCreateViewHolder inflates the shared more-list row,
 * onBindViewHolder fills it through the holder's setData, and the tap listener passes the row
 * position to whatever listener setChooseEvent last stored. The constructor keeps the caller's
 * list reference, so the row count follows that list's current size.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;

public class ReportChooseBadgeAdapter extends RecyclerView.Adapter
{
    private Context                       mContext;
    private List<GameBadgeList>           badgeList;
    private LayoutInflater                inflater;

    public ReportChooseBadgeAdapter(Context mContext, List<GameBadgeList> badgeList)
    {
        this.mContext = mContext;
        this.badgeList = badgeList;
        // The inflater is fetched once from the context and reused for every row.
        inflater = (LayoutInflater) this.mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount()
    {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return badgeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // onCreateViewHolder only creates BadgeViewHolder instances, so this check passes for
        // every row.
        if(holder instanceof BadgeViewHolder)
        {
            ((BadgeViewHolder)holder).setData(position);
            // Storing the holder on the row view lets code that only has the view get back to its
            // holder.
            holder.itemView.setTag(holder);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the row takes the parent's layout params, while RecyclerView
        // does the attaching.
        View view = inflater.inflate(R.layout.fragment_gamereport_item_more_list, parent, false);

        return new BadgeViewHolder(view);
    }

    class BadgeViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.fragemnet_gamereport_item_morelist_txt)
        TextView txtName;

        public BadgeViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);

        }

        private void setData(final int position)
        {
            // A position past the end, for example 3 in a three-item list, returns early and
            // leaves the row's earlier text.
            if(position >= badgeList.size())
                return;

            txtName.setText(badgeList.get(position).bName);

            // The click handler reads the position back from this tag. Each bind rewrites both the
            // tag and the listener, so a recycled row reports its new position.
            txtName.setTag(position);
            txtName.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    int pos = (int) view.getTag();
                    if(event != null)
                    {
                        // The callback gets the list index. Tapping the third badge sends 2.
                        event.chooseList(pos);
                    }
                }
            });
        }


    }

    public void setChooseEvent(ChooseListEvent event)
    {
        this.event = event;
    }
    /**
     * The field stays null until setChooseEvent is called, and taps before then are ignored.
     */
    private ChooseListEvent event;

    public interface ChooseListEvent
    {
        void chooseList(int pos);
    }

}
