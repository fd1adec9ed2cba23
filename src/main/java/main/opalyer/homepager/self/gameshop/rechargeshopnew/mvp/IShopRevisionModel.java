/*
 * Declares the data operations the recharge shop relies on: one purchase call that spends rainbow
 * and returns an order bean, and a set of queries that each return one typed result. Results are
 * returned directly rather than through callbacks, so a caller has the value only once the request
 * has finished.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.mvp;

import java.util.List;

import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.BasketStatusData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FirstChargeEntry;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.IsHaveAppleBasketFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentFriendlyMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopPic;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketMessageData;

public interface IShopRevisionModel {
    /**
     * typesize chooses between buying flowers by count and buying a goods item by id; in
     * ShopRevisionModel goodsId is not sent when typesize is 0.
     */
    QueryOrderBean UseRainbowBuyGoods(int typesize,int flowerCount, String goodsId, int vouncherId, int isUsedVoucher, int choice);

    /**
     * Returns a bare status code rather than an object; ShopRevisionModel returns -1 when no
     * answer is obtained.
     */
    int getBasketRealData();

    FirstChargeEntry getFirstChargEEntry();

    PaymentFriendlyMessage getFriendlyMessage(String name);

    FirstChargeData getFuliData();

    BasketStatusData getIsBasketFlower();

    IsHaveAppleBasketFlower getIsHaveAppleBF();

    TicketMessageData getIsShowTickets();

    List<ShopPic> getShopCover();

    ShopTipsBean getShopTipsData();

    DVoucher getVoucher();
}
