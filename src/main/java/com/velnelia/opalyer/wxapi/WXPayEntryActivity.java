/*
 * Receives WeChat Pay results through the OpenSDK event handler and routes each outcome to screen
 * refreshes, the order result page and any waiting H5 or SilverAxisPay callbacks. onCreate and
 * onNewIntent hand the intent to the API, which calls onResp, and only pay responses act. A
 * success checks the static WeichatConfig.SUCESSPAY map for a SilverAxisPay order, then either
 * opens PayFinishPage with success info from the previous screen or queries the order and
 * continues in paySucess. Failure, cancel and the query outcomes report a result code through
 * h5OrderFinish, which clears the static callbacks and SUCESSPAY.
 */
package com.velnelia.opalyer.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velnelia.opalyer.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.baseh5pay.H5PayContant;
import main.opalyer.business.base.baseh5pay.WebPay;
import main.opalyer.business.base.silveraxispay.SilverAxisPay;
import main.opalyer.business.base.silveraxispay.data.SilverAxisPayConstant;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.homepager.self.gameshop.finishpage.PayFinishPage;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatConfig;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderView;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.self.gameshop.yibaopay.UserInfoLoad;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, which relies on the lifecycle having run
     * onCreate first.
     */
    private IWXAPI api;

    /**
     * Clears the pending-order map and passes the result code to each registered static callback
     * once. Each callback is nulled after use so a later response cannot report again. The WebPay
     * callback also receives the literal "7" as its first argument.
     */
    private void h5OrderFinish(boolean isCallBack, String orderCode) {
        WeichatConfig.SUCESSPAY = null;
        if (WebPay.wecharCallback != null) {
            WebPay.wecharCallback.onCallBack("7", isCallBack, orderCode, "");
            WebPay.wecharCallback = null;
        }
        if (SilverAxisPay.wecharCallbackBack != null) {
            SilverAxisPay.wecharCallbackBack.onCallBack(isCallBack, orderCode, "");
            SilverAxisPay.wecharCallbackBack = null;
        }
    }

    /**
     * 执行购买成功操作
     */
    private void paySucess(final QueryOrderBean queryOrderBean) {
        // The dialog stays up until the handler below runs, which happens after the user info has
        // reloaded.
        final MyProgressDialog progrssDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progrssDialog.setMessage(OrgUtils.getString(this, R.string.get_info_message));
        progrssDialog.show();
        @SuppressLint("HandlerLeak")
        final Handler reInitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String gindex = "";
                // SUCESSPAY stores the order fields as strings. The numeric ones are parsed for
                // the purchase statistic, and the map is cleared so the purchase is reported only
                // once.
                if (WeichatConfig.SUCESSPAY != null) {
                    String goodsid = WeichatConfig.SUCESSPAY.get("goodId");
                    int goodnumber = Integer.valueOf(WeichatConfig.SUCESSPAY.get("goodNum"));
                    int cointype = Integer.valueOf(WeichatConfig.SUCESSPAY.get("coinType"));
                    int orderamount = Integer.valueOf(WeichatConfig.SUCESSPAY.get("unitPrice"));
                    gindex = WeichatConfig.SUCESSPAY.get("gindex");
                    ADTDStatistical.onPay(MyApplication.userData.login.uid, WeichatConfig.SUCESSPAY.get("orderId"), orderamount, WeichatConfig.SUCESSPAY.get("goodName") + "WEICHAR", goodsid, goodnumber);
                    WeichatConfig.SUCESSPAY = null;
                }
                // finishActivity runs before the checks below, so they test whichever activity is
                // current after it.
                MyApplication.finishActivity();
                if (MyApplication.getCurrentActivity() instanceof RechargeShopActivity) {
                    RechargeShopActivity rechargeShopActivity = (RechargeShopActivity) MyApplication.getCurrentActivity();
                    if (queryOrderBean.getData() != null) {
                        String topup_success_info = queryOrderBean.getData().getSuccessInfo();
                        // The refresh text falls back to buy_game_tip7 when the order's success
                        // info is empty. The share id falls back to an empty string when the info
                        // bean or its id is missing.
                        rechargeShopActivity.refreshShopPager(TextUtils.isEmpty(topup_success_info) ? OrgUtils.getString(R.string.buy_game_tip7) : topup_success_info, queryOrderBean.getData().getInfoBean() != null && !TextUtils.isEmpty(queryOrderBean.getData().getInfoBean().getShareId()) ? queryOrderBean.getData().getInfoBean().getShareId() : "");
                    }
                }
                if (MyApplication.getCurrentActivity() instanceof ChannelTypeActivity) {
                    ChannelTypeActivity channelTypeActivity = (ChannelTypeActivity) MyApplication.getCurrentActivity();
                    channelTypeActivity.refreshChannelFine(true);
                }
                if (MyApplication.getCurrentActivity() instanceof MainActive) {
                    ((MainActive) MyApplication.getCurrentActivity()).refreshHomeSelf();
                }
                // checkFlowerPayStatus decides between code 9000 and 12333 from gindex and the
                // order. gindex stays empty when SUCESSPAY was already null.
                if (H5PayContant.checkFlowerPayStatus(gindex, queryOrderBean)) {
                    h5OrderFinish(true, "9000");
                } else {
                    h5OrderFinish(true, "12333");
                }
                progrssDialog.cancel();
            }

        };
        // The listener is registered before loadUserInfo starts, so a load that finishes at once
        // still reaches the handler.
        UserInfoLoad.setmUserInfoEvent(new UserInfoLoad.UserInfoOnEvent() {
            @Override
            public void userInfoOver() {
                reInitHandler.sendMessage(reInitHandler.obtainMessage());
            }
        });
        UserInfoLoad.loadUserInfo();
        TCAgentData.onEvent(this, "微信支付成功");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent that started this activity and calls back onReq or onResp
        // on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, which is then parsed the
        // same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat need no handling here.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types fall through with no action.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 takes the success branch and -1 the failure branch. Every other value
            // takes the cancel branch.
            if (resp.errCode == 0) {
                // An order marked in SUCESSPAY with KEY_SLIVERPAY_CODE equal to
                // KEY_SLIVERPAY_VALUE skips the result page and the order query. It reports code
                // 9000 and closes straight away.
                if (WeichatConfig.SUCESSPAY != null && WeichatConfig.SUCESSPAY.containsKey(SilverAxisPayConstant.KEY_SLIVERPAY_CODE) && WeichatConfig.SUCESSPAY.get(SilverAxisPayConstant.KEY_SLIVERPAY_CODE).equals(SilverAxisPayConstant.KEY_SLIVERPAY_VALUE)) {
                    h5OrderFinish(true, "9000");
                    finish();
                    return;
                }
                // The success info comes from the previous activity. It is either a
                // RechargeShopActivity's info with a non-empty title or MainActive's home-self
                // info, which may itself be null.
                PaySucessInfo paySucessInfo = null;
                if (MyApplication.getCurrentPerActivity() != null && MyApplication.getCurrentPerActivity() instanceof RechargeShopActivity) {
                    RechargeShopActivity rechargeShopActivity = (RechargeShopActivity) MyApplication.getCurrentPerActivity();
                    if (rechargeShopActivity.paySucessInfo != null && !TextUtils.isEmpty(rechargeShopActivity.paySucessInfo.title)) {
                        paySucessInfo = rechargeShopActivity.paySucessInfo;
                    }
                } else if (MyApplication.getCurrentPerActivity() != null && MyApplication.getCurrentPerActivity() instanceof MainActive) {
                    MainActive mainActive = (MainActive) MyApplication.getCurrentPerActivity();
                    paySucessInfo = mainActive.getPaySucessInfoHomeSelf();
                }
                // With success info, PayFinishPage opens with the order id, the info and
                // pay_channel "1". h5OrderFinish is not called on this path, so SUCESSPAY and the
                // static callbacks stay set.
                if (paySucessInfo != null) {
                    Intent intent = new Intent(WXPayEntryActivity.this, PayFinishPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", WeichatConfig.SUCESSPAY.get("orderId"));
                    bundle.putParcelable("sucess_info", paySucessInfo);
                    bundle.putString("pay_channel", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // Without success info the order is looked up by its id. A found order
                    // continues in paySucess, and a failed lookup reports code 8000 and closes.
                    final QueryOrderView queryOrderView = new QueryOrderView(WXPayEntryActivity.this);
                    queryOrderView.showLoadingDialog();
                    queryOrderView.startQuery(WeichatConfig.SUCESSPAY.get("orderId"));
                    queryOrderView.setFinishEvent(new QueryOrderView.FinishEvent() {
                        @Override
                        public void OnFinishEvent(QueryOrderBean queryOrderBean) {
                            paySucess(queryOrderBean);
                        }

                        @Override
                        public void onGetPayFail() {
                            /**
                             * 支付失败
                             */
                            h5OrderFinish(true, "8000");
                            WXPayEntryActivity.this.finish();
                        }
                    });
                }

            } else if (resp.errCode == -1) {
                /**
                 * 支付失败
                 */
                TCAgentData.onEvent(this, "微信支付失败");
                // A failure finishes an activity through MyApplication. A current
                // ChannelTypeActivity then shows the failure itself; otherwise the pay_fail toast
                // appears. Code 6000 is reported last.
                MyApplication.finishActivity();
                if (MyApplication.getCurrentActivity() instanceof ChannelTypeActivity) {
                    ChannelTypeActivity channelTypeActivity = (ChannelTypeActivity) MyApplication.getCurrentActivity();
                    channelTypeActivity.refreshChannelFine(false);
                } else {
                    OrgToast.show(this, OrgUtils.getString(this, R.string.pay_fail));
                }
                h5OrderFinish(true, "6000");
                WXPayEntryActivity.this.finish();
            } else {
                // Cancel finishes an activity, shows the pay_cancel toast and reports code 6001
                // before closing.
                TCAgentData.onEvent(this, "微信支付取消");
                MyApplication.finishActivity();
                OrgToast.show(this, OrgUtils.getString(this, R.string.pay_cancel));
                h5OrderFinish(true, "6001");
                WXPayEntryActivity.this.finish();
            }
        }
    }
}
