/*
 * Contract for the blocking call that sets a fine comment's category.
 */
package main.opalyer.business.gamedetail.comment.setfinetype.mvp;

import main.opalyer.NetWork.Data.DResult;

public interface IFineCommentTypeModel {

    DResult setFineCommType(final int gindex, final int cid, final int status,final int type);
}
