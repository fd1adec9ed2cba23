/*
 * Wraps one parsed page of the paid list. The presenter takes count as the total on page 1, and
 * this wrapper also carries a uid.
 */
package main.opalyer.homepager.mygame.othersgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class TempDataPaid extends DataBase {

    @SerializedName("uid")
    public int uid;
    @SerializedName("games")
    public List<MyGameData> games;
    @SerializedName("count")
    public int count;
}
