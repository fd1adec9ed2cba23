/*
 * Gson target for the flower reward: a hidden flag, true when the key is absent, plus message
 * text.
 */
package main.opalyer.homepager.self.userhp.data;

import com.google.gson.annotations.SerializedName;

public class FlowerBean {

    @SerializedName("hidden")
    public boolean hidden=true;
    @SerializedName("msg")
    public String msg;

}
