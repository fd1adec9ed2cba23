/*
 * Blocking server calls for the badge screen: the owned list, the system list, one system badge's
 * detail, and wearing or removing a badge by id.
 */
package main.opalyer.business.mybadge.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.mybadge.data.DMyBadge;
import main.opalyer.business.mybadge.data.DNotReceiveBadge;

public interface IMyBadgeModel {
    DMyBadge getMyBadgeList();

    DNotReceiveBadge getSystemBadgeList();

    DBadgeInfo getUserSystemBadge(String bid, String b_level);

    DResult userAdornBadge(String bid, String type);

    DResult userTakeoffBadge(String bid);
}
