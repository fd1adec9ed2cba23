/*
 * Gson model for one shared item's content. It holds the title, message text, picture, game index,
 * link, an app id, two integer flags and the share message id, each bound to its JSON key by
 * SerializedName and exposed through plain getters and setters.
 */
package main.opalyer.business.share.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * <p/>
 * 功能 : 对应接口[share/get_share_msg_info]的data下的item_info
 */
public class ShareContentData extends DataBase{

        /**
         * String members whose keys are missing from the response stay null.
         */
        @SerializedName("title")
        private String title;
        @SerializedName("msg")
        private String msg;
        @SerializedName("pic")
        private String pic;
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("url")
        private String url;
        @SerializedName("app_id")
        private String appId;
        /**
         * small_routine and sign are declared int, so Gson leaves them 0 when the keys are absent
         * and needs numeric JSON values to fill them.
         */
        @SerializedName("small_routine")
        private int smallRoutine;
        @SerializedName("sign")
        private int sign;
    /**
     * share_msg_id is also an int. Its key is the same string as ShareConstant.SHARE_PAGER_WORK.
     */
    @SerializedName("share_msg_id")
    private int shareMsgId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGindex() {
            return gindex;
        }

        public void setGindex(String gindex) {
            this.gindex = gindex;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public int getSmallRoutine() {
            return smallRoutine;
        }

        public void setSmallRoutine(int smallRoutine) {
            this.smallRoutine = smallRoutine;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

    public int getShareMsgId() {
        return shareMsgId;
    }

    public void setShareMsgId(int shareMsgId) {
        this.shareMsgId = shareMsgId;
    }
}
