/*
 * Contract for the three blocking share requests that ForLoveSharePresenter calls.
 * ForLoveShareModel implements each one to return null on failure, and shareAwardConf and
 * shareGame both yield the same ForLoveUserShareNumBean shape.
 */
package main.opalyer.business.share.forloveshare.mvp;

import main.opalyer.business.share.forloveshare.data.ForLoveRewardBean;
import main.opalyer.business.share.forloveshare.data.ForLoveUserShareNumBean;

public interface IForLoveShareModel {

    /**
     * 获取全部分享奖励配置
     */
    ForLoveRewardBean getAllShareAwardConf( String characterId);

    /**
     * 获取用户分享所返回的数量
     */
    ForLoveUserShareNumBean shareAwardConf(String characterId);


    /**
     * 分享，返回分享的数量
     * @param characterId
     * @param shareType 分享类型
     * @param gindex
     */
    ForLoveUserShareNumBean shareGame(String characterId, String shareType,String gindex);
}
