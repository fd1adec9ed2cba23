/*
 * Asks the server on a background thread whether automatic tracking should stay on, then switches
 * the tracking mode on the UI thread. doInBackground sends a synchronous GET with the login token
 * and maps the reply to 0 or -1, and onPostExecute acts on that code.
 */
package main.opalyer.Root.sensors;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.sensors.data.SensorsData;

import org.json.JSONObject;

public class IsUseSensors extends AsyncTask<Integer,Integer,Integer>{

    @Override
    protected synchronized Integer doInBackground(Integer[] See) {
        try{
            HashMap<String,String> map = new HashMap<>();
            map.put("action", "cg_mobile_operate_info");
            map.put("token", MyApplication.userData.login.token);
            map.put("client_type", "2");
            DefaultHttp defaultHttp = new DefaultHttp();
            String requestObj = defaultHttp
                    .createGet()
                    .url(MyApplication.webConfig.apiApart + "ScSwich/v1/ScSwich/getClientInfo")
                    .setParam(map)
                    .getResultSynBeString();
            if(requestObj!=null){
                JSONObject obj = new JSONObject(requestObj);
                if(obj.getInt("status")==1){
                    JSONObject obj1 = obj.getJSONObject("data");
                    String status=obj1.getString("status");
                    if(status.equals("0")){
                        return 0;
                    }else {
                        return -1;
                    }
                }else {
                    return -1;
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // A result of -1 clears SensorsData.isStartAuto and enables the heat map instead of
        // auto-tracking.
        if(integer==0){
            Log.i("IsUseSensors","Sensorsopen");
            OrgSensors.enableAutoTrack();
        }else {
            SensorsData.isStartAuto=false;
            OrgSensors.enableHeatMap();
        }

    }
}
