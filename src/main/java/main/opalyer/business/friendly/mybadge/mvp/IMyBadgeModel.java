/*
 * Contract for getting one user's badge data by uid; MyBadgeModel returns null when that fails.
 */
package main.opalyer.business.friendly.mybadge.mvp;

import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;

public interface IMyBadgeModel {
    public MyBadgeBean getMyBadgeData(String uid);
}
