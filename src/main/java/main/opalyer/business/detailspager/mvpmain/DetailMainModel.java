/*
 * Fetches a game's detail-screen data from the server, with one synchronous HTTP call per method,
 * so callers must run these methods off the main thread. Every request sends the logged-in user's
 * token from MyApplication and a game index, and the URLs come from MyApplication.webConfig. Each
 * method catches any exception thrown by the request or parsing, prints it and returns null, so
 * null means failure. The last four methods share one pattern: a GET returning DResult, whose data
 * is converted to a typed object that then has check() called on it.
 */
package main.opalyer.business.detailspager.mvpmain;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.detailspager.wmod.data.WmodDialogMessageData;
import main.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;
import main.opalyer.business.downwmod.data.ModData.GroupData;

import org.json.JSONObject;

public class DetailMainModel implements IDetailMainModel{



    /**
     * Posts to create_group and builds a GroupData from the JSON reply. A status of 1 builds it
     * from the "data" object. Any other status builds it from the "msg" text, which the presenter
     * treats as a failure by checking that msg is non-empty. Returns null when the response is
     * null or anything throws.
     */
    @Override
    public GroupData getDownConfig(int gindex, int wId, String guid, int gVer) {
        GroupData groupData =null;
        try {
            HashMap<String,String> paramsMap =  new HashMap<>();
            paramsMap.put("gindex",gindex+"");
            paramsMap.put("wid",wId+"");
            paramsMap.put("guid",guid);
            paramsMap.put("game_ver",gVer+"");
            paramsMap.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wwwUrl +"/wmodapi/interapi/v3/game/create_group";
            String response = new DefaultHttp().createPost().url(url).setParam(paramsMap).getResultSynBeString();
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 when "status" is absent or not numeric, so such replies take the
                // msg branch.
                int status =  jsonObject.optInt("status");
                if(status==1){
                    JSONObject jsonObjectNew = jsonObject.optJSONObject("data");
                    groupData = new GroupData(jsonObjectNew);
                }else{
                    groupData = new GroupData(jsonObject.optString("msg"));
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return groupData;
    }

    /**
     * Sends a GET with action=pay_for_game to the base API URL and returns the raw DResult.
     * Success and message handling are left to the presenter.
     */
    @Override
    public DResult getDownPay(int gid) {
        DResult result = null;
        try {
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("action", "pay_for_game");
            hashMap.put("gindex",gid+"");
            hashMap.put("token",MyApplication.userData.login.token);
            String apiUrl = MyApplication.webConfig.apiBase;
            result =new DefaultHttp().createGet().url(apiUrl).setParam(hashMap).getResultSyn();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A DResult that is not successful leaves the result null.
     */
    @Override
    public OfficialEvents getOfficialEvents(int gid) {
        OfficialEvents officialEvents = null;
        try {
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("gindex",gid+"");
            hashMap.put("token",MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiApart+ "game/v2/gameinfo/get_act_tip";
            DResult result =new DefaultHttp().createGet().url(url).setParam(hashMap).getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                // Serializing getData() back to JSON and parsing it again turns the untyped data
                // object into an OfficialEvents instance; the three methods below use the same
                // round trip.
                String s = gson.toJson(result.getData());
                officialEvents = gson.fromJson(s, OfficialEvents.class);
                // fromJson returns null for a JSON null, so check() runs only on a parsed object.
                if(officialEvents!=null) {
                    officialEvents.check();
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return officialEvents;
    }

    /**
     * Asks whether the official audio option is open for the game; the presenter reads isIsopen()
     * and getModid() from the result to decide whether to request the download config.
     */
    @Override
    public WmodIsOpenData getRecordIsOpen(int gindex) {
        WmodIsOpenData wmodIsOpenData = null;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gindex", gindex + "");
        hashMap.put("token",MyApplication.userData.login.token);
        String url = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/check_game_offical_audio";
        try {
            DResult result = new DefaultHttp().createGet().url(url).setParam(hashMap).getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                String s = gson.toJson(result.getData());
                wmodIsOpenData = gson.fromJson(s, WmodIsOpenData.class);
                if(wmodIsOpenData!=null){
                    wmodIsOpenData.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmodIsOpenData;
    }

    @Override
    public WmodDialogMessageData getWmodDialogMessage(int gindex, int type) {
        WmodDialogMessageData wmodDialogMessageData = null;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gindex", gindex + "");
        hashMap.put("type", type + "");
        hashMap.put("token",MyApplication.userData.login.token);
        String url = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/get_download_mark";
        try {
            DResult result = new DefaultHttp().createGet().url(url).setParam(hashMap).getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                String s = gson.toJson(result.getData());
                wmodDialogMessageData = gson.fromJson(s, WmodDialogMessageData.class);
                if(wmodDialogMessageData!=null){
                    wmodDialogMessageData.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmodDialogMessageData;
    }

    /**
     * Returns null on a failed DResult or an exception, which the presenter reports through
     * onGetWmodMessageFail.
     */
    @Override
    public WmodManagementData getWmodMessage(int gindex) {
        WmodManagementData wmodManagementData = null;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gindex", gindex + "");
        hashMap.put("token",MyApplication.userData.login.token);
        String url = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/get_audio_manage";
        try {
            DResult result = new DefaultHttp().createGet().url(url).setParam(hashMap).getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                String s = gson.toJson(result.getData());
                wmodManagementData = gson.fromJson(s, WmodManagementData.class);
                if(wmodManagementData!=null){
                    wmodManagementData.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmodManagementData;
    }
}
