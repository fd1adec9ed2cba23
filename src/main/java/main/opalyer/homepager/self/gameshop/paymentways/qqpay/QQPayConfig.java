package main.opalyer.homepager.self.gameshop.paymentways.qqpay;

import java.util.HashMap;

/**
 * The QQ wallet order being paid (orderId, goodId, goodName, goodNum, unitPrice ...), kept until
 * the payment's answer has been handled.
 */
public class QQPayConfig {
    public static HashMap<String, String> SUCESSPAY;
}
