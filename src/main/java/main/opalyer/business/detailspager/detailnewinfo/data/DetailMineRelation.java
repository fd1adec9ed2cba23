/*
 * Gson model of eight values from one reply, with mixed types: int, String, float and boolean as
 * each key is declared. Callers must read each value with its own type, and some numeric-looking
 * values arrive as strings.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DetailMineRelation extends DataBase {

    @SerializedName("wild_flower")
    private int wildFlower;
    /**
     * flower_unlock and max_share_flower are Strings, while wild_flower and total_flower are
     * numeric, so arithmetic on the first two needs parsing.
     */
    @SerializedName("flower_unlock")
    private String flowerUnlock;
    @SerializedName("max_share_flower")
    private String maxShareFlower;
    /**
     * A float, so the total can carry a fraction, unlike the int wildFlower.
     */
    @SerializedName("total_flower")
    private float totalFlower;
    /**
     * The boolean isBuy uses isBuy() and setBuy(), while the int isInvest uses getIsInvest() and
     * setInvest(int), so accessor names do not follow one pattern.
     */
    @SerializedName("is_buy")
    private boolean isBuy;
    @SerializedName("is_invest")
    private int isInvest;
    @SerializedName("user_consume")
    private int userConsume;
    @SerializedName("run_time")
    private String runTime;

    public String getFlowerUnlock() {
        return flowerUnlock;
    }

    public int getIsInvest() {
        return isInvest;
    }

    public String getMaxShareFlower() {
        return maxShareFlower;
    }

    public String getRunTime() {
        return runTime;
    }

    public float getTotalFlower() {
        return totalFlower;
    }

    public int getUserConsume() {
        return userConsume;
    }

    public int getWildFlower() {
        return wildFlower;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setFlowerUnlock(String flowerUnlock) {
        this.flowerUnlock = flowerUnlock;
    }

    public void setInvest(int invest) {
        isInvest = invest;
    }

    public void setMaxShareFlower(String maxShareFlower) {
        this.maxShareFlower = maxShareFlower;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public void setTotalFlower(float totalFlower) {
        this.totalFlower = totalFlower;
    }

    public void setUserConsume(int userConsume) {
        this.userConsume = userConsume;
    }

    public void setWildFlower(int wildFlower) {
        this.wildFlower = wildFlower;
    }
}
