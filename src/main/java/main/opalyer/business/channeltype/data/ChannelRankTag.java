package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * The rank tabs of a channel (game/v3/rank/get_rank_title_list), parsed from the whole reply:
 * data.left holds the rank tab's own title, data.right the rank lists shown inside it.
 */
public class ChannelRankTag extends DataBase {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public void check() {
        super.check();
        if (data != null) {
            data.check();
        }
    }

    public static class DataBean extends DataBase {
        @SerializedName("left")
        private List<TagBean> left;
        @SerializedName("right")
        private List<TagBean> right;

        public List<TagBean> getLeft() {
            return left;
        }

        public List<TagBean> getRight() {
            return right;
        }
    }
}
