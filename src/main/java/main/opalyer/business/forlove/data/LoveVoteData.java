/*
 * Holds a response of message, retCode and a data array whose element type is left open as
 * List<?>, so Gson fills it with generic values such as maps, strings or doubles rather than typed
 * objects.
 */
package main.opalyer.business.forlove.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class LoveVoteData extends DataBase {

    @SerializedName("message")
    private String message;
    @SerializedName("retCode")
    private String retCode;
    /**
     * Elements can only be read as Object; the wildcard blocks adding anything but null through
     * getData.
     */
    @SerializedName("data")
    private List<?> data;

    public List<?> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
