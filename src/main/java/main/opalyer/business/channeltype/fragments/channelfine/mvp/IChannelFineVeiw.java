/*
 * Callbacks that ChannelFinePresenter invokes on the Android main thread, skipped once the
 * presenter's isOnDestroy flag is set. Extends IBaseView, whose showMsg the presenter also uses
 * for the no-data message.
 */
package main.opalyer.business.channeltype.fragments.channelfine.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.channeltype.data.ChannelDescInfo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;

/**
 * 作用:精华页面的ivew层
 */


public interface IChannelFineVeiw extends IBaseView {
    /**
     * Each success callback receives a non-null result; null results go to showMsg instead.
     */
    void onGetChannelMonthlyOneSuccess(DChannelMonthlyOne dChannelMonthlyOne);

    void onGetAutoMonthlyIndexSuccess(DAutoMonthlyIndex dAutoMonthlyIndex);

    void onGetChannelNewlyThreeSuccess(DChannelNewlyThree dChannelNewlyThree);

    void onGetChannelFancyTwoSuccess(DChannelFancyTwo dChannelFancyTwo);

    void onGetChannelArticleFourSuccess(DChannelArticleFour dChannelArticleFour);


    void onGetChannelDescInfoSuccess(ChannelDescInfo channelDescInfo);

    /**
     * Called right after showMsg when the description could not be loaded.
     */
    void onGetChannelDescInfoFail();

    /**
     * Receives the localized network_abnormal text, whatever caused the purchase to fail.
     */
    void onGetRainbowBuyResultFail(String oops);

    /**
     * Called only after a successful purchase and a user-data reload that returned true.
     */
    void onGetRefreshResultSuccess();

}
