package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The whole reply of action=get_mall_tips: the explanations shown from the shop's section titles
 * (flowers, rainbow diamonds, flower baskets), as HTML text.
 */
public class ShopTipsBean extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends DataBase {
        @SerializedName("flower")
        private String flower;
        @SerializedName("rainbow")
        private String rainbow;
        @SerializedName("basket")
        private String basket;

        public String getFlower() {
            return flower;
        }

        public String getRainbow() {
            return rainbow;
        }

        public String getBasket() {
            return basket;
        }
    }
}
