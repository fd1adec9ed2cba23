/*
 * Gson model of a response about tickets and gift bundles. It holds an is_show flag, a DescBean of
 * message texts grouped under basket and ticketPackage, and a list of GoodsBean offers. Each offer
 * has a price, an id, a name and a list of ConfigBean entries with name, desc and pic. The nested
 * static classes mirror the JSON nesting, and each field is tied to its key by @SerializedName.
 * Each accessor reads or writes its field unchanged, with no checks.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class TicketMessageData extends DataBase {

    /**
     * goods : [{"is_first_buy":0,"price":600,"goods_id":125,"name":"鲜花礼包"}]
     * desc : {"basket":{"myself":"恭喜您获得了以下礼物","friend":"恭喜您的好友领取了礼物"},"ticketPackage":{"desc":"全勤通告票，是大奖礼物玩法可以使用的道具，分别有10张全勤通告票、20张全勤通告票、50张全勤通告票","friend":"赠送好友全勤通告票需要获得好友同意，以上三种全勤通告票，通告点击仅支持自己使用，赠送给朋友后，朋友也无法使用\n","myself":"恭喜您获得了以下礼物"}}
     * is_show : 0
     */

    @SerializedName("desc")
    private DescBean desc;
    /**
     * Read from is_show as a plain int; the sample above shows 0.
     */
    @SerializedName("is_show")
    private int isShow;
    /**
     * Gson leaves this null when the goods key is absent, so callers should check it before
     * iterating.
     */
    @SerializedName("goods")
    private List<GoodsBean> goods;

    public DescBean getDesc() {
        return desc;
    }

    public int getIsShow() {
        return isShow;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setDesc(DescBean desc) {
        this.desc = desc;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Two text groups: basket holds myself and friend, and ticketPackage holds the same two plus
     * desc.
     */
    public static class DescBean extends DataBase{
        /**
         * basket : {"myself":"恭喜您获得了以下礼物","friend":"恭喜您的好友领取了礼物"}
         * ticketPackage : {"desc":"全勤通告票，是大奖礼物玩法可以使用的道具，分别有10张全勤通告票、20张全勤通告票、50张全勤通告票","friend":"赠送好友全勤通告票需要获得好友同意，以上三种全勤通告票，通告点击仅支持自己使用，赠送给朋友后，朋友也无法使用\n","myself":"恭喜您获得了以下礼物"}
         */

        @SerializedName("basket")
        private BasketBean basket;
        @SerializedName("ticketPackage")
        private TicketPackageBean ticketPackage;

        public BasketBean getBasket() {
            return basket;
        }

        public TicketPackageBean getTicketPackage() {
            return ticketPackage;
        }

        public void setBasket(BasketBean basket) {
            this.basket = basket;
        }

        public void setTicketPackage(TicketPackageBean ticketPackage) {
            this.ticketPackage = ticketPackage;
        }

        /**
         * Each of the two messages maps from its own key, myself or friend.
         */
        public static class BasketBean extends DataBase {
            /**
             * myself : 恭喜您获得了以下礼物
             * friend : 恭喜您的好友领取了礼物
             */

            @SerializedName("myself")
            private String myself;
            @SerializedName("friend")
            private String friend;

            public String getMyself() {
                return myself;
            }

            public String getFriend() {
                return friend;
            }

            public void setMyself(String myself) {
                this.myself = myself;
            }

            public void setFriend(String friend) {
                this.friend = friend;
            }

        }

        /**
         * Gson fills desc, friend and myself from keys of the same names. A missing key leaves its
         * field null.
         */
        public static class TicketPackageBean extends DataBase {
            /**
             * desc : 全勤通告票，是大奖礼物玩法可以使用的道具，分别有10张全勤通告票、20张全勤通告票、50张全勤通告票
             * friend : 赠送好友全勤通告票需要获得好友同意，以上三种全勤通告票，通告点击仅支持自己使用，赠送给朋友后，朋友也无法使用
             * myself : 恭喜您获得了以下礼物
             */

            @SerializedName("desc")
            private String desc;
            @SerializedName("friend")
            private String friend;
            @SerializedName("myself")
            private String myself;

            public String getDesc() {
                return desc;
            }

            public String getFriend() {
                return friend;
            }

            public String getMyself() {
                return myself;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setFriend(String friend) {
                this.friend = friend;
            }

            public void setMyself(String myself) {
                this.myself = myself;
            }

        }
    }

    /**
     * Unlike the other nested beans, this one does not extend DataBase. JSON keys with no matching
     * field, such as is_first_buy in the sample, are ignored by Gson.
     */
    public static class GoodsBean {
        /**
         * is_first_buy : 0
         * price : 600
         * goods_id : 125
         * name : 鲜花礼包
         */

        @SerializedName("price")
        private int price;
        /**
         * The sample sends goods_id as a number; Gson reads it into this String as its text, so
         * 125 becomes "125".
         */
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("name")
        private String name;
        /**
         * The sample does not include config, and when it is absent Gson leaves this list null.
         */
        @SerializedName("config")
        private List<ConfigBean> config;

        public int getPrice() {
            return price;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ConfigBean> getConfig() {
            return config;
        }

        public void setConfig(List<ConfigBean> config) {
            this.config = config;
        }

        /**
         * Each entry carries a name, a description and a picture string, keyed desc, name and pic.
         * The sample shows only the first two, so pic may come back null.
         */
        public static class ConfigBean {
            /**
             * desc : 100朵/份
             * name : 鲜花（苹果）
             */

            @SerializedName("desc")
            private String desc;
            @SerializedName("name")
            private String name;
            @SerializedName("pic")
            private String pic;

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

        }
    }
}
