/*
 * One ranking row read by Gson: user id and name, avatar, score, author and user levels, vote
 * count, a words text with its mark, and the user's badges.
 */
package main.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class RankBean extends DataBase{

    /**
     * An int flag taken as sent by the server; this class does nothing further with it.
     */
    @SerializedName("itsme")
    public int itsme;
    @SerializedName("uid")
    public int uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("score")
    public int score;
    @SerializedName("author_level")
    public int authorLevel;
    @SerializedName("user_level")
    public int userLevel;
    @SerializedName("vote_count")
    public int voteCount;
    @SerializedName("words")
    public String words;
    @SerializedName("words_mark")
    public int wordsMark;
    /**
     * Read from the key "badge"; it stays null when the reply omits that key.
     */
    @SerializedName("badge")
    public List<BadgeBean> badgeList;
}
