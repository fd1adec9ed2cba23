package main.opalyer.homepager.self.gameshop.paymentways.weichat;

import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;

/**
 * The WeChat Pay part of a server order: the prepay id, the nonce and time to sign, and the key
 * material of the signing key.
 */
public class WXData {
    public String prepayId;
    public String nonceStr;
    public int time;
    public String encryptKey;
    public String numKey;

    public WXData(OrderNumber number) {
        this.prepayId = number.prepayId;
        this.nonceStr = number.nonceStr;
        this.time = number.timeStamp;
        this.encryptKey = number.encryptKey;
        this.numKey = number.numKey;
    }
}
