package main.opalyer.homepager.first.welfare.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The server's clock (action=get_server_time), in seconds since the epoch.
 */
public class ServerTimeData extends DataBase {
    @SerializedName("timestamp")
    private long timestramp;

    public long getTimestramp() {
        return timestramp;
    }

    @Override
    public void check() {
        super.check();
    }
}
