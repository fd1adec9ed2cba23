/*
 * Lists the callbacks the channel view offers its presenter; in the presenter, onGetViewHolder
 * receives one holder list per layout, or null on failure, and onLoadFinish follows the last list.
 */
package main.opalyer.business.channeltype.fragments.cmschannel.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.channeltype.fragments.cmschannel.adapter.CmsChannelMainAdapter;

public interface ICmsChannel extends IBaseView {
    void showMsg(String msg);

    void showLoadingDialog();

    void cancelLoadingDialog();

    void loadFinish(CmsChannelMainAdapter.CmsViewHolder[] holders);

    void onGetViewHolder(List<CmsChannelMainAdapter.CmsViewHolder> cmsViewHolders);

    void loadXmlFiles();

    void onLoadFinish();
}
