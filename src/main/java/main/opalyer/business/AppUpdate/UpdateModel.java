/*
 * Fetches update information with a blocking GET to the API base, so it must run off the main
 * thread. UpdateMsgLoc calls it on the io scheduler. The request carries the action name, client
 * type "0", the running version name and the login token.
 */
package main.opalyer.business.AppUpdate;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

/**
 * 版本更新
 */

public class UpdateModel implements  IUpdateModel {
    @Override
    public UpdateData getUpdateStatus() {
        OrgHasnMap map = new OrgHasnMap()
                .put("action", UpdateUtily.CLIENT_VERSION_INFO_GET)
                .put(UpdateUtily.CLIENTTYPE, UpdateUtily.ANDROID_TYPE)
                .put(UpdateUtily.CLIENTVER, MyApplication.appInfo.getVersionName())
                .put("token", MyApplication.userData.login.token);
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map.getHashMap())
                    .setCache(0)
                    .getResultSyn();
            // A null result, an unsuccessful response and any exception all give null.
            if (dResult == null) {
                return null;
            }
            if (dResult.isSuccess()) {
                Gson g = new Gson();
                // The data is turned back into JSON and parsed again, which converts whatever
                // generic structure getData holds into UpdateData.
                UpdateData result = g.fromJson(g.toJson(dResult.getData()), UpdateData.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
