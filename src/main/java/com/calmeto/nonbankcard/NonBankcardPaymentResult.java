/*
 * Holds one card-payment response as plain strings; NonBankcardService.pay fills it from the
 * response JSON and returns it only when code is 000000 and hmac matches a digest of the other
 * four fields.
 */
package com.calmeto.nonbankcard;

/**
 * 非银行卡暗码支付结果 对应response中的参数
 */
public class NonBankcardPaymentResult {
    private String bizType; //接口类型
    private String code;                 //返回码
    /**
     * Signature from the response; pay compares it with a digest of bizType, merchantOrderNo, code
     * and message in that order.
     */
    private String hmac;                  //校验码
    private String merchantOrderNo;           //商家生成的订单号
    private String message;//返回信息

    public String getBizType() {
        return bizType;
    }

    public String getCode() {
        return code;
    }

    public String getHmac() {
        return hmac;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getMessage() {
        return message;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
