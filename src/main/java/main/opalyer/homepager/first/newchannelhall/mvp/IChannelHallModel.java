/*
 * Declares the data operations for the channel hall screen. Each method returns its result bean
 * directly rather than through a callback, so a caller gets the data only once the call returns.
 * Most return types are the same types that IChannelHallView methods accept, so a loaded bean can
 * be handed straight to the matching view method.
 */
package main.opalyer.homepager.first.newchannelhall.mvp;

import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomChannel;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.ForLoveData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;

public interface IChannelHallModel {

    //获取重要推荐的数据 refreshImportantGameData
    ImportantData loadImportantData();

    //新7日推荐
    NewL7Data loadBestGameData();

    //获取热门网游信息
    HotGameData loadHotGameData();

    //插入大广告
    AdvInsertData loadInsertAdvData(String position);

    //获取爱心信息
    ForLoveData loadForLoveAdvData();

    //获取魔线专用的插播广告信息
    MXGameBean loadInsertMXData();

    /**
     * Takes an int type and a first-fetch flag. loadSecond takes the same flag on its own.
     */
    TempFirstData loadFirst(int type, boolean isFirstGet);

    /**
     * Pages through one channel identified by tid. It returns the same ChannelDataBean type as
     * getChannelData.
     */
    ChannelDataBean loadChannelMoreData(String tid, int requestType, int nextPageType, int page);

    TempSecondData loadSecond(boolean isFirstGet);

    AxeData getKingAxe();

    /**
     * Here the screen type is a String, while loadChannelMoreData takes its request and page types
     * as ints.
     */
    ChannelDataBean getChannelData(String tid, String screen_type);

    ChannelTenList getTenChannel();

    /**
     * The returned OrangeBean is the type that IChannelHallView.onGetCurrentOrange accepts.
     */
    OrangeBean getOrangeNum();

    CustomChannel getCustomChannel();

    TempFouthData loadFourth();

    HallNoticeData  getHallNoticeData();
    String getRegisterGifInfo();
    boolean getConfigFromNet();

}
