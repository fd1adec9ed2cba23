/*
 * Holds one badge record read from JSON by Gson, with each public field filled from the key named
 * in its SerializedName annotation. RankBean carries a list of these.
 */
package main.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class BadgeBean extends DataBase{

    /**
     * id : 2
     * b_name : 笑点解析
     * b_level : t1
     * b_type : 1
     * b_gindex : 2
     * bid : 1
     * b_exp : 200
     * b_author_uid : 0
     * get_time : 2017-04-03
     * description : 哪些作品信息量最大，最有笑点？那些笑点存在哪些创新与传承？
     * href_url : 111
     * b_condition : 101
     * condition_desc : 投票成功
     */

    @SerializedName("id")
    public String id;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("b_level")
    public String bLevel;
    /**
     * bType, bGindex and bAuthorUid are ints, so Gson needs numbers there; a missing key leaves 0.
     */
    @SerializedName("b_type")
    public int bType;
    /**
     * small_pic and big_pic are mapped although the sample above lacks them, so they stay null
     * when the reply omits them.
     */
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("b_gindex")
    public int bGindex;
    @SerializedName("bid")
    public String bid;
    /**
     * b_exp is kept as a String even though the sample shows a number.
     */
    @SerializedName("b_exp")
    public String bExp;
    @SerializedName("b_author_uid")
    public int bAuthorUid;
    @SerializedName("get_time")
    public String getTime;
    @SerializedName("description")
    public String description;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("condition_desc")
    public String conditionDesc;
}
