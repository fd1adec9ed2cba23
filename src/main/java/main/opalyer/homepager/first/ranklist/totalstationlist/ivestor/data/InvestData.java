/*
 * Gson model for the data payload of the investor rank response: a list of investor entries under
 * "games", an end-of-list flag, and a bestman_match_url value.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestData {

    @SerializedName("games")
    public List<InvestRoleData> investRoleData;

    @SerializedName("is_end")
    public boolean isEnd;

    @SerializedName("bestman_match_url")
    public boolean bestmanMatchUrl;

    /**
     * Returned as stored; it stays null when the JSON has no "games" key.
     */
    public List<InvestRoleData> getInvestRoleData() {
        return investRoleData;
    }

    public void setInvestRoleData(List<InvestRoleData> investRoleData) {
        this.investRoleData = investRoleData;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
