/*
 * Model contract for the system-message screen: fetching a page of notices, marking a list read,
 * and marking one notice read.
 */
package main.opalyer.business.mynews.systemmessages.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.mynews.systemmessages.data.DNotice;
import main.opalyer.business.mynews.systemmessages.data.NoticesBean;

public interface IAllMsgModel {

    DNotice getListNotice(int page);

    DResult onMarkRead(List<NoticesBean> list);

    void setMessageRead(String notidId);
}
