/*
 * The today section: a lists threshold object, which is null if absent, and an integer value.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class TodayConfig {
    @SerializedName("lists")
    public ChestCondition dayList;
    @SerializedName("value")
    public int dayValue;
}
