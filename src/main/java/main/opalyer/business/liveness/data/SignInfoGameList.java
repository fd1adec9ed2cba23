/*
 * Gson-mapped wrapper around a game_list array. Each entry holds a game name, two ids, a
 * thumbnail, a sort order, sign and mark values, a limit time, an expiry time and an integral lock
 * value. Every member is a plain getter or setter with no validation, so values stay exactly as
 * sent.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class SignInfoGameList extends DataBase {

    /**
     * Null when game_list is missing from the JSON; callers must check before iterating.
     */
    @SerializedName("game_list")
    private List<GameListBean> gameList;


    public List<GameListBean> getGameList() {
        return gameList;
    }


    public void setGameList(List<GameListBean> gameList) {
        this.gameList = gameList;
    }

    public static class GameListBean extends DataBase {

        /**
         * Gson matches this field by its annotation, so the field name realTthumb can differ from
         * the key real_thumb.
         */
        @SerializedName("real_thumb")
        private String realTthumb;
        @SerializedName("gname")
        private String gname;
        /**
         * id and gindex are separate integer keys; neither is checked for uniqueness across the
         * list.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("gindex")
        private int gindex;
        @SerializedName("limit_time")
        private int limitTime;
        /**
         * sort is kept as sent; the list is not reordered by it here, so entries keep their JSON
         * order.
         */
        @SerializedName("sort")
        private int sort;
        @SerializedName("sign")
        private int sign;
        @SerializedName("mark")
        private int mark;
        /**
         * expire_time is a long, unlike limit_time, which is an int, so it can hold values beyond
         * the int range.
         */
        @SerializedName("expire_time")
        private long expireTime;
        @SerializedName("integral_lock")
        private int integralLock;

        public long getExpireTime() {
            return expireTime;
        }

        public int getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public int getId() {
            return id;
        }

        public int getIntegralLock() {
            return integralLock;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public int getMark() {
            return mark;
        }

        public String getRealTthumb() {
            return realTthumb;
        }

        public int getSign() {
            return sign;
        }

        public int getSort() {
            return sort;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGindex(int gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegralLock(int integralLock) {
            this.integralLock = integralLock;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public void setRealTthumb(String realTthumb) {
            this.realTthumb = realTthumb;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
