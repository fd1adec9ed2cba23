/*
 * Gson-mapped response for the user's share count, filled by both shareAwardConf and shareGame in
 * ForLoveShareModel. Unlike ForLoveRewardBean, its "data" is a single object rather than a list,
 * and it carries an extra share message.
 */
package main.opalyer.business.share.forloveshare.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * @描述 分享所返回的数量
 */
public class ForLoveUserShareNumBean extends DataBase {

    @SerializedName("message") private String message;
    @SerializedName("retCode") private String retCode;
    /**
     * Null when the response has no "data" object, so callers must check it before reading the
     * counts.
     */
    @SerializedName("data") private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public static class DataBean extends DataBase {

        @SerializedName("lucky_num") private int luckyNum;
        /**
         * The only String in the payload; it stays null when "share_msg" is missing, while the two
         * int counts default to 0.
         */
        @SerializedName("share_msg") private String shareMsg;
        @SerializedName("share_num") private int shareNum;

        public int getLuckyNum() {
            return luckyNum;
        }

        public String getShareMsg() {
            return shareMsg;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setLuckyNum(int luckyNum) {
            this.luckyNum = luckyNum;
        }

        public void setShareMsg(String shareMsg) {
            this.shareMsg = shareMsg;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }
    }
}
