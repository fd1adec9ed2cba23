package main.opalyer.homepager.self.userhp.data;

import com.google.gson.annotations.SerializedName;

/**
 * The whole reply of the login reward call: data holds the flower, points and stamina rewards
 * that LoginPromptDialog shows.
 */
public class LoginRewardBean {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public RewardBean data;
}
