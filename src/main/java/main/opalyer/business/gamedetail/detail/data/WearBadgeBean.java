package main.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * A badge worn by a user (the "system" or "game" slot of a comment's medal list), as shown by
 * PopCommentWearBadge. bType 2 is a game badge, 3 a fans badge, others official ones.
 */
public class WearBadgeBean extends DataBase {
    @SerializedName("description")
    public String description;
    @SerializedName("get_time")
    public String getTime;
    @SerializedName("b_type")
    public int bType;
    @SerializedName("b_gindex")
    public int gindex;
    @SerializedName("gname")
    public String gname;
    @SerializedName("id")
    public int id;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("condition_desc")
    public String conditionDesc;
    @SerializedName("author_uid")
    public String authorUid;
    /**
     * True for a badge of a game: its game name is shown and can open the game.
     */
    public boolean isGame;

    public WearBadgeBean(String description, String getTime, int bType, int gindex, String gname, int id,
                         String hrefUrl, String bid, String bLevel, String bCondition, String bName,
                         String smallPic, String bigPic, String conditionDesc, String authorUid, boolean isGame) {
        this.description = description;
        this.getTime = getTime;
        this.bType = bType;
        this.gindex = gindex;
        this.gname = gname;
        this.id = id;
        this.hrefUrl = hrefUrl;
        this.bid = bid;
        this.bLevel = bLevel;
        this.bCondition = bCondition;
        this.bName = bName;
        this.smallPic = smallPic;
        this.bigPic = bigPic;
        this.conditionDesc = conditionDesc;
        this.authorUid = authorUid;
        this.isGame = isGame;
    }

    /**
     * Reads the annotated keys; a badge of type 2 is a game badge. Missing keys give "" and 0.
     */
    public WearBadgeBean(JSONObject o) {
        description = o.optString("description");
        getTime = o.optString("get_time");
        bType = o.optInt("b_type");
        gindex = o.optInt("b_gindex");
        gname = o.optString("gname");
        id = o.optInt("id");
        hrefUrl = o.optString("href_url");
        bid = o.optString("bid");
        bLevel = o.optString("b_level");
        bCondition = o.optString("b_condition");
        bName = o.optString("b_name");
        smallPic = o.optString("small_pic");
        bigPic = o.optString("big_pic");
        conditionDesc = o.optString("condition_desc");
        authorUid = o.optString("author_uid");
        isGame = bType == 2;
    }

    @Override
    public void check() {
        super.check();
    }
}
