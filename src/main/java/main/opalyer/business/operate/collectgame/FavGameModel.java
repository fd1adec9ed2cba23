/*
 * Sends a blocking GET to the API base that adds a game to the user's favourites or removes it,
 * and returns the server's status. Because the call is synchronous it has to run off the Android
 * main thread, which is why FavGameUtils calls it from a worker thread.
 */
package main.opalyer.business.operate.collectgame;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.StringUtils;

public class FavGameModel {

    /**
     * 获取收藏接口返回状态，请求失败时返回 -999
     */
    public int getFavGameStatus(boolean isfav,int gindex){
        try {
            HashMap<String,String> mMap = new HashMap<>();
            mMap.put("action","fav_game");
            // fav_type is "1" when adding and "0" when removing.
            if(isfav){
                mMap.put("fav_type","1");
            }else{
                mMap.put("fav_type","0");
            }
            mMap.put("gindex", StringUtils.numberToStr(gindex));
            mMap.put("platform","2");
            // Reads the current login token each time, so requests follow whichever user is signed
            // in.
            mMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(mMap).getResultSyn();
            // A null result and any thrown exception both come back as -999, so callers cannot
            // tell the two apart.
            if(dResult == null){
                return -999;
            }else{
                return dResult.getStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -999;
    }

}
