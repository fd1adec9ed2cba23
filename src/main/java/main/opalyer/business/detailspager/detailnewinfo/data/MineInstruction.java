package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The explanation text shown for the "mine" row of the detail page (invest_have_mark).
 */
public class MineInstruction extends DataBase {
    @SerializedName("mark")
    private String mark;

    public String getMark() {
        return mark;
    }
}
