/*
 * Fetches the list of classic game levels from the API and maps the reply onto ClassicalGameTag.
 * It uses the same blocking request and JSON round trip as ClassicalGameModel, so it must run off
 * the main thread, as ClassicalGameTagPresenter does. A null or unsuccessful result returns null,
 * and so does any exception, including one raised while reading the login token.
 */
package main.opalyer.business.classicalgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.classicalgame.data.ClassicalGameTag;

public class ClassicalGameTagModel implements IClassicalGameTagModel {
    @Override
    public ClassicalGameTag getClassicLevelList() {
        try {
            HashMap<String, String> param = new HashMap<>();

            param.put("token", MyApplication.userData.login.token);
            param.put("action", "get_classic_level_list");

            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param)
                    .getResultSyn();

            if (result == null) {
                return null;
            }

            if (result.isSuccess()) {
                Gson gson = new Gson();
                ClassicalGameTag data = gson.fromJson(gson.toJson(result.getData()), ClassicalGameTag.class);

                if (data != null) {
                    data.check();
                }

                return data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
