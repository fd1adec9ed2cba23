/*
 * Gson target for the cosplay-list payload: MyFollowModel.getEditorInfo re-encodes a successful
 * result's data and reads it here, so the cosplay_list key fills cosplayList with EditorInfo
 * entries.
 */
package main.opalyer.business.myconcern.frienddynamic.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.data
 * 好友动态数据类：编辑推荐
 */
public class DCosplayList extends DataBase {

    @SerializedName("cosplay_list")
    public List<EditorInfo> cosplayList;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
