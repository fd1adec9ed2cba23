/*
 * Callbacks a game report screen receives: the outcome of loading the role list, the report
 * submission result with its message, and badge and report-data load outcomes.
 */
package main.opalyer.business.gamedetail.report.mvpFragment;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;

public interface IGameReportFragementView extends IBaseView{
    void onGetDubRoleSuccess(GameReportDubRoleList dubList);

    void onGetDubRoleFail();

    void getGameBadgeDataFail(String msg);

    void getGameBadgeDataSuccess(GameSynopsisBadge dataBadge);

    void onSendReportSucess(String msg);

    void onSendReportFail(String msg);

    void onGetReportDataFail();

    void onGetReportDataSuccess();
}
