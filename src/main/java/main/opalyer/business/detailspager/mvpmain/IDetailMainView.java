/*
 * Declares the callbacks the detail presenter invokes on the main thread with the results of its
 * background requests, mostly as success/fail pairs for payment, activity tips, dialog text and
 * audio management.
 */
package main.opalyer.business.detailspager.mvpmain;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.detailspager.wmod.data.WmodDialogMessageData;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.gameupdate.data.DataPawn;

public interface IDetailMainView extends IBaseView {

    /**
     * Receives only configs whose msg is empty; wid is the mod id the config was requested for.
     */
    void onGetDownConfigSuccess(GroupData groupData, int wid, boolean isFromDown);

    void ongetDownPaySuccess();

    void ongetDownPayFial();

    void onGetOfficialEventsSuccess(OfficialEvents officialEvents);

    void onGetOfficialEventsFail();

    void onGetWmodDialogMessageSuccess(WmodDialogMessageData wmodDialogMessageData);

    void onGetWmodDialogMessageFail();

    void onGetWmodMessageSuccess(WmodManagementData wmodManagementData);

    void onGetWmodMessageFail();

    //存档【游戏区】
    void openClairyDialog(DataPawn data1, boolean isShowDialog);
}
