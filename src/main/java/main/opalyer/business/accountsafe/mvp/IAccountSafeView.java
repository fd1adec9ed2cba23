/*
 * Screen callbacks for account safety. The presenter calls onGetBindStatusSuccess,
 * onGetUserSecurityInfoSuccess and onNeedVertify on the main thread with parsed results, and uses
 * IBaseView's showMsg for network errors.
 */
package main.opalyer.business.accountsafe.mvp;

import main.opalyer.business.accountsafe.data.DBindStatus;
import main.opalyer.business.accountsafe.data.DUserSecurityInfo;
import main.opalyer.business.base.view.ivew.IBaseView;

public interface IAccountSafeView extends IBaseView {
    void getBindStatus();
    void onGetBindStatusSuccess(DBindStatus dBindStatus);
    void onGetUserSecurityInfo();
    void onGetUserSecurityInfoSuccess(DUserSecurityInfo dUserSecurityInfo);
    void onIsNeedVertify();
    void onNeedVertify(boolean isNeed);
}
