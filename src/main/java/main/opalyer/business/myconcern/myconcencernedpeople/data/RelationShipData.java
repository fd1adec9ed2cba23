/*
 * Gson model of two integer statuses read from "self_status" and "target_status";
 * FocusConstant.isFocusOn tests the first and isFollowmE the second, each accepting only 1, 2 or
 * 3.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;


public class RelationShipData extends DataBase{

    @SerializedName("self_status")
    private int selfStatus;
    @SerializedName("target_status")
    private int targetStatus;

    public int getSelf_status() {
        return selfStatus;
    }

    public int getTarget_status() {
        return targetStatus;
    }

    public void setSelf_status(int self_status) {
        this.selfStatus = self_status;
    }

    public void setTarget_status(int target_status) {
        this.targetStatus = target_status;
    }

    /**
     * Adds no rule of its own, so a missing status simply reads as 0.
     */
    @Override
    public void check() {
        super.check();
    }
}
