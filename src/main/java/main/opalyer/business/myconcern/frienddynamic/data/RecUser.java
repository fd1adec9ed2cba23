/*
 * One recommended user in a DFeedBestList, read by Gson from the uid, uname, avatar and follow
 * keys.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 好友动态数据类：推荐用户
 */
public class RecUser extends DataBase {

    @SerializedName("uid")
    public String uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("avatar")
    public String avatar;
    /**
     * Held as an int, so the follow value in the JSON must be numeric.
     */
    @SerializedName("follow")
    public int follow;
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
