/*
 * Contract for loading welfare data, with a flag selecting the free zone.
 */
package main.opalyer.homepager.first.welfare.mvp;

import main.opalyer.homepager.first.welfare.data.WelfareData;

public interface IWelfareModel {
    //获取数据正常数据
    public WelfareData getWelfareTagList(boolean isFreeZone);
}
