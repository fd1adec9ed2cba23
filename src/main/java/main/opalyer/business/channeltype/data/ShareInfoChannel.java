/*
 * Gson model of a channel's share data: icon, name, URL and content text. Each is a String mapped
 * from its channel_ JSON key and exposed through plain getters and setters. A field stays null
 * when its key is missing.
 */
package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class ShareInfoChannel extends DataBase{

    @SerializedName("channel_icon")
    private String channelIcon;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("channel_url")
    private String channelUrl;
    @SerializedName("channel_content")
    private String channelContent;

    public String getChannelContent() {
        return channelContent;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelContent(String channelContent) {
        this.channelContent = channelContent;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }
}
