/*
 * Callbacks a dubbing screen implements so results can be handed back to it: success and failure
 * pairs for mod data, download config, user groups, role recommendations, random audio and group
 * purchase, plus methods that open dialogs, lists or other screens.
 */
package main.opalyer.business.gamedetail.record.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.dubgroupmanage.data.DubGroupDownData;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.gamedetail.record.data.DDubGameRecommed;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;

public interface IDubView extends IBaseView
{
    void getIntentData();

    void onGetModDatasSuccess(DDubModData modDatas,int pos);

    void onGetModDatasFail(int position);

    void changeRoleList(int position, DubRoleModData.ListBean listBean, DDubModData dDubModData);

    void getDownConfigData();

    void intentToModList(int position);

    void onGetDownConfigSuccess(GroupData groupData);

    /**
     * The failure callbacks for download config, audio and buy group take a message string, while
     * the others take a position or nothing.
     */
    void onGetDownConfigFail(String msg);

    void showGroupChooseList();

    void onGetUserGroupListSuccess(DubUserGroupData data);

    void onGetUserGroupListFail();

    /**
     * Takes the same DDubGameRecommed type as onGetRoleRecommedSuccess, so both results share one
     * data shape.
     */
    void onGetDiyGroupSuccess(DDubGameRecommed data);

    void onGetRoleRecommedSuccess(DDubGameRecommed data);

    void onGetRoleRecommedFail();

    void onGetAudioDataSuccess(DRandAudioData data);

    void onGetAudioDataFail(String msg);

    void showWantDubPop();

    void getBuyGroupData();

    void onGetBuyGroupListSuccess(DubGroupDownData data);

    void onGetBuyGroupListFail(String msg);

    void changeBuyCount();

    void buyModPop();

    void intentToGroupManage();
}
