/*
 * Feedback network contract used by FeedBackPresenter; FeedBackModel returns null when a request
 * fails.
 */
package main.opalyer.business.feedback.mvp;

import java.util.HashMap;

import main.opalyer.NetWork.Data.DResult;

/**
 * Model层接口
 */
public interface IFeedBackModel {

    /**
     * @param msg 信息
     */
    DResult suggest(String msg);

    DResult uploadMsg(HashMap<String, String> msg);
}
