/*
 * Holds one notice as mapped by Gson and turns it into display data for the messages list. After
 * deserialization, init must be called. It formats the notice time, then getShowS builds the
 * sentence for the notice type, fills the link slots and labels, and records which character
 * ranges to recolor. getImtes and getImtesNew then turn the filled slots or href_map entries into
 * menu labels.
 */
package main.opalyer.business.mynews.systemmessages.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.Root.OrgUtils;

public class NoticesBean extends DataBase {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("type")
    public int type;//201、202游戏更新，100评论，101精品评论，900收藏，0系统通知，400审核，500点赞，600积分，700鲜花，800、801心愿，300新游戏上线
    @SerializedName("comment_1")
    public String comment1;//游戏名
    @SerializedName("comment_2")
    public String comment2;//用户名
    @SerializedName("status")
    public int status;//0代表已读，1未读
    @SerializedName("value_1")
    public String value1;//游戏id
    @SerializedName("value_2")
    public String value2;//用户id
    @SerializedName("value_3")
    public String value3;//评分
    @SerializedName("value_4")
    public String value4;
    @SerializedName("notice_day")
    public String noticeDay;
    @SerializedName("notice_time")
    public String noticeTime;
    @SerializedName("notice_level")
    public String noticeLevel="0";//100群公告，50、49、48其他级别
    @SerializedName("href_type")
    public int hrefType;//跳转类型，1外链,2游戏,3、4用户
    @SerializedName("href_url")
    public String hrefUrl;//外链地址
    @SerializedName("href_map")
    public List<HrefMapBean> hrefMapBeenList;//跳转实体链接

    /**
     * Link targets filled by getShowS: index 0 holds a game id, 1 a user id and 2 an external URL.
     * An empty string means no link of that kind, and getImtes relies on that.
     */
    public String[] items;
    /**
     * Holds one label per href_map entry, in list order. It is filled only for type 0 notices
     * whose href_map is non-empty.
     */
    public List<String> newTypeShow;

    public String typeName;
    /**
     * Starts empty so the type 0 branch can tell whether text was already set; getPos searches
     * this string.
     */
    public String showString = "";
    public String notifyTimeS;
    /**
     * Character ranges in showString to recolor, with one entry for each highlighted word that was
     * found.
     */
    public List<FontColorPos> poss;

    @Override
    public void check() {
        super.check();

    }

    /**
     * Must run before getShowS, getImtes or getImtesNew, because it creates the array and lists
     * they write to or read. It also resets them, so earlier results are dropped.
     */
    public void init(){
        poss = new ArrayList<FontColorPos>();
        items = new String[]{"", "", ""};
        newTypeShow = new ArrayList<>();
        getTimeN();
        getShowS();
    }

    private void getPos(String str,int color){
        // A word equal to the whole text is not highlighted. Otherwise only its first occurrence
        // is recorded: for the text "ab《Game》" and the word "Game", indexOf gives 3 and the range
        // is 3 to 7.
        if (showString.equals(str)){
            return;
        }else {
            int index = showString.indexOf(str);
            if (index >= 0) {
                poss.add(new NoticesBean.FontColorPos(index,index+str.length(),color));
            }
        }

    }

