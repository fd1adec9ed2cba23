package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of the user's orange-points call (orangeshop_get_user_orange_count): how many
 * orange coins the user has (as text) and data.url, the page of the orange shop.
 */
public class OrangeBean extends DataBase {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends DataBase {
        @SerializedName("orange_coin")
        public String orangeCoin;
        @SerializedName("url")
        public String mUrl;
    }
}
