/*
 * Holds activity entries parsed from JSON by Gson: an outer list under activeData, each entry with
 * display names, image and link URLs, an id, a flag and its own list of GameFData games. Every
 * field is filled by key through SerializedName, and a key missing from the JSON leaves its field
 * null.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.homepager.first.nicechioce.data.GameFData;

public class AdvInsertData extends DataBase{

    /**
     * Null when the response has no activeData key, so callers reading it should expect null as
     * well as an empty list.
     */
    @SerializedName("activeData")
    private List<ActiveDataBean> activeData;

    public List<ActiveDataBean> getActiveData() {
        return activeData;
    }

    /**
     * Replaces the held list reference; the list itself is not copied.
     */
    public void setActiveData(List<ActiveDataBean> activeData) {
        this.activeData = activeData;
    }

    /**
     * One activity; all scalar values, including unId and flag, are kept as strings exactly as
     * sent.
     */
    public static class ActiveDataBean extends DataBase{

        @SerializedName("active_name")
        private String activeName;
        @SerializedName("mobile_img_url")
        private String mobileImgUrl;
        /**
         * The gindexArr value is stored as one raw string and is not split or parsed here.
         */
        @SerializedName("gindexArr")
        private String gindexArr;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("unId")
        private String unId;
        @SerializedName("flag")
        private String flag;
        @SerializedName("subhead_url")
        private String subheadUrl;
        @SerializedName("subhead_name")
        private String subheadName;
        /**
         * Games in this activity, parsed into the same GameFData type that EditorPushData and
         * HallCustomAdvData hold.
         */
        @SerializedName("gameData")
        private List<GameFData> gameData;

        public String getActiveName() {
            return activeName;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        public String getMobileImgUrl() {
            return mobileImgUrl;
        }

        public void setMobileImgUrl(String mobileImgUrl) {
            this.mobileImgUrl = mobileImgUrl;
        }

        public String getGindexArr() {
            return gindexArr;
        }

        public void setGindexArr(String gindexArr) {
            this.gindexArr = gindexArr;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getUnId() {
            return unId;
        }

        public void setUnId(String unId) {
            this.unId = unId;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getSubheadUrl() {
            return subheadUrl;
        }

        public void setSubheadUrl(String subheadUrl) {
            this.subheadUrl = subheadUrl;
        }

        public String getSubheadName() {
            return subheadName;
        }

        public void setSubheadName(String subheadName) {
            this.subheadName = subheadName;
        }

        public List<GameFData> getGameData() {
            return gameData;
        }

        public void setGameData(List<GameFData> gameData) {
            this.gameData = gameData;
        }
    }
}
