package main.opalyer.homepager.first.hall.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * One channel (tag) of the hall's custom channel lists: its id, name and sort order. isFirst and
 * isBottom are set locally when the channel is the first or last of the user's list.
 */
public class CustomData extends DataBase {
    @SerializedName("tid")
    public String tid = "";
    @SerializedName("tname")
    public String tname = "";
    @SerializedName("tsort")
    public String tsort = "0";

    public boolean isFirst = false;
    public boolean isBottom = false;
}
