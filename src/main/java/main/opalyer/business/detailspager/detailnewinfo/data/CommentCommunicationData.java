/*
 * Gson model of a comment-section reply in three parts: one fine_comment, a role_data block with
 * its own list of rows, and the all_comment list. The nested beans are plain holders whose getters
 * return the stored references, so editing a returned list changes the model. FineCommentBean
 * mirrors AllCommentBean but reads its text from comment instead of content and has no user_level.
 * It reuses AllCommentBean.BadgeBean for its badges.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class CommentCommunicationData extends DataBase {

    @SerializedName("fine_comment")
    private FineCommentBean fineComment;
    @SerializedName("role_data")
    private RoleDataBean roleData;
    /**
     * Starts as an empty list, so a reply without all_comment gives an empty list; an explicit
     * JSON null still sets null, and so does passing null to setAllCommentBeadns.
     */
    @SerializedName("all_comment")
    private List<AllCommentBean> allCommentBeans = new ArrayList<>();


    public List<AllCommentBean> getAllCommentBeans() {
        return allCommentBeans;
    }

    /**
     * Null when the reply has no fine_comment key, since the field has no initial value;
     * getRoleData behaves the same for role_data.
     */
    public FineCommentBean getFineComment() {
        return fineComment;
    }

    public RoleDataBean getRoleData() {
        return roleData;
    }

    /**
     * Replaces the list reference; the elements are not copied.
     */
    public void setAllCommentBeadns(List<AllCommentBean> allCommentBeans) {
        this.allCommentBeans = allCommentBeans;
    }

    public void setFineComment(FineCommentBean fineComment) {
        this.fineComment = fineComment;
    }

    public void setRoleData(RoleDataBean roleData) {
        this.roleData = roleData;
    }

    /**
     * One entry of all_comment; add_time and uid are parsed into int fields, while the other
     * values are kept as strings or lists as sent.
     */
    public static class AllCommentBean extends DataBase {

        @SerializedName("add_time")
        private int addTime;
        @SerializedName("avatar")
        private String avatar;
        /**
         * The text comes from content here but from comment in FineCommentBean.
         */
        @SerializedName("content")
        private String content;
        @SerializedName("username")
        private String username;
        @SerializedName("uid")
        private int uid;
        @SerializedName("mname")
        private String mname;

        /**
         * Kept as the raw int from author_flag; this class gives its values no meaning.
         */
        @SerializedName("author_flag")
        private int authorFlag;
        /**
         * Null when the key is missing, unlike the top-level allCommentBeans, which has an initial
         * list.
         */
        @SerializedName("badge")
        private List<BadgeBean> badge;


        @SerializedName("user_level")
        private int userLevel;
        @SerializedName("pendant_image")
        private String pendantImage;


        public int getAddTime() {
            return addTime;
        }

        public int getAuthorFlag() {
            return authorFlag;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<BadgeBean> getBadge() {
            return badge;
        }

        public String getContent() {
            return content;
        }

        public String getMname() {
            return mname;
        }

        public String getPendantImage() {
            return pendantImage;
        }

        public int getUid() {
            return uid;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUsername() {
            return username;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public void setAuthorFlag(int authorFlag) {
            this.authorFlag = authorFlag;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBadge(List<BadgeBean> badge) {
            this.badge = badge;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public void setPendantImage(String pendantImage) {
            this.pendantImage = pendantImage;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Maps only small_pic; its accessors keep the JSON-style name rather than camel case.
         * FineCommentBean reuses this type for its badges.
         */
        public static class BadgeBean extends DataBase {
            @SerializedName("small_pic")
            private String small_pic;

            public String getSmall_pic() {
                return small_pic;
            }

            public void setSmall_pic(String small_pic) {
                this.small_pic = small_pic;
            }
        }
    }

    /**
     * The single fine_comment entry, with the same fields as AllCommentBean except that its text
     * sits under comment and it has no user_level.
     */
    public static class FineCommentBean extends DataBase {

        @SerializedName("add_time")
        private int addTime;
        @SerializedName("avatar")
        private String avatar;
        /**
         * The key here is comment, not content as in AllCommentBean, so copying one bean into the
         * other needs this field mapped by hand.
         */
        @SerializedName("comment")
        private String comment;
        @SerializedName("username")
        private String username;
        @SerializedName("uid")
        private int uid;
        @SerializedName("mname")
        private String mname;

        @SerializedName("author_flag")
        private int authorFlag;
        @SerializedName("badge")
        private List<AllCommentBean.BadgeBean> badge;

        @SerializedName("pendant_image")
        private String pendantImage;

        public int getAddTime() {
            return addTime;
        }

        public int getAuthorFlag() {
            return authorFlag;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<AllCommentBean.BadgeBean> getBadge() {
            return badge;
        }

        public String getComment() {
            return comment;
        }

        public String getMname() {
            return mname;
        }

        public String getPendantImage() {
            return pendantImage;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public void setAuthorFlag(int authorFlag) {
            this.authorFlag = authorFlag;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBadge(List<AllCommentBean.BadgeBean> badge) {
            this.badge = badge;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public void setPendantImage(String pendantImage) {
            this.pendantImage = pendantImage;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * The role_data block: avatar, intro, mname and pendant image, plus the list of rows below.
     */
    public static class RoleDataBean extends DataBase {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("intro")
        private String intro;
        @SerializedName("mname")
        private String mname;
        @SerializedName("pendant_image")
        private String pendantImage;
        /**
         * Null when the key is absent, because there is no empty default here.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMname() {
            return mname;
        }

        public String getPendantImage() {
            return pendantImage;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public void setPendantImage(String pendantImage) {
            this.pendantImage = pendantImage;
        }

        /**
         * One row of role_data.list. flowers and integrals arrive as strings, so numeric use needs
         * parsing first, while order is already an int.
         */
        public static class ListBean extends DataBase {

            @SerializedName("role_name")
            private String roleName;
            @SerializedName("flowers")
            private String flowers;
            @SerializedName("integrals")
            private String integrals;
            /**
             * Kept as sent; nothing here sorts the list by this value.
             */
            @SerializedName("order")
            private int order;

            public String getFlowers() {
                return flowers;
            }

            public String getIntegrals() {
                return integrals;
            }

            public int getOrder() {
                return order;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setFlowers(String flowers) {
                this.flowers = flowers;
            }

            public void setIntegrals(String integrals) {
                this.integrals = integrals;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
        }
    }
}
