/*
 * Fetches one page of a level's classic game list from the API and maps the reply onto
 * DClassicalGame. The call blocks until the reply arrives, so ClassicalGamePresenter runs it on
 * the io scheduler. A null result, a non-success result or any exception all yield null.
 */
package main.opalyer.business.classicalgame.fragment.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.classicalgame.fragment.data.DClassicalGame;

public class ClassicalGameModel implements IClassicalGameModel {

    @Override
    public DClassicalGame getClassicGamelist(int page, int level_id) {
        try {
            HashMap<String, String> param = new HashMap<>();

            param.put("token", MyApplication.userData.login.token);
            param.put("action", "get_classic_gamelist_bylevel");
            param.put("level_id", level_id + "");
            param.put("page", page + "");

            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param)
                    .getResultSyn();

            if (result == null) {
                return null;
            }

            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The payload from getData is written back to JSON and parsed again, so Gson can
                // map whatever object it holds onto DClassicalGame's fields.
                DClassicalGame data = gson.fromJson(gson.toJson(result.getData()), DClassicalGame.class);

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
