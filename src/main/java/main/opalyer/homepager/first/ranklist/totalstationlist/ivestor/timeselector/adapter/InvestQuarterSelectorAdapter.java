/*
 * BaseAdapter for one year's grid of dates, showing each entry's showDate in a TextView. A cell is
 * highlighted only when its index equals select and this adapter's fixed year equals selectYear,
 * so among grids sharing one selection at most one cell per grid lights up. Cell views are
 * recycled through a holder kept in the view tag.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.YearTime;

public class InvestQuarterSelectorAdapter extends BaseAdapter {
    private List<YearTime.DateTime> dateTimes;
    OnSelect onSelect;
    private int select;
    private int selectYear;
    /**
     * The row position of the owning year in the year list, fixed at construction and compared
     * against selectYear.
     */
    private final int year;

    public InvestQuarterSelectorAdapter(List<YearTime.DateTime> mDates, int year) {
        this.dateTimes = mDates;
        this.year = year;
    }

    /**
     * Switches both the text colour and the background together, so a recycled cell never keeps
     * the other state's look.
     */
    public void check(TextView textView, boolean is) {
        Context context = textView.getContext();
        if (is) {
            textView.setTextColor(OrgUtils.getColor(R.color.white));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rank_sreen_time_bg_select));
        } else {
            textView.setTextColor(OrgUtils.getColor(R.color.color_666666));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rank_sreen_time_bg_normal));
        }
    }

    @Override
    public int getCount() {
        // A null date list yields an empty grid.
        return dateTimes == null ? 0 : dateTimes.size();
    }

    @Override
    public Object getItem(int i) {
        return dateTimes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InvestQuarterViewHolder timeSelectorViewHolder = null;
        // A new cell inflates its layout and caches the TextView in the tag; a recycled cell
        // reuses that tag instead of looking the view up again.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_rank_invest_quarter_selector, viewGroup, false);
            timeSelectorViewHolder = new InvestQuarterViewHolder();
            timeSelectorViewHolder.timeSeletorDataTv = (TextView) view.findViewById(R.id.time_seletor_data_tv);
            view.setTag(timeSelectorViewHolder);
        } else {
            timeSelectorViewHolder = (InvestQuarterViewHolder) view.getTag();
        }

        timeSelectorViewHolder.timeSeletorDataTv.setText(dateTimes.get(i).showDate);
        // For example, with year 1, selectYear 1 and select 2 the third cell is highlighted, while
        // the grid for year 0 highlights none.
        if ((select == i) && (year == selectYear)) {
            check(timeSelectorViewHolder.timeSeletorDataTv, true);
        } else {
            check(timeSelectorViewHolder.timeSeletorDataTv, false);
        }

        return view;
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * Calls notifyDataSetChanged so that visible cells redraw with the new highlight.
     */
    public void setSelect(int select, int selectYear) {
        this.select = select;
        this.selectYear = selectYear;
        notifyDataSetChanged();
    }

    static class InvestQuarterViewHolder {
        TextView timeSeletorDataTv;
    }

    public interface OnSelect {
        void select(int p);
    }
}
