/*
 * Gson-mapped response for the games whose gifts the user has claimed: a total count, a mark
 * string and a list of per-game records. MyHadGameModel parses the network result's data into this
 * class, and MyHadGamePresenter hands it to the view unchanged. Each @SerializedName ties a field
 * to its JSON key, so a Java field can be renamed freely while the annotation string must keep
 * matching the server key.
 */
package main.opalyer.homepager.mygame.hadgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * Describe:已领取的礼包游戏
 */

public class MyHadGameData extends DataBase {

    /**
     * Primitive, so it reads 0 when the key is absent; it is stored separately from the list and
     * is not derived from the list's length.
     */
    @SerializedName("count")
    private int count;
    /**
     * Filled from the JSON key "list"; it stays null rather than empty when that key is missing,
     * so readers of getGamesData should null-check.
     */
    @SerializedName("list")
    private List<GameData> gamesData;
    @SerializedName("mark")
    private String mark;

    public int getCount() {
        return count;
    }

    public List<GameData> getGamesData() {
        return gamesData;
    }

    public String getMark() {
        return mark;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGamesData(List<GameData> gamesData) {
        this.gamesData = gamesData;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * One game entry from the list; it is static, so Gson can build instances without an enclosing
     * MyHadGameData.
     */
    public static class GameData {
        @SerializedName("author_name")
        private String authorName;

        @SerializedName("f_release_time")
        private String fReleaseTime;
        /**
         * Kept as a String here, while MyHadGamePresenter.startGame takes an int gindex, so a
         * caller passing this value there must parse it first, e.g. "123" becomes 123.
         */
        @SerializedName("gindex")
        private String gindex;

        @SerializedName("gname")
        private String gname;

        @SerializedName("guid")
        private String guid;

        /**
         * Primitive, so a missing key reads as false.
         */
        @SerializedName("if_complate")
        private boolean ifComplate;

        @SerializedName("real_thumb")
        private String realThumb;

        @SerializedName("release_word_sum")
        private String releaseWordSum;

        /**
         * Boxed Long: a missing or null size stays null, and unboxing it into a long throws
         * NullPointerException.
         */
        @SerializedName("size")
        private Long size;

        @SerializedName("version")
        private String version;

        public String getAuthorName() {
            return authorName;
        }

        public String getFReleaseTime() {
            return fReleaseTime;
        }

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getGuid() {
            return guid;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public String getReleaseWordSum() {
            return releaseWordSum;
        }

        public Long getSize() {
            return size;
        }

        public String getVersion() {
            return version;
        }

        public boolean isIfComplate() {
            return ifComplate;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setFReleaseTime(String fReleaseTime) {
            this.fReleaseTime = fReleaseTime;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setIfComplate(boolean ifComplate) {
            this.ifComplate = ifComplate;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public void setReleaseWordSum(String releaseWordSum) {
            this.releaseWordSum = releaseWordSum;
        }

        public void setSize(Long size) {
            this.size = size;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
