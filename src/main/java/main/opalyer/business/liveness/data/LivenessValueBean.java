/*
 * Holds today and week integer totals from JSON; the constructor sets both to zero again, the same
 * as the field initialisers.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessValueBean {
    @SerializedName("today")
    public int today = 0;
    @SerializedName("week")
    public int week = 0;

    public LivenessValueBean()
    {
        today = 0;
        week = 0;
    }
}
