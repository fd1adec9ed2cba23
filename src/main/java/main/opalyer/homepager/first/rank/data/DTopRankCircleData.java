package main.opalyer.homepager.first.rank.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of ranking_peak_year_week: for each year, the first and last week that has a
 * peak rank.
 */
public class DTopRankCircleData extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public void check() {
        super.check();
    }

    public static class DataBean extends DataBase {
        @SerializedName("year")
        private int year;
        @SerializedName("start")
        private int start;
        @SerializedName("end")
        private int end;

        /**
         * The weeks of the year, latest first, as getArrayDate builds them from start and end.
         */
        public transient List<Integer> date = new ArrayList<>();

        public int getYear() {
            return year;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        /**
         * Fills date with the weeks from end down to start, e.g. start 3 and end 5 give 5, 4, 3,
         * the same order as YearTime shows them.
         */
        public List<Integer> getArrayDate() {
            date = new ArrayList<>();
            for (int i = end; i >= start; i--) {
                date.add(i);
            }
            return date;
        }
    }
}
