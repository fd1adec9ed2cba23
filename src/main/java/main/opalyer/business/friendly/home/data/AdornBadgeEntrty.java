/*
 * Badge record filled either by Gson through its SerializedName keys or by the JSONObject
 * constructor, which reads the same keys by hand.
 */
package main.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class AdornBadgeEntrty extends DataBase {
    @SerializedName("b_gindex")
    public int gindex = 0;
    @SerializedName("gname")
    public String gName  = "";
    @SerializedName("description")
    public String description;
    @SerializedName("get_time")
    public String getTime;
    @SerializedName("b_type")
    public int bType;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("id")
    public String id;
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic = "";
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("condition_desc")
    public String conditionDesc;


    /**
     * optInt yields 0 and optString yields an empty string for missing keys, so missing keys leave
     * no field null on this path. This constructor also overwrites the initial values of gindex,
     * gName and bigPic. A null o throws NullPointerException.
     */
    public AdornBadgeEntrty(JSONObject o) {
        gindex = o.optInt("b_gindex");
        gName = o.optString("gname");
        description = o.optString("description");
        getTime = o.optString("get_time");
        bType = o.optInt("b_type");
        hrefUrl = o.optString("href_url");
        id = o.optString("id");
        bid = o.optString("bid");
        bLevel = o.optString("b_level");
        bName = o.optString("b_name");
        smallPic = o.optString("small_pic");
        bigPic = o.optString("big_pic");
        bCondition = o.optString("b_condition");
        conditionDesc = o.optString("condition_desc");
    }


    @Override
    public void check() {
        super.check();
    }
}
