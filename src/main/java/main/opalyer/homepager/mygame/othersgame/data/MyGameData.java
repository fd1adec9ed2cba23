/*
 * Holds one game entry parsed by Gson from a server reply, each public field filled from the JSON
 * key in its SerializedName annotation. The two page wrappers hold lists of these, and the
 * presenter collects them into the list it shows. Note that size is a long while update_time is
 * read as a plain int.
 */
package main.opalyer.homepager.mygame.othersgame.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class MyGameData extends DataBase {
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("name")
    public String name;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("complete_flag")
    public int completeFlag;
    @SerializedName("version")
    public int version;
    @SerializedName("guid")
    public String guid;
    @SerializedName("size")
    public long size;
    @SerializedName("description")
    public String description;
    @SerializedName("flower")
    public int flower;
    @SerializedName("word_num")
    public int wordNum;
    @SerializedName("update_time")
    public int updateTime;
    @SerializedName("entergame")
    public int enterGame;
    @SerializedName("flower_unlock")
    public int flowerUnlock;
    @SerializedName("flower_unlock_num")
    public int flowerUnlockNum;
    @SerializedName("price")
    public int price;
    @SerializedName("title")
    public String title;

    /**
     * Both overrides only call the DataBase versions. The model calls check on the page wrapper
     * after parsing.
     */
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
