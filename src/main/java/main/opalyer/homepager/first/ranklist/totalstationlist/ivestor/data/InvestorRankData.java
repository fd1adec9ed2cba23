/*
 * Top-level Gson model of the investor rank response: a status code, a message, and the InvestData
 * payload under "data".
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

public class InvestorRankData {

    @SerializedName("msg")
    public String msg;

    @SerializedName("status")
    public int status;

    @SerializedName("data")
    public InvestData investData;
}
