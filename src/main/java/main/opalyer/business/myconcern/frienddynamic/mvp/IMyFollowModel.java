/*
 * Blocking data-access contract for the follow screen: each method performs one request and
 * returns its parsed result, and MyFollowModel returns null on failure, so callers run it off the
 * main thread.
 */
package main.opalyer.business.myconcern.frienddynamic.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.myconcern.frienddynamic.data.DCosplayList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedBestList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedViewList;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.mvp
 * 我的好友：model层接口
 */
public interface IMyFollowModel {

    /**
     * Returns the raw result, and the caller checks isSuccess itself.
     */
    DResult creatFollow(String uid);

    DResult deleteFollow(String uid);

    DCosplayList getEditorInfo(String is_show, String version);

    DFeedViewList getFollowInfo(String editor, String need_cosplay);

    DFeedBestList getRecUser();
}
