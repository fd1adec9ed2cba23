package main.opalyer.business.channeltype.fragments.cmschannel.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of game/v1/channelNoAuth/get_channel_api: data.cms_channel_api_url is the URL
 * of the channel's CMS page description; empty when the channel has none.
 */
public class CmsModuleUrl extends DataBase {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends DataBase {
        @SerializedName("cms_channel_api_url")
        private String cmsChannelApiUrl;

        public String getCmsChannelApiUrl() {
            return cmsChannelApiUrl;
        }
    }
}
