package main.opalyer.business.settings.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of action=check_unnamed_user: status 1 means the account has no login name
 * (an anonymous account), -1 that it has one, given as data[0].login_name.
 */
public class DUnnamedInfo extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public void check() {
        super.check();
    }

    public static class DataBean extends DataBase {
        @SerializedName("login_name")
        private String loginName;

        public String getLoginName() {
            return loginName;
        }
    }
}
