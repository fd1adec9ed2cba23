/*
 * Gson-mapped response of the played-game history call: a total count and a page of game entries.
 * MyBrowseGameModel builds it from the server result and calls check() from DataBase on it before
 * handing it to the presenter. Every per-game figure, including counts such as flowers, shares and
 * comments, is kept as a String exactly as the JSON gives it, so any arithmetic or sorting has to
 * parse it first.
 */
package main.opalyer.homepager.mygame.browsegame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * Top-level page of history results; count and games come from the JSON keys named in the
 * annotations and stay 0 and null when those keys are absent.
 */
public class MyBrowseGameData extends DataBase {
    @SerializedName("count")
    private int count;
    @SerializedName("games")
    private List<GamesBean> games;

    public int getCount() {
        return count;
    }

    public List<GamesBean> getGames() {
        return games;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGames(List<GamesBean> games) {
        this.games = games;
    }

    /**
     * One game in the history list, again extending DataBase so it carries the same base behaviour
     * as the outer response.
     */
    public static class GamesBean extends DataBase {

        @SerializedName("comment_num")
        private String commentNum;
        @SerializedName("cur_version")
        private String curVersion;
        @SerializedName("f_release_time")
        private String fReleaseTime;
        @SerializedName("flower_num")
        private String flowerNum;
        /**
         * Game index as text; presenter methods that start a game take it as an int, so it must be
         * parsed before that call.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("guid")
        private String guid;
        @SerializedName("is_editor_love")
        private String isEditorLove;
        @SerializedName("is_fav")
        private String isFav;
        @SerializedName("real_thumb")
        private String realThumb;
        /**
         * Play time value whose unit is carried separately in runtimeUnit, so the two are meant to
         * be shown together.
         */
        @SerializedName("runtime")
        private String runtime;
        @SerializedName("share_num")
        private String shareNum;
        @SerializedName("uname")
        private String uname;
        @SerializedName("runtime_unit")
        private String runtimeUnit;

        public String getCommentNum() {
            return commentNum;
        }

        public String getCurVersion() {
            return curVersion;
        }

        public String getFlowerNum() {
            return flowerNum;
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

        public String getIsEditorLove() {
            return isEditorLove;
        }

        public String getIsFav() {
            return isFav;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public String getRuntime() {
            return runtime;
        }

        public String getRuntimeUnit() {
            return runtimeUnit;
        }

        public String getShareNum() {
            return shareNum;
        }

        public String getUname() {
            return uname;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public void setCurVersion(String curVersion) {
            this.curVersion = curVersion;
        }

        public void setFlowerNum(String flowerNum) {
            this.flowerNum = flowerNum;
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

        public void setIsEditorLove(String isEditorLove) {
            this.isEditorLove = isEditorLove;
        }

        public void setIsFav(String isFav) {
            this.isFav = isFav;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public void setRuntimeUnit(String runtimeUnit) {
            this.runtimeUnit = runtimeUnit;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public boolean isLand = true;

        public String getfReleaseTime() {
            return fReleaseTime;
        }

        /**
         * Public int mapped from complete_flag; defaults to 0 when the key is missing.
         */
        @SerializedName("complete_flag")
        public int completeFlag;

        public void setfReleaseTime(String fReleaseTime) {
            this.fReleaseTime = fReleaseTime;
        }
    }
}
