/*
 * One entry of a DFeedViewList, filled by Gson from a feed item; each field takes the JSON key
 * named in its annotation and keeps its default null or zero when that key is absent. check and
 * displayAll only delegate to DataBase.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 好友动态数据类：关注列表
 */
public class FollowInfo extends DataBase {

    /**
     * Held as a long, so the uid value must parse as a number, while EditorInfo and RecUser keep
     * it as a string.
     */
    @SerializedName("uid")
    public long uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("number")
    public int number;
    @SerializedName("type")
    public int type;
    @SerializedName("action")
    public String action;
    @SerializedName("obj")
    public String obj;
    @SerializedName("content")
    public String content;
    @SerializedName("desc")
    public String desc;
    @SerializedName("feed")
    public String feed;
    @SerializedName("add_date")
    public String addDate;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("gname")
    public String gname;
    @SerializedName("abj")
    public String abj;
    @SerializedName("role_nick")
    public String roleNick;
    @SerializedName("real_thumb")
    public String realThumb;
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
