/*
 * Gson model of one investor on the rank list: avatar, name, uid, rank order, flower and voucher
 * counts, an end flag, and the games tied to that investor. Numeric keys missing from the JSON
 * stay 0.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestRoleData {

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("flower")
    public int flower;

    @SerializedName("rank_order")
    public int rankOrder;

    @SerializedName("uid")
    public int uid;

    @SerializedName("uname")
    public String uname;

    @SerializedName("voucher_num")
    public int voucherNum;

    /**
     * Read from the "game" key, not "games", which in InvestData holds the investor list itself.
     */
    @SerializedName("game")
    public List<InvestGameData> investGameData;

    @SerializedName("is_end")
    public boolean isEnd;

    /**
     * Without a SerializedName, Gson matches this by the field name "attention". The class's
     * implicit no-argument constructor runs the initializer, so the field stays "-999" when the
     * key is absent.
     */
    public String attention = "-999";

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public List<InvestGameData> getInvestGameData() {
        return investGameData;
    }

    public void setInvestGameData(List<InvestGameData> investGameData) {
        this.investGameData = investGameData;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
