/*
 * Holds two integers read from user_exp and count, plus an array of badge lists.
 */
package main.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class DMyBadge extends DataBase {
    @SerializedName("user_exp")
    public int userExp;
    @SerializedName("count")
    public int count;
    @SerializedName("myBadgeLists")
    public List<DBadgeInfo>[] myBadgeLists;

    public DMyBadge() {
        // All four slots start as empty lists, so indexes 0 to 3 can be read without a null check
        // unless the array is replaced.
        myBadgeLists = new List[4];
        for (int i = 0; i < myBadgeLists.length; i++) {
            myBadgeLists[i] = new ArrayList<>();
        }
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
