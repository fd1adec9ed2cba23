/*
 * Builds a badge claim request from the game index, badge id and level plus the login token, sends
 * it to the configured API base, and turns the reply into a status number for BadgeStatus.
 */
package main.opalyer.business.detailspager.detailnewinfo.badgestatus;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

public class BadgeStatusModel {
    /** 领取成就，返回网络请求结果的状态码，出错或状态为负时返回 -1 */
    public int getBadgeStatus(int gindex,String bid,String b_level){
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "receive_game_badge");
            map.put("gindex", "" + gindex);
            map.put("bid", bid);
            map.put("b_level", b_level);
            map.put("token", MyApplication.userData.login.token);
            // getResultSyn blocks until the reply arrives, so callers must be on a worker thread.
            DResult resultSyn = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if(resultSyn.getStatus() >= 0){
                return resultSyn.getStatus();
            }else{
                return -1;
            }
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }
}
