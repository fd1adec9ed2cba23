/*
 * Single tag on a pushed game, mapped by Gson from the game_tag_info array of a game entry.
 */
package main.opalyer.business.friendly.pushgame.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class PushGameTagBean extends DataBase {

    @SerializedName("gindex")
    public String gindex;

    @SerializedName("tid")
    public String tid;

    @SerializedName("tname")
    public String tname;

    @SerializedName("ttheme")
    public String ttheme;

}
