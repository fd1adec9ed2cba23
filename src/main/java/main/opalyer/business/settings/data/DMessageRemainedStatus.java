/*
 * Carries the SMS reminder setting returned by the server, with Gson filling setStatus from the
 * JSON key set_status.
 */
package main.opalyer.business.settings.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DMessageRemainedStatus extends DataBase {

    @SerializedName("set_status")
    private int setStatus;

    public int getSetStatus() {
        return setStatus;
    }

    public void setSetStatus(int setStatus) {
        this.setStatus = setStatus;
    }
}
