/*
 * Maps the try-game list response onto plain objects. Gson fills each private field by reflection
 * from the JSON key named in its @SerializedName, so the key strings, not the field names, decide
 * what gets filled. Keys missing from the JSON leave fields at their defaults (0, false or null).
 * TryGameData holds a count and a list of TryGame entries, and both classes extend DataBase, whose
 * check() the model calls right after parsing. The getters and setters only read and write the
 * fields, with no validation.
 */
package main.opalyer.homepager.mygame.trygame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * <p>
 * 试玩游戏DATA
 */
public class TryGameData extends DataBase {
    /**
     * Taken as the server sends it; nothing here ties it to the size of the list.
     */
    @SerializedName("count")
    private int count;
    /**
     * Null when the response has no "list" key. getTryGames returns this same list, so changes a
     * caller makes to its entries are seen by every holder of this object.
     */
    @SerializedName("list")
    private List<TryGame> list;

    public int getCount() {
        return count;
    }

    public List<TryGame> getTryGames() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTryGames(List<TryGame> list) {
        this.list = list;
    }

    /**
     * One game in the list. The presenter rewrites countTime and time on these entries on every
     * update tick, so they are mutable shared state, not a read-only snapshot.
     */
    public static class TryGame extends DataBase {
        /**
         * The presenter treats this as remaining milliseconds: getTime formats it, and each update
         * lowers it by 1000 while it is above 1000.
         */
        @SerializedName("countTime")
        private long countTime;
        @SerializedName("release_word_sum")
        private String releaseWordSum;
        /**
         * Replaced by the presenter with the text formatted from countTime, so a value the server
         * sends here is overwritten after the first update.
         */
        @SerializedName("time")
        private String time;
        @SerializedName("gname")
        private String gname;
        @SerializedName("author_name")
        private String authorName;
        @SerializedName("version")
        private String version;
        @SerializedName("if_complete")
        private boolean ifComplete;
        @SerializedName("real_thumb")
        private String realThumb;
        @SerializedName("nowTime")
        private String nowTime;
        @SerializedName("count_down")
        private long countDown;
        /**
         * Kept as a String, while TryGamePresenter.startGame takes the game index as an int, so
         * callers convert between them.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("size")
        private long size;
        @SerializedName("stime")
        private String stime;

        public String getAuthorName() {
            return authorName;
        }

        public long getCountDown() {
            return countDown;
        }

        public long getCountTime() {
            return countTime;
        }

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public String getReleaseWordSum() {
            return releaseWordSum;
        }

        public long getSize() {
            return size;
        }

        public String getStime() {
            return stime;
        }

        public String getTime() {
            return time;
        }

        public String getVersion() {
            return version;
        }

        public boolean isIfComplete() {
            return ifComplete;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setIfComplete(boolean ifComplete) {
            this.ifComplete = ifComplete;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public void setReleaseWordSum(String releaseWordSum) {
            this.releaseWordSum = releaseWordSum;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
