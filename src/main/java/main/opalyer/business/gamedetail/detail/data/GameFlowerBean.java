/*
 * Gson-mapped flower totals for a game: wild_flower and flower as strings and sum as a double,
 * with check left to the base class.
 */
package main.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class GameFlowerBean extends DataBase {
    @SerializedName("wild_flower")
    public String wildFlower;
    @SerializedName("sum")
    public double sum;
    @SerializedName("flower")
    public String flower;

    @Override
    public void check() {
        super.check();
    }
}
