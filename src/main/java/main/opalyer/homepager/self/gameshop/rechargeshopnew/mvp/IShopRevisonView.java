/*
 * Callbacks through which the recharge shop screen receives model results and failures, some in
 * success and fail pairs where the success method carries parsed data and the fail method carries
 * a message or nothing. Because it extends IBaseView, an implementation also takes on that base
 * contract.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.BasketStatusData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FirstChargeEntry;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.IsHaveAppleBasketFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentFriendlyMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopPic;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketMessageData;

public interface IShopRevisonView extends IBaseView {

    void getFriendlyMessageFail();

    void getFriendlyMessageSuccess(PaymentFriendlyMessage message);

    void getFuliSucess(FirstChargeData firstChargeData, String type, boolean isSpring);

    /**
     * Takes the types returned by the model's getIsShowTickets and getIsBasketFlower together, so
     * a caller needs both results before invoking it.
     */
    void getIsShowTickets(TicketMessageData messageData, BasketStatusData flowerStatus);

    void onGetFirstChargFail();

    void onGetFirstChargSucess(FirstChargeEntry entry);

    void onGetHaveAPPleBF(IsHaveAppleBasketFlower appleData);

    void onGetRainbowBuyResult(int choice);

    /**
     * FailType is a plain int code, the same kind of value setOperatePrommpt accepts.
     */
    void onGetRainbowBuyResultFail(String s, int FailType);

    void onGetRefreshResultSuccess(String orderId, String totalPriceAfterRefresh);

    void onGetShopCover(List<ShopPic> shopPics);

    void onGetShopGoodsTip(ShopTipsBean tipsBean);

    void onGetVoucherFail(String msg, boolean isQueryVoucherStatus);

    void onGetVoucherSucess(DVoucher voucherData, String type, boolean isSpring);

    void onGteBasktRealData(int status, int week);

    void onGteBasktRealDataFail(String s);

    void setOperatePrommpt(int FailType);


}
