/*
 * Data source that the presenter calls inside io()-scheduled steps. HomeSelfModel implements it by
 * returning one parsed server reply per method, with null (or -1 for getIsRealName) on failure,
 * while refreshSelfInfo only reloads the shared login data.
 */
package main.opalyer.homepager.self.mvp;

import java.util.List;

import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.homepager.self.data.DMyBadgeList;
import main.opalyer.homepager.self.data.DNewInfo;
import main.opalyer.homepager.self.data.FirstChargeData;

public interface IHomeSelfModel
{
    DUnnamedInfo checkUnnamedUser();

    DAdornBadge getAdornBadgeList();

    FirstChargeData getChargeWelfareData();

    List<LivenessTaskBean> getLivenessTask();

    int getIsRealName();

    DMyBadgeList onGetMyBadgeList();

    DNewInfo onGetNewInfo();

    void refreshSelfInfo();


}
