/*
 * A client is built with all order fields, given an OnFinish through setOnFinish, then started by
 * alipayCientPay. Order creation answers through a callback; pay then builds and signs the order
 * text on the calling thread, runs PayTask on a new thread, and posts the raw answer back to the
 * main looper through mHandler. onPayResult, its toasts and the OnFinish calls therefore all run
 * on the main thread. If setOnFinish was not called, the toasts still show but no OnFinish
 * callback is made.
 */
package main.opalyer.homepager.self.gameshop.paymentways.alipayclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yzw.kk.R;

import java.net.URLEncoder;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderView;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

/**
 * Pays goods with the Alipay client: the order is made by the server (CreateOrder), signed and
 * handed to Alipay's PayTask; when Alipay answers paid (9000) or being confirmed (8000), the
 * server is asked for the order's state and OnFinish.isOnFinish gets it. Any other answer
 * (6001 cancelled, or failed) and a failed order go to OnFinish.isOnFail.
 */
public class AlipayClient {
    /**
     * The pay_type of Alipay orders.
     */
    private static final String PAY_TYPE = "1";
    /**
     * Used as both partner and seller_id in the order text, which RSA_PRIVATE then signs.
     */
    private static final String PARTNER_ID = "YOUR_ALIPAY_PARTNER_ID";
    private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    private Context mContext;
    private int coinType;
    private String goodsName;
    private String goodsDesc;
    /**
     * price is stored, but the amount sent to Alipay comes from the server's order, not from this
     * field.
     */
    private int price;
    private String goodsId;
    private int goodsNum;
    private String payeeId;
    private int voucherType;
    private int voucherCount;
    private int actionNum;
    private int actionType;
    private int rebate;
    private int userAccount;
    private int shopAccount;
    private int voucherAttr;
    private String extend;
    private OnFinish mOnFinish;
    /**
     * Bound to the main looper so the pay answer, produced on a worker thread, is handled on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public AlipayClient(Context context, int coinType, String goodsName, String goodsDesc, int price, String goodsId,
                        int goodsNum, String payeeId, int voucherType, int voucherCount, int actionNum, int actionType,
                        int rebate, int userAccount, int shopAccount, int voucherAttr, String extend) {
        this.mContext = context;
        this.coinType = coinType;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.price = price;
        this.goodsId = goodsId;
        this.goodsNum = goodsNum;
        this.payeeId = payeeId;
        this.voucherType = voucherType;
        this.voucherCount = voucherCount;
        this.actionNum = actionNum;
        this.actionType = actionType;
        this.rebate = rebate;
        this.userAccount = userAccount;
        this.shopAccount = shopAccount;
        this.voucherAttr = voucherAttr;
        this.extend = extend;
    }

    public void setOnFinish(OnFinish onFinish) {
        this.mOnFinish = onFinish;
    }

    /**
     * Makes the order and starts the Alipay client with it.
     */
    public void alipayCientPay() {
        // coinType is passed through ShopUtils.GetCoinType together with the goods id before it
        // goes to the server; goodsNum travels as text.
        new CreateOrder(mContext).getOrderNumber(payeeId, goodsId, String.valueOf(goodsNum),
                ShopUtils.GetCoinType(goodsId, coinType), PAY_TYPE, voucherType, voucherCount,
                actionNum, actionType, rebate, userAccount, shopAccount, voucherAttr, extend)
                .setOrderFinishEvent(new OnCreateOrderFinishEvent() {
                    @Override
                    public void onGetOrderNumber(OrderNumber orderNumber) {
                        // On success the server's order goes to pay, which uses its id, name and
                        // price rather than the constructor's values.
                        pay(orderNumber);
                    }

                    @Override
                    public void onGetOrderNumberFail(int payCode, String error) {
                        if (mOnFinish != null) {
                            mOnFinish.isOnFail(String.valueOf(payCode), error);
                        }
                    }
                });
    }

    private void pay(final OrderNumber orderNumber) {
        // goodsPrice is divided by 100 as a float for total_fee, so 1250 becomes 12.5;
        // String.valueOf of a float gives a form like 1.0E7 for values that large.
        float totalPrice = (float) orderNumber.goodsPrice / 100;
        String orderInfo = getOrderInfo(orderNumber.goodsName, goodsDesc, String.valueOf(totalPrice), orderNumber.orderId);
        // A key that can't be read makes sign return "", which is still encoded and appended.
        String sign = AlipaySignUtils.sign(orderInfo, RSA_PRIVATE);
        try {
            // The Base64 signature may hold +, / and =, so it is URL-encoded before going into
            // payInfo; if encoding fails the raw signature is kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // PayTask.pay blocks until the Alipay client answers, so it must not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext instanceof Activity ? (Activity) mContext : null);
                final String result = alipay.pay(payInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(new PayResult(result), orderNumber);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(PayResult payResult, OrderNumber orderNumber) {
        String resultStatus = payResult.getResultStatus();
        // 8000 is handled like 9000: the server's order state, not the client's answer, decides
        // the final outcome.
        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
            final QueryOrderView queryOrderView = new QueryOrderView(mContext);
            // The dialog shows before the query, and setFinishEvent comes before startQuery so the
            // query's answer has a listener.
            queryOrderView.showLoadingDialog();
            queryOrderView.setFinishEvent(new QueryOrderView.FinishEvent() {
                @Override
                public void OnFinishEvent(QueryOrderBean queryOrderBean) {
                    if (mOnFinish != null) {
                        mOnFinish.isOnFinish(queryOrderBean);
                    }
                }

                @Override
                public void onGetPayFail() {
                    if (mOnFinish != null) {
                        // A failed query is reported with status 8000 even when Alipay had
                        // answered 9000.
                        mOnFinish.isOnFail("8000", OrgUtils.getString(R.string.pay_fail));
                    }
                }
            });
            queryOrderView.startQuery(orderNumber.orderId);
        } else {
            // 6001 gets the cancel toast and any other status the fail toast; isOnFail is called
            // in both cases with the pay-fail message.
            if (TextUtils.equals(resultStatus, "6001")) {
                OrgToast.show(mContext, OrgUtils.getString(R.string.pay_cancel));
            } else {
                OrgToast.show(mContext, OrgUtils.getString(R.string.pay_fail));
            }
            if (mOnFinish != null) {
                mOnFinish.isOnFail(resultStatus, OrgUtils.getString(R.string.pay_fail));
            }
        }
    }

    /**
     * The order in Alipay's "key=\"value\"" form.
     */
    private String getOrderInfo(String subject, String body, String price, String orderId) {
        // Each value is wrapped in double quotes and joined with &; this exact text is signed and
        // then sent ahead of the signature in payInfo, so both must stay identical.
        String orderInfo = "partner=\"" + PARTNER_ID + "\"";
        orderInfo += "&seller_id=\"" + PARTNER_ID + "\"";
        orderInfo += "&out_trade_no=\"" + orderId + "\"";
        orderInfo += "&subject=\"" + subject + "\"";
        orderInfo += "&body=\"" + body + "\"";
        orderInfo += "&total_fee=\"" + price + "\"";
        orderInfo += "&notify_url=\"" + MyApplication.webConfig.androidAlipayClientNotify + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // it_b_pay gives the payment 120 minutes.
        orderInfo += "&it_b_pay=\"120m\"";
        return orderInfo;
    }

    /**
     * isOnFinish gets the server's state of a paid order; isOnFail the Alipay or order status
     * (6001 is a cancel) and a message.
     */
    public interface OnFinish {
        void isOnFinish(QueryOrderBean queryOrderBean);

        void isOnFail(String status, String msg);
    }
}
