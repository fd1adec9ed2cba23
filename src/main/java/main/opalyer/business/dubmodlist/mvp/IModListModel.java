/*
 * Blocking data calls for the mod list screen. As ModListModel implements them, each call returns
 * the parsed response, or null when the request fails.
 */
package main.opalyer.business.dubmodlist.mvp;

import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;

public interface IModListModel {
    DubRoleModData getRoleModList(String gindex,String rid,int page);
    DDubModData getModDatas(String gindex, String modId);
    DRandAudioData getAudioData(String gindex, String wid, String roleid, String biaoshi);
}
