/*
 * Holds one user's badge data as MyBadgeModel fills it: a badge count and four lists of
 * TotalBadgeBean (gold, silver, copper and system). A list stays null when the response has no
 * such list. The display mode in type is static, so it is one value for the whole class, not for
 * each bean.
 */
package main.opalyer.business.friendly.mybadge.data;

import java.util.ArrayList;
import java.util.List;

public class MyBadgeBean {

    /**
     * Integer codes for values of the display mode; no code in this class reads them.
     */
    public static final int TOTAL_TYPE_0 = 0;
    public static final int BADGE_TYPE_2 = 2;


    public static final int BADGE_GOLD_COUNT_TYPE_3 = 3;
    public static final int BADGE_SILVER_COUNT_TYPE_4 = 4;
    public static final int BADGE_COPPER_COUNT_TYPE_5 = 5;

    public static final int BADGE_SYSTEM_COUNT_TYPE_6 = 6;

    public static final int BOTTOM_TYPE_7 = 7;
    /**
     * 页面展示显示模式数据源
     */
    public List<CommonData> commonDatas =new ArrayList<>();

    /**
     * 勋章展示模式
     */
    public static int type =0;

    public int count;
    public List<TotalBadgeBean> goldBeages;
    public List<TotalBadgeBean> silverBadges;
    public List<TotalBadgeBean> copperBadges;
    public List<TotalBadgeBean> systemBadges;

    public int getType() {
        return type;
    }

    public void setCopperBadges(List<TotalBadgeBean> copperBadges) {
        this.copperBadges = copperBadges;
    }

    public void setGoldBeages(List<TotalBadgeBean> goldBeages) {
        this.goldBeages = goldBeages;
    }

    public void setSilverBadges(List<TotalBadgeBean> silverBadges) {
        this.silverBadges = silverBadges;
    }

    public void setSystemBadges(List<TotalBadgeBean> systemBadges) {
        this.systemBadges = systemBadges;
    }

    /**
     * Writes the static field, so calling this on any instance changes the mode every instance
     * reports through getType.
     */
    public void setType(int type) {
        MyBadgeBean.type = type;
    }

}
