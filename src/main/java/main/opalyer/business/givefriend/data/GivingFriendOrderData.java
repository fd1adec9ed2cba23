/*
 * Gson model of the giving-friends order list response. The top level holds a list of orders. Each
 * order (ListBean) carries its title, expiry, counts, share ids, type and the users who claimed
 * it. Each user (UsersBean) carries an id, name, avatar, creation time and comment id. isShowAll
 * is the only ListBean field without a SerializedName name.
 */
package main.opalyer.business.givefriend.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * @des 送朋友订单列表数据
 */
public class GivingFriendOrderData extends DataBase{

    /**
     * Stays null when the response has no list key, since Gson leaves absent fields unset; callers
     * should check it before iterating.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends DataBase {

        @SerializedName("title")
        private String title;
        /**
         * Times are kept as the strings the server sends; nothing here parses them.
         */
        @SerializedName("expire_time")
        private String expireTime;
        @SerializedName("expired")
        private int expired;
        /**
         * Counts arrive as JSON numbers; a missing key leaves the int at 0 rather than null.
         */
        @SerializedName("goods_num")
        private int goodsNum;
        @SerializedName("grant_num")
        private int grantNum;
        @SerializedName("plat_id")
        private String platId;
        @SerializedName("share_id")
        private String shareId;
        @SerializedName("share_comment")
        private String shareComment;
        @SerializedName("type")
        private int type;
        /**
         * Can be handed to GivingFriendsListAdapter, which calls size() on it without a null
         * check, so a missing users key needs handling first.
         */
        @SerializedName("users")
        private List<UsersBean> users;

        /**
         * Has no SerializedName, so Gson matches it by its own field name; it stays false unless
         * the JSON carries an isShowAll key or code sets it. It suits the adapter's isShowAll
         * argument, which lifts the three-row cap.
         */
        public boolean isShowAll=false;//列表是否展示全部领取用户

        public String getExpireTime() {
            return expireTime;
        }

        public int getExpired() {
            return expired;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getGrantNum() {
            return grantNum;
        }

        public String getPlatId() {
            return platId;
        }

        public String getShareComment() {
            return shareComment;
        }

        public String getShareId() {
            return shareId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setGrantNum(int grantNum) {
            this.grantNum = grantNum;
        }

        public void setPlatId(String platId) {
            this.platId = platId;
        }

        public void setShareComment(String shareComment) {
            this.shareComment = shareComment;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * One claimant. The adapter shows userImg as the avatar, uname as the name and createTime
         * verbatim as the row's time text.
         */
        public static class UsersBean extends DataBase {

            @SerializedName("create_time")
            private String createTime;
            @SerializedName("uid")
            private String uid;
            @SerializedName("uname")
            private String uname;
            @SerializedName("user_img")
            private String userImg;

            @SerializedName("comment_id")
            private String commentId;

            public String getCommentId() {
                return commentId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }
        }
    }
}
