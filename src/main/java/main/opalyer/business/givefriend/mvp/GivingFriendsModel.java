/*
 * Fetches one page of the user's gift orders with a blocking HTTP GET and turns the response
 * payload into a GivingFriendOrderData, returning null when the request fails or anything throws.
 */
package main.opalyer.business.givefriend.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.givefriend.data.GivingFriendOrderData;

public class GivingFriendsModel implements IGivingFriendsModel
{
    @Override
    public GivingFriendOrderData getGivingFriendInfo(int page)
    {
        GivingFriendOrderData data = null;
        try
        {
            // The page number is sent as a string and the page size is fixed at 30. The token is
            // read from the logged-in user, so an absent login throws and ends in the catch below
            // with a null result.
            HashMap<String, String>params = new HashMap<>();
            params.put("page", page+"");
            params.put("limit", "30");
            params.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult dResult = defaultHttp.createGet().url(MyApplication.webConfig.apiApart + "Mobilepay" + "/v1/love/get_all_order_list").
                    setParam(params).getResultSyn();
             if (dResult.isSuccess())
            {
                Gson gson = new Gson();
                // The payload is serialized back to JSON and parsed again so Gson can map it onto
                // the typed class.
                data =gson.fromJson(gson.toJson(dResult.getData()),GivingFriendOrderData.class);
                if(data != null)
                {
                    data.check();
                }
            }else
            {
                data = null;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }
}
