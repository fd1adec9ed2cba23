/*
 * Holds the channel tree that Gson builds from the all-channel response: a list of categories,
 * each with second-level channels that carry their own third-level channels, plus a separate flat
 * list of special channels. Every class only holds values, with getters throughout and setters
 * only on third-level channels and on the second level's list of them, so that part of the tree
 * can be edited after parsing. Each field is bound to its JSON key by @SerializedName, so a field
 * can be renamed freely but changing a key string breaks the mapping.
 */
package main.opalyer.homepager.guide.allchannel.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * All channels by category (tag/v2/tag/get_all_channel_list): each category has its
 * second-level channels (each with third-level ones) and its special channels. Colours are six
 * hex digits without '#'.
 */
public class AllChannelData extends DataBase {
    /**
     * Top-level categories in server order; null when the response has no list key, which
     * AllChannelPresenter treats as a failed load.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Inherits from DataBase like every bean here, so check() from the base class exists at each
     * level, yet AllChannelModel calls it only on the root.
     */
    public static class ListBean extends DataBase {
        @SerializedName("tag_name")
        private String tagName;
        /**
         * second_list and special_list are independent lists of one category; either one is null
         * if its key is missing.
         */
        @SerializedName("second_list")
        private List<SecondListBean> secondList;
        @SerializedName("special_list")
        private List<SpecialListBean> specialList;

        public String getTagName() {
            return tagName;
        }

        public List<SecondListBean> getSecondList() {
            return secondList;
        }

        public List<SpecialListBean> getSpecialList() {
            return specialList;
        }

        /**
         * A second-level channel with its third-level channels.
         */
        public static class SecondListBean extends DataBase {
            /**
             * tag_id is kept as text, not a number, so ids are compared and passed on as strings.
             */
            @SerializedName("tag_id")
            private String tagId;
            @SerializedName("tag_name")
            private String tagName;
            @SerializedName("bg_color")
            private String bgColor;
            /**
             * font_color pairs with bg_color, so a tag's text and fill come from the same record.
             */
            @SerializedName("font_color")
            private String fontColor;
            /**
             * Gson fills these flags from JSON booleans; they stay false when the keys are absent.
             */
            @SerializedName("is_hot")
            private boolean isHot;
            @SerializedName("is_new")
            private boolean isNew;
            /**
             * Nested third-level channels; setThirdList lets this list be replaced after parsing.
             */
            @SerializedName("third_list")
            private List<ThirdListBean> thirdList;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public boolean isHot() {
                return isHot;
            }

            public boolean isNew() {
                return isNew;
            }

            public List<ThirdListBean> getThirdList() {
                return thirdList;
            }

            public void setThirdList(List<ThirdListBean> thirdList) {
                this.thirdList = thirdList;
            }

            /**
             * A third-level channel, shown in its second-level row's scroll list.
             */
            public static class ThirdListBean extends DataBase {
                /**
                 * Besides the fields it shares with the second level, a third-level channel
                 * carries id and pid, both as strings.
                 */
                @SerializedName("id")
                private String id;
                @SerializedName("pid")
                private String pid;
                @SerializedName("tag_id")
                private String tagId;
                @SerializedName("tag_name")
                private String tagName;
                @SerializedName("bg_color")
                private String bgColor;
                @SerializedName("font_color")
                private String fontColor;
                @SerializedName("is_hot")
                private boolean isHot;
                @SerializedName("is_new")
                private boolean isNew;

                /**
                 * Setters let code outside Gson fill or change a third-level channel; setHot and
                 * setNew write the isHot and isNew flags.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getBgColor() {
                    return bgColor;
                }

                public void setBgColor(String bgColor) {
                    this.bgColor = bgColor;
                }

                public String getFontColor() {
                    return fontColor;
                }

                public void setFontColor(String fontColor) {
                    this.fontColor = fontColor;
                }

                public boolean isHot() {
                    return isHot;
                }

                public boolean isNew() {
                    return isNew;
                }

                public void setHot(boolean hot) {
                    isHot = hot;
                }

                public void setNew(boolean aNew) {
                    isNew = aNew;
                }
            }
        }

        /**
         * A channel shown as a cell of the category's grid (new, hot and the like).
         */
        public static class SpecialListBean extends DataBase {
            /**
             * Same fields as ThirdListBean but read-only, and here id and pid have getters as
             * well.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("pid")
            private String pid;
            @SerializedName("tag_id")
            private String tagId;
            @SerializedName("tag_name")
            private String tagName;
            @SerializedName("bg_color")
            private String bgColor;
            @SerializedName("font_color")
            private String fontColor;
            /**
             * Flags of a special cell; false when missing.
             */
            @SerializedName("is_hot")
            private boolean isHot;
            @SerializedName("is_new")
            private boolean isNew;

            public String getId() {
                return id;
            }

            public String getPid() {
                return pid;
            }

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public boolean isHot() {
                return isHot;
            }

            public boolean isNew() {
                return isNew;
            }
        }
    }
}
