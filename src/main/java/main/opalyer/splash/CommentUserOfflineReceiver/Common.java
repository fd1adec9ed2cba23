/*
 * Gson-mapped common block of a server reply; absent status fields stay 0, and Serializable lets
 * it travel in an intent Bundle.
 */
package main.opalyer.splash.CommentUserOfflineReceiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import main.opalyer.Data.DataBase;

public class Common extends DataBase implements Serializable {
    @SerializedName("login_status")
    public int loginStatus=0;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public int Status=0;
}
