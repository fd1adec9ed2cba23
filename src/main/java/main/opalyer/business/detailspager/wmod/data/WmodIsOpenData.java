/*
 * Gson-mapped result that says whether a mod is open and gives its numeric mod id. If a JSON field
 * is absent, the Java default of false or 0 remains.
 */
package main.opalyer.business.detailspager.wmod.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class WmodIsOpenData extends DataBase{

    @SerializedName("isopen")
    private boolean isopen;
    @SerializedName("modid")
    private int modid;

    public int getModid() {
        return modid;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public void setModid(int modid) {
        this.modid = modid;
    }
}
