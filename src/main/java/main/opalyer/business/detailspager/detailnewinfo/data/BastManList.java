package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import main.opalyer.Data.DataBase;

/**
 * One page of the roles of a game's best-man contest (bestman_role_list): count is the total
 * number of roles, role the roles of this page.
 */
public class BastManList extends DataBase {
    @SerializedName("count")
    public int count;
    @SerializedName("role")
    public ArrayList<BastManInfo> role;
}
