/*
 * Loads one page of comments; PopCommModel returns null when the request fails.
 */
package engine.game.popLayout.comment.fragment.mvp;

import java.util.List;

import main.opalyer.business.gamedetail.comment.data.CommentBean;

public interface IPopCommModel {
    List<CommentBean> getCommentData(int type, int gindex, int page, int limit);
}
