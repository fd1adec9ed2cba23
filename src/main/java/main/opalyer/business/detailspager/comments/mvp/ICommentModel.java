/*
 * Lists the blocking comment requests that CommentPresenter uses through CommentModel, returning
 * raw results or parsed data.
 */
package main.opalyer.business.detailspager.comments.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

public interface ICommentModel {
    public DResult addFine(int cid, int gindex, String content, boolean isAddFine);

    public DResult addPrise(int cid, int gindex, int method);

    public DResult delete(int cid, int gindex);

    /**
     * type picks the list action, and chooseFineType is sent to the server as its own parameter.
     */
    public List<CommentBean> getCommentData(int type,int gindex, int page, int limit, int chooseFineType);

    public FineCommentTypeData getFineCommentType(int gindex);

    public int pullBlack(int cid, int gindex, int uid, int isFine, String typeId);
}