    private void getTimeN() {
        try {
            // noticeTime is read as seconds and scaled to milliseconds, so "10" becomes 10000. A
            // null or non-numeric value throws, and the catch falls back to the raw noticeDay
            // string.
            Long longTime = Long.valueOf(noticeTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = format.format(new Date(longTime * 1000));
            notifyTimeS = timeStr;
        } catch (Exception e) {
            e.printStackTrace();
            notifyTimeS = noticeDay;
        }
    }


    /**
     * Chooses the sentence template, link targets and label by type. Besides showString it fills
     * items, typeName, newTypeShow and poss, and for type 0 it can rewrite comment1 or comment2.
     * Unknown types end with empty text, and type 400 with an unlisted hrefType leaves showString
     * and typeName unchanged.
     */
    public void getShowS() {
        if (type == 300) {//新游戏上线
            showString = comment2 + OrgUtils.getString(R.string.release_game) + "\u300a" + comment1 + "\u300b";
            items[0] = value1;
            items[1] = value2;
            typeName= OrgUtils.getString(R.string.tv_text_release);
        } else if (type == 201) {//游戏更新
            showString = comment2+OrgUtils.getString(R.string.notice_bean_update_game)+ "\u300a" + comment1+ "\u300b";
            items[0] = value1;
            items[1] = value2;
            typeName=OrgUtils.getString(R.string.update);
        } else if (type == 202) {//更新您的游戏
            showString = "\u300a" + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_update_version);
            items[0] = value1;
            typeName=OrgUtils.getString(R.string.update);
        } else if (type == 100) {//您的游戏被评论
            showString = OrgUtils.getString(R.string.notice_bean_your_game) + "\u300a" + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_been_comment);
            items[0] = value1;
            typeName=OrgUtils.getString(R.string.introduce_game_comment);
        } else if (type == 101) {//精品游戏评论
            showString = OrgUtils.getString(R.string.notice_bean_in_game) + "\u300a " + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_fine_comment_tip1)+" "+value3+OrgUtils.getString(R.string.score)+"\u3002";
            items[0] = value1;
            typeName=OrgUtils.getString(R.string.org_menu_fine_comment);
        } else if (type == 500) {//加赞
            showString = OrgUtils.getString(R.string.notice_bean_add_prise_tip1) + "\u300a" + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_add_prise_tip2);
            items[0] = value1;
            typeName=OrgUtils.getString(R.string.add_prise);
        } else if (type == 700) {//鲜花
            showString = OrgUtils.getString(R.string.notice_bean_your_game) + "\u300a " + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_flowers_tip);
            items[0] = value1;
            typeName=OrgUtils.getString(R.string.tv_text_flowers_to);
        } else if (type == 600) {//商店积分
            showString = comment2 + OrgUtils.getString(R.string.notice_bean_shop_by_score) + " \u300a" + comment1+"\u300b。";
            items[0] = value1;
            items[1] = value2;
            typeName= OrgUtils.getString(R.string.score);
        } else if (type == 0) {//系统消息
            // For system notices the text comes from comment1, but a showString already set by an
            // earlier call is kept.
            if (TextUtils.isEmpty(showString)){
                showString = comment1;
            }

            typeName=OrgUtils.getString(R.string.tv_text_system);
            // When href_map has entries, they replace the single hrefType link: labels go to
            // newTypeShow and each hrefName is highlighted. The early return also skips the
            // highlighting of comment1, comment2 and value3 at the end.
            if (hrefMapBeenList!=null&&hrefMapBeenList.size()>0){

                for (int i = 0;i<hrefMapBeenList.size();i++) {
                    String showStr = "";
                    // hrefCate 1 gets the view-game prefix, 2 the view-user prefix, and 0 and 3
                    // the bare name. Any other value still adds an empty label, so newTypeShow
                    // keeps one label per entry.
                    if (hrefMapBeenList.get(i).hrefCate == 1) {
                        showStr = OrgUtils.getString(R.string.view_game)+ "\u300a" + hrefMapBeenList.get(i).hrefName + "\u300b";
                    } else if (hrefMapBeenList.get(i).hrefCate == 2) {
                        showStr = OrgUtils.getString(R.string.view_user) + "  " + hrefMapBeenList.get(i).hrefName;
                    } else if (hrefMapBeenList.get(i).hrefCate == 0) {
                        showStr = hrefMapBeenList.get(i).hrefName;
                    }else if (hrefMapBeenList.get(i).hrefCate == 3){
                        showStr=hrefMapBeenList.get(i).hrefName;
                    }
                    newTypeShow.add(showStr);
                    getPos(hrefMapBeenList.get(i).hrefName, Color.argb(255,0,136,204));
                }
                return;
            }else {
                // Without href_map, hrefType decides which items slot gets a target, and for 2, 3
                // and 4 value2 also becomes the name that getImtes shows. hrefType 1 and any
                // unlisted value both put the URL in slot 2.
                if (hrefType == 1) {
                    items[2] = hrefUrl;
                } else if (hrefType == 2) {
                    items[0] = value1;
                    comment1 = value2;
                } else if (hrefType == 3) {
                    items[1] = value1;
                    comment2 = value2;
                } else if (hrefType == 4) {
                    items[1] = uid;
                    comment2 = value2;
                } else {
                    items[2] = hrefUrl;
                }
            }
        } else if (type == 800) {//收到心愿礼物
            showString = OrgUtils.getString(R.string.notice_bean_your_game) + "\u300a " + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_receive_vote);
            typeName=OrgUtils.getString(R.string.introduce_game_vote);
            items[0] = value1;
        } else if (type == 801) {//许下的愿望已经实现。
            showString = comment2 + OrgUtils.getString(R.string.notice_bean_new_vote_tip1) + "\u300a" + comment1 + "\u300b" + OrgUtils.getString(R.string.notice_bean_new_vote_tip2);
            items[0] = value1;
            items[1] = value2;
            typeName=OrgUtils.getString(R.string.introduce_game_vote);
        } else if (type == 400) {//审核
            if (hrefType == 1) {//通知作者游戏已审核完毕
                showString = OrgUtils.getString(R.string.notice_bean_your_game) + "\u300a" + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_check_tip);
                items[0] = value1;
                typeName=OrgUtils.getString(R.string.tv_text_check);
            } else if (hrefType == 2) {//审核通过
                showString = OrgUtils.getString(R.string.edit_text) + comment2 + OrgUtils.getString(R.string.tv_text_check) + "\u300a" + comment1 + "\u300b"+OrgUtils.getString(R.string.notice_bean_passed);
                items[0] = value1;
                items[1] = value2;
                typeName=OrgUtils.getString(R.string.tv_text_check);
            } else if (hrefType == 3) {//设置精品
                showString = OrgUtils.getString(R.string.notice_bean_your_game) + comment1 + OrgUtils.getString(R.string.notice_bean_set_to_fine_game);
                items[0] = value1;
                typeName=OrgUtils.getString(R.string.tv_text_check);
            } else if (hrefType == -1) {//未通过
                showString = OrgUtils.getString(R.string.notice_bean_your_game) + comment1 + OrgUtils.getString(R.string.notice_bean_check_not_passed);
                items[0] = value1;
                typeName=OrgUtils.getString(R.string.tv_text_check);
            }
        } else if (type == 900) {//收藏
            showString = OrgUtils.getString(R.string.notice_bean_your_game) + comment1 + OrgUtils.getString(R.string.notice_bean_be_collected);
            items[0] = value1;
            typeName=OrgUtils.getString(R.string.tv_text_fav);
        } else {
            showString = "";
        }
        // Names get one ARGB color and value3 another. Each word is matched against the final
        // showString, so words that are not in the text add no range.
        if (comment1 != null) getPos(comment1, Color.argb(255,0,136,204));
        if (comment2 != null) getPos(comment2,Color.argb(255,0,136,204));
        if (value3 != null) getPos(value3, Color.argb(255,255,172,40));
    }

    /**
     * Builds zero to two menu labels from the filled slots, game first and then user. items[2] is
     * not turned into a label here.
     */
    public String[] getImtes() {
        List<String> stringList = new ArrayList<>();
        if (items != null) {
            if (!items[0].equals("")) {
                    stringList.add(OrgUtils.getString(R.string.view_game) + "\u300a" + comment1 + "\u300b");
            }
            if (!items[1].equals("")) {
                stringList.add(OrgUtils.getString(R.string.view_user) + "  " + comment2);
            }
        }
        return stringList.toArray(new String[stringList.size()]);
    }

    /**
     * Returns the href_map labels in list order, or an empty array if none were built.
     */
    public String[] getImtesNew(){
        return newTypeShow.toArray(new String[newTypeShow.size()]);
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * Non-static, so each range is created through a NoticesBean instance, as getPos does. start
     * and end are character offsets into showString, with end equal to start plus the word length.
     */
    public class FontColorPos {
        public int start = 0;
        public int end = 0;
        public int color = Color.argb(255,0,136,204);

        public FontColorPos() {

        }

        public FontColorPos(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    /**
     * One Gson-mapped element of href_map, read by getShowS for type 0 notices.
     */
    public static class HrefMapBean extends DataBase{
        @SerializedName("href_cate")
        public int hrefCate;//1跳游戏，2跳用户详情，0、3直接显示名称
        @SerializedName("href_name")
        public String hrefName;//显示名称
        @SerializedName("href_url")
        public String hrefUrl;

        @Override
        public void check() {
            super.check();
        }
    }

}
