/*
 * Fetches dubbing data for a game from the server: mod role lists, random role audio, a user's
 * group list, recommended roles, group creation and a group download config. Each call builds a
 * parameter map with the game index and the logged-in user's token, appends an endpoint path to
 * the shared wmodGame base URL and sends the request through DefaultHttp. Successful replies are
 * turned into typed objects and checked, while failures and any exception end in null, except
 * where noted below. The calls share no state in this class and need no order.
 */
package main.opalyer.business.gamedetail.record.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.dubgroupmanage.data.DubGroupDownData;
import main.opalyer.business.gamedetail.record.data.DDubGameRecommed;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;

import org.json.JSONObject;

public class DubModel implements IDubModel
{
    @Override
    public DDubModData getModDatas(String gindex,String roleId)
    {
        DDubModData data = null;
        try
        {

            HashMap<String,String > param = new HashMap<>();
            param.put("gindex",gindex);
            param.put("wid",roleId);
            // The token is read from global login state; if that chain is null, the exception is
            // caught below and the method returns null.
            param.put("token",MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame+"/get_mod_role_list";
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result.isSuccess())
            {
                Gson gson =new Gson();
                // The reply's data is serialized back to JSON and parsed again, which converts
                // whatever object getData() holds into a DDubModData.
                data = gson.fromJson(gson.toJson(result.getData()),DDubModData.class);
                if (data!=null)
                {
                    data.check();
                }
            }

        }catch (Exception e)
        {
            // Errors are only printed, so callers get null and cannot tell a network failure from
            // a rejected or unparsable reply.
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public DRandAudioData getAudioData(String gindex,String wid,String rid,String guid)
    {
        DRandAudioData dRandAudioData = null;
        try
        {
            HashMap<String,String > param = new HashMap<>();
            param.put("gindex",gindex);
            param.put("wid",wid);
            // The role id goes out as "roleid" here, while getModDatas sends its role id as "wid".
            param.put("roleid",rid);
            param.put("guid",guid);
            param.put("token",MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame+"/get_wmod_role_rand_audio";
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result.isSuccess())
            {
                Gson gson =new Gson();
                dRandAudioData = gson.fromJson(gson.toJson(result.getData()),DRandAudioData.class);
                if (dRandAudioData!=null)
                {
                    dRandAudioData.check();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return dRandAudioData;
    }

    @Override
    public DubUserGroupData getUserGroupList(String gindex,int page)
    {
        DubUserGroupData data = null;

        try
        {
            HashMap<String,String > param = new HashMap<>();
            param.put("gindex",gindex);
            // Page is sent as decimal text, so page 2 becomes "2", with a fixed page size of 10.
            param.put("page",page+"");
            param.put("limit","10");
            param.put("token",MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame+"/get_user_group_list";
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result.isSuccess())
            {
                Gson gson =new Gson();
                data = gson.fromJson(gson.toJson(result.getData()),DubUserGroupData.class);
                if (data!=null)
                {
                    data.check();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public DDubGameRecommed getGameRoleRecommedList(String gindex,int page,int sort,String guid)
    {
        DDubGameRecommed data = null;
        try
        {
            HashMap<String ,String > param = new HashMap<>();
            param.put("gindex",gindex);
            // The sort argument travels as "type" and guid as "group_id"; each page holds up to 50
            // entries.
            param.put("type",sort+"");
            param.put("group_id",guid);
            param.put("page",page+"");
            param.put("limit","50");
            param.put("token",MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame+"/get_game_role_list";
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result.isSuccess())
            {
                Gson gson = new Gson();
                data = gson.fromJson(gson.toJson(result.getData()),DDubGameRecommed.class);
                if (data!=null)
                {
                    data.check();
                }
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public DubGroupDownData getBuyGroupList(String gindex, String groupid, String ver, String idsjson)
    {
        DubGroupDownData dubGroupDownData = null;

        try
        {
            HashMap<String,String> param = new HashMap<>();
            param.put("gindex",gindex);
            // group_name is always the literal "groupname"; the group id argument is sent as
            // "guid" and the ids JSON as "data".
            param.put("group_name","groupname");
            param.put("guid",groupid);
            param.put("game_ver",ver);
            param.put("data",idsjson);
            param.put("token",MyApplication.userData.login.token);

            String url = MyApplication.webConfig.wmodGame+"/create_group";
            // This request, like getDownConfig, is a POST; the other calls use GET.
            DResult result = new DefaultHttp().createPost().url(url).setParam(param).getResultSyn();
            if (result.isSuccess())
            {
                Gson gson = new Gson();
                dubGroupDownData = gson.fromJson(gson.toJson(result.getData()),DubGroupDownData.class);
                if (dubGroupDownData!=null)
                {
                    dubGroupDownData.check();
                }
            }else
            {
                // Unlike the other calls, a failed reply yields an object built from the server
                // message, so the caller can show it; only an exception gives null.
                return new DubGroupDownData(result.getMsg());
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return dubGroupDownData;
    }

    @Override
    public DubGroupDownData getPlayVoice()
    {
        // Always returns null without making a request.
        return null;
    }

    @Override
    public GroupData getDownConfig(String gindex, String id) {
        try
        {
            HashMap<String,String > param = new HashMap<>();
            param.put("gindex",gindex);
            param.put("group_id",id);
            param.put("token",MyApplication.userData.login.token);

            String url = MyApplication.webConfig.wmodGame+"/create_group_config";
            // Here the raw reply text is taken and parsed with JSONObject instead of Gson.
            String result = new DefaultHttp().createPost().url(url).setParam(param).getResultSynBeString();
            if (result!=null)
            {
                JSONObject object = new JSONObject(result);
                // optInt gives 0 when "status" is missing, so only an explicit 1 counts as
                // success; any other value builds a GroupData from the "msg" text.
                if (object.optInt("status")==1)
                {
                    JSONObject object1 = object.optJSONObject("data");
                    return new GroupData(object1);
                }else
                {
                    return new GroupData(object.optString("msg"));
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached when the reply string is null or an exception was thrown.
        return null;
    }
}
