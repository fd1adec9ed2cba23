/*
 * Models the follow-list reply parsed by Gson: a count and a list of FollowBean entries, each
 * carrying user fields and a BadgeBean that holds one GameBean and one SystemBean. Gson fills the
 * private fields through their SerializedName keys, so field names may change freely but each
 * annotation value must match the JSON key. Keys missing from the reply leave objects and strings
 * null and numbers 0, so callers must null-check follow, badge, game and system before walking
 * down. The getters and setters only read and write those fields, with snake-case names kept from
 * the keys.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * Does not override check, so DataBase's check runs unchanged for it.
 */
public class FocusData extends DataBase {

    /**
     * Taken straight from the reply and never compared with follow here, so it can differ from
     * follow.size(); paging or empty-state logic should not assume the two agree.
     */
    @SerializedName("count")
    private int count;
    /**
     * Null when the key is absent or JSON null; an empty array gives an empty list instead, so
     * both cases need handling.
     */
    @SerializedName("follow")
    private List<FollowBean> follow;

    public int getCount() {
        return count;
    }

    /**
     * Hands back the stored list itself, so adding or removing items through it changes this
     * object.
     */
    public List<FollowBean> getFollow() {
        return follow;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list show up here.
     */
    public void setFollow(List<FollowBean> follow) {
        this.follow = follow;
    }


    /**
     * One entry of the follow list; its layout matches FollowMeData.FansBean field for field, but
     * the two are separate types and cannot be passed for each other.
     */
    public static class FollowBean extends DataBase {

        @SerializedName("avatar")
        private String avatar;
        /**
         * Null when the user entry has no badge key; BadgeBean's own game and system can also be
         * null independently.
         */
        @SerializedName("badge")
        private BadgeBean badge;
        /**
         * Kept as a String, while b_author_uid in the badges is an int, so matching a user to a
         * badge author needs a conversion.
         */
        @SerializedName("uid")
        private String uid;
        @SerializedName("uname")
        private String uname;
        @SerializedName("level")
        private int level;
        @SerializedName("played_count")
        private int playedCount;
        @SerializedName("check_count")
        private int checkCount;
        /**
         * Stored as the raw int from the reply; nothing here maps it to FocusConstant values or to
         * RelationShipData statuses.
         */
        @SerializedName("relation")
        private int relation;
        /**
         * A String, unlike the int level above, so the two are not comparable without parsing.
         */
        @SerializedName("author_level")
        private String authorLevel;

        /**
         * Returns the avatar text as received, possibly null; nothing here checks or builds it.
         */
        public String getAvatar() {
            return avatar;
        }

        public BadgeBean getBadge() {
            return badge;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        /**
         * Defaults to 0 when the key is missing, which cannot be told apart from a real 0.
         */
        public int getLevel() {
            return level;
        }

        /**
         * Getter names keep the JSON spelling while fields are camelCase; Gson reads the fields
         * directly, so renaming a getter does not affect parsing.
         */
        public int getPlayed_count() {
            return playedCount;
        }

        public int getCheck_count() {
            return checkCount;
        }

        public int getRelation() {
            return relation;
        }

        public String getAuthor_level() {
            return authorLevel;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Accepts null, after which getBadge returns null until set again.
         */
        public void setBadge(BadgeBean badge) {
            this.badge = badge;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPlayed_count(int played_count) {
            this.playedCount = played_count;
        }

        public void setCheck_count(int check_count) {
            this.checkCount = check_count;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setAuthor_level(String author_level) {
            this.authorLevel = author_level;
        }

        /**
         * Groups the two badge kinds; each is a separate object and either may be null if its key
         * is missing.
         */
        public static class BadgeBean extends DataBase {

            @SerializedName("game")
            private GameBean game;
            @SerializedName("system")
            private SystemBean system;

            public GameBean getGame() {
                return game;
            }

            public SystemBean getSystem() {
                return system;
            }

            public void setGame(GameBean game) {
                this.game = game;
            }

            public void setSystem(SystemBean system) {
                this.system = system;
            }

            /**
             * Badge record under "game"; same fields as SystemBean plus gname, so code that reads
             * both kinds cannot rely on gname for system badges.
             */
            public static class GameBean extends DataBase {

                @SerializedName("id")
                private String id;
                @SerializedName("bid")
                private String bid;
                /**
                 * An int field, like b_type and b_author_uid: Gson accepts a JSON number here, but
                 * a non-numeric value makes the whole reply fail to parse, not just this field.
                 */
                @SerializedName("b_gindex")
                private int bGindex;
                @SerializedName("b_name")
                private String bName;
                @SerializedName("description")
                private String description;
                @SerializedName("b_condition")
                private String bCondition;
                @SerializedName("condition_desc")
                private String conditionDesc;
                @SerializedName("b_type")
                private int bType;
                @SerializedName("small_pic")
                private String smallPic;
                @SerializedName("big_pic")
                private String bigPic;
                /**
                 * Stored as given; no URL checking is done here.
                 */
                @SerializedName("href_url")
                private String hrefUrl;
                /**
                 * Kept as the raw string; no date parsing happens here, so format handling falls
                 * to the reader.
                 */
                @SerializedName("get_time")
                private String getTime;
                @SerializedName("b_level")
                private String bLevel;
                @SerializedName("b_author_uid")
                private int bAuthorUid;
                /**
                 * Only the game badge carries this key; SystemBean has no counterpart.
                 */
                @SerializedName("gname")
                private String gname;

                public String getId() {
                    return id;
                }

                public String getBid() {
                    return bid;
                }

                /**
                 * Returns 0 both when the key is absent and when it holds 0, so the two cases look
                 * the same.
                 */
                public int getB_gindex() {
                    return bGindex;
                }

                public String getB_name() {
                    return bName;
                }

                public String getDescription() {
                    return description;
                }

                public String getB_condition() {
                    return bCondition;
                }

                public String getCondition_desc() {
                    return conditionDesc;
                }

                public int getB_type() {
                    return bType;
                }

                public String getSmall_pic() {
                    return smallPic;
                }

                public String getBig_pic() {
                    return bigPic;
                }

                public String getHref_url() {
                    return hrefUrl;
                }

                public String getGet_time() {
                    return getTime;
                }

                public String getB_level() {
                    return bLevel;
                }

                public int getB_author_uid() {
                    return bAuthorUid;
                }

                public String getGname() {
                    return gname;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public void setB_gindex(int b_gindex) {
                    this.bGindex = b_gindex;
                }

                public void setB_name(String b_name) {
                    this.bName = b_name;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setB_condition(String b_condition) {
                    this.bCondition = b_condition;
                }

                public void setCondition_desc(String condition_desc) {
                    this.conditionDesc = condition_desc;
                }

                public void setB_type(int b_type) {
                    this.bType = b_type;
                }

                public void setSmall_pic(String small_pic) {
                    this.smallPic = small_pic;
                }

                public void setBig_pic(String big_pic) {
                    this.bigPic = big_pic;
                }

                public void setHref_url(String href_url) {
                    this.hrefUrl = href_url;
                }

                public void setGet_time(String get_time) {
                    this.getTime = get_time;
                }

                public void setB_level(String b_level) {
                    this.bLevel = b_level;
                }

                public void setB_author_uid(int b_author_uid) {
                    this.bAuthorUid = b_author_uid;
                }

                public void setGname(String gname) {
                    this.gname = gname;
                }
            }

            /**
             * Badge record under "system"; same keys as GameBean except gname, and unlike GameBean
             * it overrides check.
             */
            public static class SystemBean extends DataBase {

                @SerializedName("id")
                private String id;
                @SerializedName("bid")
                private String bid;
                @SerializedName("b_gindex")
                private int bGindex;
                @SerializedName("b_name")
                private String bName;
                @SerializedName("description")
                private String description;
                @SerializedName("b_condition")
                private String bCondition;
                @SerializedName("condition_desc")
                private String conditionDesc;
                @SerializedName("b_type")
                private int bType;
                @SerializedName("small_pic")
                private String smallPic;
                @SerializedName("big_pic")
                private String bigPic;
                @SerializedName("href_url")
                private String hrefUrl;
                /**
                 * Same raw string handling as in GameBean; no parsing here.
                 */
                @SerializedName("get_time")
                private String getTime;
                @SerializedName("b_level")
                private String bLevel;
                /**
                 * Same int mapping as the game badge: a non-numeric value fails the parse, an
                 * absent one reads 0.
                 */
                @SerializedName("b_author_uid")
                private int bAuthorUid;

                /**
                 * Only calls DataBase's check, so system badges get exactly the base behaviour;
                 * any rule added here would apply to them alone and not to GameBean.
                 */
                @Override
                public void check() {
                    super.check();
                }

                public String getId() {
                    return id;
                }

                public String getBid() {
                    return bid;
                }

                public int getB_gindex() {
                    return bGindex;
                }

                public String getB_name() {
                    return bName;
                }

                public String getDescription() {
                    return description;
                }

                public String getB_condition() {
                    return bCondition;
                }

                public String getCondition_desc() {
                    return conditionDesc;
                }

                public int getB_type() {
                    return bType;
                }

                public String getSmall_pic() {
                    return smallPic;
                }

                public String getBig_pic() {
                    return bigPic;
                }

                public String getHref_url() {
                    return hrefUrl;
                }

                public String getGet_time() {
                    return getTime;
                }

                public String getB_level() {
                    return bLevel;
                }

                public int getB_author_uid() {
                    return bAuthorUid;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public void setB_gindex(int b_gindex) {
                    this.bGindex = b_gindex;
                }

                public void setB_name(String b_name) {
                    this.bName = b_name;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setB_condition(String b_condition) {
                    this.bCondition = b_condition;
                }

                public void setCondition_desc(String condition_desc) {
                    this.conditionDesc = condition_desc;
                }

                public void setB_type(int b_type) {
                    this.bType = b_type;
                }

                public void setSmall_pic(String small_pic) {
                    this.smallPic = small_pic;
                }

                public void setBig_pic(String big_pic) {
                    this.bigPic = big_pic;
                }

                public void setHref_url(String href_url) {
                    this.hrefUrl = href_url;
                }

                public void setGet_time(String get_time) {
                    this.getTime = get_time;
                }

                public void setB_level(String b_level) {
                    this.bLevel = b_level;
                }

                public void setB_author_uid(int b_author_uid) {
                    this.bAuthorUid = b_author_uid;
                }
            }
        }
    }
}
