package main.opalyer.NetWork.Data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The server's answer envelope {"status": int, "msg": text, "data": any}. Parsed as the raw
 * class, data holds what Gson makes of any JSON (map, list, string or number); callers turn it
 * into their own bean with gson.toJson(getData()).
 */
public class DResult<T> extends DataBase {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    /**
     * Status 1 means the request succeeded.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
