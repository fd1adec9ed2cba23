/*
 * Starts a WeChat app payment for an OrderNumber. createOrder checks that WeChat is installed,
 * records the goods details in the shared static WeichatConfig.SUCESSPAY map and wraps the order
 * in WXData. genPayReq then fills and signs mPayReq, and sendPayReq hands it to the WeChat SDK.
 * genPayReq reads mWXData, so it has to run after createOrder assigns it. When WeChat is missing,
 * nothing is sent and the shared SilverAxisPay callback is told the payment was cancelled instead.
 */
package main.opalyer.business.base.silveraxispay.weixinsilveraxis;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzw.kk.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import main.box.root.UnLock;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.silveraxispay.SilverAxisPay;
import main.opalyer.business.base.silveraxispay.data.SilverAxisPayConstant;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WXData;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatConfig;
import main.opalyer.rbrs.utils.EncryptUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeixinSilverAxisPay {

    private Context mContext;
    private IWXAPI mIWXAPI;
    private PayReq mPayReq;

    private WXData mWXData;
    private String mUrl;

    public WeixinSilverAxisPay(Context context) {
        this.mContext = context;
        this.mIWXAPI = WXAPIFactory.createWXAPI(context, null);
        this.mPayReq = new PayReq();
    }

    public void createOrder(final OrderNumber number) {
        mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");
        // Without the WeChat app the user sees a toast, and the callback receives code 6001 with
        // the cancel message.
        if (!mIWXAPI.isWXAppInstalled()) {
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.phone_not_have_weichat));
            cancelPay("6001", OrgUtils.getString(R.string.pay_cancel));
            return;
        }

        // A new map is created for each order, so keys from an earlier order cannot carry over.
        // The sliverPay entry marks the data as coming from this flow.
        WeichatConfig.SUCESSPAY = new HashMap<>();
        WeichatConfig.SUCESSPAY.put(SilverAxisPayConstant.KEY_SLIVERPAY_CODE, SilverAxisPayConstant.KEY_SLIVERPAY_VALUE);
        WeichatConfig.SUCESSPAY.put("goodName", number.goodsName);
        WeichatConfig.SUCESSPAY.put("goodId", number.goodsId);
        // Example: a goodsPrice of 600 stores pUnit "6.0" and unitPrice "600".
        float pUnit = number.goodsPrice / 100f;
        WeichatConfig.SUCESSPAY.put("pUnit", pUnit + "");
        WeichatConfig.SUCESSPAY.put("unitPrice", number.goodsPrice + "");
        WeichatConfig.SUCESSPAY.put("goodNum", number.goodsNum + "");
        WeichatConfig.SUCESSPAY.put("orderId", number.orderId + "");
        mWXData = new WXData(number);
        genPayReq();
        sendPayReq();
    }

    private void genPayReq() {
        mPayReq.appId = "WX_APP_ID_PLACEHOLDER";
        mPayReq.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
        mPayReq.prepayId = mWXData.prepayId;
        mPayReq.packageValue = "Sign=WXPay";
        mPayReq.nonceStr = mWXData.nonceStr;
        mPayReq.timeStamp = String.valueOf(mWXData.time);

        // Keys are listed in ascending alphabetical order, and genAppSign joins them in list
        // order, so this order is part of the signed string.
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", mPayReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", mPayReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", mPayReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", mPayReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", mPayReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", mPayReq.timeStamp));

        mPayReq.sign = genAppSign(signParams);
    }

    private void sendPayReq() {
        mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");
        mIWXAPI.sendReq(mPayReq);
    }

    /**
     * Builds "appid=...&noncestr=...&package=...&partnerid=...&prepayid=...&timestamp=...&key=<api
     * key>" and returns its MD5 hex in upper case. The key is derived from mWXData's encryptKey
     * and numKey and is also stored in WeichatConfig.API_KEY as a side effect.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder parmsBuff = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            parmsBuff.append(params.get(i).getName());
            parmsBuff.append('=');
            parmsBuff.append(params.get(i).getValue());
            parmsBuff.append('&');
        }
        WeichatConfig.API_KEY = UnLock.Get3(mWXData.encryptKey, mWXData.numKey);
        String appSign = parmsBuff.append("key=").append(WeichatConfig.API_KEY).toString();
        return EncryptUtils.encryptMD5ToString(appSign.getBytes()).toUpperCase();
    }

    /**
     * Passes true with the given code and message, then nulls the listener so a later call does
     * nothing.
     */
    private void cancelPay(String code, String message) {
        if (SilverAxisPay.wecharCallbackBack != null) {
            SilverAxisPay.wecharCallbackBack.onCallBack(true, code, message);
            SilverAxisPay.wecharCallbackBack = null;
        }
    }

}
