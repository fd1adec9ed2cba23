/*
 * Holds one character row of the role ranking, mapped by Gson from the server JSON: the
 * character's image, nickname, vote counts and order, a nested quoted post in WordData and a list
 * of tracks in RoleMusicData. matchInfo reuses the match type nested in BastManInfo, so this row
 * parses the same JSON shape for that key.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;

public class RoleData {

    @SerializedName("gname")
    public String gname;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("uname")
    public String uname;
    @SerializedName("rank_order")
    public int rankOrder; //本月票数排名
    @SerializedName("role_img_url")
    public String roleImgUrl;
    @SerializedName("role_nick")
    public String roleNick;
    @SerializedName("remark")
    public String remark;
    @SerializedName("role_id")
    public int roleId;

    @SerializedName("month_bestman")
    public String monthBestman; //vote_total归属月份
    @SerializedName("vote_month")
    public String voteMonth; //本月1-10日预投票数
    @SerializedName("vote_total")
    public int voteTotal;

    @SerializedName("word")
    public WordData word;
    @SerializedName("bestman_copy")
    public String bestmanCopy; //最佳男友帖子简介
    @SerializedName("bestman_num") //已拥有最佳男友数
    public String bestmanNum;
    @SerializedName("match_info")
    public BastManInfo.MatchInfoBean matchInfo;
    @SerializedName("role_music")
    public List<RoleMusicData> roleMusic;

    /**
     * One user's quoted words attached to the role, with that user's id, name and avatar.
     */
    public static class WordData {
        @SerializedName("uid")
        public String uid;
        @SerializedName("uname")
        public String uname;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("words")
        public String words;
    }

    /**
     * One track for the role: the track name, its URL and the cvName credit.
     */
    public static class RoleMusicData {
        @SerializedName("mic_name")
        public String micName;
        @SerializedName("mic_url")
        public String micUrl;
        @SerializedName("cv_name")
        public String cvName;
    }


}
