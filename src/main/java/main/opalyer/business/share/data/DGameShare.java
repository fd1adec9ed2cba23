/*
 * Parses the share-statistics response into public fields. The constructor reads
 * integral_flower_info for the share, flower and integral totals, then share_max for the flower
 * cap and the daily limit, all with opt calls inside one try block; check and displayAll only
 * defer to DataBase.
 */
package main.opalyer.business.share.data;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 *  分享游戏的服务器数据类
 */
public class DGameShare extends DataBase {


    /**
     * share_num  总分享次数   wild_flower_count  总鲜花数量   integral_count  总积分数
     * maxFlower 最大赠送鲜花的数量  getmax  一天最多领取多少次
     */
    public int shareNum;
    public int wildFlowerCount;
    public int integralCount;
    public int maxFlower;
    public String getmax= "0";

    // 构造函数
    public DGameShare(JSONObject jsonObject) {
        super();
        try {
            // If integral_flower_info is absent, optJSONObject yields null and the next call
            // throws; the catch only prints it, so every field keeps its default (0, and "0" for
            // getmax).
            JSONObject integralFlowerJson = jsonObject.optJSONObject(ManagerKey.IntegralFlowerInfo.NAME);
            shareNum = integralFlowerJson.optInt(ManagerKey.IntegralFlowerInfo.SHARE_NUM);
            wildFlowerCount = integralFlowerJson.optInt(ManagerKey.IntegralFlowerInfo.WILD_FLOWER_COUNT);
            integralCount = integralFlowerJson.optInt(ManagerKey.IntegralFlowerInfo.INTEGRAL_COUNT);

            // A missing share_max throws here in the same way, after the three totals are set,
            // leaving maxFlower 0 and getmax "0".
            JSONObject maxJson = jsonObject.optJSONObject(ManagerKey.ShareMax.NAME);
            maxFlower=maxJson.optInt(ManagerKey.ShareMax.MAX_FLOWER);
            // optString gives an empty string, not the "0" default, when share_max exists but has
            // no getmax key.
            getmax=maxJson.optString(ManagerKey.ShareMax.GET_MAX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void check() {
        super.check();
    }

    static class ManagerKey {
        static class IntegralFlowerInfo {
            static final String NAME = "integral_flower_info";
            static final String SHARE_NUM = "share_num";
            static final String WILD_FLOWER_COUNT = "wild_flower_count";
            static final String INTEGRAL_COUNT = "integral_count";
        }
        static class ShareMax {
            static final String NAME = "share_max";
            static final String GET_MAX = "getmax";
            static final String MAX_FLOWER = "maxFlower";
        }
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

}
