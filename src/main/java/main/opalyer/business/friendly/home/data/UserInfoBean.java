/*
 * Gson wrapper whose userInfo key holds an InfoContent; its two overrides only delegate to
 * DataBase.
 */
package main.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class UserInfoBean extends DataBase {

    @SerializedName("userInfo")
    public   InfoContent userInfo;

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }
}
