/*
 * One entry of a DCosplayList, filled by Gson from the uid, uname and avatar keys; uid is held as
 * a string here, unlike the numeric uid in FollowInfo.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 好友动态数据类：编辑推荐
 */
public class EditorInfo extends DataBase {

    @SerializedName("uid")
    public String uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("avatar")
    public String avatar;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
