package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of game/v2/rank/get_invest_info: data.tips is the explanation of the investor
 * rank shown from its help button.
 */
public class InvestTipData {
    @SerializedName("msg")
    public String msg;

    @SerializedName("status")
    public int status;

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("tips")
        public String tips;
    }
}
