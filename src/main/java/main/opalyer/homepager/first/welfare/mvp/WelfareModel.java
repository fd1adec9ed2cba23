/*
 * Fetches welfare data synchronously over HTTP and returns it parsed, or null when anything fails.
 */
package main.opalyer.homepager.first.welfare.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.first.welfare.data.WelfareData;

public class WelfareModel implements IWelfareModel {

    @Override
    public WelfareData getWelfareTagList(boolean isFreeZone) {
        WelfareData welfareData=null;

        String apiUrl;
        // The flag picks the endpoint: the free-link path when true, the welfare zone tag path
        // otherwise, both under the configured api base.
        if(isFreeZone)
        {
            apiUrl=MyApplication.webConfig.apiApart+"free/v1/free/get_free_link";
        }
        else
        {
            apiUrl=MyApplication.webConfig.apiApart+"tag/v2/tag/get_welfare_zone_tag";
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            // Needs a logged-in user; a null user or login throws here and the catch leads to a
            // null return.
            map.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp()
                    .createGet()
                    .url(apiUrl)
                    .setParam(map)
                    .getResultSyn();

            if(dResult.isSuccess())
            {
                Gson gson = new Gson();
                // Whatever getData holds is serialized back to JSON and parsed as WelfareData,
                // turning the untyped result into the typed class.
                String json = gson.toJson(dResult.getData());
                welfareData = gson.fromJson(json, WelfareData.class);
                if(welfareData!=null)
                {
                    welfareData.check();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Null stands for an unsuccessful result, a parse that yields null, or any exception, so
        // callers get no error detail.
        return welfareData;
    }
}
