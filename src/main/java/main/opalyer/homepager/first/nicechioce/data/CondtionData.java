/*
 * Paging and sort state for a game list: the next page, a last-page flag, a running-load flag and
 * the current sort type, next to constant type and sort codes. startLoading and reStartLoading
 * both return true only when no load is running, setting isLoading; finishLoading advances page by
 * one and clears it.
 */
package main.opalyer.homepager.first.nicechioce.data;

import main.opalyer.Data.DataBase;

/* 条件数据 */
public class CondtionData extends DataBase {
    //游戏类型
    public static final String CLASSIC_TYPE_2 = "2"; //精品
    public static final String COMPLETR_TYPE_3 = "3";//完结

    //游戏排序类型
    public static final int SORT_TYPE_TIME_0 = 0;
    public static final int SORT_TYPE_SALES_1 = 1;
    public static final int SORT_TYPE_POPULAR_2 = 2;
    public static final int SORT_TYPE_RANDOM_3 = 3;
    /**
     * MAX_LIMIT_10 equals ChannelConstant.INTPAGE_LIMIT, both 10.
     */
    public static final int MAX_LIMIT_10 = 10;
    //游戏当前页数
    public int page = 1;
    //是否是最后一页
    public boolean isBottom;
    //是否是正在加载数据
    public boolean isLoading = false;
    //当前游戏排序类型
    public int sortType = 0;

    //开始加载数据
    public boolean startLoading() {
        // The assignment yields true, so the first call returns true and a second call before
        // finishLoading returns false.
        return isLoading ? false : (isLoading = true);
    }

    //重新加载数据
    public boolean reStartLoading() {
        return isLoading ? false : (isLoading = true);
    }

    //完成加载数据
    public void finishLoading() {
        page++;
        isLoading = false;
    }

    //设置是否是最后一页
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public boolean isBottom() {
        return isBottom;
    }
}
