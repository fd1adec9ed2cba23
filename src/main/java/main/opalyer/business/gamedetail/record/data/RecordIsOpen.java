/*
 * Holds the single int isopen parsed by Gson, with check() deferring to DataBase.
 */
package main.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RecordIsOpen extends DataBase {

    /**
     * isopen : 0
     */

    @SerializedName("isopen")
    private int isopen;

    @Override
    public void check() {
        super.check();
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }
}
