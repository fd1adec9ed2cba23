/*
 * Gson target for the whole order-creation reply; data stays null when creation failed, which is
 * how CreateOrder picks its branch.
 */
package main.opalyer.homepager.self.gameshop.ordercreate.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class CgOrderNumber extends DataBase{
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public OrderNumber orderNumber;

    @Override
    public void check() {
        super.check();
    }
}
