package main.opalyer.homepager.first.welfare.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * The tabs of the welfare zone (tag/v2/tag/get_welfare_zone_tag) or of the free zone
 * (free/v1/free/get_free_link): each tab's name and the web page it shows.
 */
public class WelfareData extends DataBase {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public void check() {
        super.check();
    }

    public static class ListBean extends DataBase {
        @SerializedName("tag_name")
        private String tagName;
        @SerializedName("tag_url")
        private String tagUrl;
        /**
         * 1 when the tab is meant for the Android app; other tabs are left out.
         */
        @SerializedName("is_android")
        private int isAndroid;

        public String getTagName() {
            return tagName;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public boolean isAndroid() {
            return isAndroid == 1;
        }
    }
}
