/*
 * Holds the reward amounts and the server message mapped by Gson; errorMsg has no annotation, so
 * it maps by its own name and defaults to empty.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessReward {
    @SerializedName("active")
    public int active;
    @SerializedName("integral")
    public int integral;
    @SerializedName("msg")
    public String msg;
    @SerializedName("orange")
    public int orange = 0;

    public String errorMsg  = "";
}
