/*
 * Sends a created order to one of four payment routes, chosen by tag, and funnels the outcomes
 * into one caller callback. The Alipay route and the tag "4" route report back through listeners
 * attached here, which turn their results into onCallBack arguments. The WeChat and QQ routes
 * start payment without a listener. The constructor also publishes a static callback that forwards
 * into this instance's orderCallBack, so whatever is reported through it reaches the most recently
 * constructed SilverAxisPay.
 */
package main.opalyer.business.base.silveraxispay;

import android.app.Activity;
import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.silveraxispay.alipaysilveraxis.AliSilverAxisPay;
import main.opalyer.business.base.silveraxispay.qqsilveraxis.QQSilverAxisPay;
import main.opalyer.business.base.silveraxispay.weixinsilveraxis.WeixinSilverAxisPay;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.thirdpay.ThirdPayInfo;

public class SilverAxisPay {

    private WebSilverAxisPayCallBack webOrderCallBackGet;
    private Activity context;

    /**
     * Static and overwritten by every constructor call; its forwarding closure keeps the latest
     * instance reachable.
     */
    public static WebSilverAxisPayCallBack wecharCallbackBack;


    public SilverAxisPay(Activity context, WebSilverAxisPayCallBack webOrderCallBackGet) {
        this.context = context;
        this.webOrderCallBackGet = webOrderCallBackGet;
        wecharCallbackBack = new WebSilverAxisPayCallBack() {
            @Override
            public void onCallBack(boolean isSucess, String sucessCode, String failMsg) {
                orderCallBack(isSucess, sucessCode, failMsg);
            }
        };
    }

    /**
     * A null order is ignored. A null tag throws on equals. An unrecognised tag starts nothing and
     * never calls back.
     */
    public void createOrder(String tag, OrderNumber orderNumber) {
        if (orderNumber == null) {
            return;
        }
        if (tag.equals("1")) {//1代表支付宝客户端

            AliSilverAxisPay ali = new AliSilverAxisPay(context);
            ali.alipayCientPay(orderNumber);
            ali.setOnFinish(new AliSilverAxisPay.OnFinish() {
                @Override
                public void isOnFinish(String resultCode) {
                    orderCallBack(true, resultCode, "");
                }

                @Override
                public void isOnFail(String resultCode, String responseStr) {

                    OrgToast.show(context, responseStr);
                    orderCallBack(true, resultCode, responseStr);
                }
            });
        } else if (tag.equals("2")) {//2代表微信客户端
            WeixinSilverAxisPay weix = new WeixinSilverAxisPay(context);
            weix.createOrder(orderNumber);

        } else if (tag.equals("3")) {//3代表QQ客户端
            QQSilverAxisPay qq = new QQSilverAxisPay(context);
            qq.createOrder(orderNumber);
        } else if (tag.equals("4")) {//魅族支付
            ThirdPayInfo threePay = new ThirdPayInfo(context);
            threePay.setPaySucessBack(new ThirdPayInfo.PaySucessBack() {
                @Override
                public void onSucess(QueryOrderBean error) {
                    // Status 1 maps to code "1" with no message. Any other status maps to "6000"
                    // with the pay_fail text, as does onFail below.
                    if (error.getStatus() == 1) {
                        orderCallBack(true, "1", "");
                    } else {
                        orderCallBack(true, "6000", OrgUtils.getString(context, R.string.pay_fail));
                    }
                }

                @Override
                public void onFail(String failReason) {
                    // A null or empty reason skips the toast, but the failure is still reported.
                    if (!TextUtils.isEmpty(failReason)) {
                        OrgToast.show(context, failReason);
                    }
                    orderCallBack(true, "6000", OrgUtils.getString(context, R.string.pay_fail));
                }
            });
            threePay.startMeizuPay(orderNumber);

        }
    }


    public void orderCallBack(boolean isSucess, String sucessCode, String failMsg) {
        // Results are dropped silently when no callback was supplied.
        if (webOrderCallBackGet == null) return;
        webOrderCallBackGet.onCallBack(isSucess, sucessCode, failMsg);
    }


    public interface WebSilverAxisPayCallBack {
        void onCallBack(boolean isSucess, String sucessCode, String failMsg);
    }
}
