/*
 * Holds the payment-status reply as Gson maps it: top-level status, msg and data. The data block
 * carries user details and an info block of counters. QueryOrderModel fills it by serialising the
 * network result to JSON and parsing it here, so each @SerializedName must match a key in that
 * result. Fields missing from the reply keep Java defaults, null for objects and zero for ints.
 */
package main.opalyer.homepager.self.gameshop.queryorder.mvp.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class QueryOrderBean extends DataBase {
    /**
     * May be null even when status is 1; the view then shows a toast before passing the bean on.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;
    /**
     * A value of 1 is read as paid by both the presenter and the view; a missing key parses as 0,
     * which keeps the presenter polling.
     */
    @SerializedName("status")
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an enclosing QueryOrderBean instance.
     */
    public static class DataBean extends DataBase{
        @SerializedName("info")
        private InfoBean infoBean;
        @SerializedName("name")
        private String name;
        @SerializedName("success_info")
        private String successInfo;
        @SerializedName("uid")
        private String uid;

        public InfoBean getInfoBean() {
            return infoBean;
        }

        public String getName() {
            return name;
        }

        public String getSuccessInfo() {
            return successInfo;
        }

        public String getUid() {
            return uid;
        }

        public void setInfoBean(InfoBean infoBean) {
            this.infoBean = infoBean;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSuccessInfo(String successInfo) {
            this.successInfo = successInfo;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Maps the reply's data.info object; all its counters are ints, so any missing key reads
         * as 0.
         */
        public class InfoBean extends DataBase{
            @SerializedName("fresh_flower_num")
            private int freshFlowerNum;
            @SerializedName("gindex")
            private int gindex;
            @SerializedName("num")
            private int num;
            @SerializedName("share_id")
            private String shareId;
            @SerializedName("sum")
            private int sum;
            @SerializedName("tanhua_flower_num")
            private int tanhuaFlowerNum;
            /**
             * Parsed as an int here, while the uid one level up in DataBean is a String, so
             * comparing the two needs a conversion.
             */
            @SerializedName("uid")
            private int uid;
            @SerializedName("wild_flower_num")
            private int wildFlowerNum;

            public int getFreshFlowerNum() {
                return freshFlowerNum;
            }

            public int getGindex() {
                return gindex;
            }

            public int getNum() {
                return num;
            }

            public String getShareId() {
                return shareId;
            }

            public int getSum() {
                return sum;
            }

            public int getTanhuaFlowerNum() {
                return tanhuaFlowerNum;
            }

            public int getUid() {
                return uid;
            }

            public int getWildFlowerNum() {
                return wildFlowerNum;
            }

            public void setFreshFlowerNum(int freshFlowerNum) {
                this.freshFlowerNum = freshFlowerNum;
            }

            public void setGindex(int gindex) {
                this.gindex = gindex;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setShareId(String shareId) {
                this.shareId = shareId;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }

            public void setTanhuaFlowerNum(int tanhuaFlowerNum) {
                this.tanhuaFlowerNum = tanhuaFlowerNum;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setWildFlowerNum(int wildFlowerNum) {
                this.wildFlowerNum = wildFlowerNum;
            }
        }
    }
}
