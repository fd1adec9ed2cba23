/*
 * Callbacks the presenter invokes on the main thread after loading the reason list and after
 * sending a report; the send callbacks carry a message to show.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public interface IReportCommentView extends IBaseView{
    void onGetGameReportListSuccess(GameReportListData gameReportListData);
    void onGetGameReportListFail();

    void onSendReportSucess(String msg);
    void onSendReportFail(String msg);
}
