/*
 * Blocking data operations that the presenter runs off the main thread: paging the server app
 * list, listing user-installed apps, and claiming points for an app with only a success or failure
 * answer.
 */
package main.opalyer.business.softwarewall.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.softwarewall.data.DAppList;
import main.opalyer.business.softwarewall.data.SoftwareInfo;

public interface ISoftwareWallModel {
    DResult<DAppList> getAppList(int platform, int page, int pageSize);

    List<SoftwareInfo> getSoftwareInPhone();

    boolean getScore(String integral, String app_id);
}
