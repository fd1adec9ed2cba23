/*
 * Callbacks MenuCommPresenter makes on the main thread: flower counts or their failure, and a sent
 * comment's parsed result or the server's error message.
 */
package engine.game.popLayout.comment.mvp;

import engine.game.popLayout.comment.fragment.data.DMyFlower;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;

public interface IMenuCommView extends IBaseView {
    void onGetMyFlowerSuccess(DMyFlower myFlower);
    void onGetMyFlowerFail();
    void getReplyResult(SendCommentBean sendCommentBean);
    void getReplyResultFail(String msg);

}
