/*
 * Contract for the dubbing data source: each method returns a parsed reply object for one server
 * call, taking the game index first where it takes one.
 */
package main.opalyer.business.gamedetail.record.mvp;

import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.dubgroupmanage.data.DubGroupDownData;
import main.opalyer.business.gamedetail.record.data.DDubGameRecommed;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;

public interface IDubModel
{
    DDubModData getModDatas(String gindex, String wroleId);

    DubUserGroupData getUserGroupList(String gindex, int page);

    DDubGameRecommed getGameRoleRecommedList(String gindex,int page,int type,String guid);

    /**
     * DubModel sends tag as the group id, gver as the game version and json as the ids payload.
     */
    DubGroupDownData getBuyGroupList(String gindex,String tag,String gver,String json);

    DubGroupDownData getPlayVoice();

    DRandAudioData getAudioData(String gindex,String wid,String roleid,String guid);

    GroupData getDownConfig(String gindex,String guid);
}
