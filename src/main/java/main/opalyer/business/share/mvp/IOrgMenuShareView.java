/*
 * Callbacks that OrgMenuSharePresenter invokes on the main thread. The two configuration callbacks
 * only ever receive non-null data, and onShareGameSuccess is called only when the share result
 * reports success.
 */
package main.opalyer.business.share.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.share.data.DGameShare;
import main.opalyer.business.share.data.ShareGameRewardData;

public interface IOrgMenuShareView extends IBaseView {
    /**
     * 获取分享奖励配置
     * @param data
     */
    void onGetAllShareAwardConfSuccess(ShareGameRewardData data);

    /**
     * 获取二级分享配置
     * @param data
     */
    void onGetShareAwardConfSuccess(DGameShare data);

    /**
     * 分享完成
     */
    void onShareGameSuccess();
}
