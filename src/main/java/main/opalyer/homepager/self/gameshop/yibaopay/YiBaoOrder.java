/*
 * Runs a prepaid-card payment: it checks the card with a remote card gateway, sends the signed
 * charge, then polls the app's own server for the order result. It reports each stage through four
 * optional listener interfaces. orderChaek starts everything on the supplied executor and, once
 * the card passes, calls createOrder, which calls startPayRequest. An accepted charge, from
 * startPayRequest or orderPayResult, starts CheckOrgOrder tasks that each re-submit a successor
 * once per second. All network calls and all listener callbacks run on executor threads, and the
 * polling tasks share the searchCount and secound fields.
 */
package main.opalyer.homepager.self.gameshop.yibaopay;

import android.content.Context;
import android.text.TextUtils;

import com.calmeto.DigestUtil;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.MD5;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.yibaopay.utils.HttpUtils;

import org.json.JSONObject;

public class YiBaoOrder {

    /**
     * Merchant number, sent in plain form and included in the signed values of every card-gateway
     * request built here.
     */
    private String ORG_MERCHANT_CODE = "YOUR_MERCHANT_NO";
    /**
     * Key passed to DigestUtil.getHmac for every signature; it is public and not final, and each
     * signature reads it at the moment it is computed, so it must be set before orderChaek runs.
     */
    public String SECRET_KEY = "";
    /**
     * Endpoint for the card-validity GET in orderChaek.
     */
    public String checkCardUrl = "";
    /**
     * Shared endpoint: startPayRequest POSTs to it and orderPayResult GETs from it.
     */
    public String orderCardUrl = "";

    private String mPayUid;
    public String signKey = "yee_gen_key";
    public String signValue = "YOUR_SIGN_VALUE";
    private ExecutorService threadPools;
    private Context mContext;

    /**
     * Number of status queries the polling tasks have made; only orderChaek resets it, and an
     * unsuccessful query that brings it to 4 or more ends polling with a failure report.
     */
    private int searchCount = 0;

    /**
     * Each listener is null-checked before every call, so any of them may be left unset.
     */
    private OnCheckEvent checkEvent;
    private OnCreateEvent createEvent;
    private OnSearchEvent searchEvent;
    private OnOrderEvent orderEvent;

    /**
     * Codes passed to the int-coded listeners; createOrder's failure path uses -1 instead of
     * either one.
     */
    public final static int YEE_PAY_SUCCESS_CODE = 1;
    public final static int YEE_PAY_FAILED_CODE = 0;

    /**
     * threadPools runs the card check, the charge, and every one-second polling step, so it must
     * keep accepting tasks while polling is in progress.
     */
    public YiBaoOrder(Context context, ExecutorService threadPools, String payUid) {
        this.mContext = context;
        this.threadPools = threadPools;
        this.mPayUid = payUid;
    }


