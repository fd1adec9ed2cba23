/*
 * Gson-mapped response holding a message, a return code and a list of reward tiers, each tier
 * pairing a lucky count with a share count. ForLoveShareModel.getAllShareAwardConf fills it from
 * JSON, and the presenter hands it to the view unchanged.
 */
package main.opalyer.business.share.forloveshare.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @描述 分享奖励配置，返回分享数量 抽奖数量
 */
public class ForLoveRewardBean extends DataBase {

    @SerializedName("message") private String message;
    @SerializedName("retCode") private String retCode;
    /**
     * Null when the JSON has no "data" key; the list keeps whatever order the server sends.
     */
    @SerializedName("data") private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean extends DataBase {

        /**
         * Stays 0 when "lucky_num" is absent, since it is a primitive int.
         */
        @SerializedName("lucky_num") private int luckyNum;
        @SerializedName("share_num") private int shareNum;

        public int getLuckyNum() {
            return luckyNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setLuckyNum(int luckyNum) {
            this.luckyNum = luckyNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }
    }
}
