/*
 * Declares the callbacks through which CommentPresenter, on the main thread, reports comment lists
 * and the results of delete, praise, blacklist and fine-comment requests.
 */
package main.opalyer.business.gamedetail.comment.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

public interface ICommentView extends IBaseView{
    void onGetCommentData(List<CommentBean> list);
    void onGetCommentDataFail(String msg);
    void onGetDelete();
    void laodData();
    /**
     * pos is the list position the caller gave to addPrise, returned unchanged.
     */
    void onAddpriseSucess(DResult dResult, int pos);
    void getFineCommentTypeSucess(FineCommentTypeData fineCommentTypeData);
    /**
     * status is the positive server status returned by pullBlack.
     */
    void onGetPullBlcak(int status);
    void getFineCommentTypeFail();
    void onGetAddFine();
    void onGetAddFineFail(String msg);
}
