/*
 * Sends the follow-related API requests and returns their results directly, blocking the calling
 * thread. Each method builds a parameter map with an action name and the logged-in user's token,
 * then sends a GET to the configured API base URL. The boolean methods return true only when the
 * request completes and the result reports success. The data methods convert the result payload
 * through Gson into a typed object and call its check method. Any exception is printed and
 * swallowed, so callers see false or null instead.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.RelationShipData;

public class ModelFocusOn implements IModelFocusOn {


    @Override
    public boolean loadAddAttention(int p, String targetId) {
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("action", "create_follow");
            map.put("target_uid", targetId);
            map.put("platform", "2");
            map.put("token", MyApplication.userData.login.token);

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();

            if (result.isSuccess()) {
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean loadDeleteAttention(int p, String targetId) {
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("action", "delete_follow");
            map.put("target_uid", targetId);
            map.put("platform", "2");
            map.put("token", MyApplication.userData.login.token);

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();

            if (result.isSuccess()) {
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public RelationShipData loadRelationShip(int p,String targetId) {
        RelationShipData resultData = null;
        try{
            HashMap<String,String> map = new HashMap<>();
            map.put("action", "get_follow_status");
            // Concatenating with "" turns a null id into the text "null" rather than a null map
            // value. Unlike the follow actions, no platform parameter is sent.
            map.put("target_uid", targetId+"");
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                // The payload is serialised back to JSON and parsed again as RelationShipData,
                // which converts it from whatever type getData returns. check runs only on a
                // non-null parse.
                resultData = gson.fromJson(gson.toJson(result.getData()),RelationShipData.class);
                if(resultData!=null){
                    resultData.check();
                }
            }else{
                resultData = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return resultData;
    }

    @Override
    public FocusData ongetFocusonData(int p) {
        FocusData focusData = null;
        try{
            HashMap<String,String> map = new HashMap<>();
            map.put("action", "user_follow_list");
            // The page number is sent as decimal text; for example, page 3 becomes "3".
            map.put("page",""+p);
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                // A failed result leaves focusData null, so callers cannot tell a server failure
                // from an exception.
                focusData = gson.fromJson(gson.toJson(result.getData()),FocusData.class);
                if(focusData!=null){
                    focusData.check();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return focusData;
    }

    @Override
    public FollowMeData ongetFollowMeData(int p) {
         FollowMeData followMeData = null;
        try{
            HashMap<String,String> map = new HashMap<>();
            map.put("action", "user_fan_list");
            map.put("page",""+p);
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if(result.isSuccess()){
                Gson gson = new Gson();
                followMeData = gson.fromJson(gson.toJson(result.getData()),FollowMeData.class);
                if(followMeData!=null){
                    followMeData.check();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return followMeData;
    }
}
