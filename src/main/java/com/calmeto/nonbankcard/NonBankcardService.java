/*
 * Sends card payments, which carry a card number and password, and order queries as signed HTTP
 * POSTs, and checks the signatures on what comes back. The merchant number, key and both request
 * addresses are read from Configuration when the class loads and are shared by every method. Each
 * method builds a digest with DigestUtil.getHmac over a fixed sequence of values plus the key.
 * Outgoing requests carry that digest as hmac, and incoming data is accepted only when a digest
 * recomputed the same way equals the one received. Failures are reported by throwing
 * RuntimeException rather than through return values.
 */
package com.calmeto.nonbankcard;

import com.calmeto.Configuration;
import com.calmeto.DigestUtil;
import com.calmeto.HttpUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NonBankcardService {
    //业务类型 默认为PROFESSION
    private static String bizType = "PROFESSION";
    //商家号
    private static String merchantNo = Configuration.getInstance().getValue("merchantNo");
    //密钥
    private static String keyValue = Configuration.getInstance().getValue("keyValue");
    //暗码支付请求地址
    private static String annulCardReqURL = Configuration.getInstance().getValue("annulCardReqURL");
    //暗码充值结果查询地址
    private static String queryCardReqURL = Configuration.getInstance().getValue("queryCardReqURL");
    private static final Log log = LogFactory
            .getLog(NonBankcardService.class);

    /**
     * Prints the start of the next day: the time moves forward one day, then hour, minute and
     * second are set to zero while milliseconds keep their current value. For example, a run at
     * 15:42:10 on the 3rd prints 00:00:00 on the 4th.
     */
    public static void main(String[] args) {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        System.out.println(calendar.getTime());
    }


    /**
     * 暗码支付 卡号和卡密不能为空
     *
     * @param merchantOrderNo 商家自定义的订单号
     * @param requestAmount   订单金额
     * @param url             页面地址
     * @param orderExpDate    订单有效期
     * @param cardNo          卡的卡号
     * @param cardPwd         卡的密码
     * @param cardCode        卡类代码
     * @param productName     商品名称
     * @param productType     商品种类
     * @param productDesc     商品描述
     * @param identityId      终端用户标识
     * @return 支付结果
     */
    public static NonBankcardPaymentResult pay(String merchantOrderNo, String requestAmount, String url,
                                               String orderExpDate, String cardNo, String cardPwd, String cardCode, String productName,
                                               String productType, String productDesc, String identityId) {
        // Card number and password are the only inputs checked here; null or empty for either
        // throws before any digest or request is made.
        if (cardNo == null || cardNo.equals("") || cardPwd == null || cardPwd.equals("")) {
            log.error("cardNo or cardPwd is empty.");
            throw new RuntimeException("cardNo or cardPwd is empty.");
        }
        // The thirteen request values are digested in this order with the shared key; the request
        // map below sends the same values with the digest as hmac.
        String hmac = DigestUtil.getHmac(
                new String[]{bizType, merchantNo, merchantOrderNo,
                        requestAmount, url, orderExpDate,
                        cardNo, cardPwd, cardCode,
                        productName, productType, productDesc, identityId}, keyValue);
        //请求易宝参数
        Map parameters = new HashMap<>();
        parameters.put("", bizType);  //业务类型
        parameters.put("merchantNo", merchantNo);    //商户在易宝支付的商户id

        parameters.put("merchantOrderNo", merchantOrderNo); //商户订单号
        parameters.put("requestAmount", requestAmount);   //订单支付金额
        parameters.put("url", url);     //
        parameters.put("", orderExpDate);//订单有效期
        parameters.put("cardNo", cardNo);   //卡的卡号
        parameters.put("", cardPwd);//卡的密码
        parameters.put("cardCode", cardCode);   //卡的代码
        parameters.put("productName", productName);   //商品名称
        parameters.put("productType", productType);//商品种类
        parameters.put("productDesc", productDesc); //商品描述
        parameters.put("", identityId);//终端用户标识

        parameters.put("hmac", hmac);//签名
        String responseStr = "";
        try {
            // 请求参数含卡号和卡密，只记录订单号
            log.info("Begin http communications,request merchantOrderNo[" + merchantOrderNo + "]");
            // Blocks on the POST to the payment address; any exception it throws is logged and
            // rethrown as a RuntimeException that carries only its message.
            responseStr = HttpUtils.URLPost(NonBankcardService.annulCardReqURL, parameters);
            log.info("End http communications." + "responseStr:" + responseStr);
        } catch (Exception e) {
            log.info(e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
        // A null or empty body is rejected here, before JSON parsing.
        if (responseStr == null || "".equals(responseStr)) {
            log.error("no response.");
            throw new RuntimeException("no response.");
        }
        //生成Json对象
        NonBankcardPaymentResult result = new NonBankcardPaymentResult();
        JSONObject jsonObject = JSONObject.fromObject(responseStr);

        // Each field is read with get(...).toString(), so a key missing from the response raises a
        // NullPointerException rather than leaving the field null.
        result.setMessage(jsonObject.get("message").toString());
        result.setHmac(jsonObject.get("hmac").toString());
        result.setMerchantOrderNo(jsonObject.get("merchantOrderNo").toString());
        result.setBizType(jsonObject.get("").toString());
        result.setCode(jsonObject.get("code").toString());

        // Only 000000 counts as success; any other code throws with its code and message before
        // the signature check runs.
        if (!result.getCode().equals("000000")) {
            log.error("errorCode:" + result.getCode() + ";errorMessage:"
                    + result.getMessage());
            throw new RuntimeException("errorCode:" + result.getCode()
                    + ";errorMessage:" + result.getMessage());
        }
        // Recomputes the digest from bizType, merchantOrderNo, code and message, in that order,
        // and requires it to equal the returned hmac; a mismatch throws.
        if (!DigestUtil.getHmac(
                new String[]{result.getBizType(), result.getMerchantOrderNo(),
                        result.getCode(), result.getMessage()}, keyValue)
                .equals(result.getHmac())) {
            log.error("");
            throw new RuntimeException("");
        }
        return result;
    }

    //根据商家订单好查询暗码充值结果
    public static Map<String, String> queryByOrder(String merchantOrderNo) {
        Map httpValues = new HashMap();
        Map<String, String> consequence = new HashMap<String, String>();
        // The query signs only the merchant number and the order number, merchant number first.
        String hamc = DigestUtil.getHmac(new String[]{merchantNo, merchantOrderNo}, keyValue);
        httpValues.put("merchantOrderNo", merchantOrderNo);
        httpValues.put("merchantNo", merchantNo);
        httpValues.put("hmac", hamc);
        String queryResult;
        try {
            log.debug("Begin http communications,request params["
                    + httpValues + "]");
            // A failure of the POST is logged and rethrown as a RuntimeException with the original
            // message.
            queryResult = HttpUtils.URLPost(queryCardReqURL, httpValues);
            log.debug("End http communications." + "responseStr:" + queryResult);
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
        JSONObject jsonObject = JSONObject.fromObject(queryResult);
        // code is copied whether or not the query succeeded.
        consequence.put("code", jsonObject.get("code").toString());
        JSONObject jsonData = jsonObject.getJSONObject("data");
        // Detail fields are copied and verified only when data is non-null and code is 000000;
        // otherwise the returned map holds just code.
        if (!jsonData.isNullObject() && "000000".equals(jsonObject.get("code").toString())) {
            consequence.put("", jsonData.getString("").toString());
            consequence.put("result", jsonData.getString("result").toString());
            consequence.put("merchantNo", jsonData.getString("merchantNo").toString());
            consequence.put("merchantOrderNo", jsonData.getString("merchantOrderNo").toString());
            consequence.put("successAmount", jsonData.getString("successAmount").toString());
            consequence.put("cardCode", jsonData.getString("cardCode").toString());
            consequence.put("noticeType", jsonData.getString("noticeType").toString());
            consequence.put("", jsonData.getString("").toString());
            consequence.put("cardNo", jsonData.getString("cardNo").toString());
            consequence.put("cardStatus", jsonData.getString("cardStatus").toString());
            consequence.put("cardReturnInfo", jsonData.getString("cardReturnInfo").toString());
            consequence.put("cardIsbalance", jsonData.getString("cardIsbalance").toString());
            consequence.put("cardBalance", jsonData.getString("cardBalance").toString());
            consequence.put("cardSuccessAmount", jsonData.getString("cardSuccessAmount").toString());
            //获取易宝返回的Hmac
            String hmaco = jsonData.getString("hmac").toString();
            // Recomputes the digest over the fourteen data fields, in the same order they were
            // copied above, with the shared key.
            String confirmHmac = DigestUtil.getHmac(new String[]{
                            jsonData.getString("").toString(), jsonData.getString("result").toString(),
                            jsonData.getString("merchantNo").toString(), jsonData.getString("merchantOrderNo").toString(),
                            jsonData.getString("successAmount").toString(), jsonData.getString("cardCode").toString(),
                            jsonData.getString("noticeType").toString(), jsonData.getString("").toString(),
                            jsonData.getString("cardNo").toString(), jsonData.getString("cardStatus").toString(),
                            jsonData.getString("cardReturnInfo").toString(), jsonData.getString("cardIsbalance").toString(),
                            jsonData.getString("cardBalance").toString(), jsonData.getString("cardSuccessAmount").toString()
                    },
                    keyValue);

            // A digest that differs from the one in data throws, so the filled map never reaches
            // the caller.
            if (!hmaco.equals(confirmHmac)) {
                consequence.put("hmacError", "");
                log.debug("");
                throw new RuntimeException("");
            }
        }
        return consequence;
    }
    //暗码接收的返回通知

    /**
     * 暗码获取通知，校验通知的签名
     */
    public static void verifyCallback(String bizType, String result, String merchantNo, String merchantOrderNo, String successAmount,
                                      String cardCode, String noticeType, String requestId, String cardNo, String cardStatus, String cardReturnInfo,
                                      String cardIsbalance, String cardBalance, String cardSuccessAmount, String hmac) {
        // Every received value, the signature included, is logged at debug level before it is
        // checked.
        log.debug("Recv payment result:["
                + "bizType=" + bizType + ";"
                + "result=" + result + ";"
                + "merchantNo=" + merchantNo + ";"
                + "merchantOrderNo=" + merchantOrderNo + ";"
                + "successAmount=" + successAmount + ";"
                + "cardCode=" + cardCode + ";"
                + "noticeType=" + noticeType
                + "" + requestId + ";"
                + "cardNo=" + cardNo + ";"
                + "cardStatus=" + cardStatus + ";"
                + "cardReturnInfo=" + cardReturnInfo + ";"
                + "cardIsbalance=" + cardIsbalance + ";"
                + "cardBalance=" + cardBalance + ";"
                + "cardSuccessAmount=" + cardSuccessAmount + ";"
                + "hmac=" + hmac);
        // The fourteen notification values are digested in this fixed order with the shared key;
        // the incoming hmac is not part of the input.
        String curHmac = DigestUtil.getHmac(
                new String[]{bizType, result,
                        merchantNo, merchantOrderNo,
                        successAmount, cardCode,
                        noticeType, requestId,
                        cardNo, cardStatus, cardReturnInfo, cardIsbalance,
                        cardBalance, cardSuccessAmount,
                }, keyValue);
        // A normal return means the hmac matched; a mismatch throws, and a null hmac fails with a
        // NullPointerException.
        if (!hmac.equals(curHmac)) {
            log.debug("");
            throw new RuntimeException("");
        }
    }
}
