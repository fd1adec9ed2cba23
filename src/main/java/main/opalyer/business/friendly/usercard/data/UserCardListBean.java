/*
 * Describes one card group: a count, a sort value and the cards themselves, each a
 * UserCardInerBean carrying level, game, role and time strings plus a list of RoleMusicBean audio
 * entries. Every value is filled by Gson from its SerializedName key; nothing is computed or
 * validated in these classes, so any String or List field can be null when the server omits it and
 * any int stays 0.
 */
package main.opalyer.business.friendly.usercard.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class UserCardListBean extends DataBase {
    /**
     * Taken as sent; no code here ties it to list.size(), so the two can differ.
     */
    @SerializedName("count")
    private int count;
    /**
     * Passed through as received; this class applies no ordering to list based on it.
     */
    @SerializedName("sort")
    private int sort;
    /**
     * Null when the key is missing, an empty list when the server sends an empty array.
     */
    @SerializedName("list")
    private List<UserCardInerBean> list;

    public int getCount() {
        return count;
    }

    public List<UserCardInerBean> getList() {
        return list;
    }

    public int getSort() {
        return sort;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<UserCardInerBean> list) {
        this.list = list;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * One card in a group; plain data with getters and setters and no derived values.
     */
    public static class UserCardInerBean extends DataBase {
        /**
         * Int read straight from card_level, 0 when the key is absent.
         */
        @SerializedName("card_level")
        private int cardLevel;
        /**
         * Kept as the raw string the server sends, not parsed into a date, as is update_time.
         */
        @SerializedName("create_time")
        private String createTime;
        /**
         * Stored as a String, so no numeric parsing happens when it is read.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("remark")
        private String remark;
        /**
         * Int field, so a missing role_id reads back as 0 rather than null.
         */
        @SerializedName("role_id")
        private int roleId;
        @SerializedName("role_img_url")
        private String roleImgUrl;
        @SerializedName("role_nick")
        private String roleNick;
        @SerializedName("update_time")
        private String updateTime;
        /**
         * Null if the card has no role_music key; each entry is a RoleMusicBean.
         */
        @SerializedName("role_music")
        private List<RoleMusicBean> roleMusic;

        public int getCardLevel() {
            return cardLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getRemark() {
            return remark;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleImgUrl() {
            return roleImgUrl;
        }

        public List<RoleMusicBean> getRoleMusic() {
            return roleMusic;
        }

        public String getRoleNick() {
            return roleNick;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCardLevel(int cardLevel) {
            this.cardLevel = cardLevel;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleImgUrl(String roleImgUrl) {
            this.roleImgUrl = roleImgUrl;
        }

        public void setRoleMusic(List<RoleMusicBean> roleMusic) {
            this.roleMusic = roleMusic;
        }

        public void setRoleNick(String roleNick) {
            this.roleNick = roleNick;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Declared as an inner, non-static class, so by Java rules each instance belongs to an
         * enclosing UserCardInerBean instance.
         */
        public class RoleMusicBean extends DataBase {
            /**
             * The three strings come straight from cv_name, mic_name and mic_url, each null when
             * missing.
             */
            @SerializedName("cv_name")
            private String cvName;
            @SerializedName("mic_name")
            private String micName;
            @SerializedName("mic_url")
            private String micUrl;

            public String getCvName() {
                return cvName;
            }

            public String getMicName() {
                return micName;
            }

            public String getMicUrl() {
                return micUrl;
            }

            public void setCvName(String cvName) {
                this.cvName = cvName;
            }

            public void setMicName(String micName) {
                this.micName = micName;
            }

            public void setMicUrl(String micUrl) {
                this.micUrl = micUrl;
            }
        }
    }
}
