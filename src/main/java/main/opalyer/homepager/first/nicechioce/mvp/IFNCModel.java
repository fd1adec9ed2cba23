/*
 * Declares the blocking data calls that FNCPresenter makes for the home page screen, one per
 * section or channel action. FNCPresenter calls each of them off the main thread inside an RxJava
 * map step and treats a null object result as missing data.
 */
package main.opalyer.homepager.first.nicechioce.mvp;

import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomChannel;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;

/**
 * Each method returns its result synchronously; FNCPresenter wraps most of these calls in
 * try/catch, so a thrown exception becomes a null or false result there.
 */
public interface IFNCModel
{

    /**
     * 获取跑马灯里面的消息
     */
    HallNoticeData getHallNoticeData();

    /**
     * 获取我的橘子数量的信息
     */
    OrangeBean getOrangeNum();
    /**
     * 获取头部广告和轮播图信息
     */
    TempFirstData loadFirst(int pageType, boolean isCache);

    /**
     * 获取第二个模块里面的第五条的数据
     */
    TempSecondData loadSecond(boolean isCache);

    /**
     * 获取第四个模块的信息
     */
    TempFouthData loadFourth();

    /**
     * 获取第二个模块里面的前四个数据
     */
    TempSecondData loadGameDatas(String tid, int type, int pageType, int limit);

    /**
     * 获取游戏资源配置信息
     */
    boolean getConfigFromNet();

    /**
     * 获取第三个模块
     */
    ChannelTenList getTenChannel();

    /**
     * 获取斧子信息
     */
    AxeData getKingAxe();

    /**
     * 获取自定义频道名字数据
     */
    CustomChannel getCustomChannel();

    /**
     * 获取自定义频道里面分组的数据
     */
    ChannelDataBean getChannelData(String tid, String type);

    /**
     * 自定义频道中点击更多获取分组内数据
     */
    ChannelDataBean loadChannelMoreData(String tid, int type, int page_type, int poisition);

}
