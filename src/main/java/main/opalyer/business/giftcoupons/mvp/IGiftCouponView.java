/*
 * Callbacks that the presenter invokes on the main thread after a coupon load succeeds or fails.
 */
package main.opalyer.business.giftcoupons.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.giftcoupons.data.DGiftCoupons;

public interface IGiftCouponView extends IBaseView
{
    void onGetCouponsSucess(DGiftCoupons dGiftCoupons);
    void onGetCouponsFail();
}
