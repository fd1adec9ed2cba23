/*
 * Gson model for the share-reward description response, whose JSON object holds entries under the
 * keys "1", "2" and "3". Each entry maps to an InBean through SerializedName and is read with
 * getFirst, getSecond and getThird.
 */
package main.opalyer.business.share.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * <p/>
 * 功能 : 【分享游戏-奖励说明】的接口数据
 */
public class ShareGameRewardData extends DataBase {

    /**
     * A missing key leaves the matching field null, so callers must check each entry before
     * reading it.
     */
    @SerializedName("1")
    private InBean first;
    @SerializedName("2")
    private InBean second;
    @SerializedName("3")
    private InBean third;

    public InBean getFirst() {
        return first;
    }

    public void setFirst(InBean first) {
        this.first = first;
    }

    public InBean getSecond() {
        return second;
    }

    public void setSecond(InBean second) {
        this.second = second;
    }

    public InBean getThird() {
        return third;
    }

    public void setThird(InBean third) {
        this.third = third;
    }

    /**
     * InBean carries the share count, flower count and integral count as Strings, so a caller that
     * needs numbers must parse them itself.
     */
    public static class InBean extends DataBase{

        @SerializedName("share_num")
        private String shareNum;
        @SerializedName("wild_flower_count")
        private String wildFlowerCount;
        @SerializedName("integral_count")
        private String integralCount;

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public String getWildFlowerCount() {
            return wildFlowerCount;
        }

        public void setWildFlowerCount(String wildFlowerCount) {
            this.wildFlowerCount = wildFlowerCount;
        }

        public String getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }
    }
}
