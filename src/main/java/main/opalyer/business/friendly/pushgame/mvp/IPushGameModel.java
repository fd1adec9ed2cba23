package main.opalyer.business.friendly.pushgame.mvp;

import main.opalyer.business.friendly.pushgame.data.PushGameBean;

/**
 * Both calls block on a network request, so callers must run them off the main thread.
 */
public interface IPushGameModel {

    /**
     * 获取推游数据
     *
     * @param page 页码
     * @param uid  uid
     */
    PushGameBean getPushGamesData(int page, String uid);

    /**
     * 执行收藏、取消收藏
     * <p>
     * 收藏状态，1=收藏，0=取消收藏
     */
    int getFavStatus(boolean isFav, String gindex);
}
