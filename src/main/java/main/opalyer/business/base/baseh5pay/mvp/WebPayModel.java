/*
 * Reads the user's spendable coin count for a game index from the account-money endpoint with a
 * blocking HTTP GET.
 */
package main.opalyer.business.base.baseh5pay.mvp;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import org.json.JSONObject;

public class WebPayModel {
    /**
     * Returns -1 on an exception, no response, a status other than 1, or no data object; otherwise
     * coin_count divided by 100 with integer division, e.g. 250 gives 2, and a missing coin_count
     * gives 0.
     */
    public int getFlowerCanUse(String gindex) {
        int canUse = -1;
        try {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("token", MyApplication.userData.login.token);
            parms.put("gindex", gindex);
            String response = new DefaultHttp().createGet().url(MyApplication.webConfig.urlAccountMoney).setTimeout(3000).setCache(0).setParam(parms).getResultSynBeString();
            if (response != null) {
                JSONObject js = new JSONObject(response);
                if (js != null && js.optInt("status") == 1) {
                    JSONObject data = js.optJSONObject("data");
                    if (data != null)
                        canUse = data.optInt("coin_count", 0) / 100;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canUse;
    }
}
