/*
 * Callbacks the presenter invokes on the main thread with the results of the app list, the
 * installed-app scan and the point claim. The installed-app scan has no failure callback.
 */
package main.opalyer.business.softwarewall.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.softwarewall.data.DAppList;
import main.opalyer.business.softwarewall.data.SoftwareInfo;

public interface ISoftwareWallView extends IBaseView {

    void onGetSoftwareInPhoneSuccess(List<SoftwareInfo> taskmangers);

    void onGetAppListSuccess(DAppList dAppList);
    void onGetAppListFail();

    void onGetScoreSuccess();

    void onGetScoreFail();
}
