/*
 * The week section: an integer value and a lists threshold object, pre-built so that a missing
 * lists key leaves zeros rather than null.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class WeekConfig extends DataBase {
    @SerializedName("value")
    public int weekValue = 0;
    @SerializedName("lists")
    public ChestCondition weekList = new ChestCondition();
}
