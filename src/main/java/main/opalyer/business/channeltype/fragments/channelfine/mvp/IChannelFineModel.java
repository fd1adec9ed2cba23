/*
 * Declares the blocking data calls that ChannelFinePresenter runs on an IO thread: five page
 * sections and the description, each loaded by tag id, plus a purchase that reports success.
 */
package main.opalyer.business.channeltype.fragments.channelfine.mvp;

import main.opalyer.business.channeltype.data.ChannelDescInfo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;

/**
 * 作用:精华页面数据接口
 */


public interface IChannelFineModel {

    /**
     * In ChannelFineModel, each getter here returns null when nothing usable came back.
     */
    DChannelMonthlyOne getChannelMonthlyOne(String tid);

    DAutoMonthlyIndex getAutoMonthlyIndex(String tid);

    DChannelNewlyThree getChannelNewlyThree(String tid);

    DChannelFancyTwo getChannelFancyTwo(String tid);

    DChannelArticleFour getChannelArticleFour(String tid);

    ChannelDescInfo getChannelDescInfo(String tid);

    /**
     * Returns true only on a successful purchase; ChannelFinePresenter then refreshes the user's
     * data.
     */
    boolean UseRainbowBuyGoods(String goods_id, int voucher_type, int voucher_count);
}
