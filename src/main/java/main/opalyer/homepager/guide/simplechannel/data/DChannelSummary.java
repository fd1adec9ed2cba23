/*
 * Gson model for the channel summary response, holding its "list" object as this package's
 * ListBean. check and displayAll only defer to DataBase.
 */
package main.opalyer.homepager.guide.simplechannel.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DChannelSummary extends DataBase {
    @SerializedName("list")
    private ListBean list;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }
}
