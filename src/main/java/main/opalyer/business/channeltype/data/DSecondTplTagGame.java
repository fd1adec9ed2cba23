/*
 * Gson model for a page of tagged games: a count plus a list of games. Each game has its name,
 * author, disclaimer texts, thumbnail, word and flower counts, a list of fine comments and an
 * untyped thumb list. The classes only hold parsed values; check and displayAll on the outer type
 * just defer to DataBase.
 */
package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DSecondTplTagGame extends DataBase{

    /**
     * Read from the JSON on its own; nothing here keeps it equal to the size of games.
     */
    @SerializedName("count")
    private int count;
    /**
     * Gson leaves this null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("games")
    private List<GamesBean> games;


    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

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
     * A plain class that does not extend DataBase, unlike the outer type, so DataBase's check and
     * displayAll do not apply to it.
     */
    public static class GamesBean {

        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("author_uid")
        private String authorUid;
        @SerializedName("author_uname")
        private String authorUname;
        @SerializedName("disclaimer")
        private String disclaimer;
        @SerializedName("disclaimer_name")
        private String disclaimerName;
        @SerializedName("real_thumb")
        private String realThumb;
        /**
         * Public with no accessor, and mapped from a camelCase key unlike the snake_case keys
         * around it.
         */
        @SerializedName("disclaimerSmall")
        public String disclaimerSmall;

        /**
         * Gson leaves the int fields at 0 when their keys are missing.
         */
        @SerializedName("word_sum")
        private int wordSum;
        @SerializedName("flower")
        private int flower;
        @SerializedName("fine_comment")
        private List<FineCommentBean> fineComment;
        /**
         * The element type is not given, so Gson fills it with generic values such as strings,
         * numbers or maps, depending on the JSON.
         */
        @SerializedName("thumb_list")
        private List<?> thumbList;

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getAuthorUid() {
            return authorUid;
        }

        public String getAuthorUname() {
            return authorUname;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public String getDisclaimerName() {
            return disclaimerName;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public int getWordSum() {
            return wordSum;
        }

        public int getFlower() {
            return flower;
        }

        public List<FineCommentBean> getFineComment() {
            return fineComment;
        }

        public List<?> getThumbList() {
            return thumbList;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setAuthorUid(String authorUid) {
            this.authorUid = authorUid;
        }

        public void setAuthorUname(String authorUname) {
            this.authorUname = authorUname;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public void setDisclaimerName(String disclaimerName) {
            this.disclaimerName = disclaimerName;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public void setWordSum(int wordSum) {
            this.wordSum = wordSum;
        }

        public void setFlower(int flower) {
            this.flower = flower;
        }

        public void setFineComment(List<FineCommentBean> fineComment) {
            this.fineComment = fineComment;
        }

        public void setThumbList(List<?> thumbList) {
            this.thumbList = thumbList;
        }

        /**
         * One highlighted comment on a game. Here uid is an int, while the game's author uid is a
         * String.
         */
        public static class FineCommentBean {

            @SerializedName("uid")
            private int uid;
            @SerializedName("username")
            private String username;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("comment")
            private String comment;
            @SerializedName("runtime")
            private String runtime;
            @SerializedName("user_level")
            private String userLevel;
            /**
             * Public with no accessor, like disclaimerSmall on the game.
             */
            @SerializedName("fineCommentSmall")
            public String fineCommentSmall;

            public int getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getComment() {
                return comment;
            }

            public String getRuntime() {
                return runtime;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setRuntime(String runtime) {
                this.runtime = runtime;
            }

            public void setUserLevel(String userLevel) {
                this.userLevel = userLevel;
            }
        }
    }
}
