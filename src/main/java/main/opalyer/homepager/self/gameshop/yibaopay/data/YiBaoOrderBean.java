/*
 * Gson-mapped data holder for a payment configuration response. The top-level object wraps a
 * single "android_cfg" object, which holds several plain strings, two URL strings and two lists
 * whose entries carry denomination, code and name. Each field is bound to its JSON key through
 * SerializedName, so a Java field can be renamed freely, but changing an annotation string stops
 * that key from being read. Every value is kept as a String, including denomination, so any amount
 * must be parsed before use. All three types extend DataBase, and YiBaoModel calls check() on the
 * top-level bean right after parsing.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class YiBaoOrderBean extends DataBase{

    /**
     * Stays null when the response has no "android_cfg" key, so callers of getAndroidCfg must
     * handle null.
     */
    @SerializedName("android_cfg")
    private AndroidCfgBean androidCfg;

    public AndroidCfgBean getAndroidCfg() {
        return androidCfg;
    }

    public void setAndroidCfg(AndroidCfgBean androidCfg) {
        this.androidCfg = androidCfg;
    }

    /**
     * Nested static class, so Gson can build it without an enclosing YiBaoOrderBean instance.
     */
    public static class AndroidCfgBean extends DataBase {

        @SerializedName("tips")
        private String tips;
        @SerializedName("encryptKey")
        private String encryptKey;
        @SerializedName("yee_check_card_url")
        private String yeeCheckCardUrl;
        @SerializedName("yee_order_card_url")
        private String yeeOrderCardUrl;
        @SerializedName("restStr")
        private String restStr;
        @SerializedName("numKey")
        private String numKey;
        /**
         * Both this list and point use RechargeBean as the element type. Either one is null, not
         * empty, when its key is missing from the JSON.
         */
        @SerializedName("recharge")
        private List<RechargeBean> recharge;
        @SerializedName("point")
        private List<RechargeBean> point;

        public String getTips() {
            return tips;
        }

        public String getEncryptKey() {
            return encryptKey;
        }

        public String getYeeCheckCardUrl() {
            return yeeCheckCardUrl;
        }

        public String getYeeOrderCardUrl() {
            return yeeOrderCardUrl;
        }

        public String getRestStr() {
            return restStr;
        }

        public String getNumKey() {
            return numKey;
        }

        public List<RechargeBean> getRecharge() {
            return recharge;
        }

        public List<RechargeBean> getPoint() {
            return point;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public void setYeeCheckCardUrl(String yeeCheckCardUrl) {
            this.yeeCheckCardUrl = yeeCheckCardUrl;
        }

        public void setYeeOrderCardUrl(String yeeOrderCardUrl) {
            this.yeeOrderCardUrl = yeeOrderCardUrl;
        }

        public void setRestStr(String restStr) {
            this.restStr = restStr;
        }

        public void setNumKey(String numKey) {
            this.numKey = numKey;
        }

        public void setRecharge(List<RechargeBean> recharge) {
            this.recharge = recharge;
        }

        public void setPoint(List<RechargeBean> point) {
            this.point = point;
        }


        /**
         * Shared element type for the recharge and point lists. Each entry is a flat set of three
         * strings.
         */
        public static class RechargeBean extends DataBase{

            /**
             * Kept as text exactly as sent; nothing here checks that it is numeric.
             */
            @SerializedName("denomination")
            private String denomination;
            @SerializedName("code")
            private String code;
            @SerializedName("name")
            private String name;

            public String getDenomination() {
                return denomination;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


    }
}