    /**
     * Resets searchCount and runs the card check and the charge as one background task. When the
     * charge is sent, goodNo becomes the merchant order number, total the request amount, sales
     * the card face value, quickPayId the card type code and payUid the extension info.
     */
    public void orderChaek(final String card, final String pass, final int sales, final String type, final String goodNo, final String total,
                           final String goodName, final String goodType, final String goodDes, final String payUid, final String quickPayId, final String userId,
                           final String goodId, final String price, final String good_id_ex, final int good_type) {
        // Reset here rather than when polling starts, so each new payment's four-query limit
        // counts from zero.
        searchCount = 0;
        threadPools.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The card check signs only the merchant number, card number and card
                    // password, in that order.
                    String[] str = {
                            ORG_MERCHANT_CODE,// 商户ID
                            card,// 卡号
                            pass// 卡密
                    };
                    // 签名
                    String hmac = getHmac(str);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("merchantNo", ORG_MERCHANT_CODE);
                    params.put("cardNo", card);
                    params.put("cardPwd", pass);
                    params.put("hmac", hmac);
                    DefaultHttp http = new DefaultHttp();
                    // Synchronous GET that blocks this executor thread until the gateway answers;
                    // a reply that is not JSON makes the JSONObject constructor throw and lands in
                    // the catch.
                    String valuw = http.createGet().url(checkCardUrl).setParam(params).getResultSynBeString();
                    JSONObject jsonObject = new JSONObject(valuw);
                    String code = jsonObject.optString("code");

                    // Only code "000000" proceeds; any other code, including a missing one that
                    // optString turns into "", reports failure.
                    if ("000000".equals(code)) {
                        // If data is absent, optJSONObject returns null, the next line throws, and
                        // the catch reports failure.
                        JSONObject object = jsonObject.optJSONObject("data");
                        boolean flag = object.optBoolean("flag");
                        String cardCode = object.optString("cardCode");

                        // The card must be flagged valid and its cardCode must equal the type the
                        // user picked; a valid card whose cardCode differs from type is still
                        // rejected.
                        if (flag && cardCode.equals(type)) {

                            // Reported before the charge is sent, so OnCheck(1) means only that
                            // the card passed the check.
                            if (checkEvent != null)
                                checkEvent.OnCheck(YEE_PAY_SUCCESS_CODE);

                            // 创建订单
                            createOrder(goodName, goodNo, price, goodId, ShopUtils.GetCoinType(goodId, good_type),
                                    good_id_ex, goodNo, total, goodName, goodType, goodDes, card, pass, payUid, quickPayId, userId, sales);
                        } else {
                            if (checkEvent != null)
                                checkEvent.OnCheck(YEE_PAY_FAILED_CODE);
                        }

                    } else {
                        if (checkEvent != null)
                            checkEvent.OnCheck(YEE_PAY_FAILED_CODE);
                    }

                } catch (Exception e) {
                    // Network, parsing and listener exceptions all end here as a single
                    // OnCheck(0).
                    e.printStackTrace();
                    if (checkEvent != null)
                        checkEvent.OnCheck(YEE_PAY_FAILED_CODE);
                }
            }
        });
    }


    /**
     * Reports creation success with a localized message, then sends the charge through
     * startPayRequest on the same executor thread. quickPayId becomes the card type code and info
     * becomes the extension info.
     */
    private void createOrder(final String goodName, final String goodNo, final String price,
                             final String goodId, final String coinType, final String goodIdEx
            , final String orderNo, final String amount, final String shopName, final String shopType, final String shopPro, final String account
            , final String pwd, final String info, final String quickPayId, final String userId, final int cardAmount) {

        try {
            if (createEvent != null)
                createEvent.OnCreate(YEE_PAY_SUCCESS_CODE, OrgUtils.getString(R.string.pay_for_yibao_sucess));

            // startPayRequest catches its own exceptions, so the catch below only sees failures
            // from the OnCreate callback or the string lookup above it.
            startPayRequest(orderNo, amount, cardAmount, account, pwd, quickPayId, shopName, shopType, shopPro, info);

        } catch (Exception e) {
            e.printStackTrace();
            // -1 differs from both YEE_PAY codes, so a listener that compares against those
            // constants sees neither.
            if (createEvent != null)
                createEvent.OnCreate(-1,
                        OrgUtils.getString(R.string.network_abnormal));

        }

    }

    /**
     * Every request signature goes through here with SECRET_KEY; the array is passed exactly as
     * built, so the order of its entries is part of the signature input.
     */
    private String getHmac(String[] strings) {
        return DigestUtil.getHmac(strings, SECRET_KEY);
    }

    /**
     * 获取支付
     */

    private void orderPayResult(String code, String amount, int cardAmount, String pid, String pcat, String pdesc, String account, String pwd, String info, String quickPayId, String userId) {
        // Sends the card charge as a GET of prefixed parameters, each matching one entry of datas.
        // It reads the reply as a list of "key=value" lines.
        try {

            // Fixed request values: amount verification on, pr_NeedResponse set to "1", and a
            // constant registration time sent as pz1_userRegTime.
            String verifyAmt = "true";
            String cat = "1";
            String regTime = "20150205";

            String productId = pid;
            String productCat = pcat;
            String productDesc = pdesc;
            String mp = info;

            String cardCode = quickPayId;
            String orgCardAmt = String.valueOf(cardAmount);
            String cardNo = account;
            String cardPwd = pwd;

            String productName = "ChargeCardDirect";
            String merchantCode = ORG_MERCHANT_CODE;
            String purpleCode = code;
            String purpleAmt = amount;

            String callback = MyApplication.webConfig.androidYeeNotifyV2;

            // 17 values, in the same order as the prefixed parameters put into the map below; the
            // hmac covers all of them.
            String[] datas = {
                    productName,
                    merchantCode,
                    purpleCode,
                    purpleAmt,
                    verifyAmt,
                    productId,
                    productCat,
                    productDesc,
                    callback,
                    mp,
                    orgCardAmt,
                    cardNo,
                    cardPwd,
                    cardCode,
                    cat,
                    userId,
                    regTime
            };
            String password = getHmac(datas);
            HashMap<String, String> value = new HashMap<String, String>();
            value.put("p0_Cmd", productName);
            value.put("p1_MerId", merchantCode);
            value.put("p2_Order", purpleCode);
            value.put("p3_Amt", purpleAmt);
            value.put("p4_verifyAmt", verifyAmt);
            value.put("p5_Pid", productId);
            value.put("p6_Pcat", productCat);
            value.put("p7_Pdesc", productDesc);
            value.put("p8_Url", MyApplication.webConfig.androidYeeNotify);
            value.put("pa_MP", mp);
            value.put("pa7_cardAmt", orgCardAmt);
            value.put("pa8_cardNo", cardNo);
            value.put("pa9_cardPwd", cardPwd);
            value.put("pd_FrpId", cardCode);
            value.put("pr_NeedResponse", cat);
            value.put("pz_userId", userId);
            value.put("pz1_userRegTime", regTime);
            value.put("hmac", password);
            // HttpUtils.httpUrlGet gives the reply as a list of lines; a null list skips all
            // handling, so no listener is told anything.
            List<String> list = HttpUtils.httpUrlGet(orderCardUrl, value);
            List<String[]> key = new ArrayList<String[]>();
            String orderCode = "";

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Each line is split on "=", so a value that itself contains "=" keeps only
                    // its first part at index 1.
                    key.add(list.get(i).split("="));
                }
                // The result code comes from the second line and the order used for polling from
                // the third. For example, lines ["a=x", "b=1", "c=ABC"] give orderCode "1" and
                // poll order "ABC". A reply with fewer than three lines throws here and reaches
                // the catch.
                orderCode = key.get(1)[1];
                String ret_msg = key.get(2)[1];

                if (orderEvent != null) {
                    orderEvent.OnOrder(orderCode);
                }

                // Only codes "1" and "11" start polling; OnOrder has already received the code
                // either way.
                if ("1".equals(orderCode) || "11".equals(orderCode)) {
                    CheckOrgOrder(ret_msg);
                }
            }
        } catch (Exception e) {
            // Failures here are only logged; no listener is told about them.
            e.printStackTrace();
        }
    }

    /**
     * 易宝卡类支付
     *
     * @param orderNo       商户订单号
     * @param requestAmount 订单交易金额
     * @param cardAmount    卡面额
     * @param account       充值卡号
     * @param pwd           充值卡密码
     * @param ut            充值卡类型
     * @param pname         商品名称（未参与请求）
     * @param ptype         商品类型
     * @param pdesc         商品描述
     * @param remark        扩展信息
     */
    private void startPayRequest(String orderNo, String requestAmount, int cardAmount, String account, String pwd, String ut, String pname, String ptype, String pdesc, String remark) {

        // Builds a 12-value signed charge, POSTs it to orderCardUrl and, on code "000000", starts
        // polling with the merchantOrderNo from the reply.
        try {
            String bizType = "PROFESSION";

            // Callback URL is read from the global web config each time a charge is sent.
            String callback = MyApplication.webConfig.androidYeepayNotify;

            String cardAmt = String.valueOf(cardAmount);

            String cardNo = account;
            String cardPwd = pwd;
            String cardCode = ut;

            // Signed in the same order as the request parameters put into the map below.
            String[] datas = {
                    bizType,
                    ORG_MERCHANT_CODE,
                    orderNo,
                    requestAmount,
                    callback,
                    cardAmt,
                    cardNo,
                    cardPwd,
                    cardCode,
                    ptype,
                    pdesc,
                    remark
            };
            String password = getHmac(datas);
            HashMap<String, String> value = new HashMap<String, String>();
            value.put("bizType", bizType);
            value.put("merchantNo", ORG_MERCHANT_CODE);
            value.put("merchantOrderNo", orderNo);
            value.put("requestAmount", requestAmount);
            value.put("url", callback);
            value.put("cardAmt", cardAmt);
            value.put("cardNo", cardNo);
            value.put("cardPwd", cardPwd);
            value.put("cardCode", cardCode);
            value.put("productType", ptype);
            value.put("productDesc", pdesc);
            value.put("extInfo", remark);
            value.put("hmac", password);

            // Blocking POST on the executor thread; the reply must be a JSON object, or the parse
            // below throws.
            String valuw = HttpUtils.URLPost(orderCardUrl, value);

            JSONObject object = new JSONObject(valuw);

            String code = object.optString("code");
            // Polling uses the merchantOrderNo returned in the reply, not the orderNo that was
            // sent.
            String ret_msg = object.optString("merchantOrderNo");

            // OnOrder receives the raw code, successful or not, before polling is decided.
            if (orderEvent != null)
                orderEvent.OnOrder(code);

            if (!TextUtils.isEmpty(code)) {
                if ("000000".equals(code)) {
                    CheckOrgOrder(ret_msg);
                }
            }
        } catch (Exception e) {
            // Only logged; by this point OnCreate has already reported success.
            e.printStackTrace();
        }
    }

    /**
     * Restarts the 60-second countdown and submits the first polling step; searchCount is not
     * reset here, so it keeps the value left by earlier queries since the last orderChaek.
     */
    private void CheckOrgOrder(String orgOrd) {
        secound = 60;
        threadPools.submit(new CheckOrgOrder(orgOrd));
    }

    /**
     * Countdown shared by the polling steps: each step subtracts one before its one-second sleep,
     * and a query runs when the value reaches 58, 50, 35 or 0.
     */
    private int secound = 60;
    public void setOnCheck(OnCheckEvent e) {
        this.checkEvent = e;
    }

    public void setOnCreate(OnCreateEvent e) {
        this.createEvent = e;
    }

    public void setOnOrder(OnOrderEvent e) {
        this.orderEvent = e;
    }

    public void setOnSearch(OnSearchEvent e) {
        this.searchEvent = e;
    }

    /**
     * One polling step. Instead of looping, each step submits a fresh instance to the executor.
     * Starting from 60, the first step lowers secound to 59 and does not query, and the second
     * lowers it to 58 and sends the first query. Queries therefore run roughly 2, 10, 25 and 60
     * seconds after polling starts.
     */
    private class CheckOrgOrder implements Runnable {
        String orderNo;

        CheckOrgOrder(String orderNo) {
            this.orderNo = orderNo;
        }

        @Override
        public void run() {

            try {
                secound--;
                // An interrupt during the sleep goes to the catch, which ends the chain without
                // telling any listener.
                Thread.sleep(1000);
                // 只在倒计时的几个固定时间点查询订单状态，其余时间继续等待
                if (secound == 58 || secound == 50 || secound == 35 || secound == 0) {

                    HashMap<String, String> values = new HashMap<>();
                    values.put("order", orderNo);
                    values.put("channel_type", "2");
                    // The sign is the MD5 digest of "order=" followed by the order number and a
                    // fixed suffix.
                    values.put("sign", MD5.getMessageDigest(("order=" + this.orderNo + "SIGN_SALT_PLACEHOLDER").getBytes()));
                    DefaultHttp orgRequest = new DefaultHttp();
                    DResult orgResult = orgRequest.createPost().url(MyApplication.webConfig.orderQuery + "/v1/pay/get_order_pay_status").setParam(values).getResultSyn();
                    // Counted whether or not the query succeeds, so an unsuccessful fourth query
                    // ends polling.
                    searchCount++;
                    if (orgResult != null) {
                        // Status 1 means paid: success is reported and no next step is submitted,
                        // so polling stops.
                        if (orgResult.getStatus() == 1) {
                            if (searchEvent != null)
                                searchEvent.OnSearch(YEE_PAY_SUCCESS_CODE, OrgUtils.getString(mContext,R.string.pay_success));
                        } else {
                            if (searchCount >= 4) {
                                if (searchEvent != null)
                                    searchEvent.OnSearch(YEE_PAY_FAILED_CODE, orgResult.getMsg());
                            } else {
                                // Not paid yet and queries remain, so the countdown continues.
                                threadPools.submit(new CheckOrgOrder(this.orderNo));
                            }
                        }
                    } else {

                        // A null result also counts as a query; if it reaches the limit, a
                        // network-failure message is reported instead of the server's message.
                        if (searchCount >= 4) {
                            if (searchEvent != null)
                                searchEvent.OnSearch(YEE_PAY_FAILED_CODE, OrgUtils.getString(mContext,R.string.pay_fail_by_network_error));
                        } else {
                            threadPools.submit(new CheckOrgOrder(this.orderNo));
                        }
                    }
                } else {
                    // Between query points, the only work is scheduling the next one-second step.
                    threadPools.submit(new CheckOrgOrder(this.orderNo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from orderChaek's executor task with YEE_PAY_SUCCESS_CODE or YEE_PAY_FAILED_CODE.
     */
    public interface OnCheckEvent {
        void OnCheck(int code);
    }

    /**
     * Receives 1 with a success message, or -1 with a network-error message.
     */
    public interface OnCreateEvent {
        void OnCreate(int code, String msg);
    }

    /**
     * Receives the gateway's result code as an unparsed string.
     */
    public interface OnOrderEvent {
        void OnOrder(String code);
    }

    /**
     * Receives success with a localized message, or failure with either the server's message or a
     * network-failure text.
     */
    public interface OnSearchEvent {
        void OnSearch(int code, String msg);
    }
}
