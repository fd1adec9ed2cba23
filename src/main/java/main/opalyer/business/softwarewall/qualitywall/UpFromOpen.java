/*
 * Runs one background GET to the API base with action, token, platform, partner and op_type
 * parameters. The partner value is looked up in properties keyed by the app channel. If the body
 * is not null it is parsed as JSON and its status field is read. The task returns 0 in every case.
 */
package main.opalyer.business.softwarewall.qualitywall;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Properties;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.ProperTies;

import org.json.JSONObject;

public class UpFromOpen extends AsyncTask<Integer,Integer,Integer> {

   private Context mContext;

    public UpFromOpen(Context mContext){
        this.mContext=mContext;
    }
    @Override
    protected synchronized Integer doInBackground(Integer... params) {
        try{
            HashMap<String,String> hashMap=new HashMap<>();
            Properties properties= ProperTies.getHuanliangId(MyApplication.AppContext);
            String property=properties.getProperty(MyApplication.appInfo.getChanel(mContext));
            hashMap.put("action","cg_mobile_operate_info");
            hashMap.put("token",MyApplication.userData.login.token);
            hashMap.put("app_platform","2");
            // When the channel has no mapped value, a fixed partner value is sent instead.
            if (TextUtils.isEmpty(property)){
                hashMap.put("partner","1457317829");
            }else{
                hashMap.put("partner",property);
            }
            hashMap.put("op_type", "1");
            String whetehr=new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(hashMap).getResultSynBeString();
                if (whetehr!=null){
                    JSONObject json=new JSONObject(whetehr);
                    int status=json.getInt("status");
                }
        }catch (Throwable e){
            e.printStackTrace();
        }

        return 0;
    }
}
