/*
 * Gson model of a channel description reply: msg text and an integer current_time, each mapped
 * from its JSON key, with plain getters and setters.
 */
package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class ChannelDescInfo extends DataBase{

    @SerializedName("current_time")
    private int currentTime;
    @SerializedName("msg")
    private String msg;

    public int getCurrentTime() {
        return currentTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
