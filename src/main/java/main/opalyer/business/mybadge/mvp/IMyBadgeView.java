/*
 * Callbacks the badge presenter delivers on the main thread: one success method per list load,
 * success and fail pairs for badge detail, wearing and removing, and onLoadingFile when the system
 * list is unavailable.
 */
package main.opalyer.business.mybadge.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.mybadge.data.DMyBadge;
import main.opalyer.business.mybadge.data.DNotReceiveBadge;

public interface IMyBadgeView extends IBaseView {
    void onLoadingFile();

    void onGetMyBadgeListSuccess(DMyBadge myBadge);

    void onGetSystemBadgeListSuccess(DNotReceiveBadge myBadge);

    void onGetUserSystemBadgeSuccess(DBadgeInfo info);
    void onGetUserSystemBadgeFail();

    void onUserAdornBadgeSuccess();
    void onUserAdornBadgeFail();

    void onUserTakeoffBadgeSuccess();
    void onUserTakeoffBadgeFail();
}
