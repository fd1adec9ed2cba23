/*
 * Loads coupon data for a given status, returning null when the load fails.
 */
package main.opalyer.business.giftcoupons.mvp;

import main.opalyer.business.giftcoupons.data.DGiftCoupons;

public interface IGiftCouponModel
{
    public DGiftCoupons getCouponsDatas(int status);
}
