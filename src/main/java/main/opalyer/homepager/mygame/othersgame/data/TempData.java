/*
 * Wraps one parsed page of the non-paid lists. The presenter takes countAll, not count, as the
 * list total on page 1.
 */
package main.opalyer.homepager.mygame.othersgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class TempData extends DataBase {

    @SerializedName("games")
    public List<MyGameData> games;
    @SerializedName("count")
    public int count;
    @SerializedName("count_all")
    public int countAll;

}
