/*
 * Gson target for the integral reward: message text and a hidden flag that stays true when the key
 * is absent.
 */
package main.opalyer.homepager.self.userhp.data;

import com.google.gson.annotations.SerializedName;

public class IntegralBean {
    @SerializedName("msg")
    public String msg;
    @SerializedName("hidden")
    public boolean hidden = true;


}
