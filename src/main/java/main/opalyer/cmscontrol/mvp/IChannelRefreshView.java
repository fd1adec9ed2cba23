/*
 * Callback that receives the fetched JSON string and the type tag passed into the request.
 */
package main.opalyer.cmscontrol.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IChannelRefreshView extends IBaseView {
    void onGetRefreshData(String responseDisposeBean,String mItemType);
}
