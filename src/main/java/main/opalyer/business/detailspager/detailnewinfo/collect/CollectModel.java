/*
 * Sends the favourite-toggle request to the API and reduces the reply to its status code,
 * returning -999 for a null result or any exception.
 */
package main.opalyer.business.detailspager.detailnewinfo.collect;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

/**
 * Describe:收藏游戏
 */
public class CollectModel {

    public int getGameCollectStaus(boolean action, int gindex) {
        try {
            // For example, action true and gindex 42 send fav_type "1" and gindex "42"; action
            // false sends fav_type "0".
            HashMap params = new HashMap();
            params.put("action", "fav_game");
            if (action) {
                params.put("fav_type", "1");
            } else {
                params.put("fav_type", "0");
            }

            params.put("gindex", "" + gindex);
            params.put("platform", "2");
            params.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            // getResultSyn blocks until the reply comes back, which is why CollectGame calls this
            // method from a worker thread.
            DResult result = defaultHttp.createGet().url(MyApplication.webConfig.apiBase).setParam(params).getResultSyn();
            if (result == null) {
                return -999;
            } else {
                return result.getStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -999;
        }
    }
}
