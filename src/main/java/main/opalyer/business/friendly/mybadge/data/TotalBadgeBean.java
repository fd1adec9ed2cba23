/*
 * Describes one badge record from the badge-list response. Fields can be filled by Gson through
 * the @SerializedName keys or by the JSONObject constructor, which reads the same keys by hand.
 * MyBadgeModel uses the constructor and then calls check on each record.
 */
package main.opalyer.business.friendly.mybadge.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class TotalBadgeBean extends DataBase{

    @SerializedName(value = "bid")
    public String bid;
    @SerializedName(value = "b_level")
    public String bLevel;
    @SerializedName(value = "gindex")
    public int gindex;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "b_name")
    public String bName;
    @SerializedName(value = "small_pic")
    public String smallPic;
    @SerializedName(value = "big_pic")
    public String bigPic;
    @SerializedName(value = "b_condition")
    public String bCondition;
    @SerializedName(value = "condition_desc")
    public String conditionDesc;
    @SerializedName(value = "description")
    public String description;
    @SerializedName(value = "b_type")
    public String bType;
    @SerializedName(value = "href_url")
    public String hrefUrl;
    @SerializedName(value = "gname")
    public String gname;
    @SerializedName(value = "b_gindex")
    public int bGindex;
    @SerializedName(value = "get_time")
    public String getTime;
    @SerializedName(value = "author_uid")
    public String authorUid;
    @SerializedName(value = "uid")
    public String uid;
    @SerializedName(value = "author_name")
    public String authorName;
    @SerializedName(value = "b_author_uid")
    public String bAuthorUid;

    /**
     * Reads every key with optString or optInt, so a missing key gives an empty string or 0
     * instead of throwing. A null object throws NullPointerException on the first read, and in
     * MyBadgeModel that discards the whole badge result.
     */
    public TotalBadgeBean(JSONObject object){
        bid = object.optString("bid");
        bLevel = object.optString("b_level");
        // gindex and bGindex are the only int fields; both fall back to 0 when the key is absent
        // or not a number.
        gindex = object.optInt("gindex");
        id = object.optString("id");
        bName =object.optString("b_name");
        smallPic = object.optString("small_pic");
        bigPic  = object.optString("big_pic");
        bCondition = object.optString("b_condition");
        conditionDesc =  object.optString("condition_desc");
        description  = object.optString("description");
        bType = object.optString("b_type");
        hrefUrl = object.optString("href_url");
        gname = object.optString("gname");
        bGindex = object.optInt("b_gindex");
        getTime = object.optString("get_time");
        authorUid = object.optString("author_uid");
        uid = object.optString("uid");
        authorName = object.optString("author_name");
        bAuthorUid = object.optString("b_author_uid");
    }

    /**
     * No-argument form for Gson or callers that set fields themselves; every String stays null and
     * every int stays 0.
     */
    public TotalBadgeBean(){ }

    @Override
    public void check() {
        super.check();
    }
}
