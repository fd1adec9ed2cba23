/*
 * Tracks paging for one channel list: the next page number, whether a load is running, and whether
 * the last page was reached. startLoading and reStartLoading return true only when no load is
 * running, setting isLoading; finishLoading then advances page and clears it.
 */
package main.opalyer.homepager.first.nicechioce.data;

/**
 * 封装频道筛选条件
 */
public class ChannelScreenCondition {
    public int page = 1;
    public boolean isLoading;
    //是否是最后一页
    public boolean isBottom = false;

    //开始加载数据
    public boolean startLoading() {
        //设置加载状态为真
        if (isLoading) return false;
        else {
            isLoading = true;
            return true;
        }
    }

    //重新加载
    public boolean reStartLoading() {
        //设置加载状态为真
        if (isLoading) {

        } else {
            isLoading = true;
            return true;
        }
        //直接返回，不加载数据
        return false;
    }

    //完成加载数据
    public void finishLoading() {
        // page goes from 1 to 2 after the first load; if finishLoading is never called, isLoading
        // stays true and later start calls return false.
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
