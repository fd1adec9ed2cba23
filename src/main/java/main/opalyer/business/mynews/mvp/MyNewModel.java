/*
 * Sends the multi_read_notice GET with the user's token to apiBaseNew synchronously. It returns
 * the raw DResult and leaves judging success to the caller.
 */
package main.opalyer.business.mynews.mvp;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

public class MyNewModel implements IMyNewModel {
    @Override
    public DResult onMarkRead() {
        DResult result = null;
        HashMap<String,String> urlParams = new HashMap<>();
        urlParams.put("action", "multi_read_notice");
        urlParams.put("token", MyApplication.userData.login.token);
        try {
            result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(urlParams).getResultSyn();
            result.isSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is null if the request throws or returns null, since isSuccess on null throws and
        // is caught. An unsuccessful DResult is still returned.
        return result;
    }
}
