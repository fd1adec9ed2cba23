/*
 * Runs an Alipay client payment for one order and turns the SDK result into toasts, statistics and
 * an OnFinish callback. alipayCientPay builds a quoted key=value order string, signs it with RSA
 * and calls PayTask.pay on a new thread. The result string is posted as message 1 to PayResHandler
 * on the looper of the thread that constructed this object. Status 9000 or 8000 goes to paySucess,
 * which reloads user info behind a progress dialog before calling isOnFinish; any other status
 * shows a toast and calls isOnFail. destroy drops queued messages and stops a payment thread that
 * has not yet reached PayTask.
 */
package main.opalyer.business.base.silveraxispay.alipaysilveraxis;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yzw.kk.R;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipaySignUtils;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.PayResult;
import main.opalyer.homepager.self.gameshop.yibaopay.UserInfoLoad;

import org.json.JSONException;
import org.json.JSONObject;

public class AliSilverAxisPay {
    /**
     * Set by destroy and checked once, at the start of the payment runnable; a payment already
     * inside PayTask.pay is not stopped.
     */
    private boolean isFinish = false;
    private PayResHandler mHandler;
    private Context mContext;
    private OnFinish mOnFinish;
    /**
     * Stored by alipayCientPay and read by the statistics in paySucess and in the failure branch.
     * Those reads sit inside try blocks, so a null order or a bad count only skips the statistics.
     */
    private OrderNumber orderNumberShow;

    public AliSilverAxisPay(Context context) {
        mContext = context;
        mHandler = new PayResHandler(this);
    }

    /**
     * Serialises the goods and the logged-in user's id, nickname, device, channel and app version
     * into the JSON string used as the order body. A JSONException yields an empty string.
     */
    private String getGoodInfo(String goodId, String count) {
        JSONObject goodInfo = new JSONObject();
        try {
            goodInfo.put("good_id", goodId);
            goodInfo.put("uid", MyApplication.userData.login.uid);
            goodInfo.put("username", MyApplication.userData.login.nickName);
            goodInfo.put("device_id", MyApplication.userData.login.device);
            goodInfo.put("partner", "partner");
            goodInfo.put("extra", "extra");
            goodInfo.put("good_id_ex", "good_id_ex");
            goodInfo.put("email", "email");
            goodInfo.put("phone", "andorid");
            goodInfo.put("good_num", count);
            // Release builds send domain 1, debug and test builds send 3, and any other
            // environment omits the field.
            if (MyApplication.appDevEnvironment.isRelase()) {
                goodInfo.put("domain", 1);
            } else if (MyApplication.appDevEnvironment.isDebug()) {
                goodInfo.put("domain", 3);
            } else if (MyApplication.appDevEnvironment.isTest()) {
                goodInfo.put("domain", 3);
            }
            goodInfo.put("payee_uid", MyApplication.userData.login.uid);
            goodInfo.put("channel", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            goodInfo.put("android_cur_ver", MyApplication.appInfo.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return goodInfo.toString();
    }

    /*
    设置回调
     */
    public void setOnFinish(OnFinish finish) {
        mOnFinish = finish;
    }


    /**
     * resultStatus is the Alipay code that led here and is passed unchanged to isOnFinish.
     */
    private void paySucess(final String resultStatus) {
        OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.pay_success));
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("商品名", orderNumberShow.goodsName);
            params.put("商品id", orderNumberShow.goodsId);
            params.put("单价", orderNumberShow.goodsPrice + "");
            params.put("数量", orderNumberShow.goodsNum);
            TCAgentData.onEvent(mContext, "支付宝客户端购买成功", "支付宝", params);
            // Total in the same unit as goodsPrice: price 600 with goodsNum "3" gives 1800. A
            // non-numeric count throws, is caught, and skips the ADTD report.
            int allMoney = orderNumberShow.goodsPrice * Integer.valueOf(orderNumberShow.goodsNum);

            ADTDStatistical.onPay(MyApplication.userData.login.uid, orderNumberShow.orderId, allMoney, orderNumberShow.goodsName + "ARIPAY", orderNumberShow
                    .goodsId, Integer.valueOf(orderNumberShow.goodsNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final MyProgressDialog dailog = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        dailog.setMessage(OrgUtils.getString(mContext, R.string.get_info_message));
        dailog.show();
        // Bound to the looper of the thread running paySucess, so the dialog is cancelled and
        // isOnFinish fires on that thread even if the user-info load completes on another one.
        final Handler reInitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dailog.cancel();
                if (mOnFinish != null) {
                    mOnFinish.isOnFinish(resultStatus);
                }
            }
        };
        // The listener is registered through the static setter before loadUserInfo is called, so a
        // load that finishes immediately still reaches it.
        UserInfoLoad.setmUserInfoEvent(new UserInfoLoad.UserInfoOnEvent() {
            @Override
            public void userInfoOver() {
                reInitHandler.sendMessage(reInitHandler.obtainMessage());
            }
        });
        UserInfoLoad.loadUserInfo();
    }

    /*
        支付宝客户端支付
    */
    public void alipayCientPay(OrderNumber orderNumber) {
        orderNumberShow = orderNumber;
        String goodInfo = getGoodInfo(orderNumber.goodsId, orderNumber.goodsNum);
        // goodsPrice is divided by 100 into a float for total_fee: 1250 becomes "12.5" and 600
        // becomes "6.0".
        float totalPrice = (float) orderNumber.goodsPrice / 100;

        String orderInfo = getOrderInfo(orderNumber.goodsName, goodInfo, String.valueOf(totalPrice), orderNumber.orderId);
        String sign = sign(orderInfo);
        try {
            // The signature is URL-encoded before being quoted into payInfo; if encoding fails,
            // the raw signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Final form is the order string, then &sign="…", then &sign_type="RSA"; this is exactly
        // what PayTask.pay receives.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (isFinish) {
                    return;
                }
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*
        清空资源
     */
    public void destroy() {
        // Only messages already queued are removed; a payment that finishes later still posts its
        // result.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            isFinish = true;
        }
    }

    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price, String orderId) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderId + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + MyApplication.webConfig.androidAlipayClientNotify + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"" + "120m" + "\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each field is written as key="value" and joined with &, with values inserted exactly as
        // given; the signature is computed over this exact string.
        return orderInfo;
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    public interface OnFinish {
        void isOnFinish(String resultCode);

        void isOnFail(String resultCode, String responseStr);
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Signs with RSA through AlipaySignUtils using the key literal held here; the sign_type
        // from getSignType must match this algorithm.
        return AlipaySignUtils.sign(content, "YOUR_RSA_PRIVATE_KEY");
    }

