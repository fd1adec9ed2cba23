/*
 * Callbacks that ForLoveSharePresenter invokes on the main thread, one per request. Despite the
 * Success names, they also receive null when a request fails, and onShareGameSuccess echoes back
 * the position passed to shareGame.
 */
package main.opalyer.business.share.forloveshare.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.share.forloveshare.data.ForLoveRewardBean;
import main.opalyer.business.share.forloveshare.data.ForLoveUserShareNumBean;

public interface IForLoveShareView extends IBaseView {

    /**
     * 获取全部分享奖励配置
     * @param conf
     */
    void onGetAllShareAwardConfSuccess(ForLoveRewardBean conf);
    /**
     * 获取用户分享所返回的数量
     * @param conf
     */

    void onGetShareAwardConfSuccess(ForLoveUserShareNumBean conf);
    /**
     * 分享游戏的返回数据
     * @param conf
     * @param position
     */
    void onShareGameSuccess(ForLoveUserShareNumBean conf, int position);

}
