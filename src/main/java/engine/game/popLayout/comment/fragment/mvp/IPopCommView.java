/*
 * Receives PopCommPresenter results on the main thread: a list, possibly empty, or a failure call
 * when loading yields null.
 */
package engine.game.popLayout.comment.fragment.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.comment.data.CommentBean;

public interface IPopCommView extends IBaseView {
    void onGetCommentData(List<CommentBean> commentBeanList);
    void onGetCommentDataFail();
}
