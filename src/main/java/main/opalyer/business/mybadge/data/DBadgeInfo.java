/*
 * Holds one badge record. It can be filled in three ways: by field mapping through the
 * SerializedName keys, by the JSON constructor reading the same keys from a JSONObject, or by the
 * short constructor with only id, picture and name. The footer and selector adapters read bName,
 * bigPic, smallPic and bid from it to draw badges and match them.
 */
package main.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class DBadgeInfo extends DataBase {
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("ctime")
    public String ctime;
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("uid")
    public String uid;
    @SerializedName("id")
    public String id;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("condition_desc")
    public String conditionDesc;//条件说明
    @SerializedName("description")
    public String description;
    @SerializedName("b_type")
    public int bType;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("b_author_uid")
    public String bAuthorUid;
    @SerializedName("get_time")
    public String getTime;//获得勋章的时间
    @SerializedName("b_gindex")
    public String bGindex;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("gname")
    public String gname;
    /**
     * Has no SerializedName key and neither constructor sets it, so after either constructor it is
     * false.
     */
    public boolean isOfficel;


    /**
     * All fields other than these three stay null and bType stays 0.
     */
    public DBadgeInfo(String bid, String bigPic, String bName) {
        this.bid = bid;
        this.bigPic = bigPic;
        this.bName = bName;
    }

    /**
     * optString never returns null; a missing key becomes an empty string. So for records built
     * here, the adapters test bigPic for empty as well as null before falling back to smallPic.
     */
    public DBadgeInfo(JSONObject object) {
        // Reads the same keys as the SerializedName annotations above, so a key renamed in one
        // place must also be renamed in the other.
        bid = object.optString("bid");
        bLevel = object.optString("b_level");
        ctime = object.optString("ctime");
        authorUid = object.optString("author_uid");
        uid = object.optString("uid");
        id = object.optString("id");
        bName = object.optString("b_name");
        smallPic = object.optString("small_pic");
        bigPic = object.optString("big_pic");
        bCondition = object.optString("b_condition");
        conditionDesc = object.optString("condition_desc");
        description = object.optString("description");
        // optInt gives 0 when b_type is missing or cannot be turned into a number.
        bType = object.optInt("b_type");
        hrefUrl = object.optString("href_url");
        authorName = object.optString("author_name");
        bAuthorUid = object.optString("b_author_uid");
        getTime = object.optString("get_time");
        bGindex = object.optString("b_gindex");
        gindex = object.optString("gindex");
        gname = object.optString("gname");
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the field names, so bLevel prints as b_level.
        // bType is quoted like the strings, and gindex, gname and isOfficel are not printed.
        return "DBadgeInfo{" +
                "bid='" + bid + '\'' +
                ", b_level='" + bLevel + '\'' +
                ", ctime='" + ctime + '\'' +
                ", author_uid='" + authorUid + '\'' +
                ", uid='" + uid + '\'' +
                ", id='" + id + '\'' +
                ", b_name='" + bName + '\'' +
                ", small_pic='" + smallPic + '\'' +
                ", big_pic='" + bigPic + '\'' +
                ", b_condition='" + bCondition + '\'' +
                ", condition_desc='" + conditionDesc + '\'' +
                ", description='" + description + '\'' +
                ", b_type='" + bType + '\'' +
                ", href_url='" + hrefUrl + '\'' +
                ", author_name='" + authorName + '\'' +
                ", b_author_uid='" + bAuthorUid + '\'' +
                ", get_time='" + getTime + '\'' +
                ", b_gindex='" + bGindex + '\'' +
                '}';
    }
}
