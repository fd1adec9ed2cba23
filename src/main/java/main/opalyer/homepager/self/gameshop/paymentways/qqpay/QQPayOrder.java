package main.opalyer.homepager.self.gameshop.paymentways.qqpay;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yzw.kk.R;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;

/**
 * Pays goods with the QQ wallet: needs the QQ app; the order is made by the server (CreateOrder).
 * This build holds no QQ wallet SDK to hand the order to, so the payment ends as cancelled and
 * the order stays unpaid.
 */
public class QQPayOrder {
    /**
     * The pay_type of QQ wallet orders.
     */
    private static final String PAY_TYPE = "10";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private Context mContext;

    public QQPayOrder(Context context) {
        this.mContext = context;
    }

    public void createOrder(final String goodsId, String goodsName, String goodsDesc, int price, int goodsNum,
                            int coinType, String payeeId, int voucherType, int voucherCount, int actionNum,
                            int actionType, int rebate, int userAccount, int shopAccount, int voucherAttr,
                            String extend) {
        if (!isQQInstalled()) {
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.share_no_qq_tip));
            return;
        }
        new CreateOrder(mContext).getOrderNumber(payeeId, goodsId, String.valueOf(goodsNum),
                ShopUtils.GetCoinType(goodsId, coinType), PAY_TYPE, voucherType, voucherCount,
                actionNum, actionType, rebate, userAccount, shopAccount, voucherAttr, extend)
                .setOrderFinishEvent(new OnCreateOrderFinishEvent() {
                    @Override
                    public void onGetOrderNumber(OrderNumber number) {
                        // No QQ wallet to pay with: the order stays unpaid.
                        QQPayConfig.SUCESSPAY = null;
                        OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.pay_cancel));
                    }

                    @Override
                    public void onGetOrderNumberFail(int payCode, String error) {
                        QQPayConfig.SUCESSPAY = null;
                    }
                });
    }

    private boolean isQQInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
