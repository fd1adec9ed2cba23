/*
 * Each method builds a query map that includes the current login token and sends a synchronous GET
 * to a path under webConfig.wmodGame. On success it turns the generic result data into the typed
 * class and runs that class's check. Because getResultSyn blocks, these methods must run off the
 * main thread, which is what the presenter does with its io scheduler. Null is the only failure
 * signal: an unsuccessful result, a null parse and any thrown exception all end in null.
 */
package main.opalyer.business.dubmodlist.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.dubmodlist.data.DubRoleModConstant;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;

public class ModListModel implements IModListModel {


    @Override
    public DubRoleModData getRoleModList(String gindex, String rid, int page) {
        // Stays null unless the request succeeds and the parse yields an object, so callers treat
        // null as failure.
        DubRoleModData data = null;
        try {
            HashMap<String, String> paramers = new HashMap<>();
            paramers.put("gindex", gindex);
            // The page number is sent as text, while limit is fixed at ten, so page 2 asks for
            // entries eleven to twenty.
            paramers.put("page", page + "");
            paramers.put("rid", rid);
            paramers.put("limit", "10");
            // If the user data or login is null, this throws inside the try, and the method
            // returns null instead of crashing.
            paramers.put("token", MyApplication.userData.login.token);
            // Builds a URL such as wmodGame followed by "/get_role_mod_list".
            String httpUrl = MyApplication.webConfig.wmodGame + "/" + DubRoleModConstant.ACTION_GET_ROLE_MOD_LIST;
            DefaultHttp http = new DefaultHttp();
            DResult resuls = http.createGet().url(httpUrl).setParam(paramers).getResultSyn();
            if (resuls.isSuccess()) {
                Gson gson = new Gson();
                // getData returns an untyped value, so it is written back to JSON and then parsed
                // again to bind it to the SerializedName fields of DubRoleModData.
                data = gson.fromJson(gson.toJson(resuls.getData()), DubRoleModData.class);
                if (data != null) {
                    data.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public DDubModData getModDatas(String gindex, String modId) {

        DDubModData data = null;
        try {
            HashMap<String, String> paramers = new HashMap<>();
            paramers.put("gindex", gindex);
            // The mod id is sent under the key "wid".
            paramers.put("wid", modId);
            paramers.put("token", MyApplication.userData.login.token);
            // The endpoint name is written inline, unlike the list call, which takes its name from
            // DubRoleModConstant.
            String httpUrl = MyApplication.webConfig.wmodGame + "/" + "get_mod_role_list";
            DefaultHttp http = new DefaultHttp();
            DResult resuls = http.createGet().url(httpUrl).setParam(paramers).getResultSyn();
            if (resuls.isSuccess()) {
                Gson gson = new Gson();
                data = gson.fromJson(gson.toJson(resuls.getData()), DDubModData.class);
                if (data != null) {
                    data.check();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public DRandAudioData getAudioData(String gindex, String wid, String roleid, String biaoshi) {
        DRandAudioData data = null;
        try {
            HashMap<String, String> paramers = new HashMap<>();
            paramers.put("gindex", gindex);
            paramers.put("wid", wid);
            paramers.put("roleid", roleid);
            // The biaoshi argument is sent under the key "guid".
            paramers.put("guid", biaoshi);
            paramers.put("token", MyApplication.userData.login.token);


            String httpUrl = MyApplication.webConfig.wmodGame + "/" + "get_wmod_role_rand_audio";
            DefaultHttp http = new DefaultHttp();
            DResult resuls = http.createGet().url(httpUrl).setParam(paramers).getResultSyn();
            if (resuls.isSuccess()) {
                Gson gson = new Gson();
                // The same JSON round trip as the list call, binding the result to DRandAudioData.
                data = gson.fromJson(gson.toJson(resuls.getData()), DRandAudioData.class);
                if (data != null) {
                    data.check();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
