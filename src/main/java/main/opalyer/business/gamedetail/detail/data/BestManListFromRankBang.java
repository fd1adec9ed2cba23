/*
 * Gson-mapped response holding a check_res flag, a count and the role entries as BastManInfo
 * items, with role starting as an empty list rather than null.
 */
package main.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import main.opalyer.Data.DataBase;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;

public class BestManListFromRankBang extends DataBase {

    @SerializedName("check_res")
    public boolean checkRes = false;

    @SerializedName("role")
    public ArrayList<BastManInfo> role = new ArrayList<>();

    @SerializedName("count")
    public int count;
}
