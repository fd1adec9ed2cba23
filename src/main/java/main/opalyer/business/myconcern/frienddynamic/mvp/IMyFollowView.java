/*
 * Callbacks that MyFollowPresenter invokes on the main thread once a request succeeds; failures
 * never come here but go to showMsg from IBaseView with a network-error string.
 */
package main.opalyer.business.myconcern.frienddynamic.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.myconcern.frienddynamic.data.DCosplayList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedBestList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedViewList;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.mvp
 * 我的好友：view层接口
 */
public interface IMyFollowView extends IBaseView {

    /**
     * The follow callbacks carry no data, so the view has to keep track of which uid it asked
     * about.
     */
    void onCreatFollowSuccess();

    void onDeleteFollowSuccess();

    void onGetEditorInfoSuccess(DCosplayList list);

    void onGetFollowInfoSuccess(DFeedViewList list);

    void onGetRecUserSuccess(DFeedBestList list);
}
