/*
 * Holds the view_list payload as FollowInfo entries; MyFollowModel.getFollowInfo fills it with
 * Gson from the result data and calls check before returning it.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 好友动态数据类：关注列表
 */
public class DFeedViewList extends DataBase {

    @SerializedName("view_list")
    public List<FollowInfo> viewList;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
