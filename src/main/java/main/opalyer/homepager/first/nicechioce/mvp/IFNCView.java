/*
 * Callbacks through which the screen receives home-page data and messages. FNCPresenter calls
 * methods of the same names on the Android main thread, only while it is not destroyed, and for
 * most of them only with a non-null payload.
 */
package main.opalyer.homepager.first.nicechioce.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelChildData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.ClassicData;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;

public interface IFNCView extends IBaseView
{
    @Override
    void cancelLoadingDialog();

    @Override
    void showLoadingDialog();

    @Override
    void showMsg(String msg);

    /**
     * 获取热门游戏的Banner信息回调
     */
    void refreshFirst(TempFirstData tempFirstData, boolean isCache, int type);

    /**
     * Called only when a non-cache load of page type 0 returns nothing, which includes the
     * fallback after a failed type 2 load.
     */
    void refreshFirstFail();

    /**
     * 获取福利中心Banner下面广告信息刷新
     */
    void refreshWelgareAd(TempFirstData tempFirstData);

    /**
     * 获取第二个模块里面第五条的数据
     */
    void refreshSecond(TempSecondData tempSecondData);

    /**
     * 获取第四个模块的信息刷新
     */
    void refreshFouth(TempFouthData tempFouthData);

    /**
     * Receives the configuration fetch result; when it is true, a background thread that fetches
     * favourites and writes the cache has already been started.
     */
    void getTokeDataStatus(Boolean success);
    /**
     * 获取跑马灯的信息回调
     */
    void onGetHallNoticeData(HallNoticeData hnd);

    /**
     * 切换频道类型
     */
    void loadChennelType();

    /**
     * Receives the childData of a load-more response; position and pageType are echoed unchanged
     * from the request.
     */
    void onGetLoadMoreData(ChannelChildData childDatas, int position, int pageType);

    /**
     * 获取用户当前橘子数量的回调
     */
    void onGetCurrentOrange(OrangeBean bean);

    /**
     * Called only with a list whose catalog is non-null; it is also reached right after kingAxe
     * when the presenter chains the fetch.
     */
    void refreshTenTop(ChannelTenList cl);

    /**
     * 获取归属于谁的斧子的信息成功后刷新
     */
    void kingAxe(AxeData ad);

    /**
     * 刷新RV中的item
     */
    void refreshRVItem(int poisition, ClassicData cd, int pageType, int type);

    /**
     * 点击筛选后刷新RV中的item
     */
    void refreshRVItemReStart(int poisition, ClassicData cd, int pageType, int type);

    /**
     * Receives a re-fetched channel; postion is echoed unchanged from refreshChannelData.
     */
    void onGetRefreshData(ChannelDataBean data, int postion);
}
