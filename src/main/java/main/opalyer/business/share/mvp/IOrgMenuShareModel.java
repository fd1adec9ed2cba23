/*
 * Contract for the blocking share requests that OrgMenuSharePresenter calls. OrgMenuShareModel
 * implements it, and shareGame returns the raw DResult so the caller can read its success flag and
 * message.
 */
package main.opalyer.business.share.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.share.data.DGameShare;
import main.opalyer.business.share.data.ShareGameRewardData;

public interface IOrgMenuShareModel {
    /**
     * 获取分享奖励
     */
    ShareGameRewardData getAllShareAwardConf();

    /**
     * 获取二级分享
     */
    DGameShare shareAwardConf(String recommend_id);

    /**
     * 分享游戏
     */
    DResult shareGame(String recommend_id, String share_channel, String share_msg_id);

}
