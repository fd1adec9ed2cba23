package main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;

/**
 * One year of a rank time popup: the year's label and the label of each of its weeks or quarters,
 * in the order the caller's index refers to.
 */
public class YearTime {
    public int year;
    public String showYear;
    public List<DateTime> dateTimes = new ArrayList<>();

    /**
     * Weeks from end down to start, latest first, as DTopRankCircleData.DataBean.getArrayDate
     * orders them.
     */
    public YearTime(int year, int start, int end) {
        this.year = year;
        this.showYear = year + OrgUtils.getString(R.string.year);
        for (int i = end; i >= start; i--) {
            dateTimes.add(new DateTime(i, OrgUtils.getString(R.string.No_) + i + OrgUtils.getString(R.string.week)));
        }
    }

    /**
     * Quarters in the order of the list.
     */
    public YearTime(int year, List<Integer> quarters) {
        this.year = year;
        this.showYear = year + OrgUtils.getString(R.string.year);
        if (quarters != null) {
            for (Integer quarter : quarters) {
                dateTimes.add(new DateTime(quarter, OrgUtils.getString(R.string.No_) + quarter + OrgUtils.getString(R.string.quarter)));
            }
        }
    }

    public static class DateTime {
        public int date;
        public String showDate;

        public DateTime(int date, String showDate) {
            this.date = date;
            this.showDate = showDate;
        }
    }
}
