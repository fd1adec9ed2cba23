package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of index/v1/index/third_screen: the games of one channel, under data as its
 * "all" and "editor_fav" lists. childData starts empty, so an empty bean still has its lists.
 */
public class ChannelDataBean extends DataBase {
    @SerializedName("data")
    public ChannelChildData childData = new ChannelChildData();
}
