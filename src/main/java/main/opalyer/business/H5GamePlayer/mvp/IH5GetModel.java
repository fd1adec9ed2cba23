package main.opalyer.business.H5GamePlayer.mvp;

import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import main.opalyer.business.downwmod.data.ModData.GroupData;

/**
 * Server calls of the H5 player. Each blocks, so it runs off the main thread; null means the
 * request failed.
 */
public interface IH5GetModel {
    void reportH5PlayMod(int gindex, String groupId);

    GroupData getDownConfig(int gindex, int wid, String guid, int gameVer);

    NewGameDetailBean getGameDetail(int gindex);

    WmodIsOpenData getRecordIsOpen(int gindex);
}
