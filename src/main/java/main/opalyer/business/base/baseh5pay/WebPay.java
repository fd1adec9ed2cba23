/*
 * Starts an in-app purchase for a web page and reports the outcome through WebOrderCallBack.
 * createOrder checks a PayBean, keeps it in payBean and hands it to the Alipay, WeChat or QQ order
 * classes or, for type "17", first fetches an order number and then runs ThirdPayInfo's Meizu
 * payment. Failure statuses pass through checkUserInfo: some show a loading dialog and ask
 * WebPayPresenter for fresh balances, which come back through getFlowerSucess; others end at once.
 * wecharCallback, onMeizuPay and getFlowerSucess read the field payBean, so they report against
 * the most recent valid createOrder call.
 */
package main.opalyer.business.base.baseh5pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.baseh5pay.mvp.WebPayPresenter;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import main.opalyer.homepager.self.gameshop.paymentways.qqpay.QQPayOrder;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.thirdpay.ThirdPayInfo;
import main.opalyer.rbrs.utils.SPUtils;

public class WebPay implements WebPayPresenter.OnWepPayFinishEvent {
    private Context context;
    private PayBean payBean;
    private WebPayPresenter wepPayPresenter;
    private ProgressDialog mProgress;
    private WebOrderCallBack webOrderCallBack;
    /**
     * Static, so each new WebPay overwrites it; it sends outside results through checkUserInfo and
     * then to this instance's webOrderCallBack.
     */
    public static WebOrderCallBack wecharCallback;
    /**
     * Order being paid through onMeizuPay; set before the payment starts and cleared to null on
     * success or failure.
     */
    public OrderNumber orderNumberShow;
    private BaseWebActivity baseWebActivity;
    /**
     * Preferences store named "pay_type_key" where createOrder records the chosen payment channel
     * code.
     */
    private SPUtils spUtils;

    /**
     * In the shown code, status "12333" marks a payment that finished but failed
     * H5PayContant.checkFlowerPayStatus, and "6000" a failure sent with the pay_fail text.
     */
    public interface WebOrderCallBack {
        void onCallBack(String payType, boolean isSucess, String status, String errorMsg);

        void onGetFlowerSucess(String statusLevel, String gold, String silve);
    }

    public WebPay(Context context, WebOrderCallBack callback, BaseWebActivity baseWebActivity) {
        this.context = context;
        this.baseWebActivity = baseWebActivity;
        this.webOrderCallBack = callback;
        wepPayPresenter = new WebPayPresenter(context);
        wepPayPresenter.setOnWepPayFinishEvent(this);
        spUtils = new SPUtils(MyApplication.AppContext, "pay_type_key");
        wecharCallback = new WebOrderCallBack() {
            public void onCallBack(String payType, boolean isSucess, String status, String errorMsg) {
                // Statuses handled by checkUserInfo stop here; "12333" shows the fail dialog and
                // is still forwarded.
                if (checkUserInfo(status)) return;
                if (status.equals("12333"))
                    showErrorDialog();
                // Reports the stored payBean's payType, not the payType argument.
                orderCallBack(payBean.payType, isSucess, status, errorMsg);
            }

            public void onGetFlowerSucess(String status, String flower, String rainbow) {

            }
        };
    }

    private void cancelDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    /**
     * A false result makes createOrder return without any callback: null bean, empty goodsId or
     * payType, or goodsNum or price at zero or below.
     */
    private boolean checkGoods(PayBean p) {
        if (p == null) return false;
        if (TextUtils.isEmpty(p.goodsId)) return false;
        if (p.goodsNum <= 0) return false;
        if (p.price <= 0) return false;
        if (TextUtils.isEmpty(p.payType)) return false;
        return true;
    }

    /**
     * Returns true for statuses it finishes itself, so callers skip orderCallBack. "-103" and
     * "-104" show the loading dialog and request balances through the presenter; "-101" and "-102"
     * skip the request and call getFlowerSucess("-101", "0", "0"), which forwards zero balances
     * because the level is not "0". Any other status returns false.
     */
    private boolean checkUserInfo(String status) {
        boolean checkOut = false;
        switch (status) {
            case "-103":
                checkOut = true;
                initShowLog();
                createFailNeedNewData(status);
                break;
            case "-104":
                checkOut = true;
                initShowLog();
                createFailNeedNewData(status);
                break;
            case "-101":
            case "-102":
                checkOut = true;
                getFlowerSucess(status, "0", "0");
                break;
        }
        return checkOut;
    }

