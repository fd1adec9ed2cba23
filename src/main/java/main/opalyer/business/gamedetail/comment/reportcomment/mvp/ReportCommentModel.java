/*
 * Performs the two network calls behind reporting a comment, each through getResultSyn on the
 * calling thread; the presenter runs them on an io scheduler thread. Both calls read the login
 * token from MyApplication.userData and build their URL from webConfig.apiApart. The reason list
 * is fetched with a GET and parsed into GameReportListData. The report is sent as an encrypted
 * POST. Any exception is printed and turned into a null return.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.report.data.GameReportListData;
import main.opalyer.rbrs.utils.TimeUtils;

public class ReportCommentModel implements IReportCommentModel{
    @Override
    public GameReportListData getGameReportList() {
        try {
            HashMap<String ,String> hashMap = new HashMap<>();
            hashMap.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiApart + "report/v1/gameReport/get_game_report_season";
            DResult dResult = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(hashMap)
                    .getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // getData() is serialized back to JSON and parsed again, turning whatever object
                // it holds into the typed GameReportListData.
                GameReportListData gameReportListData = gson.fromJson(gson.toJson(dResult.getData()),GameReportListData.class);
                if (gameReportListData != null){
                    gameReportListData.check();
                }
                return gameReportListData;
            }
            // A failed result returns null just as an exception does, so the caller cannot tell
            // the two apart.
            return null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult sendReportMsg(String gindex, String report_reason, String report_comment, String bid, String wid, String roleid, String type, String cid) {
        try {
            // Milliseconds are converted to whole seconds; for example, 123456789 ms becomes
            // 123456.
            long nowTime = TimeUtils.getCurTimeMills()/1000;
            // The token, an empty string, the action name and the timestamp form base parameters;
            // these are hashed below and sent through setExpress alongside the form fields.
            List<DParamValue> dp = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,
                    "",
                    "game_report_submit_post",
                    nowTime);
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("gindex",gindex);
            hashMap.put("report_reason",report_reason);
            hashMap.put("report_comment",report_comment);
            hashMap.put("bid",bid);
            hashMap.put("wid",wid);
            hashMap.put("roleid",roleid);
            hashMap.put("type",type);
            hashMap.put("cid",cid);
            hashMap.put("token",MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiApart + "report/v1/gameReport/game_report_submit_post";
            DResult dResult = new DefaultHttp().createPostEncrypt()
                    .url(url)
                    .setExpress(UrlParam.getHashValues(dp))
                    .setParam(hashMap)
                    .getResultSyn();
            return dResult;
        }catch (Exception e){
            e.printStackTrace();
        }
        // The null from an exception reaches the presenter, which then shows its generic failure
        // text.
        return null;
    }
}
