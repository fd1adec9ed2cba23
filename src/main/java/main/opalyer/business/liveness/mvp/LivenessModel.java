/*
 * Performs the liveness feature's HTTP GET requests synchronously and turns the responses into
 * beans. Every request sends the logged-in user's token, read from the application's global user
 * data. The sign-in and exchange calls also send the uid and build their URL from the shared API
 * base plus a fixed path. DResult-based methods check the status and re-map the data with Gson,
 * while string-based methods parse the raw body with org.json and hand its "data" object to Gson.
 * Exceptions are caught and printed, and most failures come back as null.
 */
package main.opalyer.business.liveness.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.liveness.data.ExchangeRecordInfo;
import main.opalyer.business.liveness.data.LivenessConfig;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.data.LivenessValueBean;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.data.SignInfoBean;
import main.opalyer.business.liveness.data.SignInfoGameList;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class LivenessModel implements ILivenessModel {

    /**
     * Returns null when there is no result, when the status is not successful, or on any
     * exception. Otherwise the untyped data is serialized back to JSON and parsed into
     * LivenessConfig; this round trip turns the generic structure held by DResult into the typed
     * bean.
     */
    @Override
    public LivenessConfig getLivenessConfig() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().
                    createGet().
                    url(MyApplication.webConfig.activeConfig).
                    setParam(map).
                    getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(result.getData()), LivenessConfig.class);
            } else {

                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other getters, a failed response does not become null: the returned bean carries
     * the server message in errorMsg so the presenter can show it. Null still means no result or
     * an exception.
     */
    @Override
    public LivenessReward getLivenessReward(int task_type) {
        LivenessReward livenessReward=new LivenessReward();
        try {
            HashMap<String, String> map = new HashMap<>();
            // The task type is sent as a string next to the token and selects which task the
            // reward is claimed for.
            map.put("task_type", StringUtils.numberToStr(task_type));
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().
                    createGet().
                    url(MyApplication.webConfig.activeReward).
                    setParam(map).
                    getResultSyn();
            if (result == null) {
                return null;
            }
            // Success is tested here as status 1 rather than through isSuccess().
            if(result.getStatus()==1){
                Gson gson = new Gson();
                // On success the placeholder bean is replaced by the parsed data, so errorMsg
                // stays unset and the presenter treats the result as a reward.
                livenessReward= gson.fromJson(gson.toJson(result.getData()), LivenessReward.class);
            }else{
                livenessReward.errorMsg = result.getMsg();
                return livenessReward;
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return livenessReward;
    }

    /**
     * 获取活跃值接口
     */
    @Override
    public LivenessValueBean getLivenessValue() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().
                    createGet().
                    url(MyApplication.webConfig.activeValues).
                    setParam(map).
                    getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(result.getData()), LivenessValueBean.class);
            } else {

                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<LivenessTaskBean> getLivenessTask() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().
                    createGet().
                    url(MyApplication.webConfig.activeTaskList).
                    setParam(map).
                    getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<LivenessTaskBean> element type
                // at runtime, which Gson needs in order to build typed elements instead of generic
                // maps.
                return gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<LivenessTaskBean>>() {
                }.getType());
            } else {

                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public OrangeBean getOrangeNum() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().
                    createGet().
                    url(MyApplication.webConfig.orangeshopGetUserOrangeCount).
                    setParam(map).
                    getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();

                // The whole DResult is re-serialized here, not only its data, so OrangeBean's
                // fields are matched against the top-level response fields.
                return gson.fromJson(gson.toJson(result), OrangeBean.class);
            } else {

                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取签到信息
     */
    @Override
    public SignInfoBean getSignInfo() {
        // Reads the body as a raw string instead of a DResult, parses it with org.json and maps
        // only its "data" object into SignInfoBean. Any parse failure is caught and yields null,
        // including a missing or non-object "data" key, which makes getJSONObject throw.
        String url;
        SignInfoBean signInfo=null;
        try {
            url=MyApplication.webConfig.apiApart+"user/v2/user/get_sign_info_get";
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("uid", MyApplication.userData.login.uid);
            DefaultHttp http=new DefaultHttp();
            String myInfo=http.createGet().url(url).setParam(map).getResultSynBeString();
            JSONObject jsonObject=new JSONObject(myInfo);
            JSONObject data=jsonObject.getJSONObject("data");
            if(data!=null){
                Gson gson = new Gson();
                signInfo = gson.fromJson(data.toString(), SignInfoBean.class);
                return signInfo;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return signInfo;

    }

    /**
     * 获取签到游戏列表
     */
    @Override
    public SignInfoGameList getSignInfoGameList() {
        // Follows the same string and org.json flow as getSignInfo, against the award game list
        // endpoint, and returns null on any failure.
        String url;
        SignInfoGameList signInfoGameList=null;
        try {
            url=MyApplication.webConfig.apiApart+"user/v2/user/sign_in_award_game_list_get";
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("uid", MyApplication.userData.login.uid);
            DefaultHttp http=new DefaultHttp();
            String myInfo=http.createGet().url(url).setParam(map).getResultSynBeString();
            JSONObject jsonObject=new JSONObject(myInfo);
            JSONObject data=jsonObject.getJSONObject("data");
            if(data!=null){
                Gson gson = new Gson();
                signInfoGameList = gson.fromJson(data.toString(), SignInfoGameList.class);
                return signInfoGameList;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return signInfoGameList;

    }

    /**
     * 做签到请求
     */
    @Override
    public DResult toSignIn() {
        // Returns the DResult without checking it, leaving the handling of status and message to
        // the view. Null means the request gave no result or an exception occurred.
        String url;
        try {
            url=MyApplication.webConfig.apiApart+"user/v2/user/set_sign_in_get";
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("uid", MyApplication.userData.login.uid);
            DResult result = new DefaultHttp().
                    createGet().
                    url(url).
                    setParam(map).
                    getResultSyn();
            return result;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * 请求开启签到限时游戏
     * @param gindex  游戏id
     */
    @Override
    public DResult toStartFreeGame(int gindex, int mark, int integralLock , int limitTime) {
        // The raw DResult is returned to the caller, or null after an exception.
        String url;
        try {
            url= MyApplication.webConfig.apiApart+"user/v2/user/sign_in_limit_game";
            HashMap<String, String> map=new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            // Each int is turned into its decimal string by concatenation. integralLock travels
            // under the key "integral" and limitTime under "limit_time".
            map.put("gindex", ""+gindex);
            map.put("integral", ""+integralLock);
            map.put("limit_time", ""+limitTime);
            map.put("mark", ""+mark);
            map.put("uid",MyApplication.userData.login.uid);
            DResult result= new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(map)
                    .getResultSyn();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests one page of exchange records and parses the body the same way as getSignInfo,
     * returning null on failure.
     */
    @Override
    public ExchangeRecordInfo exchanegeGameList(int page) {
        String url;
        ExchangeRecordInfo exchangeRecordInfo=null;
        try {
            url=MyApplication.webConfig.apiApart+"user/v2/user/my_exchange_record";
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("page", ""+page);
            // The page size is fixed at 10 records. The page number is passed through unchanged,
            // so its numbering base is whatever the server expects.
            map.put("limit", "10");
            map.put("uid", MyApplication.userData.login.uid);
            DefaultHttp http=new DefaultHttp();
            String myInfo=http.createGet().url(url).setParam(map).getResultSynBeString();
            JSONObject jsonObject=new JSONObject(myInfo);
            JSONObject data=jsonObject.getJSONObject("data");
            if(data!=null){
                Gson gson = new Gson();
                exchangeRecordInfo = gson.fromJson(data.toString(), ExchangeRecordInfo.class);
                return exchangeRecordInfo;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exchangeRecordInfo;
    }
}
