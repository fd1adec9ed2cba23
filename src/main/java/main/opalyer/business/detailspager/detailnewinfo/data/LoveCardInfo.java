/*
 * Models a response envelope that Gson fills from JSON: a message, a retCode kept as a string, and
 * a data list of DataBean entries. Each DataBean holds the keys named on its fields: mostly
 * strings, plus two ints, two longs and a list of strings. Only the outer class extends DataBase.
 * Every method is a plain getter or setter, so any check of retCode or of null data happens in the
 * code that reads this object.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

@SuppressWarnings("unused")
public class LoveCardInfo extends DataBase {

    /**
     * Gson fills this from the message key; nothing here checks it or gives it a default.
     */
    @SerializedName("message")
    private String message;
    /**
     * Kept as a String, so callers compare text rather than a number.
     */
    @SerializedName("retCode")
    private String retCode;
    /**
     * Null when the JSON lacks the data key, and empty only when the array is present but has no
     * items.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries are created without an outer LoveCardInfo instance. Unlike the
     * badge classes, it neither extends DataBase nor implements Parcelable.
     */
    public static class DataBean {

        @SerializedName("activity_img")
        private String activityImg;
        @SerializedName("card_characters_img")
        private String cardCharactersImg;
        /**
         * characterId and characterStatus are ints, so when their keys are absent they stay at 0
         * rather than null.
         */
        @SerializedName("character_id")
        private int characterId;
        @SerializedName("character_img_url")
        private String characterImgUrl;
        @SerializedName("character_nick")
        private String characterNick;
        @SerializedName("character_status")
        private int characterStatus;
        @SerializedName("designer")
        private String designer;
        /**
         * gindexNum and totalLuckyNum are longs, so values past Integer.MAX_VALUE (2147483647)
         * still fit.
         */
        @SerializedName("gindexNum")
        private long gindexNum;
        @SerializedName("painter")
        private String painter;
        @SerializedName("share_img_url")
        private String shareImgUrl;
        @SerializedName("totalLuckyNum")
        private long totalLuckyNum;
        @SerializedName("works_background_img")
        private String worksBackgroundImg;
        @SerializedName("works_surface_img")
        private String worksSurfaceImg;
        /**
         * A list of strings rather than a single string; null if the key is missing.
         */
        @SerializedName("card_img")
        private List<String> cardImg;

        public String getActivityImg() {
            return activityImg;
        }

        public void setActivityImg(String activityImg) {
            this.activityImg = activityImg;
        }

        public String getCardCharactersImg() {
            return cardCharactersImg;
        }

        public void setCardCharactersImg(String cardCharactersImg) {
            this.cardCharactersImg = cardCharactersImg;
        }

        /**
         * The accessors below pass values straight through, so a caller that edits the list
         * returned by getCardImg changes this entry.
         */
        public int getCharacterId() {
            return characterId;
        }

        public void setCharacterId(int characterId) {
            this.characterId = characterId;
        }

        public String getCharacterImgUrl() {
            return characterImgUrl;
        }

        public void setCharacterImgUrl(String characterImgUrl) {
            this.characterImgUrl = characterImgUrl;
        }

        public String getCharacterNick() {
            return characterNick;
        }

        public void setCharacterNick(String characterNick) {
            this.characterNick = characterNick;
        }

        public int getCharacterStatus() {
            return characterStatus;
        }

        public void setCharacterStatus(int characterStatus) {
            this.characterStatus = characterStatus;
        }

        public String getDesigner() {
            return designer;
        }

        public void setDesigner(String designer) {
            this.designer = designer;
        }

        public long getGindexNum() {
            return gindexNum;
        }

        public void setGindexNum(long gindexNum) {
            this.gindexNum = gindexNum;
        }

        public String getPainter() {
            return painter;
        }

        public void setPainter(String painter) {
            this.painter = painter;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public long getTotalLuckyNum() {
            return totalLuckyNum;
        }

        public void setTotalLuckyNum(long totalLuckyNum) {
            this.totalLuckyNum = totalLuckyNum;
        }

        public String getWorksBackgroundImg() {
            return worksBackgroundImg;
        }

        public void setWorksBackgroundImg(String worksBackgroundImg) {
            this.worksBackgroundImg = worksBackgroundImg;
        }

        public String getWorksSurfaceImg() {
            return worksSurfaceImg;
        }

        public void setWorksSurfaceImg(String worksSurfaceImg) {
            this.worksSurfaceImg = worksSurfaceImg;
        }

        public List<String> getCardImg() {
            return cardImg;
        }

        public void setCardImg(List<String> cardImg) {
            this.cardImg = cardImg;
        }
    }
}
