/*
 * Models a Gson-parsed response whose data key is a JSON array of rank entries, next to message
 * and retCode strings. Each DataBean entry carries a user's profile fields, a comment, a luck
 * count, two integer marks and a list of BadgeBean objects. Gson fills fields by their
 * @SerializedName keys and callers read them back through getters; the classes hold no logic
 * beyond field access. List getters hand out the stored list itself, so edits through it change
 * the parsed object.
 */
package main.opalyer.business.forlove.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class ForLoveRankData extends DataBase {

    @SerializedName("message")
    private String message;
    @SerializedName("retCode")
    private String retCode;
    /**
     * Stays null when the response has no data key, since the field has no initializer; callers
     * should check before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * One rank entry; it is static nested, so it can be created without a ForLoveRankData
     * instance.
     */
    public static class DataBean extends DataBase {


        /**
         * Non-static inner class: creating one directly needs an enclosing DataBean, as in
         * entry.new BadgeBean(), and each instance keeps a reference to that entry.
         */
        public class BadgeBean extends DataBase {

            @SerializedName("big_pic")
            private String bigPic;
            /**
             * id and bid are separate strings, each mapped from its own key; nothing here links
             * them.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("small_pic")
            private String smallPic;
            @SerializedName("condition_desc")
            private String conditionDesc;
            /**
             * Most badge values are strings, including b_exp and b_level; only b_type, b_gindex
             * and b_author_uid are ints, which default to 0 when their key is absent.
             */
            @SerializedName("b_exp")
            private String bExp;
            @SerializedName("b_level")
            private String bLevel;
            @SerializedName("b_name")
            private String bName;
            @SerializedName("b_type")
            private int bType;
            @SerializedName("b_gindex")
            private int bGindex;
            @SerializedName("b_author_uid")
            private int bAuthorUid;
            @SerializedName("b_condition")
            private String bCondition;
            @SerializedName("description")
            private String description;
            /**
             * get_time is kept as raw text; nothing here parses it into a date or time value.
             */
            @SerializedName("get_time")
            private String getTime;
            @SerializedName("href_url")
            private String hrefUrl;
            @SerializedName("bid")
            private String bid;

            public String getBid() {
                return bid;
            }

            public String getBigPic() {
                return bigPic;
            }

            public String getConditionDesc() {
                return conditionDesc;
            }

            public String getDescription() {
                return description;
            }

            public String getGetTime() {
                return getTime;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public String getId() {
                return id;
            }

            public String getSmallPic() {
                return smallPic;
            }

            /**
             * Accessors for b-prefixed fields keep the lowercase b after get or set, for example
             * getbAuthorUid, so callers must use that exact spelling.
             */
            public int getbAuthorUid() {
                return bAuthorUid;
            }

            public String getbCondition() {
                return bCondition;
            }

            public String getbExp() {
                return bExp;
            }

            public int getbGindex() {
                return bGindex;
            }

            public String getbLevel() {
                return bLevel;
            }

            public String getbName() {
                return bName;
            }

            public int getbType() {
                return bType;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public void setBigPic(String bigPic) {
                this.bigPic = bigPic;
            }

            public void setConditionDesc(String conditionDesc) {
                this.conditionDesc = conditionDesc;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public void setHrefUrl(String hrefUrl) {
                this.hrefUrl = hrefUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public void setbAuthorUid(int bAuthorUid) {
                this.bAuthorUid = bAuthorUid;
            }

            public void setbCondition(String bCondition) {
                this.bCondition = bCondition;
            }

            public void setbExp(String bExp) {
                this.bExp = bExp;
            }

            public void setbGindex(int bGindex) {
                this.bGindex = bGindex;
            }

            public void setbLevel(String bLevel) {
                this.bLevel = bLevel;
            }

            public void setbName(String bName) {
                this.bName = bName;
            }

            public void setbType(int bType) {
                this.bType = bType;
            }
        }


        /**
         * author_level and user_level are strings here, so any numeric comparison needs parsing by
         * the caller.
         */
        @SerializedName("author_level")
        private String authorLevel;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("comment")
        private String comment;
        /**
         * The Java name luckNum differs from its JSON key luck_num_total; Gson uses the
         * annotation, so the field can be renamed freely but changing the annotation breaks
         * parsing.
         */
        @SerializedName("luck_num_total")
        private String luckNum;
        @SerializedName("pendant_img")
        private String pendantImg;
        /**
         * A missing uid key gives 0, which this class cannot tell apart from a real uid of 0.
         */
        @SerializedName("uid")
        private int uid;
        @SerializedName("uname")
        private String uname;
        @SerializedName("user_level")
        private String userLevel;
        /**
         * Null when the entry JSON lacks a badge array; an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("badge")
        private List<BadgeBean> badge;
        /**
         * self_mark and comment_mark are read as ints and default to 0 if absent; this class only
         * stores them.
         */
        @SerializedName("self_mark")
        private int selfMark;
        @SerializedName("comment_mark")
        private int commentMark;

        public String getAuthorLevel() {
            return authorLevel;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getLuckNum() {
            return luckNum;
        }

        public String getPendantImg() {
            return pendantImg;
        }

        public int getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUserLevel() {
            return userLevel;
        }

        /**
         * Returns the stored list itself, so adding or removing badges through it changes this
         * entry.
         */
        public List<BadgeBean> getBadge() {
            return badge;
        }

        public int getSelfMark() {
            return selfMark;
        }

        public int getCommentMark() {
            return commentMark;
        }

        public void setAuthorLevel(String authorLevel) {
            this.authorLevel = authorLevel;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setLuckNum(String luckNum) {
            this.luckNum = luckNum;
        }

        public void setPendantImg(String pendantImg) {
            this.pendantImg = pendantImg;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setBadge(List<BadgeBean> badge) {
            this.badge = badge;
        }

        public void setSelfMark(int selfMark) {
            this.selfMark = selfMark;
        }

        public void setCommentMark(int commentMark) {
            this.commentMark = commentMark;
        }
    }
}
