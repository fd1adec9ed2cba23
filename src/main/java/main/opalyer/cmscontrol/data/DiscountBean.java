/*
 * Gson-mapped model of a discount list: the outer object holds the "data" array, and each element
 * maps one JSON object's snake_case keys onto typed fields through @SerializedName. The wire names
 * come from the annotation strings, not the Java field names, so renaming a field is harmless but
 * editing an annotation changes what is read. Both classes extend DataBase and have only plain
 * getters and setters with no checks. A key missing from the JSON leaves its field at the Java
 * default: 0 for numbers, null for strings and the list.
 */
package main.opalyer.cmscontrol.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DiscountBean extends DataBase{

    /**
     * Stays null when the response has no "data" key, so callers iterating getData() need a null
     * check.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so Gson can build each element without an enclosing DiscountBean instance; the list
     * holds one element per JSON object in the array.
     */
    public static class DataBean extends DataBase{

        /**
         * Declared int, so a JSON number with a fractional part or beyond int range makes Gson
         * fail the whole parse, not just this field.
         */
        @SerializedName("surplus_num")
        private int surplusNum;
        @SerializedName("complete_flag")
        private int completeFlag;
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("discount_type")
        private int discountType;
        @SerializedName("discount_name")
        private String discountName;
        /**
         * A long holds values past the int range; this class does not fix or convert a time unit.
         */
        @SerializedName("end_time")
        private long endTime;
        /**
         * Declared long despite the flag-like name; the getter returns the raw number, and callers
         * do any comparison themselves.
         */
        @SerializedName("is_editor_love")
        private long isEditorLove;
        /**
         * The cms_game_* values are kept as received text; nothing here parses or formats them.
         */
        @SerializedName("cms_game_iv")
        private String cmsGameIv;
        @SerializedName("cms_game_name_tv")
        private String cmsGameNameTv;
        @SerializedName("cms_game_word_tv")
        private String cmsGameWordTv;
        @SerializedName("cms_game_discount_flower_tv")
        private String cmsGameDiscountFlowerTv;
        @SerializedName("cms_game_flower_unlock_tv")
        private String cmsGameFlowerUnlockTv;
        /**
         * Kept as an opaque string; this class never reads or splits it.
         */
        @SerializedName("onclick")
        private String onclick;

        public String getCmsGameDiscountFlowerTv() {
            return cmsGameDiscountFlowerTv;
        }

        public String getCmsGameFlowerUnlockTv() {
            return cmsGameFlowerUnlockTv;
        }

        public String getCmsGameIv() {
            return cmsGameIv;
        }

        public String getCmsGameNameTv() {
            return cmsGameNameTv;
        }

        public String getCmsGameWordTv() {
            return cmsGameWordTv;
        }

        public int getCompleteFlag() {
            return completeFlag;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getDiscountType() {
            return discountType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getGindex() {
            return gindex;
        }

        public long getIsEditorLove() {
            return isEditorLove;
        }

        public String getOnclick() {
            return onclick;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setCmsGameDiscountFlowerTv(String cmsGameDiscountFlowerTv) {
            this.cmsGameDiscountFlowerTv = cmsGameDiscountFlowerTv;
        }

        public void setCmsGameFlowerUnlockTv(String cmsGameFlowerUnlockTv) {
            this.cmsGameFlowerUnlockTv = cmsGameFlowerUnlockTv;
        }

        public void setCmsGameIv(String cmsGameIv) {
            this.cmsGameIv = cmsGameIv;
        }

        public void setCmsGameNameTv(String cmsGameNameTv) {
            this.cmsGameNameTv = cmsGameNameTv;
        }

        public void setCmsGameWordTv(String cmsGameWordTv) {
            this.cmsGameWordTv = cmsGameWordTv;
        }

        public void setCompleteFlag(int completeFlag) {
            this.completeFlag = completeFlag;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public void setIsEditorLove(long isEditorLove) {
            this.isEditorLove = isEditorLove;
        }

        public void setOnclick(String onclick) {
            this.onclick = onclick;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }
    }
}
