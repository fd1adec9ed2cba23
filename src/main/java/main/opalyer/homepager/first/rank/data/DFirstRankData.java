/*
 * Gson model for a ranking response that holds a list of games, each with a nested author object.
 * Every field is bound to its JSON key through @SerializedName. Most values are kept as raw
 * strings; if_complate and if_fine map to booleans and flower maps to an int. The check and
 * displayAll overrides only call DataBase's versions.
 */
package main.opalyer.homepager.first.rank.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DFirstRankData extends DataBase {

    /**
     * This stays null when the response has no "games" key, so callers of getGames must handle
     * null as well as an empty list.
     */
    @SerializedName("games")
    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }

    public void setGames(List<GamesBean> games) {
        this.games = games;
    }

    /**
     * One ranked game entry. The nested author type mirrors the nesting of the JSON object.
     */
    public static class GamesBean extends DataBase {

        @SerializedName("guid")
        private String guid;
        @SerializedName("uname")
        private String uname;
        @SerializedName("gname")
        private String gname;
        /**
         * The game index is kept as a String, as is the gindex in each tag of
         * DTopRankTagDatailData.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("author_uid")
        private String authorUid;
        /**
         * This is a primitive boolean, so a missing if_complate reads as false rather than null.
         * Its getter is named isIfComplate.
         */
        @SerializedName("if_complate")
        private boolean ifComplate;
        @SerializedName("complete_flag")
        private String completeFlag;
        @SerializedName("is_editor_love")
        private String isEditorLove;
        @SerializedName("last_ranking")
        private String lastRanking;
        @SerializedName("best_ranking")
        private String bestRanking;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("rank_flower")
        private String rankFlower;
        /**
         * This is an int, unlike the rank_* fields, so a missing key leaves it at 0.
         * DTopRankTagDatailData maps its own "flower" key to a String instead.
         */
        @SerializedName("flower")
        private int flower;
        @SerializedName("rank_fmtvalue")
        private String rankFmtvalue;
        @SerializedName("real_thumb")
        private String realThumb;
        @SerializedName("release_word_sum")
        private String releaseWordSum;
        @SerializedName("update_ymd")
        private String updateYmd;
        @SerializedName("list_week")
        private String listWeek;
        @SerializedName("classic_flag")
        private String classicFlag;
        @SerializedName("org_encode_sub_array_key")
        private String orgEncodeSubArrayKey;
        /**
         * This is also a primitive boolean, so a missing if_fine reads as false.
         */
        @SerializedName("if_fine")
        private boolean ifFine;
        /**
         * The nested author object stays null when the key is absent, so check getAuthorInfo
         * before reading uid or levels.
         */
        @SerializedName("author_info")
        private AuthorInfoBean authorInfo;
        @SerializedName("passed_time")
        private String passedTime;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        /**
         * uname has no setter. The same holds for lastRanking, bestRanking, createTime, flower,
         * rankFmtvalue, listWeek, classicFlag and passedTime, so these values arrive only through
         * Gson's field access.
         */
        public String getUname() {
            return uname;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGindex() {
            return gindex;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public String getAuthorUid() {
            return authorUid;
        }

        public void setAuthorUid(String authorUid) {
            this.authorUid = authorUid;
        }

        public boolean isIfComplate() {
            return ifComplate;
        }

        public void setIfComplate(boolean ifComplate) {
            this.ifComplate = ifComplate;
        }

        public String getCompleteFlag() {
            return completeFlag;
        }

        public void setCompleteFlag(String completeFlag) {
            this.completeFlag = completeFlag;
        }

        public String getIsEditorLove() {
            return isEditorLove;
        }

        public void setIsEditorLove(String isEditorLove) {
            this.isEditorLove = isEditorLove;
        }

        public String getLastRanking() {
            return lastRanking;
        }

        public String getBestRanking() {
            return bestRanking;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRankFlower() {
            return rankFlower;
        }

        public void setRankFlower(String rankFlower) {
            this.rankFlower = rankFlower;
        }

        public int getFlower() {
            return flower;
        }

        public String getRankFmtvalue() {
            return rankFmtvalue;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public String getReleaseWordSum() {
            return releaseWordSum;
        }

        public void setReleaseWordSum(String releaseWordSum) {
            this.releaseWordSum = releaseWordSum;
        }

        public String getUpdateYmd() {
            return updateYmd;
        }

        public void setUpdateYmd(String updateYmd) {
            this.updateYmd = updateYmd;
        }

        public String getListWeek() {
            return listWeek;
        }

        public String getClassicFlag() {
            return classicFlag;
        }

        public String getOrgEncodeSubArrayKey() {
            return orgEncodeSubArrayKey;
        }

        public void setOrgEncodeSubArrayKey(String orgEncodeSubArrayKey) {
            this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
        }

        public boolean isIfFine() {
            return ifFine;
        }

        public void setIfFine(boolean ifFine) {
            this.ifFine = ifFine;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public void setAuthorInfo(AuthorInfoBean authorInfo) {
            this.authorInfo = authorInfo;
        }

        public String getPassedTime() {
            return passedTime;
        }

        /**
         * The author's own uid, level, name and VIP level. This uname is separate from the
         * game-level uname field and may differ from it.
         */
        public static class AuthorInfoBean extends DataBase {

            @SerializedName("uid")
            private String uid;
            @SerializedName("author_level")
            private String authorLevel;
            @SerializedName("uname")
            private String uname;
            @SerializedName("vip_level")
            private String vipLevel;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAuthorLevel() {
                return authorLevel;
            }

            public void setAuthorLevel(String authorLevel) {
                this.authorLevel = authorLevel;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(String vipLevel) {
                this.vipLevel = vipLevel;
            }

            /**
             * This adds nothing to DataBase.check, so the author fields get no extra validation
             * here.
             */
            @Override
            public void check() {
                super.check();

            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }
        }

        /**
         * This defers to DataBase.check and does not inspect the game fields above.
         */
        @Override
        public void check() {
            super.check();

        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }
    }
    /**
     * Only DataBase's check runs; the games list is neither walked nor validated here.
     */
    @Override
    public void check() {
        super.check();

    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
