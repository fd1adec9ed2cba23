/*
 * Pairs a week section and a today section; both are pre-built, so a missing key leaves an empty
 * section rather than null.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessConfig {
    @SerializedName("week")
    public WeekConfig weekConfig = new WeekConfig();
    @SerializedName("today")
    public TodayConfig todayConfig = new TodayConfig();
}