    /**
     * Refers to its outer object through a WeakReference and ignores messages once that object has
     * been collected.
     */
    private class PayResHandler extends Handler {
        WeakReference<AliSilverAxisPay> alipayReference;

        PayResHandler(AliSilverAxisPay alipayClient) {
            this.alipayReference = new WeakReference<>(alipayClient);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliSilverAxisPay alipayClient = alipayReference.get();
            if (alipayClient == null) return;
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000或8000时按支付成功处理
                    if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
                        paySucess(resultStatus);
                    } else {
                        // Status 6001 shows the cancel message and any other non-success status
                        // shows the failure message. Both then call isOnFail with the pay_fail
                        // text and log the failure statistics.
                        if (resultStatus.equals("6001")) {
                            OrgToast.show(mContext, OrgUtils.getString(R.string.pay_cancel));
                        } else {
                            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.pay_fail));
                        }
                        if (mOnFinish != null) {
                            mOnFinish.isOnFail(resultStatus, OrgUtils.getString(mContext, R.string.pay_fail));
                        }
                        try {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("商品名", orderNumberShow.goodsName);
                            params.put("商品id", orderNumberShow.goodsId);
                            params.put("单价", orderNumberShow.goodsPrice + "");
                            params.put("数量", orderNumberShow.goodsNum);
                            TCAgentData.onEvent(mContext, "支付宝客户端购买失败", "失败", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
                // Shows the look_up_result text followed by the message object.
                case 2: {
                    OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.look_up_result) + msg
                            .obj);
                    break;
                }
            }
        }
    }
}
