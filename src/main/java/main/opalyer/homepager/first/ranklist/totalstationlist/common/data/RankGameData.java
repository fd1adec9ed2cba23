/*
 * Holds one game row of a ranking list as Gson maps it from the server JSON, with each field bound
 * to its snake_case key by @SerializedName. The boolean flags come straight from the reply, and
 * two of them, ifPlay and ifBuy, feed getTagText, which builds the short status label for the row.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.data;

import com.google.gson.annotations.SerializedName;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class RankGameData {

    /**
     * if_buy  是否收藏
     * if_play 是否游玩
     * if_new 是否是新品
     */

    @SerializedName("gname")
    public String gname;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("uname")
    public String uname;
    @SerializedName("rank_fmtvalue")
    public String rankFmtvalue;        //排名值 %
    @SerializedName("list_week")
    public String listWeek;            //月份
    @SerializedName("flower")
    public String flower;              //花花数
    @SerializedName("real_thumb")
    public String realThumb;          //游戏封面
    @SerializedName("guid")
    public String guid;
    @SerializedName("if_buy")
    public boolean ifBuy;
    @SerializedName("if_play")
    public boolean ifPlay;
    @SerializedName("if_new")
    public boolean ifNew;
    /**
     * None of the flags from here down feeds getTagText; only ifPlay and ifBuy do.
     */
    @SerializedName("if_classic")
    public boolean ifClassic;
    @SerializedName("if_fine")
    public boolean ifFine;
    @SerializedName("reward_level")
    public String rewardLevel;
    @SerializedName("reward_word")
    public String rewardStr;      //打赏奖杯符号
    @SerializedName("if_complate")
    public boolean ifComplate;
    @SerializedName("if_update")
    public boolean ifUpdate;
    @SerializedName("best_ranking")
    public String bestRanking;   //历史最高榜单排名 %
    @SerializedName("book_ranking")
    public int bookRanking;   //新手排行榜排名
    @SerializedName("f_release_date")
    public String fReleaseDate;  //首发日期

    @SerializedName("rank_like")
    public String rankLike;  //排行数
    @SerializedName("rank_share")
    public int rankShare;  //分享数
    @SerializedName("rank_comment")
    public String rankComment;  //话题数
    @SerializedName("release_word_sum")
    public int releaseWordSum;  //游戏发售日字数

    /**
     * Builds the label from ifPlay and ifBuy through the app string table. Both true gives the
     * played text, a middle dot and the have text; only one true gives just that one text; both
     * false returns the empty string, so callers never get null.
     */
    public String getTagText() {
        String tagText = "";
        if (ifPlay && ifBuy) {
            tagText = OrgUtils.getString(R.string.played) + "·" + OrgUtils.getString(R.string.have);
        } else if (ifPlay && !ifBuy) {
            tagText = OrgUtils.getString(R.string.played);
        } else if (!ifPlay && ifBuy) {
            tagText = OrgUtils.getString(R.string.have);
        }
        return  tagText;
    }
}
