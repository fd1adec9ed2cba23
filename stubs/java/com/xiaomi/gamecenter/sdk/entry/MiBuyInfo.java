// Stand-in for the Xiaomi game-centre pay service: what one payment is for.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String cpOrderId;
    private String cpUserInfo;
    private int amount;

    /**
     * The app's own order id.
     */
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    /**
     * In yuan.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }
}
