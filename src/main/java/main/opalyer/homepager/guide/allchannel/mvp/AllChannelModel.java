/*
 * Fetches the channel tree from the server in one blocking GET that carries the login token, and
 * turns the generic result into AllChannelData. Callers must run it off the main thread, as
 * AllChannelPresenter does on an io scheduler.
 */
package main.opalyer.homepager.guide.allchannel.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.guide.allchannel.data.AllChannelData;

public class AllChannelModel {

    /**
     * Blocking call. Returns null when there is no result, the server reports failure, or on any
     * exception.
     */
    public AllChannelData getAllChannel() {
        AllChannelData allChannelData = null;
        String url = MyApplication.webConfig.apiApart + "tag/v2/tag/get_all_channel_list";
        try {
            HashMap<String, String> map = new HashMap<>();
            // Reads the token straight from the logged-in user data; a missing login object throws
            // here and is caught below, giving null.
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The result's data is serialized back to JSON and parsed again, turning whatever
                // object getData holds into the typed tree.
                allChannelData = gson.fromJson(gson.toJson(result.getData()), AllChannelData.class);
                if (allChannelData != null) {
                    allChannelData.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allChannelData;
    }
}
