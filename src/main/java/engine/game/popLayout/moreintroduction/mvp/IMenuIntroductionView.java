/*
 * Declares the view callbacks for success or failure of a game-detail fetch.
 */
package engine.game.popLayout.moreintroduction.mvp;

import engine.rbrs.DGameDataAll;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IMenuIntroductionView extends IBaseView {
    void onGetGameDetailSuccess(DGameDataAll gameBean);

    void onGetGameDetailFail();
}
