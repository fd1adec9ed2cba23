package main.opalyer.homepager.self.gameshop.paymentways.weichat;

import java.util.HashMap;

/**
 * WeChat Pay settings and the order being paid. SUCESSPAY holds the order (orderId, goodId,
 * goodName, goodNum, unitPrice, coinType, gindex ...) from the moment it is sent to WeChat until
 * WXPayEntryActivity has handled WeChat's answer; API_KEY is the signing key of that order.
 */
public class WeichatConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    public static String API_KEY = "";
    public static HashMap<String, String> SUCESSPAY;
}
