/*
 * Fetches channel data over HTTP and returns it as a JSON string. getChannelFilterData substitutes
 * the channel id into the URL, adds the logged-in user's token, blocks until the response arrives,
 * and re-serializes the payload with Gson. Any failure, including a null response, gives "".
 * Because the request blocks, callers must run it off the main thread, as ChannelRefreshPresenter
 * does.
 */
package main.opalyer.cmscontrol.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import org.json.JSONObject;

public class ChannelRefreshModel {

    /**
     * Copies each top-level key with getString. An exception mid-loop is caught, so the returned
     * map keeps the pairs read before it.
     */
    private HashMap<String,String> getHashMap(JSONObject jsonObject)
    {
        HashMap<String,String> hashMap = new HashMap<>();
        try {
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext())
            {
                String key = (String) iterator.next();
                hashMap.put(key,jsonObject.getString(key));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * "" covers a null response, null data and any exception alike, so callers cannot tell these
     * cases apart.
     */
    public String getChannelFilterData(String baseUrl,String tid){
        String getUrl = "";
        try {
            // the url may carry a ${tid} placeholder for the channel id
            if(baseUrl.contains("${tid}")){
                getUrl = baseUrl.replace("${tid}", tid);
            }else {
                getUrl = baseUrl;
            }
            HashMap<String,String> paramsMap=new HashMap<>();
            // If userData or login is null, the NullPointerException is caught below and the
            // method returns "".
            paramsMap.put("token", MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            // getResultSyn blocks the calling thread until the response or a failure comes back.
            DResult dResult=http.createGet().url(getUrl).setParam(paramsMap).getResultSyn();
            String dataStr="";

            if(dResult==null || dResult.getData()==null){
                return "";
            }
            // A null getData() would serialize to the text "null", not "", so it returns "" above
            // like the other failures.
            dataStr =  new Gson().toJson(dResult.getData());
            return dataStr;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
