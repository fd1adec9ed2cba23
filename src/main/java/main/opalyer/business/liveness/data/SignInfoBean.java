/*
 * Gson-mapped sign-in summary with a count, a cycle time string, a message, a today flag and a
 * list of note strings. All of them are read and written through plain accessors.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class SignInfoBean extends DataBase {

    @SerializedName("count")
    private int count;
    @SerializedName("cycle_time")
    private String cycleTime;
    @SerializedName("msg")
    private String msg;
    /**
     * The boolean accessor is named isToday; a missing today key leaves it false.
     */
    @SerializedName("today")
    private boolean today;
    /**
     * Null when the JSON omits note; the getter returns the same list instance, so changes made
     * through it alter this bean.
     */
    @SerializedName("note")
    private List<String> note;

    public int getCount() {
        return count;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getNote() {
        return note;
    }

    public boolean isToday() {
        return today;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
