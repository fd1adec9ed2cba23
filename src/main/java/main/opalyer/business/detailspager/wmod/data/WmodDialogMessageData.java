/*
 * Gson-mapped holder of a mod's mark and size, both kept as raw strings from the JSON fields of
 * the same names.
 */
package main.opalyer.business.detailspager.wmod.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class WmodDialogMessageData extends DataBase{

    @SerializedName("mark")
    private String mark;
    @SerializedName("size")
    private String size;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
