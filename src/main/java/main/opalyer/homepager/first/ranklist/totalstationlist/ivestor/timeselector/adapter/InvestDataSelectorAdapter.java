/*
 * RecyclerView adapter with one row per YearTime, showing the year text and a grid of its dates
 * backed by InvestQuarterSelectorAdapter. It holds one selected (year, date) pair for all rows.
 * Each row's grid highlights a cell only when that row's position equals yearSelect. A grid tap
 * records the row and the cell, then calls the select listener, and InvestSelectScreen reads the
 * pair back through the getters.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyGridView;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.YearTime;

public class InvestDataSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<YearTime> dataBeans = new ArrayList<>();
    InvestQuarterSelectorAdapter investQuarterSelectorAdapter;
    Context mContext;
    OnSelect onSelect;
    /**
     * The selection defaults to year 0 and date 0 until setSelect or a tap changes it.
     */
    int yearSelect;
    int dateSelect;

    public InvestDataSelectorAdapter(List<YearTime> dataBeans, Context mContext) {
        this.dataBeans = dataBeans;
        this.mContext = mContext;
    }

    public int getDateSelect() {
        return dateSelect;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public int getYearSelect() {
        return yearSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvestDataViewHolder) {
            if (position >= 0 && position < getItemCount()) {
                ((InvestDataViewHolder) holder).textViewInvestYearSelect.setText(dataBeans.get(position).showYear);
                // A fresh grid adapter is built on every bind, with the row position as its year
                // so it can compare that year with the selected one.
                investQuarterSelectorAdapter = new InvestQuarterSelectorAdapter(dataBeans.get(position).dateTimes, position);
                ((InvestDataViewHolder) holder).gridViewInvestMonthSelect.setAdapter(investQuarterSelectorAdapter);
                // Arguments go date first, then year, matching
                // InvestQuarterSelectorAdapter.setSelect(select, selectYear).
                investQuarterSelectorAdapter.setSelect(dateSelect, yearSelect);
                ((InvestDataViewHolder) holder).gridViewInvestMonthSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position1, long l) {
                        // position1 is the cell index within the grid; position is the row
                        // captured when this row was bound. The listener receives only the row, so
                        // the date must be read back through getDateSelect().
                        dateSelect = position1;
                        yearSelect = position;
                        if (onSelect != null) {
                            onSelect.select(position);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rank_invest_data_selector, parent, false);
        return new InvestDataViewHolder(view);
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    public interface OnSelect {
        void select(int p);
    }

    /**
     * Only stores the pair; the caller must call notifyDataSetChanged for the grids to redraw, as
     * InvestSelectScreen.show does.
     */
    public void setSelect(int yearSelect, int dateSelect) {
        this.yearSelect = yearSelect;
        this.dateSelect = dateSelect;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinder.
     */
    static class InvestDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_invest_year_select)
        TextView textViewInvestYearSelect;
        @BindView(R.id.gridView_invest_month_select)
        MyGridView gridViewInvestMonthSelect;

        public InvestDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
