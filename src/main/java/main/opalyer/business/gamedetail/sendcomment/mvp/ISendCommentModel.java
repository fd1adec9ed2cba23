/*
 * Declares the two model operations behind the comment screen: posting a comment or reply, and
 * checking the current account's status.
 */
package main.opalyer.business.gamedetail.sendcomment.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;

public interface ISendCommentModel {

    SendCommentBean sendComment(int gindex, String parentCid, String content, String device_type, String monthlyCode);

    DResult checkAccount();

}
