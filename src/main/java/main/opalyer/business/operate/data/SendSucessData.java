/*
 * Gson-mapped data from a successful flower send, holding the flower_add and wild_add amounts.
 * PopSendFolwer passes flowerAdd to the H5 player.
 */
package main.opalyer.business.operate.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class SendSucessData extends DataBase {

    @SerializedName("flower_add")
    private int flowerAdd;
    @SerializedName("wild_add")
    private int wildAdd;

    public int getFlowerAdd() {
        return flowerAdd;
    }

    public int getWildAdd() {
        return wildAdd;
    }

    public void setFlowerAdd(int flowerAdd) {
        this.flowerAdd = flowerAdd;
    }

    public void setWildAdd(int wildAdd) {
        this.wildAdd = wildAdd;
    }
}
