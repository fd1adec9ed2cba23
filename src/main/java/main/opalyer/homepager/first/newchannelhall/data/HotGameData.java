/*
 * Holds four lists of PositionBean entries parsed by Gson from the position, endGood, monthData
 * and besthistoryData keys, together with chooseType, an int that picks among four type constants.
 * Each PositionBean carries a game's index, name, link, an integer position, image and text fields
 * and role details. The class itself never reads chooseType or ties a constant to a list; that
 * choice is left to its users.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * 新频道大厅热门游戏数据
 */

public class HotGameData extends DataBase {

    /**
     * Type values 1 to 4 for chooseType; they are plain ints, so any other int can also be stored.
     */
    public static final int TYPE_POSITION = 1;

    public static final int TYPE_END = 2;

    public static final int TYPE_MONTH = 3;

    public static final int TYPE_BESTH = 4;

    /**
     * The implicit no-argument constructor runs this initializer, so an object built by Gson keeps
     * TYPE_POSITION unless the JSON has a chooseType key.
     */
    public int chooseType = TYPE_POSITION;

    /**
     * Each of these lists is null when its key is absent from the response.
     */
    @SerializedName("besthistoryData")
    private List<PositionBean> besthistoryData;
    @SerializedName("endGood")
    private List<PositionBean> endGood;
    @SerializedName("monthData")
    private List<PositionBean> monthData;
    @SerializedName("position")
    private List<PositionBean> position;

    public List<PositionBean> getBesthistoryData() {
        return besthistoryData;
    }

    public void setBesthistoryData(List<PositionBean> besthistoryData) {
        this.besthistoryData = besthistoryData;
    }

    public List<PositionBean> getEndGood() {
        return endGood;
    }

    public void setEndGood(List<PositionBean> endGood) {
        this.endGood = endGood;
    }

    public List<PositionBean> getMonthData() {
        return monthData;
    }

    public void setMonthData(List<PositionBean> monthData) {
        this.monthData = monthData;
    }

    public List<PositionBean> getPosition() {
        return position;
    }

    public void setPosition(List<PositionBean> position) {
        this.position = position;
    }

    /**
     * One ranked game entry; its string fields stay null when their keys are missing.
     */
    public static class PositionBean extends DataBase {

        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("linkhref")
        private String linkhref;
        /**
         * An int field: a missing key leaves 0, and a JSON value that is not a number fitting an
         * int makes Gson's parse fail.
         */
        @SerializedName("position")
        private int position;
        @SerializedName("real_thumb")
        private String realThumb;
        @SerializedName("recommend_language")
        private String recommendLanguage;
        /**
         * roleId follows the same rule, defaulting to 0.
         */
        @SerializedName("role_id")
        private int roleId;
        @SerializedName("role_name")
        private String roleName;
        @SerializedName("role_thumb")
        private String roleThumb;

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

        public String getLinkhref() {
            return linkhref;
        }

        public void setLinkhref(String linkhref) {
            this.linkhref = linkhref;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public void setRealThumb(String realThumb) {
            this.realThumb = realThumb;
        }

        public String getRecommendLanguage() {
            return recommendLanguage;
        }

        public void setRecommendLanguage(String recommendLanguage) {
            this.recommendLanguage = recommendLanguage;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleThumb() {
            return roleThumb;
        }

        public void setRoleThumb(String roleThumb) {
            this.roleThumb = roleThumb;
        }
    }
}
