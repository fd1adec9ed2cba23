/*
 * Holds three integer values that Gson maps from the JSON keys first, two and three; a key missing
 * from the JSON leaves its value at zero.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class ChestCondition extends DataBase{

    @SerializedName("first")
    public int first = 0;
    @SerializedName("two")
    public int two = 0;
    @SerializedName("three")
    public int three = 0;
}
