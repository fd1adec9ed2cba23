/*
 * Serializable Gson model of a user profile that maps each JSON key named in its SerializedName
 * annotations to a public field, and carries a nested list of author score records. Because it
 * implements Serializable, an instance can be put into an Intent or Bundle as a serializable
 * extra.
 */
package main.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import main.opalyer.Data.DataBase;

public class InfoContent extends DataBase implements Serializable {

    /**
     * uid and birth start as empty strings; the other string fields stay null until the JSON
     * supplies them.
     */
    @SerializedName("uid")
    public String uid = "";
    @SerializedName("uname")
    public String uname;
    @SerializedName("user_level")
    public String userLevel;
    @SerializedName("vip_level")
    public String vipLevel;
    @SerializedName("author_level")
    public String authorLevel;
    @SerializedName("user_level_dsp")
    public String userLevelDsp;
    @SerializedName("regdate")
    public String regdate;
    @SerializedName("last_login_date")
    public String lastLoginDate;
    /**
     * renameCount, age, followCount, fansCount and authorScore are ints, so a missing key leaves
     * them at 0.
     */
    @SerializedName("rename_count")
    public int renameCount;
    @SerializedName("nick_name_set")
    public String nickNameSet;
    @SerializedName("age")
    public int age;
    @SerializedName("sex")
    public String sex;
    @SerializedName("tel")
    public String tel;
    @SerializedName("user_img")
    public String userImg;
    /**
     * Receives the JSON key author_type.
     */
    @SerializedName("author_type")
    public int warningline;
    @SerializedName("birth")
    public String birth = "";
    @SerializedName("pf_num")
    public String pfNum;
    @SerializedName("follow_count")
    public int followCount;
    @SerializedName("fans_count")
    public int fansCount;
    @SerializedName("author_wiki")
    public String authorWiki;
    @SerializedName("author_score")
    public int authorScore;
    @SerializedName("author_warning")
    public String authorWarning;
    @SerializedName("pendant_image")
    public String pendantImage;
    @SerializedName("qq")
    public String qq;
    @SerializedName("seat_of")
    public String seatOf;
    @SerializedName("login_time_state")
    public String loginTimeState;
    @SerializedName("editor_flag")
    public String editorFlag;
    @SerializedName("birth_state")
    public String birthState;
    @SerializedName("post_bar")
    public String postBar;
    @SerializedName("qq_group_state")
    public String qqGroupState;
    @SerializedName("username")
    public String userName;
    @SerializedName("micro_blog_id_state")
    public String microBlogIdState;
    @SerializedName("we_chat")
    public String weChat;
    @SerializedName("seat_of_state")
    public String seatOfState;
    @SerializedName("we_chat_state")
    public String weChatState;
    @SerializedName("post_bar_state")
    public String postBarState;
    @SerializedName("qq_group")
    public String qqGroup;
    @SerializedName("phone_num_state")
    public String phoneNumState;
    @SerializedName("micro_blog_id")
    public String microBlogId;
    @SerializedName("qq_state")
    public String qqState;
    /**
     * Each element is a DataBean; the list stays null when the key is absent.
     */
    @SerializedName("author_score_log")
    public List<DataBean> authorScoreLog;

    /**
     * The nested records also implement Serializable, because serializing the outer object fails
     * with NotSerializableException on a list element that does not.
     */
    public static class DataBean extends DataBase implements Serializable{

        @SerializedName("cycle_num")
        public int cycleNum;
        @SerializedName("cycle_date")
        public int cycleDate;
        @SerializedName("base_num")
        public int baseNum;
        @SerializedName("cycle_show")
        public String cycleShow;
    }


    /**
     * Both overrides only delegate to DataBase.
     */
    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }
}
