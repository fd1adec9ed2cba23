/*
 * Callback contract for a comment screen: each method delivers one operation's outcome, either
 * data or a failure message, for loading the comment list, adding a fine comment, deleting, and
 * fetching fine-comment types; onAddpriseSucess and onGetPullBlcak also pass the affected row
 * position.
 */
package main.opalyer.business.detailspager.comments.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

public interface ICommentView extends IBaseView {
    void onGetCommentData( List<CommentBean> commentBeanList );

    void onGetCommentDataFail( String msg );

    void onGetAddFine();

    void onGetAddFineFail( String msg );

    void onGetDelete();

    void onAddpriseSucess( DResult result, int position );

    void onGetPullBlcak( int position );

    void getFineCommentTypeSucess(FineCommentTypeData baseBean);

    void getFineCommentTypeFail();
}
