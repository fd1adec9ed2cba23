/*
 * Gson model holding two TagBean lists, one from old_category and one from new_category, plus a
 * count, with plain getters and setters.
 */
package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class FreeChannelTagInfo extends DataBase  {

    @SerializedName("old_category")
    private List<TagBean> oldCategory;


    @SerializedName("new_category")
    private List<TagBean> newCategory;
    /**
     * Read from the JSON on its own; nothing here ties it to the size of either list.
     */
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public List<TagBean> getNewCategory() {
        return newCategory;
    }

    public List<TagBean> getOldCategory() {
        return oldCategory;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNewCategory(List<TagBean> newCategory) {
        this.newCategory = newCategory;
    }

    public void setOldCategory(List<TagBean> oldCategory) {
        this.oldCategory = oldCategory;
    }
}
