/*
 * Reacts to connectivity broadcasts. When mobile data or Wi-Fi reports connected, it starts a
 * background thread. For a logged-in user with an empty skey who is not using cached data, that
 * thread reloads the remote web config into the shared MyApplication.webConfig, refreshes the
 * token, user info and favourites, and writes them to cache. It then posts the listener's UpdateUI
 * to the main thread. getConfigFromNet parses the response with Gson, falls back to a default
 * DWebConfig, caches the raw text under "baseu", and finishes with getTestCDN, which may override
 * the resource base URL.
 */
package main.opalyer.NetWork.OrgWebStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.splash.CommentUserOfflineReceiver.UpdateUIListenner;

public class ONetWorkStatusReceiver extends BroadcastReceiver {
    private final String TAG = "ONetWorkStatusReceiver";
    private boolean isFirst = true;

    UpdateUIListenner updateUIListenner;


    public ONetWorkStatusReceiver(){
    }

    /**
     * Must run after webConfig is replaced, or the new config would overwrite the override. In a
     * test environment the override applies only when testDownLoadNew is "0". In a local
     * environment it always applies. Any exception is printed and ignored.
     */
    private void getTestCDN(){

        try {
            if (MyApplication.appDevEnvironment.isTest()){
                if (MyApplication.appDevEnvironment.testDownLoadNew.equals("0")){
                    MyApplication.webConfig.urlBaseres = "http://testcdn.example";
                }
            }else {
                if (MyApplication.appDevEnvironment.isLocal()){
                    MyApplication.webConfig.urlBaseres = "http://testcdn.example";
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 从远端获取配置
     */
    public boolean getConfigFromNet(){
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("device","android");
            map.put("andriod_ver","7");
            String data = new DefaultHttp().createGet()
                    .url(OrgConfigPath.orgBaseUrl.substring(0,OrgConfigPath.orgBaseUrl.indexOf("?")))
                    .setTimeout(15 * 1000)
                    .setParam(map)
                    .getResultSynBeString();

            // Gson yields null for empty input. In that case a default DWebConfig is used and the
            // raw text is not cached, but check() runs either way. The method returns true even
            // when the defaults are used; it returns false only when an exception occurs.
            MyApplication.webConfig = new Gson().fromJson(data,DWebConfig.class);
            if (MyApplication.webConfig != null){
                MyApplication.webConfig.check();
                OkHttpCache.setCache("baseu",data);
            }
            else{
                MyApplication.webConfig = new DWebConfig();
                MyApplication.webConfig.check();
            }
            getTestCDN();
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device lacks, so each value is
        // null-checked below.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // At least one info must be non-null; a missing network type counts as disconnected.
        if (mobNetInfo != null || wifiNetInfo != null){

            // A disconnect is only logged; no state is changed and no listener is called.
            if((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())){
                OLog.d(TAG,"network disconnect");
            }
            else {
                OLog.d(TAG,"network connect");

                // Every connect broadcast starts its own thread, so the network calls stay off the
                // main thread. Several quick broadcasts can start several threads.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Guard chain: the work goes on only when userData and login exist,
                            // isLogin is true, skey is empty and isUsedCache is false. Any other
                            // case returns silently.
                            if (MyApplication.userData == null){
                                return;
                            }
                            if (MyApplication.userData.login == null){
                                return;
                            }
                            if (! MyApplication.userData.login.isLogin){
                                return;
                            }
                            if (! TextUtils.isEmpty(MyApplication.userData.login.skey)){
                                return;
                            }
                            if (MyApplication.userData.isUsedCache){
                                return;
                            }
                            // The boolean result is ignored, so the login refresh below runs even
                            // if the config fetch failed. Any exception in these steps skips the
                            // remaining steps and the UI update.
                            getConfigFromNet();
                            MyApplication.userData.login.tokeninit();
                            MyApplication.userData.login.getUserInfo();
                            MyApplication.userData.login.getFavGameGindexs();
                            MyApplication.userData.login.writeCache();
                            // UpdateUI is posted to the main looper so the listener may touch
                            // views. The listener field is read when the posted task runs, and
                            // nothing is called if it is null.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateUIListenner != null){
                                        updateUIListenner.UpdateUI();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    public void setUpdateUIListenner(UpdateUIListenner updateUIListenner) {
        this.updateUIListenner = updateUIListenner;
    }
}
