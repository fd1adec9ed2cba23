/*
 * Shows a dialog for picking a year and a week from a list of rank periods, then reports the pick
 * through a callback. The constructor stores the list, sets the chosen week to the first entry's
 * end week, and calls init. init builds the dialog, wires the two arrow buttons and the week grid,
 * and fills the grid through setDate. The arrows move mYearIndex through the list and rebuild the
 * week labels. Tapping a week strips the suffixes from the year and week labels, passes the bare
 * numbers to the callback and dismisses the dialog. The inner adapter reads the shared mWeekList
 * and mRemWeek to choose between two item layouts.
 */
package main.opalyer.homepager.first.rank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;

public class RankDateSelector implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private View mView;
    private MaterialDialog mDialog;
    private OnDateSelected mDateSelected;
    private GridView mWeek;
    private TextView mYear;
    private List<DTopRankCircleData.DataBean> mList;
    private DateSelectorAdapter mAdapter;
    private List<String> mWeekList;
    private String mRemWeek; //记录点击的周数

    /**
     * Index into mList of the year on screen; it starts at 0, the "befor" button raises it and the
     * "next" button lowers it.
     */
    private int mYearIndex;

    public interface OnDateSelected {
        void dateSelected(String year, String week);
    }


    public RankDateSelector(Context context, List<DTopRankCircleData.DataBean> dataBeanList, OnDateSelected dateSelected) {
        this.mContext = context;
        mWeekList = new ArrayList<>();
        mAdapter = new DateSelectorAdapter();
        mYearIndex = 0;
        // The list must hold at least one entry, or get(0) throws. Weeks under 10 are zero-padded
        // so this label matches the text setDate builds: an end of 7 gives "07" followed by the
        // week string. getItemViewType compares with equals, so the two must match exactly.
        if (dataBeanList.get(0).getEnd() < 10) {
            mRemWeek = "0" + dataBeanList.get(0).getEnd() + OrgUtils.getString(context, R.string.week);
        } else {
            mRemWeek = dataBeanList.get(0).getEnd() + OrgUtils.getString(context, R.string.week);
        }
        mDateSelected = dateSelected;
        this.mList = dataBeanList;
        init();

    }

    private void setDate() {
        mYear.setText(mList.get(mYearIndex).getYear() + " " + OrgUtils.getString(mContext, R.string.year));
        mWeekList.clear();
        // Weeks are listed from end down to start, so the newest week comes first. For start 1 and
        // end 3 the labels are 03, 02, 01, each with the week suffix. If start is greater than
        // end, the list stays empty.
        for (int i = mList.get(mYearIndex).getEnd(); i >= mList.get(mYearIndex).getStart(); i--) {
            if (i < 10) {
                mWeekList.add("0" + i + OrgUtils.getString(mContext, R.string.week));
            } else {
                mWeekList.add(i + OrgUtils.getString(mContext, R.string.week));
            }
        }
        // The adapter reads mWeekList directly, so it must be told when the list has been refilled
        // in place.
        mAdapter.notifyDataSetChanged();
    }

    public void init() {
        mDialog = new MaterialDialog.Builder(mContext).build();
        // The cast needs the Context passed to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        mView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.home_first_rank_date_selector, null);
        mDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mView.findViewById(R.id.date_selector_befor).setOnClickListener(this);
        mView.findViewById(R.id.date_selector_next).setOnClickListener(this);
        mWeek = (GridView) mView.findViewById(R.id.date_selector_week);
        mYear = (TextView) mView.findViewById(R.id.date_selector_year);
        mWeek.setAdapter(mAdapter);
        mWeek.setOnItemClickListener(this);
        setDate();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_selector_befor:
                // The bounds checks stop mYearIndex at either end of mList, so setDate never reads
                // outside the list.
                if (mYearIndex != mList.size() - 1) {
                    mYearIndex++;
                    setDate();
                }
                break;
            case R.id.date_selector_next:
                if (mYearIndex != 0) {
                    mYearIndex--;
                    setDate();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the picked label so that getItemViewType treats it as the chosen week when item
        // views are next built.
        mRemWeek = mWeekList.get(position);
        String year = mYear.getText().toString();
        String week = mWeekList.get(position);
        // The year label is "<year> <suffix>", so the text before the first space is the year.
        // Cutting the week label where the week string begins leaves the padded number, for
        // example "07".
        mDateSelected.dateSelected(year.substring(0, year.indexOf(" ")), week.substring(0, week.indexOf(OrgUtils.getString(mContext, R.string.week))));
        mDialog.dismiss();
    }

    public void show() {
        mDialog.show();
    }

    class DateSelectorAdapter extends BaseAdapter {
        private final int TYPE1 = 1;
        private final int TYPE2 = 2;

        @Override
        public int getCount() {
            return mWeekList.size();
        }

        @Override
        public Object getItem(int position) {
            return mWeekList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Item view types must lie between 0 and this count minus one; the adapter returns
            // only 1 and 2.
            return 6;
        }

        /**
         * If mRemWeek is one of the labels, only the position holding it gets TYPE2. Otherwise the
         * last position gets TYPE2, which is the start week because the list runs downward.
         * Example: labels 03, 02, 01 with mRemWeek 05 carried over from another year gives TYPE2
         * at position 2.
         */
        @Override
        public int getItemViewType(int position) {
            for (int i = 0; i < mWeekList.size(); i++) {
                if (mRemWeek.equals(mWeekList.get(i))) {
                    if (mRemWeek.equals(mWeekList.get(position))) {
                        return TYPE2;
                    }
                    return TYPE1;
                }
            }
            if (position == mWeekList.size() - 1) {
                return TYPE2;
            } else {
                return TYPE1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A layout is chosen only when a new view is inflated. A recycled view keeps its
            // holder, and only its text is updated.
            if (convertView == null) {
                holder = new ViewHolder();
                switch (getItemViewType(position)) {
                    case TYPE1:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.home_first_rank_date_selector_item_one, null);
                        holder.textView = (TextView) convertView.findViewById(R.id.grid_item_one);
                        break;
                    case TYPE2:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.home_first_rank_date_selector_item_two, null);
                        holder.textView = (TextView) convertView.findViewById(R.id.grid_item_two);
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(mWeekList.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }
}
