/*
 * Gson fills date from the reply's date object. getDate returns it as parsed, or null when the
 * reply has none, and DateBean keeps start and end as the server's strings.
 */
package main.opalyer.homepager.first.rank.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The first and last day of one week of the peak rank (action=ranking_peak_date).
 */
public class DRankingPeakDate extends DataBase {
    @SerializedName("date")
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    @Override
    public void check() {
        super.check();
    }

    public static class DateBean extends DataBase {
        @SerializedName("start")
        private String start;
        @SerializedName("end")
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