    private void createFailNeedNewData(String status) {
        // The presenter answers later on the main thread through getFlowerSucess, which also
        // closes the dialog.
        if (wepPayPresenter != null && payBean != null) {
            wepPayPresenter.getFlowerResult(payBean.gindex, status);
        }
    }

    /**
     * 创建订单，请求loading
     */
    private void initShowLog() {
        // API 21 and above get the app's progress dialog theme.
        if (Build.VERSION.SDK_INT >= 21)
            mProgress = new ProgressDialog(context, R.style.App_Progress_dialog_Theme);
        else
            mProgress = new ProgressDialog(context);
        mProgress.setMessage(OrgUtils.getString(R.string.order_creat));
        // Not cancelable by the user; only cancelDialog, run from getFlowerSucess, closes it.
        mProgress.setCancelable(false);
        mProgress.show();
    }

    private void orderCallBack(String payType, boolean isSucess, String status, String errorMsg) {
        if (webOrderCallBack != null) {
            webOrderCallBack.onCallBack(payType, isSucess, status, errorMsg);
        }
    }

    private void showErrorDialog() {
        if (payBean == null) return;
        String title = "";
        // actionType 1 to 4 picks a failure title; any other value leaves the title empty and
        // shows no dialog.
        if (payBean.actionType == 1) {
            title = OrgUtils.getString(R.string.webpay_sendflowerfail);
        } else if (payBean.actionType == 2) {
            title = OrgUtils.getString(R.string.webpay_gamepayfail);
        } else if (payBean.actionType == 3) {
            title = OrgUtils.getString(R.string.webpay_votefail);
        } else if (payBean.actionType == 4) {
            title = OrgUtils.getString(R.string.webpay_getbadgefail);
        }

        if (!TextUtils.isEmpty(title)) {
            new PayFailDialog(context, title, OrgUtils.getString(R.string.webpay_neterror)).ShowDialog();
        }
    }

