/*
 * The presenter calls these on the main thread after its background loads finish. It passes only
 * non-null results and only real-name statuses of 0 or more. From the presenter, showRealNameGif
 * always receives an empty path, and refreshSelfInfo follows a reload of the shared login profile.
 */
package main.opalyer.homepager.self.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.homepager.self.data.DMyBadgeList;
import main.opalyer.homepager.self.data.DNewInfo;
import main.opalyer.homepager.self.data.FirstChargeData;

public interface IHomeSelfView extends IBaseView {
    void checkUnnamedUserSuccess(DUnnamedInfo info);

    void onGetAdornBadgeListSuccess(DAdornBadge dAdornBadge);

    void onGetChargeWelfareData(FirstChargeData data);

    void onGetLivenessTask(List<LivenessTaskBean> applist);

    void onGetMyBadgeListSuccess(DMyBadgeList dMyBadgeList);

    void onGetNewInfoSuccess(DNewInfo info);

    void showRealNameGif(String realNameGifPath);

    @Override
    void showMsg(String msg);

    void onGetUserIsRealName(int status);

    void refreshSelfInfo();
}
