/*
 * Fetches the guide screen's channel summary with a blocking GET that carries the logged-in user's
 * token, and turns the response data into a SimpleChannelBean. It returns null when the request
 * fails, is unsuccessful or throws. Because the call blocks, the presenter runs it on an io
 * thread.
 */
package main.opalyer.homepager.guide.simplechannel.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

public class HomeGuideModel implements IHomeGuideModel {

    @Override
    public SimpleChannelBean getSimpleChannel() {
        SimpleChannelBean simpleChannelBean = null;
        String url = MyApplication.webConfig.apiApart + "game/v2/channel/get_channel_summary";

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            // getResultSyn blocks until the response arrives. Any exception here or above is
            // caught below and ends in a null return, for example when userData.login is null at
            // the token lookup.
            DResult result = http.createGet().url(url).setParam(map).getResultSyn();

            if (result == null) {
                return null;
            }

            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Re-serialising the data to JSON and parsing it again maps whatever structure
                // getData returns onto the bean's fields.
                String s = gson.toJson(result.getData());
                simpleChannelBean = gson.fromJson(s, SimpleChannelBean.class);
            }

            if (simpleChannelBean != null) {
                // check runs only on a successfully parsed bean.
                simpleChannelBean.check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return simpleChannelBean;
    }
}
