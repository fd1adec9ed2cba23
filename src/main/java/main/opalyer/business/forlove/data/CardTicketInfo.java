/*
 * Holds a response that Gson parses from JSON with top-level keys data, message and retCode. Here
 * data is a nested object carrying two integers read from single_max and vote_num. Getters and
 * setters only read and write these fields; nothing here checks or combines them.
 */
package main.opalyer.business.forlove.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class CardTicketInfo extends DataBase {

    @SerializedName("data")
    private DataBean data;
    @SerializedName("message")
    private String message;
    @SerializedName("retCode")
    private String retCode;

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

        /**
         * Int fields stay 0 when the JSON omits their key, so a missing single_max or vote_num
         * reads the same as an explicit zero.
         */
        @SerializedName("single_max")
        private int singleMax;
        @SerializedName("vote_num")
        private int voteNum;

        public int getSingleMax() {
            return singleMax;
        }

        public int getVoteNum() {
            return voteNum;
        }

        public void setSingleMax(int singleMax) {
            this.singleMax = singleMax;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }
    }
}
