/*
 * Gson-mapped model for the feed list response: a top-level count plus a list of DataBean entries,
 * each carrying a list of TidBean tag pairs. FindGameModel fills it by parsing the response data
 * with Gson, which matches fields through their @SerializedName keys and not their Java names.
 * Renaming a Java field therefore leaves parsing intact, but changing a key stops that value from
 * being read. Keys absent from the JSON leave fields at their defaults, 0 for the int fields and
 * null for strings and lists, so callers cannot rely on data or tidBeans being non-null.
 */
package main.opalyer.homepager.guide.findgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class FindGameData extends DataBase {

    /**
     * Read straight from the "count" key; nothing here compares it with the size of data, so the
     * two may differ.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One feed entry. Every value except ad is kept as the String the JSON gives, so any numeric
     * use needs parsing by the caller.
     */
    public static class DataBean extends DataBase {

        @SerializedName("ad")
        private int ad;
        @SerializedName("complete_flag")
        private String complete_flag;
        @SerializedName("flower")
        private String flower;
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("monthlylink")
        private String monthlylink;
        @SerializedName("real_thumb")
        private String real_thumb;
        @SerializedName("recommend_language")
        private String recommend_language;
        @SerializedName("release_word_sum")
        private String release_word_sum;
        /**
         * The JSON key "tids" binds to a field with a different Java name; the getter and setter
         * follow the field name, not the key.
         */
        @SerializedName("tids")
        private List<TidBean> tidBeans;

        public int getAd() {
            return ad;
        }

        public void setAd(int ad) {
            this.ad = ad;
        }

        public String getComplete_flag() {
            return complete_flag;
        }

        public void setComplete_flag(String complete_flag) {
            this.complete_flag = complete_flag;
        }

        public String getFlower() {
            return flower;
        }

        public void setFlower(String flower) {
            this.flower = flower;
        }

        public String getGindex() {
            return gindex;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getMonthlylink() {
            return monthlylink;
        }

        public void setMonthlylink(String monthlylink) {
            this.monthlylink = monthlylink;
        }

        public String getReal_thumb() {
            return real_thumb;
        }

        public void setReal_thumb(String real_thumb) {
            this.real_thumb = real_thumb;
        }

        public String getRecommend_language() {
            return recommend_language;
        }

        public void setRecommend_language(String recommend_language) {
            this.recommend_language = recommend_language;
        }

        public String getRelease_word_sum() {
            return release_word_sum;
        }

        public void setRelease_word_sum(String release_word_sum) {
            this.release_word_sum = release_word_sum;
        }

        public List<TidBean> getTidBeans() {
            return tidBeans;
        }

        public void setTidBeans(List<TidBean> tidBeans) {
            this.tidBeans = tidBeans;
        }

    }
    /**
     * A tag pair from an entry's "tids" array, with tid and tname both kept as strings.
     */
    public static class TidBean extends DataBase{

        @SerializedName("tid")
        private String tid;
        @SerializedName("tname")
        private String tname;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }
    }
}
