/*
 * Gson-mapped description of one task. It holds the task name, type, display type and status, its
 * claim counts and limits, its active and integral values, and a tips text. toString prints most
 * of these fields.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessTaskBean {

    @SerializedName("unclaimed")
    public int unclaimed;
    @SerializedName("claim_count")
    public int claimCount;
    @SerializedName("task_name")
    public String taskName;
    @SerializedName("status")
    public int status;
    @SerializedName("task_type")
    public int taskType;
    @SerializedName("max_claim")
    public int maxClaim;
    @SerializedName("active")
    public int active;
    @SerializedName("integral")
    public int integral;
    /**
     * play_count is kept as a string, not a number, so it is stored exactly as sent.
     */
    @SerializedName("play_count")
    public String playCount;
    @SerializedName("nameForLove")
    public int nameForLove;
    @SerializedName("display_type")
    public int displayType;
    @SerializedName("tips")
    public String tips = "";

    @Override
    public String toString() {
        // Leaves out displayType and tips, and quotes nameForLove even though it is an int, for
        // example nameForLove='3'.
        return "LivenessTaskBean{" +
                "unclaimed=" + unclaimed +
                ", claimCount=" + claimCount +
                ", taskName='" + taskName + '\'' +
                ", status=" + status +
                ", taskType=" + taskType +
                ", maxClaim=" + maxClaim +
                ", active=" + active +
                ", integral=" + integral +
                ", playCount='" + playCount + '\'' +
                ", nameForLove='" + nameForLove + '\'' +
                '}';
    }
}
