/*
 * Carries a status code, a message and a badge list under the keys status, msg and data; data has
 * no default and is null until set.
 */
package main.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DNotReceiveBadge extends DataBase {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<DBadgeInfo> data;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
