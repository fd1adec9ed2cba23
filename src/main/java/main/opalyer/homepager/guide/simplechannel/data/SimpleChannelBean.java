/*
 * Gson model for the simplified channel response: a "list" object with "left" and "right" arrays,
 * parsed into nested static classes that LeftChannelAdapter and RightChannelAdapter bind to rows.
 * The nested types keep only a tag id plus the fields those adapters read, such as colours and
 * new/hot flags for the right side. Only the outer class extends DataBase.
 */
package main.opalyer.homepager.guide.simplechannel.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class SimpleChannelBean extends DataBase {
    /**
     * Remains null if the response has no "list" key, and getList then returns null.
     */
    @SerializedName("list")
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Shares its simple name with the top-level data.ListBean, but it is a different type with no
     * "other" array and no DataBase parent. Code referring to either must name the right one.
     */
    public static class ListBean {
        @SerializedName("left")
        private List<LeftBean> left;
        @SerializedName("right")
        private List<RightBean> right;

        public List<LeftBean> getLeft() {
            return left;
        }

        public List<RightBean> getRight() {
            return right;
        }

        public void setLeft(List<LeftBean> left) {
            this.left = left;
        }

        public void setRight(List<RightBean> right) {
            this.right = right;
        }

        public static class LeftBean {
            @SerializedName("tag_id")
            private String tagId;
            /**
             * The JSON key is "icon_url", while the field and its getter keep the name iconU_url.
             * LeftChannelAdapter loads an image only when this value is non-null.
             */
            @SerializedName("icon_url")
            private String iconU_url;
            @SerializedName("tname")
            private String tname;
            @SerializedName("ten_abstract")
            private String tenAbstract;

            public String getIconU_url() {
                return iconU_url;
            }

            public String getTagId() {
                return tagId;
            }

            public String getTenAbstract() {
                return tenAbstract;
            }

            public String getTname() {
                return tname;
            }

            public void setIconU_url(String iconU_url) {
                this.iconU_url = iconU_url;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public void setTenAbstract(String tenAbstract) {
                this.tenAbstract = tenAbstract;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }
        }

        /**
         * Holds the colours as hex strings. RightChannelAdapter accepts exactly six characters
         * without a '#', such as "F3F7F8", and falls back to grey for anything else.
         */
        public static class RightBean {
            @SerializedName("tag_id")
            private String tagId;
            @SerializedName("bg_color")
            private String bgColor;
            @SerializedName("font_color")
            private String fontColor;
            @SerializedName("tname")
            private String tname;
            /**
             * Both flags default to false when their keys are missing. When both are true, the
             * adapter shows the "new" badge.
             */
            @SerializedName("is_new")
            private boolean isNew;
            @SerializedName("is_hot")
            private boolean isHot;

            public String getBgColor() {
                return bgColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getTagId() {
                return tagId;
            }

            public String getTname() {
                return tname;
            }

            /**
             * The accessor names isIsHot and isIsNew come from the field names.
             * RightChannelAdapter calls them by these names, so renaming them means changing the
             * adapter as well.
             */
            public boolean isIsHot() {
                return isHot;
            }

            public boolean isIsNew() {
                return isNew;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setIsHot(boolean hot) {
                isHot = hot;
            }

            public void setIsNew(boolean aNew) {
                isNew = aNew;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }
        }
    }
}
