/*
 * Builds a user profile from one JSONObject in a single constructor pass, copying scalar fields
 * and then filling two lists. Most values are read with org.json's opt methods, which return an
 * empty string or 0 when a key is absent. So a sparse object still yields usable defaults rather
 * than an exception. The author score log and the favourites list each have their own exception
 * guard. A malformed array there costs only that list, or a single entry, without losing the
 * fields already read.
 */
package main.opalyer.Data.Login.data;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.friendly.home.data.InfoContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoData {

    public String uid;
    public int userHp;
    public int userMaxHp;

    public List<Integer> fav_list;
    public int qinVipTimeline;
    public int qinVipDay;
    public String pendantImage;
    /**
     * Starts as an empty list so callers get an empty log even when the constructor fails before
     * reaching the author_score_log step.
     */
    public List<InfoContent.DataBean> authorScoreLog = new ArrayList<>();
    public String uname;
    public String vip_level;
    public String temp_vip_level;
    public String temp_vip_end_time;
    public String user_level;
    public String user_exp;
    public String super_title;
    public String status;
    public String author_level;
    public String client_type;
    public int authorScore;
    public int warningline;
    public String authorWarning;
    public long flowerbas_timeline;
    public String editor_flag;
    public String org_encode_sub_array_key;
    public String username;
    public String email;
    public int client_flag;
    public String client_vip_timeline;
    public int puppet;
    public int coin3;
    public int coin4;
    public String avatar;
    public String author_flag;
    public String silver_vip;
    public int client_vip;
    /**
     * Kept as a String, unlike the int counts below it, so the raw text of rest_flower is stored
     * without numeric conversion.
     */
    public String rest_flower;//鲜花篮里剩余鲜花数量
    public int rest_rainbow;//鲜花篮里剩余彩虹花数量
    public int flowerbasket_rest;//鲜花篮里剩余次数
    public int user_level_dsp;
    public int userGroup = 0;

    /**
     * A null json throws on the first optString and is caught by the outer handler. Every field
     * then keeps its Java default, fav_list stays null, and authorScoreLog stays the empty initial
     * list.
     */
    public UserInfoData(JSONObject json) {
        try {
            this.uid = json.optString("uid");
            this.uname = json.optString("uname");
            this.vip_level = json.optString("vip_level");
            this.temp_vip_level = json.optString("temp_vip_level");
            this.temp_vip_end_time = json.optString("temp_vip_end_time");
            this.user_level = json.optString("user_level");
            this.user_exp = json.optString("user_exp");
            this.super_title = json.optString("super_title");
            this.status = json.optString("status");
            this.author_level = json.optString("author_level");
            this.client_type = json.optString("client_type");
            this.user_level_dsp = json.optInt("user_level_dsp");
            this.flowerbas_timeline = json.optLong("flowerbas_timeline");
            this.editor_flag = json.optString("editor_flag");
            this.org_encode_sub_array_key = json.optString("org_encode_sub_array_key");
            this.username = json.optString("username");
            this.email = json.optString("email");
            this.client_flag = json.optInt("client_flag");
            this.client_vip_timeline = json.optString("client_vip_timeline");
            this.puppet = json.optInt("puppet");
            this.coin3 = json.optInt("coin3");
            this.coin4 = json.optInt("coin4");
            this.avatar = json.optString("avatar");
            this.author_flag = json.optString("author_flag");
            this.silver_vip = json.optString("silver_vip");
            this.client_vip = json.optInt("client_vip");
            // optString yields an empty string, not null, when rest_flower is missing.
            this.rest_flower=json.optString("rest_flower");
            this.rest_rainbow = json.optInt("rest_rainbow");
            this.flowerbasket_rest = json.optInt("flowerbasket_rest");
            // Created before any array parsing, so fav_list is non-null whenever the constructor
            // gets this far, even if the JSON has no fav_list key.
            fav_list = new ArrayList<>();
            userHp = json.optInt("user_hp");
            userMaxHp = json.optInt("user_max_hp");
            qinVipTimeline = json.optInt("qin_vip_timeline");
            qinVipDay = json.optInt("qin_vip_day");
            // Each optional field sits in its own try so a failure on one cannot skip the ones
            // after it.
            try {
                pendantImage = json.optString("pendant_image");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                authorScore = json.optInt("author_score", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                authorWarning = json.optString("author_warning", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // warningline is filled from the author_type key, not from a key of its own name.
                warningline = json.optInt("author_type", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                userGroup = json.optInt("user_group", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Replaces the initial list, so a failure below leaves this fresh list holding
                // only the entries added so far.
                authorScoreLog = new ArrayList<>();
                JSONArray arrayAuthScore = json.optJSONArray("author_score_log");
                // When author_score_log is absent, optJSONArray returns null and length() throws.
                // The catch then leaves the log empty. A non-object element makes obj null and
                // stops the loop after the entries already added.
                for (int i = 0; i < arrayAuthScore.length(); i++) {
                    JSONObject obj = arrayAuthScore.optJSONObject(i);
                    InfoContent.DataBean authorBean = new InfoContent.DataBean();
                    authorBean.baseNum = obj.optInt("base_num", 0);
                    authorBean.cycleNum = obj.optInt("cycle_num", 0);
                    authorBean.cycleDate = obj.optInt("cycle_date", 0);
                    authorBean.cycleShow = obj.optString("cycle_show", "");
                    authorScoreLog.add(authorBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the score log, a missing fav_list is checked explicitly, leaving the list
            // empty without an exception.
            JSONArray jsonArray = json.optJSONArray("fav_list");
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // getInt accepts numbers and numeric strings; any other element throws
                        // JSONException. Only that element is skipped, so [3, "x", "7"] becomes
                        // [3, 7].
                        fav_list.add(jsonArray.getInt(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
