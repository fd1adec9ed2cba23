/*
 * Gson model for one game in a search result. Each public field is filled from the JSON key named
 * in its SerializedName, and check and displayAll only call the superclass, so the class adds no
 * checks of its own.
 */
package main.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * 单个游戏查询数据
 * gindex  游戏id
 * guid 主键
 * size 总空间大小
 * name 游戏名字
 * update_time 最后的更新时间戳
 * title    为encode后的 name 全称
 * author_name 作者名称
 * entergame 是否进入游戏
 * flower 鲜花数量
 * description 游戏简介
 * word_num 字数
 */

public class GamesData extends DataBase{
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @SerializedName("gindex")
    public int gindex;
    @SerializedName("guid")
    public String guid;
    /**
     * Held as a long, so a total size above 2147483647 still fits.
     */
    @SerializedName("size")
    public long size;
    @SerializedName("name")
    public String name;
    @SerializedName("update_time")
    public int updateTime;
    @SerializedName("title")
    public String title;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("entergame")
    public int entergame;
    @SerializedName("flower")
    public int flower;
    @SerializedName("description")
    public String description;
    /**
     * The int counts below parse from JSON numbers; a key that is absent leaves the field at 0.
     */
    @SerializedName("word_num")
    public int wordNum;
    @SerializedName("flower_unlock_num")
    public int flowerUnlockNum;
    @SerializedName("flower_unlock")
    public int flowerUnlock;
    @SerializedName("price")
    public int price;
    @SerializedName("version")
    public int version;
}
