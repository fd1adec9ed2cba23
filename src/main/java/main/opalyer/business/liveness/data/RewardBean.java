/*
 * Wraps a response: a status code and a message, with the data object parsed into a
 * LivenessReward, which is null if the key is absent.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class RewardBean {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public LivenessReward livenessReward ;
}
