/*
 * Sends the praise request for one game: a GET to the API base with action score_praise_post, type
 * 5, the game index and the login token, with cache set to 0. The DResult is returned as received.
 */
package main.opalyer.business.operate.pushprise;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

class PushPriseModel {

    DResult pushPrise(int gindex) {

        // Stays null when the request throws, which PushPrise treats as no response.
        DResult result = null;
        HashMap<String, String> prisemap = new HashMap<>();
        prisemap.put("action", "score_praise_post");
        prisemap.put("type", 5 + "");
        prisemap.put("gindex", gindex + "");
        prisemap.put("token", MyApplication.userData.login.token);

        try {
            result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(prisemap)
                    .setCache(0)
                    .getResultSyn();

            if (result.isSuccess()) {

            } else {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
