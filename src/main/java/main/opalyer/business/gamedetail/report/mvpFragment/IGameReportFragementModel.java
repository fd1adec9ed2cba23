/*
 * Contract for the blocking data calls the report presenter makes: paging a group's dubbing roles
 * and submitting a report, where the implementation uses null to signal failure.
 */
package main.opalyer.business.gamedetail.report.mvpFragment;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;

public interface IGameReportFragementModel {
    GameReportDubRoleList getDubRolesList(final String gindex, int page, String groupId);
    DResult sendReportMsg(final String gindex , final String report_reason , final String report_comment , final String bid , final String wid ,
                          final String roleid , final String type);
}
