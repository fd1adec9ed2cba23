/*
 * Starts a MiCommplatform payment for an OrderNumber, first running the SDK login when the
 * app-wide isLoginMi flag is false. The login callback hands the order on to toMeizuPayPay, and
 * its pay callback picks the outcome. On success it opens PayFinishPage when the host activity
 * holds success info; otherwise it queries the order through QueryOrderView and reports to
 * PaySucessBack. Call setPaySucessBack before startMeizuPay, since each callback checks the
 * listener only when it fires and skips it while it is null.
 */
package main.opalyer.homepager.self.gameshop.thirdpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.yzw.kk.R;

import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.finishpage.PayFinishPage;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderView;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;

public class ThirdPayInfo {
    private Activity activity;
    private PaySucessBack mPaySucessBack;
    /**
     * Id of the order being paid, overwritten by each toMeizuPayPay call; the pay and query
     * callbacks read this field when they fire, not a copy.
     */
    private String order = "";


    public ThirdPayInfo(Activity activity) {
        this.activity = activity;
    }

    private void toMeizuPayPay(OrderNumber orderNumber) {
        if (orderNumber == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        order = orderNumber.orderId;
        // Integer division drops the remainder, so a goodsPrice of 1999 is sent as an amount of
        // 19.
        int goodsPrice = orderNumber.goodsPrice / 100;
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(order);
        miBuyInfo.setCpUserInfo("cpUserInfo");
        miBuyInfo.setAmount(goodsPrice);
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {

            @Override
            public void finishPayProcess(int code) {
                PaySucessInfo paySucessInfo = null;
                switch (code) {
                    case 0://支付成功
                        // Only these two hosts can supply stored success info; any other activity
                        // leaves it null, which forces the order query below.
                        if (activity instanceof RechargeShopActivity) {
                            paySucessInfo = ((RechargeShopActivity) activity).paySucessInfo;
                        } else if (activity instanceof MainActive) {
                            paySucessInfo = ((MainActive) activity).getPaySucessInfoHomeSelf();
                        }
                        if (paySucessInfo != null) {
                            Intent intent = new Intent(activity, PayFinishPage.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order);
                            bundle.putParcelable("sucess_info", paySucessInfo);
                            // Fixed channel value passed to PayFinishPage with the order id; this
                            // path never calls PaySucessBack.
                            bundle.putString("pay_channel", "4");
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else {
                            // Without stored success info, the order status is confirmed with the
                            // server before success or failure is reported.
                            final QueryOrderView queryOrderView = new QueryOrderView(activity);
                            queryOrderView.showLoadingDialog();
                            queryOrderView.startQuery(order);
                            queryOrderView.setFinishEvent(new QueryOrderView.FinishEvent() {
                                @Override
                                public void OnFinishEvent(QueryOrderBean queryOrderBean) {
                                    // Only status 1 counts as paid; any other status reports
                                    // failure with the server's message.
                                    if (queryOrderBean.getStatus() == 1) {
                                        if (mPaySucessBack != null) {
                                            mPaySucessBack.onSucess(queryOrderBean);
                                        }
                                    } else {
                                        if (mPaySucessBack != null) {
                                            mPaySucessBack.onFail(queryOrderBean.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onGetPayFail() {
                                    if (mPaySucessBack != null) {
                                        mPaySucessBack.onFail(OrgUtils.getString(R.string.pay_fail));
                                    }
                                }
                            });
                        }
                        break;
                    case -18004://取消支付
                        if (mPaySucessBack != null) {
                            mPaySucessBack.onFail(OrgUtils.getString(R.string.pay_cancel));
                        }
                        break;
                    case -18003://支付失败
                        if (mPaySucessBack != null) {
                            mPaySucessBack.onFail("onFailed(), code = [" + code + "]");
                        }
                        break;
                    // Any other SDK code is ignored, so the caller gets neither onSucess nor
                    // onFail.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only code 0 continues to payment; any other login result ends without calling PaySucessBack.
     */
    public void miLogin(final OrderNumber orderNumber) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0://登录成功
                        // The flag is set inside a try so that a failure reaching userData does
                        // not block the payment that follows.
                        try {
                            MyApplication.userData.isLoginMi = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        accountInfo.getSessionId();
                        toMeizuPayPay(orderNumber);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setPaySucessBack(PaySucessBack paySucessBack) {
        mPaySucessBack = paySucessBack;
    }

    public void startMeizuPay(OrderNumber order) {
        // Stays false if reading userData throws, so the login step runs in that case.
        boolean isLoginMi = false;
        try {
            isLoginMi = MyApplication.userData.isLoginMi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isLoginMi) {
            miLogin(order);
        } else {
            toMeizuPayPay(order);
        }
    }

    /**
     * onSucess fires only from the order-query path, while onFail covers query failures,
     * cancellation and SDK code -18003.
     */
    public interface PaySucessBack {
        void onSucess(QueryOrderBean queryorder);

        void onFail(String msg);
    }
}
