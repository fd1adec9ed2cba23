/*
 * Sends the chosen tag ids to the server in one GET carrying the action name, the user's login
 * token and the tid_list string, with caching off, and returns the DResult. Any exception is
 * printed and yields null, so callers must handle a null result.
 */
package main.opalyer.business.ChannelCust.mvp;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

public class ChannelCustModel implements IChannelCustModel {
    @Override
    public DResult updateChannelCust(String data) {
        DefaultHttp defaultHttp = new DefaultHttp();
        OrgHasnMap map = new OrgHasnMap();
        map.put("action", "user_select_custom_tag");
        map.put("token", MyApplication.userData.login.token);
        map.put("tid_list", data);
        DResult result = null;
        try {
            result = defaultHttp.createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map.getHashMap()).setCache(0).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
