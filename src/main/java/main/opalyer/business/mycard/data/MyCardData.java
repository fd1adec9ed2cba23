/*
 * Gson model of one page of card data. It holds the server's total count and this page's cards.
 * Each CardInfoBean carries an image, a wear state, role and game identifiers, names and a list of
 * voice clips, and each RoleMusiBean holds one clip URL. @SerializedName maps the snake_case JSON
 * keys to the fields, while the getter names keep the snake_case forms the fragment calls.
 */
package main.opalyer.business.mycard.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class MyCardData extends DataBase {

    /**
     * The total number of cards across all pages, not the size of this page. The fragment compares
     * it with the loaded list size.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("card_info")
    private List<CardInfoBean> cardInfo;


    /**
     * check only delegates to DataBase and adds no checks of its own.
     */
    @Override
    public void check() {
        super.check();

    }

    /**
     * Null when the response has no card_info key, since Gson leaves absent keys unset.
     */
    public List<CardInfoBean> getCard_info() {
        return cardInfo;
    }

    public int getCouunt() {
        return count;
    }

    public void setCard_info(List<CardInfoBean> card_info) {
        this.cardInfo = card_info;
    }

    public void setCouunt(int couunt) {
        this.count = couunt;
    }

    public static class CardInfoBean extends DataBase {

        @SerializedName("role_img_url")
        private String roleImgUrl;
        /**
         * The fragment toggles this between 2 and another value, and after success wear 0 shows
         * the "shown" message.
         */
        @SerializedName("wear")
        private int wear;
        /**
         * Sent with the wear value in the card operation request.
         */
        @SerializedName("role_id")
        private int roleId;
        @SerializedName("card_level")
        private int cardLevel;
        @SerializedName("update_time")
        private String updateTime;
        /**
         * The detail page is opened only when this is non-empty.
         */
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("role_nick")
        private String roleNick;
        @SerializedName("gname")
        private String gname;

        /**
         * May be null or empty. startVoice checks both before picking a clip.
         */
        @SerializedName("role_music")
        private List<RoleMusiBean> roleMusicList;

        @Override
        public void check() {
            super.check();
        }

        public int getCard_level() {
            return cardLevel;
        }

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getRoleImgUrl() {
            return roleImgUrl;
        }

        public List<RoleMusiBean> getRoleMusicList() {
            return roleMusicList;
        }

        public String getRoleNick() {
            return roleNick;
        }

        public int getRole_id() {
            return roleId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Read by cardShow to choose the next wear value.
         */
        public int getWear() {
            return wear;
        }

        public void setCard_level(int card_level) {
            this.cardLevel = card_level;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setRoleImgUrl(String roleImgUrl) {
            this.roleImgUrl = roleImgUrl;
        }

        public void setRoleMusicList(List<RoleMusiBean> roleMusicList) {
            this.roleMusicList = roleMusicList;
        }

        public void setRoleNick(String roleNick) {
            this.roleNick = roleNick;
        }

        public void setRole_id(int role_id) {
            this.roleId = role_id;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Called after a successful operation, so the local bean matches the server.
         */
        public void setWear(int wear) {
            this.wear = wear;
        }

        public static class RoleMusiBean extends DataBase {

            /**
             * The clip URL that startVoice passes to the player's playUrl.
             */
            @SerializedName("mic_url")
            private String roleMusic;

            @Override
            public void check() {
                super.check();
            }

            public String getRoleMusic() {
                return roleMusic;
            }

            public void setRoleMusic(String roleMusic) {
                this.roleMusic = roleMusic;
            }
        }
    }
}
