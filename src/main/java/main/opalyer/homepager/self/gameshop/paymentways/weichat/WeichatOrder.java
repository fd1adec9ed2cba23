/*
 * Pays for goods with WeChat in two asynchronous steps. createOrder first checks that WeChat is
 * installed, then asks the server for an order with pay type "2". When the order number arrives it
 * stores the order's details in WeichatConfig.SUCESSPAY and hands the order to sendPayReq.
 * sendPayReq derives the signing key into WeichatConfig.API_KEY, signs the request and sends it to
 * WeChat. The pending order therefore lives in static state that other code reads after WeChat
 * answers.
 */
package main.opalyer.homepager.self.gameshop.paymentways.weichat;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzw.kk.R;

import java.util.HashMap;

import main.box.root.UnLock;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.rbrs.utils.EncryptUtils;

/**
 * Pays goods with WeChat: the order is made by the server (CreateOrder), kept in
 * WeichatConfig.SUCESSPAY, signed and sent to WeChat. WeChat's answer arrives in
 * WXPayEntryActivity, which asks the server for the order's state.
 */
public class WeichatOrder {
    /**
     * The pay_type of WeChat orders.
     */
    private static final String PAY_TYPE = "2";
    private Context mContext;
    private IWXAPI mIWXAPI;

    public WeichatOrder(Context context) {
        this.mContext = context;
        // The API object is made with no app id, so createOrder registers APP_ID on it again
        // before each use.
        this.mIWXAPI = WXAPIFactory.createWXAPI(context, null);
    }

    public void createOrder(final String goodsId, final String goodsName, String goodsDesc, int price, int goodsNum,
                            final int coinType, String payeeId, int voucherType, int voucherCount, int actionNum,
                            int actionType, int rebate, int userAccount, int shopAccount, int voucherAttr,
                            final String extend) {
        mIWXAPI.registerApp(WeichatConfig.APP_ID);
        // Returns after a toast before any server order is made, so SUCESSPAY keeps whatever it
        // held before.
        if (!mIWXAPI.isWXAppInstalled()) {
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.phone_not_have_weichat));
            return;
        }
        // Coin type is mapped through ShopUtils.GetCoinType for this goods id; the other arguments
        // are passed to the server unchanged.
        new CreateOrder(mContext).getOrderNumber(payeeId, goodsId, String.valueOf(goodsNum),
                ShopUtils.GetCoinType(goodsId, coinType), PAY_TYPE, voucherType, voucherCount,
                actionNum, actionType, rebate, userAccount, shopAccount, voucherAttr, extend)
                .setOrderFinishEvent(new OnCreateOrderFinishEvent() {
                    @Override
                    public void onGetOrderNumber(OrderNumber number) {
                        // A fresh map replaces the previous pending order, so entries from an
                        // earlier order never leak into this one.
                        WeichatConfig.SUCESSPAY = new HashMap<>();
                        WeichatConfig.SUCESSPAY.put("goodName", number.goodsName);
                        WeichatConfig.SUCESSPAY.put("goodId", goodsId);
                        // The price is kept in two forms: goodsPrice 650 gives pUnit "6.5" through
                        // float division by 100, and unitPrice "650".
                        WeichatConfig.SUCESSPAY.put("pUnit", (number.goodsPrice / 100f) + "");
                        WeichatConfig.SUCESSPAY.put("unitPrice", number.goodsPrice + "");
                        WeichatConfig.SUCESSPAY.put("goodNum", number.goodsNum + "");
                        WeichatConfig.SUCESSPAY.put("orderId", number.orderId + "");
                        WeichatConfig.SUCESSPAY.put("coinType", coinType + "");
                        // A null extend is stored as an empty gindex.
                        WeichatConfig.SUCESSPAY.put("gindex", extend == null ? "" : extend);
                        sendPayReq(new WXData(number));
                    }

                    @Override
                    public void onGetOrderNumberFail(int payCode, String error) {
                        // A failed order leaves no pending order behind.
                        WeichatConfig.SUCESSPAY = null;
                    }
                });
    }

    private void sendPayReq(WXData data) {
        PayReq req = new PayReq();
        req.appId = WeichatConfig.APP_ID;
        req.partnerId = WeichatConfig.PARTNER_ID;
        req.prepayId = data.prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.nonceStr;
        req.timeStamp = String.valueOf(data.time);
        // The key is stored globally before the signature is built, because the sign string ends
        // with it.
        WeichatConfig.API_KEY = UnLock.Get3(data.encryptKey, data.numKey);
        // The keys appear in ascending order, with key appended last, as WeChat Pay's signing rule
        // requires.
        String signText = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + WeichatConfig.API_KEY;
        // The signature is the MD5 of the sign string as upper-case hex.
        req.sign = EncryptUtils.encryptMD5ToString(signText.getBytes()).toUpperCase();
        mIWXAPI.sendReq(req);
    }
}
