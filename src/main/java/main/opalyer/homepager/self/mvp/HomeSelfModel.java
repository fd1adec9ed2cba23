/*
 * Fetches the data behind the user's own page from the app's web API and turns each reply into a
 * data object with Gson, returning null instead of throwing when a request or parse fails. Every
 * request carries the login token held in the shared MyApplication.userData. Most requests go to
 * webConfig.apiBaseNew with an "action" parameter, the liveness list goes to
 * webConfig.activeTaskList, and the real-name checks use an encrypted POST. The presenter runs
 * each method inside an io()-scheduled step, off the main thread. getIsRealName may call
 * getRealNameWX, and both set userData.isWxLogin as a side effect.
 */
package main.opalyer.homepager.self.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.homepager.self.data.DMyBadgeList;
import main.opalyer.homepager.self.data.DNewInfo;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

public class HomeSelfModel implements IHomeSelfModel
{
    /**
     * Parses the whole response body straight into DUnnamedInfo rather than unwrapping a DResult,
     * then calls check() on it. Returns null if the request, the token lookup or the parse throws,
     * or if the body parses to nothing.
     */
    @Override
    public DUnnamedInfo checkUnnamedUser()
    {
        // Stays null unless parsing succeeds, so every failure path ends in a null return.
        DUnnamedInfo data = null;
        try
        {
            HashMap<String,String> params = new HashMap<>();

            params.put("token",MyApplication.userData.login.token);
            params.put("action","check_unnamed_user");

            String webDataInfo = new DefaultHttp()
                    .createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(params)
                    .getResultSynBeString();

            Gson gson = new Gson();
            data = gson.fromJson(webDataInfo,DUnnamedInfo.class);
            if(data != null)
            {
                data.check();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Builds a DAdornBadge from the two sections "system" and "game" found under "adorn_list" in
     * the reply's data. Returns null when there is no reply, when the reply is not a success, or
     * when the data cannot be re-read as JSON.
     */
    @Override
    public DAdornBadge getAdornBadgeList()
    {
        // Created before the request so that a reply missing one or both sections still yields an
        // object, with the missing section left unset rather than the whole result being null.
        DAdornBadge data = new DAdornBadge();
        HashMap<String,String> params = new HashMap<>();
        params.put("action","get_adorn_badge_list");
        params.put("token",MyApplication.userData.login.token);
        try
        {
            DResult resultData = new DefaultHttp()
                    .createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(params).getResultSyn();

            if(resultData == null){
                return null;
            }

            if(!resultData.isSuccess()){
                return null;
            }

            Gson gson = new Gson();

            // The data object is round-tripped through Gson to a JSON string so that org.json can
            // walk into the nested sections by key.
            String string = gson.toJson(resultData.getData());


            JSONObject jsonObject = new JSONObject(string);

            // optJSONObject yields null when the key is absent; the lookups below then throw
            // inside their own try blocks, leaving both sections unset.
            JSONObject listObject = jsonObject.optJSONObject("adorn_list");

            // Each section has its own try, so a bad or missing "system" block does not stop
            // "game" from being read; check() is called after each assignment.
            try{
                data.system = gson.fromJson(listObject.optJSONObject("system").toString(),DBadgeInfo.class);
                if(data != null)
                {
                    data.check();
                }
            }catch (Exception e){
            }
            try{
                data.game = gson.fromJson(listObject.optJSONObject("game").toString(),DBadgeInfo.class);
                if(data != null)
                {
                    data.check();
                }
            }catch (Exception e){
            }

        }catch (Exception e){
            // Reached mainly when the data cannot be turned into a JSONObject; the partly built
            // object is discarded and null is returned.
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * Unlike the other readers, maps the entire DResult envelope (not just getData()) onto
     * FirstChargeData, so that class sees the top-level reply fields. Returns null on no reply, a
     * failure status or an exception.
     */
    @Override
    public FirstChargeData getChargeWelfareData() {
        try
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "get_paysend_good_list");
            params.put("token", MyApplication.userData.login.token);
            DResult resultData = new DefaultHttp()
                    .createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(params).getResultSyn();

            if (resultData == null) {
                return null;
            }

            if (!resultData.isSuccess()) {
                return null;
            }

            Gson gson = new Gson();
            String string = gson.toJson(resultData);
            return gson.fromJson(string, FirstChargeData.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the server status for the real-name check, or -1 when no reply arrives or an
     * exception occurs before the status is read. For example, a reply with status 0 triggers
     * getRealNameWX, whose own reply decides isWxLogin, and 0 is returned; any other status clears
     * isWxLogin and is returned as is. The presenter only forwards values of 0 or more.
     */
    @Override
    public int getIsRealName()
    {
        // Current time in seconds, passed into the base URL parameters that are hashed for the
        // encrypted request.
        long curTimeMills = TimeUtils.getCurTimeMills()/1000;
        int status = -1;
        try {
            List<DParamValue> params = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "check_if_real_name", curTimeMills);
            HashMap<String, String> codes = new HashMap<>();
            // Sent with an empty type; getRealNameWX repeats the same action with type "4".
            codes.put("type", "");
            DResult codeData = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                    .setExpress(UrlParam.getHashValues(params))
                    .setParam(codes)
                    .getResultSyn();
            if (codeData == null) {
                MyApplication.userData.isWxLogin = false;
                return status;
            }

            status = codeData.getStatus();
            if(status == 0){
                getRealNameWX();
            }else{
                MyApplication.userData.isWxLogin = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Reads the task list from the separate activeTaskList address with only the token as a
     * parameter. A TypeToken lets Gson build a typed List from the data array. Returns null on no
     * reply, a failure status or an exception.
     */
    @Override
    public List<LivenessTaskBean> getLivenessTask() {

        try
        {
            HashMap<String, String> param = new HashMap<>();
            param.put("token",MyApplication.userData.login.token);
            DResult livenessTask = new DefaultHttp()
                    .createGet().url(MyApplication.webConfig.activeTaskList)
                    .setParam(param)
                    .getResultSyn();

            if(livenessTask == null){
                return null;
            }

            boolean isSuccess = livenessTask.isSuccess();
            if(!isSuccess)
            {
                return null;
            }

            Gson gson = new Gson();
            String string = gson.toJson(livenessTask.getData());
            return gson.fromJson(string, new TypeToken<List<LivenessTaskBean>>() {}.getType());

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Second real-name request, made from getIsRealName only after a status of 0, and not part of
     * IHomeSelfModel. It sets isWxLogin to true only when this reply's status is exactly 1, and to
     * false when there is no reply or the request throws.
     */
    public void getRealNameWX()
    {
        long curTimeMills = TimeUtils.getCurTimeMills()/1000;
       try
       {
           List<DParamValue> params = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","check_if_real_name",curTimeMills);
           HashMap<String,String> codes = new HashMap<>();
           // Type "4" is what separates this request from the one in getIsRealName; the action and
           // the hashed parameters are built the same way.
           codes.put("type","4");
           DResult codeData = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                   .setExpress(UrlParam.getHashValues(params))
                   .setParam(codes)
                   .getResultSyn();

           if(codeData!=null)
           {
               MyApplication.userData.isWxLogin = (codeData.getStatus() == 1);
           }
           else
           {
               if(MyApplication.userData != null)
               {
                   MyApplication.userData.isWxLogin = false;
               }
           }
       }catch (Exception e){
           e.printStackTrace();
           if(MyApplication.userData != null)
           {
               MyApplication.userData.isWxLogin = false;
           }
       }
    }


    /**
     * Fetches the user's badge list with "get_my_badge_list", unwraps getData() and calls check()
     * on the result. Returns null on no reply, a failure status or an exception; the presenter
     * then copies its userExp into the login data.
     */
    @Override
    public DMyBadgeList onGetMyBadgeList()
    {

        try
        {

            HashMap<String,String> param = new HashMap<>();
            param.put("token",MyApplication.userData.login.token);
            param.put("action","get_my_badge_list");

            DResult badgeList = new DefaultHttp()
                    .createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();

            if(badgeList == null){
                return null;
            }

            boolean isSuccess = badgeList.isSuccess();
            if(!isSuccess){
                return null;
            }

            Gson gson = new Gson();
            String string = gson.toJson(badgeList.getData());
            DMyBadgeList myBadgeList = gson.fromJson(string, DMyBadgeList.class);
            if(myBadgeList != null){
                myBadgeList.check();
            }
            return myBadgeList;

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches "get_new_info" the same way as the badge list, but is the only request here that
     * sets an explicit timeout of 15000 on the builder.
     */
    @Override
    public DNewInfo onGetNewInfo()
    {

        try
        {
            HashMap<String,String> param = new HashMap<>();
            param.put("token",MyApplication.userData.login.token);
            param.put("action","get_new_info");

            DResult newInfo = new DefaultHttp()
                    .createGet()
                    .setTimeout(15000)
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();

            if(newInfo == null){
                return null;
            }

            boolean isSuccess = newInfo.isSuccess();
            if(!isSuccess){
                return null;
            }

            Gson gson = new Gson();
            String string = gson.toJson(newInfo.getData());
            DNewInfo info = gson.fromJson(string, DNewInfo.class);

            if(info != null){
                info.check();
            }
            return info;

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Asks the login object to reload the user's profile. Any exception, including one from a
     * missing login, is printed and swallowed, so the caller cannot tell whether the reload
     * succeeded.
     */
    @Override
    public void refreshSelfInfo() {
        try {
            MyApplication.userData.login.getUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
