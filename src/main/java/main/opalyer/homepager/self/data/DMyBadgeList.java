/*
 * Gson target for the badge_count and user_exp keys, each staying 0 when absent; userExp is public
 * with no accessor, and the DataBase overrides only call super.
 */
package main.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * @detail 我的徽章个数
 */

public class DMyBadgeList extends DataBase {

    @SerializedName("badge_count")
    private int badgeCount;
    @SerializedName("user_exp")
    public int userExp;

    public DMyBadgeList() {
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
