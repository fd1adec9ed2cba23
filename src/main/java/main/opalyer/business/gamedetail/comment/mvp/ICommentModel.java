/*
 * Declares the comment operations that CommentModel implements and CommentPresenter calls. Each
 * returns only after its request completes, and a null result, or 0 from pullBlack, means the
 * request failed.
 */
package main.opalyer.business.gamedetail.comment.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

public interface ICommentModel {
    List<CommentBean> getCommentData(int type, int gindex, int page, int limit, int chooseFineType);
    DResult delete(int cid, int gindex);
    DResult addPrise(int cid, int gindex, int isSale);
    int pullBlack(int cid, int gindex, int uid, int type, String typeId);
    FineCommentTypeData getFineCommentType(int gindex);
    DResult addFine(int cid, int gindex, String fineComment, boolean isAddFine);
}
