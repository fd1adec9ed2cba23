/*
 * Callbacks a system-message view receives when a page of notices loads or fails, and when marking
 * all read succeeds.
 */
package main.opalyer.business.mynews.systemmessages.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.mynews.systemmessages.data.DNotice;

public interface IAllMsgView extends IBaseView{

    void onGetListNoticeSuccess(DNotice mData);

    void onGetListNoticeFail();

    void onMarkReadSucess();

}
