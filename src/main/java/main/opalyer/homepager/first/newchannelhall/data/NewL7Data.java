/*
 * Holds a list of game entries that Gson reads from JSON, each entry made of six string fields
 * under snake_case keys. The channel hall model fills two of these from separate requests and
 * interleaves their lists into a third.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class NewL7Data extends DataBase {

    /**
     * Bound to the JSON key "game". It stays null when the key is absent, so callers test it
     * before reading its size, as the model's merge does.
     */
    @SerializedName("game")
    private List<GameBean> game;

    public List<GameBean> getGame() {
        return game;
    }

    /**
     * Stores the given list reference as is. The model passes in a list it has just built from two
     * fetched lists.
     */
    public void setGame(List<GameBean> game) {
        this.game = game;
    }

    /**
     * One game entry. Every field is a String, and nothing here parses or validates the values.
     */
    public static class GameBean extends DataBase {

        @SerializedName("author_uid")
        private String authorUid;
        @SerializedName("author_uname")
        private String authorUname;
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("real_thumb")
        private String realThumb;
        @SerializedName("recommend_language")
        private String recommendLanguage;

        public String getAuthorUid() {
            return authorUid;
        }

        public String getAuthorUname() {
            return authorUname;
        }

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public String getRecommendLanguage() {
            return recommendLanguage;
        }

        public void setAuthorUid(String authorUid) {
            this.authorUid = authorUid;
        }

        public void setAuthorUname(String authorUname) {
            this.authorUname = authorUname;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public void setRecommendLanguage(String recommendLanguage) {
            this.recommendLanguage = recommendLanguage;
        }
    }
}
