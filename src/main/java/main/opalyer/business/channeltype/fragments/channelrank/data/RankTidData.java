/*
 * Gson maps the JSON keys total, peak, newcomplete and role onto four integer lists, each
 * initialised to an empty list when the object is constructed.
 */
package main.opalyer.business.channeltype.fragments.channelrank.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class RankTidData extends DataBase{

    @SerializedName("total")
    public List<Integer> totals = new ArrayList<>();

    @SerializedName("peak")
    public List<Integer> peaks = new ArrayList<>();

    @SerializedName("newcomplete")
    public List<Integer> newcompletes = new ArrayList<>();

    @SerializedName("role")
    public List<Integer> roles = new ArrayList<>();

}
