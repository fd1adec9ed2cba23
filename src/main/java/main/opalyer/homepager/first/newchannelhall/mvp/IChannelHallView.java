/*
 * Declares the callbacks that deliver channel hall data to the display side, on top of IBaseView.
 * Most methods take one bean whose type an IChannelHallModel method returns; for example, AxeData
 * from getKingAxe goes to kingAxe. refreshFirstFail and refreshForLoveAdvFail carry no data and
 * are the failure counterparts of refreshFirst and refreshForLoveAdv.
 */
package main.opalyer.homepager.first.newchannelhall.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.ForLoveData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelChildData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;

public interface IChannelHallView extends IBaseView {
    /**
     * Besides the loaded bean, this takes an isRefresh flag and a pos index, neither of which
     * loadFirst returns, so the caller supplies both.
     */
    void refreshFirst(TempFirstData beanFirst, boolean isRefresh,int pos);

    void refreshFirstFail();

    void refreshSecond(TempSecondData dataSecond);

    void refreshFouth(TempFouthData dataFouth);

    void onGetRefreshData(ChannelDataBean dataBean, int position);

    /**
     * Load-more results arrive as a ChannelChildData, not the full ChannelDataBean that
     * onGetRefreshData gets. Both methods carry a position.
     */
    void onGetLoadMoreData(ChannelChildData dataBean, int position, int type);

    void kingAxe(AxeData axeData);

    /**
     * The model returns CustomChannel, not CustomData, so the second argument does not come
     * straight from a model method.
     */
    void setChannelData(ChannelDataBean bean, CustomData customData);

    void refreshTenTop(ChannelTenList tenList);

    /**
     * style is a String that travels with the AdvInsertData.
     */
    void refreshInsertAdv(AdvInsertData adv, String style);

    void onGetCurrentOrange(OrangeBean orange);

    /**
     * The parameter is a boxed Boolean, so an implementation that unboxes it has to expect null.
     */
    void getTokeDataStatus(Boolean success);

    //重要推荐的相关数据 refreshImportantGameData
    void refreshImportantGameData(ImportantData bean);

    //刷新热门网游的数据
    void refreshHotGameData(HotGameData bean);

    //刷新七日最佳新品的数据
    void refreshBestGameData(NewL7Data bean);

    //刷新插播大广告的数据
    void refreshInsertMX(MXGameBean mxGameBean);

    //刷新心动一次的数据
    void refreshForLoveAdv(ForLoveData bean);

    void refreshForLoveAdvFail();

    //刷新顶部滚动公告的数据
    void onGetHallNoticeData(HallNoticeData data);

}
