/*
 * Response holder for the classic level list: Gson fills levelList from the level_list JSON key,
 * and displayAll and check just defer to DataBase.
 */
package main.opalyer.business.classicalgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class ClassicalGameTag extends DataBase {

    @SerializedName("level_list")
    private List<LevelListBean> levelList;

    @SerializedName("")
    public List<LevelListBean> getLevelList() {
        return this.levelList;
    }

    @SerializedName("")
    public void setLevelList(List<LevelListBean> levelList) {
        this.levelList = levelList;
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }
}
