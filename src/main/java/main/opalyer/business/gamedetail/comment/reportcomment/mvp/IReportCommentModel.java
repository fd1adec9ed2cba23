/*
 * Data access for reporting a comment: it fetches the list of report reasons and submits one
 * report made of eight string fields, returning each result directly to the caller.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public interface IReportCommentModel {
    GameReportListData getGameReportList();
    DResult sendReportMsg(String gindex,
                           String report_reason,
                           String report_comment,
                           String bid,
                           String wid,
                           String roleid,
                           String type,
                           String cid);
}
