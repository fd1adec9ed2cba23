/*
 * Declares the report screen's callbacks as success and failure pairs for badges, user groups and
 * the report catalogue. Only the badge failure receives a message string, which the presenter
 * fills with a localized text.
 */
package main.opalyer.business.gamedetail.report.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public interface IGameReportView extends IBaseView{
    void getGameBadgeDataSuccess(GameSynopsisBadge badge);
    void getGameBadgeDataFail(String msg);

    void onGetUserGroupListSuccess(DubUserGroupData dubUserGroupData);
    void onGetUserGroupListFail();

    void onGetGameReportListSuccess(GameReportListData gameReportListData);
    void onGetGameReportListFail();
}
