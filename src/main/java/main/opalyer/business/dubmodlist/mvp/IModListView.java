/*
 * Callbacks the presenter makes on the main thread. Each request ends in either its success method
 * with the parsed data or its failure method. cancelVoice is delivered through a main-looper
 * handler.
 */
package main.opalyer.business.dubmodlist.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;

public interface IModListView extends IBaseView {
    void getIntentData();

    void onGetRoleModListSuccess(DubRoleModData data);

    void onGetRoleModListFail();

    void onGetModDatasSuccess(DDubModData data);

    void onGetModDatasFail();

    void onGetAudioDataSuccess(DRandAudioData data);

    /**
     * Unlike the other failure callbacks, this one receives a ready-to-show message string.
     */
    void onGetAudioDataFail(String errorStr);

    void cancelVoice();
}