    /**
     * 创建订单，通过type判断去哪里支付
     */
    public void createOrder(final PayBean payBean) {
        // Invalid beans return before payBean is replaced, so pending callbacks keep using the
        // previous bean.
        if (!checkGoods(payBean)) return;
        this.payBean = payBean;
        // Channel code saved to preferences: payType 6 gives 1, 7 gives 2, 11 gives 10; type 17
        // and unknown types keep this initial value, and unknown types start no payment.
        String payTypeValue = "";
        if (payBean.payType.equals("6")) {
            payTypeValue = String.valueOf(1);
            AlipayClient client = new AlipayClient(
                    context, payBean.coinType, payBean.goodsName
                    , payBean.goodsDesc, payBean.price, payBean.goodsId,
                    payBean.goodsNum, payBean.payeeId,
                    payBean.voucherType, payBean.voucherCount, payBean.actionNum
                    , payBean.actionType, payBean.rebate, payBean.userAccount, payBean.shopAccount, 0, payBean.gindex);
            client.alipayCientPay();
            client.setOnFinish(new AlipayClient.OnFinish() {
                @Override
                public void isOnFinish(QueryOrderBean queryOrderBean) {
                    // With actionType 0 or below the queried status is reported as is; otherwise
                    // checkFlowerPayStatus decides, and a false result shows the fail dialog and
                    // reports success with status "12333".
                    boolean needLog = true;
                    if (payBean.actionType > 0)
                        needLog = H5PayContant.checkFlowerPayStatus(payBean.gindex, queryOrderBean);
                    if (needLog)
                        orderCallBack(payBean.payType, true, String.valueOf(queryOrderBean.getStatus()), "");
                    else {
                        showErrorDialog();
                        orderCallBack(payBean.payType, true, "12333", "");
                    }
                }

                @Override
                public void isOnFail(String status, String errorMsg) {
                    // Statuses checkUserInfo handles end there; any other is reported with
                    // isSucess false.
                    if (checkUserInfo(status)) return;
                    orderCallBack(payBean.payType, false, status, errorMsg);
                }
            });
        } else if (payBean.payType.equals("7")) {
            payTypeValue = String.valueOf(2);
            // No result listener is attached to the WeChat or QQ order here.
            WeichatOrder wo = new WeichatOrder(context);
            wo.createOrder(payBean.goodsId, payBean.goodsName, payBean.goodsDesc
                    , payBean.price, payBean.goodsNum
                    , payBean.coinType
                    , payBean.payeeId
                    , payBean.voucherType, payBean.voucherCount, payBean.actionNum
                    , payBean.actionType, payBean.rebate, payBean.userAccount, payBean.shopAccount, 0, payBean.gindex);
        } else if (payBean.payType.equals("11")) {
            payTypeValue = String.valueOf(10);
            QQPayOrder qq = new QQPayOrder(context);
            qq.createOrder(payBean.goodsId, payBean.goodsName, payBean.goodsDesc
                    , payBean.price, payBean.goodsNum
                    , payBean.coinType
                    , payBean.payeeId
                    , payBean.voucherType, payBean.voucherCount, payBean.actionNum
                    , payBean.actionType, payBean.rebate, payBean.userAccount, payBean.shopAccount, 0, payBean.gindex);
        } else if (payBean.payType.equals("17")) {
            // Type 17 requests an order number using ShopUtils coin and pay types, then pays
            // through onMeizuPay once the number arrives.
            CreateOrder create = new CreateOrder(context);
            create.getOrderNumber(MyApplication.userData.login.uid
                    , payBean.goodsId, String.valueOf(payBean.goodsNum),
                    ShopUtils.GetCoinType(payBean.goodsId, payBean.coinType),
                    ShopUtils.getPayType(2), payBean.voucherType, payBean.voucherCount, payBean.actionNum
                    , payBean.actionType, payBean.rebate, payBean.userAccount, payBean.shopAccount, 0, payBean.gindex)
                    .setOrderFinishEvent(new OnCreateOrderFinishEvent() {
                        @Override
                        public void onGetOrderNumber(OrderNumber orderNumber) {//获取订单后调取魅族支付
                            onMeizuPay(orderNumber);
                        }

                        @Override
                        public void onGetOrderNumberFail(int status, String statusError) {
                            // Failure statuses are converted to strings so the same checkUserInfo
                            // rules apply as for the other channels.
                            if (checkUserInfo(String.valueOf(status))) {
                                return;
                            } else {
                                orderCallBack(payBean.payType, false, String.valueOf(status), statusError);
                            }
                        }
                    });
        }

        // Committed on every call that passes checkGoods, whatever payType was chosen.
        if (spUtils != null) {
            spUtils.putString("pay_type_value", payTypeValue);
            spUtils.commit();
        }
    }

    public void onMeizuPay(OrderNumber order) {
        // A null activity or order ends here with no callback.
        if (baseWebActivity == null || order == null) return;
        orderNumberShow = order;
        ThirdPayInfo pay = new ThirdPayInfo(baseWebActivity);
        pay.setPaySucessBack(new ThirdPayInfo.PaySucessBack() {

            @Override
            public void onSucess(QueryOrderBean queryOrderBean) {
                // Only status 1 counts as paid; it then reports "1" or, if checkFlowerPayStatus
                // fails, "12333". Any other status reports a "6000" failure.
                if (queryOrderBean.getStatus() == 1) {
                    if (H5PayContant.checkFlowerPayStatus(payBean.gindex, queryOrderBean)) {
                        orderCallBack("17", true, "1", "");
                    } else {
                        orderCallBack("17", true, "12333", "");
                    }
                } else {
                    orderCallBack("17", false, "6000", OrgUtils.getString(context, R.string.pay_fail));
                }
                orderNumberShow = null;
            }

            @Override
            public void onFail(String errorMag) {
                // The error text is shown as a toast before the generic "6000" failure is
                // reported.
                OrgToast.show(context, errorMag);
                orderNumberShow = null;
                orderCallBack("17", false, "6000", OrgUtils.getString(context, R.string.pay_fail));
            }
        });
        pay.startMeizuPay(order);
    }

    @Override
    public void getFlowerSucess(String statusLevel, String gold, String silve) {
        if (!statusLevel.equals("0")) {
            if (webOrderCallBack != null)
                webOrderCallBack.onGetFlowerSucess(statusLevel, gold, silve);
        } else {
            orderCallBack(payBean.payType, false, "6000", OrgUtils.getString(context, R.string.pay_fail));
        }
        cancelDialog();
    }
}
