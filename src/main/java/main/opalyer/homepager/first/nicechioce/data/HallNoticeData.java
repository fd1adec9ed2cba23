package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of notice/v1/notice/get_index_offical_notice: data.list is the official notice
 * shown at the top of the hall (its id, text and the link it opens).
 */
public class HallNoticeData extends DataBase {
    @SerializedName("data")
    public DataBean data;

    public static class DataBean extends DataBase {
        @SerializedName("list")
        public ListBean list;
    }

    public static class ListBean extends DataBase {
        @SerializedName("id")
        public String id;
        @SerializedName("comment")
        public String comment;
        @SerializedName("url")
        public String url;
    }
}
