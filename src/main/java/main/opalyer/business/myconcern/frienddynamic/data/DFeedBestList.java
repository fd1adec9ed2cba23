/*
 * Holds the best_list payload as RecUser entries; MyFollowModel.getRecUser fills it with Gson from
 * the result data and calls check before the presenter sees it.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 好友动态数据类：推荐用户
 */
public class DFeedBestList extends DataBase {

    @SerializedName("best_list")
    public List<RecUser> bestList;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
