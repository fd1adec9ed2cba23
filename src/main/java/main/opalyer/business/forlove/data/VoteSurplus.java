/*
 * Holds a response of data, message and retCode, where data is a nested object carrying one
 * integer count. Gson fills the fields by their annotated keys, and the getters return them
 * unchanged.
 */
package main.opalyer.business.forlove.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class VoteSurplus extends DataBase {

    public static class DataBean extends DataBase {
        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        /**
         * The field is named normal but maps from the ticket_count key, so getNormal returns that
         * count, or 0 if the key is missing.
         */
        @SerializedName("ticket_count")
        private int normal;

    }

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
}
