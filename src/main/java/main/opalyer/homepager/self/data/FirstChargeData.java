/*
 * Response envelope of status and msg, with the data key mapped to a list of ChargeWelfareData
 * offers.
 */
package main.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @detail 首充
 */

public class FirstChargeData {

    @SerializedName("status")
    public int status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public List<ChargeWelfareData> mDataList;
}
