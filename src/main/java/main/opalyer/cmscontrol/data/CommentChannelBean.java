/*
 * Gson model for a comment list response: the JSON "data" array becomes DataBean entries, each
 * holding a comment string, fields about its poster and a list of badge images. @SerializedName
 * ties each snake_case JSON key to a camelCase field, so a Java field can be renamed while the
 * annotation keeps the key.
 */
package main.opalyer.cmscontrol.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class CommentChannelBean extends DataBase{
    /**
     * Stays null when the JSON has no data key, and getData then returns null.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean extends DataBase{
        @SerializedName("gindex")
        private int gindex;
        @SerializedName("uid")
        private int uid;
        /**
         * come_from, add_time and the level fields are kept as the raw strings received; no date
         * or number parsing happens here.
         */
        @SerializedName("come_from")
        private String comeFrom;
        @SerializedName("add_time")
        private String addTime;
        @SerializedName("user_level")
        private String userLevel;
        /**
         * Numeric fields such as author_flag, gindex and uid stay 0 when their key is absent.
         */
        @SerializedName("author_flag")
        private int authorFlag;
        @SerializedName("username")
        private String username;
        @SerializedName("comment")
        private String comment;
        @SerializedName("avatar")
        private String avatar;
        /**
         * Stored separately from user_level; both are kept exactly as received.
         */
        @SerializedName("user_level_dsp")
        private String userLevelDsp;
        @SerializedName("pendant_image")
        private String pendantImage;
        /**
         * Each badge entry maps only small_pic; Gson skips any other keys in a badge object.
         */
        @SerializedName("badge")
        private List<BadgeBean> badge;

        public int getGindex() {
            return gindex;
        }

        public void setGindex(int gindex) {
            this.gindex = gindex;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public int getAuthorFlag() {
            return authorFlag;
        }

        public void setAuthorFlag(int authorFlag) {
            this.authorFlag = authorFlag;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserLevelDsp() {
            return userLevelDsp;
        }

        public void setUserLevelDsp(String userLevelDsp) {
            this.userLevelDsp = userLevelDsp;
        }

        public String getPendantImage() {
            return pendantImage;
        }

        public void setPendantImage(String pendantImage) {
            this.pendantImage = pendantImage;
        }

        public List<BadgeBean> getBadge() {
            return badge;
        }

        public void setBadge(List<BadgeBean> badge) {
            this.badge = badge;
        }

        public static class BadgeBean extends DataBase{
            @SerializedName("small_pic")
            private String smallPic;

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }
        }
    }
}
