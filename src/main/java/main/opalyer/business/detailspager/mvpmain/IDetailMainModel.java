/*
 * Declares the server calls the detail presenter needs. Each method blocks on the network and
 * returns the parsed result, or null on failure in DetailMainModel, so callers run them on a
 * background thread.
 */
package main.opalyer.business.detailspager.mvpmain;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.detailspager.wmod.data.WmodDialogMessageData;
import main.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;
import main.opalyer.business.downwmod.data.ModData.GroupData;

public interface IDetailMainModel {
    GroupData  getDownConfig(final int gindex, final int wId, final String guid, final int gVer);

    DResult getDownPay(final int gindex);

    OfficialEvents getOfficialEvents(int gindex);

    WmodIsOpenData getRecordIsOpen(int gindex);

    WmodDialogMessageData getWmodDialogMessage(int gindex, int type);

    WmodManagementData getWmodMessage(int gindex);
}
