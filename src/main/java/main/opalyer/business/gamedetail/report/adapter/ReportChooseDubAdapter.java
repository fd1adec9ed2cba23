/*
 * Lists dub role names from GameReportDubRoleList.ListBean entries as tappable text rows and hands
 * the tapped index to a ChooseListEvent. The adapter inflates the same more-list row layout as the
 * badge list. Binding goes through DubHolder.setData, and the row's click listener calls whatever
 * listener setChooseEvent stored. The list reference is kept as passed, so the caller's later
 * changes show up after the adapter is notified.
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

import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;

public class ReportChooseDubAdapter extends RecyclerView.Adapter
{
    private Context                         mContext;
    private List<GameReportDubRoleList.ListBean> dubList;
    private LayoutInflater                  inflater;

    public ReportChooseDubAdapter(Context mContext, List<GameReportDubRoleList.ListBean> dubList)
    {
        this.mContext = mContext;
        this.dubList = dubList;
        // The inflater is looked up once here, which requires a non-null context.
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount()
    {
        // A null list given to the constructor makes this throw a NullPointerException.
        return dubList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only DubHolder rows are created, so every bound holder takes this branch.
        if(holder instanceof DubHolder)
        {
            ((DubHolder)holder).setData(position);
            // Tags the row view with its holder so the holder can be recovered from the view
            // alone.
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false gives the row correct layout params without
        // attaching it twice.
        View view = inflater.inflate(R.layout.fragment_gamereport_item_more_list, parent, false);

        return new DubHolder(view);
    }

    class DubHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.fragemnet_gamereport_item_morelist_txt)
        TextView txtName;

        public DubHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }

        private void setData(final int position)
        {
            // An index at or beyond the list size, such as 5 in a five-item list, returns without
            // touching the row.
            if(position >= dubList.size())
                return;

            txtName.setText(dubList.get(position).getName());

            // The position is stored on the view and read back on click. Rebinding a recycled row
            // replaces both the tag and the listener.
            txtName.setTag(position);
            txtName.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    int pos = (int) view.getTag();
                    // The tap is dropped when no listener has been set. Otherwise the listener
                    // receives the list index, so the first role sends 0.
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
     * Null until setChooseEvent is called.
     */
    private ChooseListEvent event;

    public interface ChooseListEvent
    {
        void chooseList(int pos);
    }

}
