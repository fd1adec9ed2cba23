/*
 * Gson maps the rank-quarter response onto public msg, status and data fields; each DataBean pairs
 * a year with the quarter numbers listed for it, read through getters only.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response envelope of game/v2/rank/ranking_invest_quarter: for each year, the quarters that
 * have an investor rank.
 */
public class InvestQuarterData {
    @SerializedName("msg")
    public String msg;

    @SerializedName("status")
    public int status;

    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("year")
        private int year;
        @SerializedName("quarter")
        private List<Integer> qutar;

        public int getYear() {
            return year;
        }

        public List<Integer> getQutar() {
            return qutar;
        }
    }
}
