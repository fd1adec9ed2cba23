/*
 * A synchronous network model. getListAt sends a list_at GET with token, page and limit to apiBase
 * and turns the response data into a checked DAtData. setAtCommentRead sends atIds to a notice
 * endpoint and ignores the reply. Both call getResultSyn directly, so each request runs on the
 * caller's thread.
 */
package main.opalyer.business.mynews.getcomments.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.mynews.getcomments.data.DAtData;

public class AtMeCmtModel implements IAtMeCmtModel {
    @Override
    public DAtData getListAt(int page,int limit) {
        HashMap<String,String> map = new HashMap<>();
        map.put("action", "list_at");
        map.put("token", MyApplication.userData.login.token);
        // Page and limit go out as decimal strings, for example page 2 becomes "2".
        map.put("page",page+"");
        map.put("limit",limit+"");
        // This stays null on a null result, an unsuccessful result, a parse gap or any exception,
        // so null is the caller's only failure signal.
        DAtData dAtData = null;
        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(map).getResultSyn();
            if (result!=null){
                if (result.isSuccess()){
                    Gson gson = new Gson();
                    // The untyped data is written back to JSON and parsed again to get a typed
                    // DAtData.
                    dAtData = gson.fromJson(gson.toJson(result.getData()),DAtData.class);
                    if (dAtData!=null){
                        dAtData.check();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dAtData;
    }

    @Override
    public void setAtCommentRead(String atIds) {
        HashMap<String, String> urlParams = new HashMap<>();
        // This uses the apiApart base with a fixed path, not apiBase with an action parameter.
        String url = MyApplication.webConfig.apiApart + "notice/v1/notice/set_at_read";
        urlParams.put("token", MyApplication.userData.login.token);
        urlParams.put("atIds",atIds);
        try {
            // The response is discarded; failures are only printed.
            new DefaultHttp().createGet().url(url).setParam(urlParams).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
