/*
 * Declares the three blocking fetches used by the report presenter. GameReportModel implements
 * them and returns null when a request fails.
 */
package main.opalyer.business.gamedetail.report.mvp;

import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public interface IGameReportModel {
    GameSynopsisBadge getBadgeList(String gindex);
    DubUserGroupData getDubList(String gindex);
    GameReportListData getGameReportList();
}
