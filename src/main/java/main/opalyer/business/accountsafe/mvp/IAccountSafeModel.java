/*
 * Synchronous account-safety requests; AccountSafePresenter calls each on an io thread and treats
 * a null result as a network error.
 */
package main.opalyer.business.accountsafe.mvp;

import main.opalyer.business.accountsafe.data.DBindStatus;
import main.opalyer.business.accountsafe.data.DUserSecurityInfo;

public interface IAccountSafeModel {
    DBindStatus getBindStatus();
    DUserSecurityInfo getUserSecurityInfo();
    boolean onIsNeedVertify();
}
