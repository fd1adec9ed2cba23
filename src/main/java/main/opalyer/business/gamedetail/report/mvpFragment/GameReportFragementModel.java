/*
 * Fetches one page of dubbing roles for a game's group and submits a game report, each as a
 * blocking HTTP call that returns null when it fails. Both calls read the login token from the
 * application's user data and build their URLs from the application's web config. The role list is
 * decoded into a typed object, while the report result is handed back raw for the caller to
 * inspect.
 */
package main.opalyer.business.gamedetail.report.mvpFragment;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;
import main.opalyer.rbrs.utils.TimeUtils;

public class GameReportFragementModel implements IGameReportFragementModel {

    /**
     * Blocks the calling thread. It returns null if the request throws, if the result is not a
     * success, or if decoding yields nothing. The presenter calls it on an io scheduler.
     */
    @Override
    public GameReportDubRoleList getDubRolesList(String gindex, int page, String groupId) {
        GameReportDubRoleList dubRoleList = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", gindex);
            param.put("group_id", groupId);
            // The page number is sent as decimal text, so page 3 becomes "3". The page size is
            // fixed at 10 roles.
            param.put("page", page + "");
            param.put("limit", "10");
            param.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame + "/get_group_role_list";

            DResult dResult = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();

            if (dResult.isSuccess()) {
                Gson gson = new Gson();

                // Whatever getData returns is serialised back to JSON and then parsed into the
                // typed list class. This turns the generic response payload into
                // GameReportDubRoleList.
                String json = gson.toJson(dResult.getData());

                dubRoleList = gson.fromJson(json, GameReportDubRoleList.class);

                if (dubRoleList != null) {
                    // check() runs only on a successfully parsed list, before it reaches the
                    // caller.
                    dubRoleList.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dubRoleList;
    }

    /**
     * Sends the report as an encrypted POST. A non-success server result is still returned as is,
     * and only an exception gives null.
     */
    @Override
    public DResult sendReportMsg(String gindex, String report_reason, String report_comment, String bid, String wid,
                                 String roleid, String type) {
        DResult dResult = null;
        try {
            // The clock is read in milliseconds and divided down to whole seconds, so 12345 ms
            // becomes 12.
            long currentTime = TimeUtils.getCurTimeMills() / 1000;
            // The action name given to the base URL info is the same as the last path segment of
            // the endpoint below.
            List<DParamValue> dParamValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "game_report_submit_post", currentTime);

            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", gindex);
            param.put("report_reason", report_reason);
            param.put("report_comment", report_comment);
            param.put("bid", bid);
            param.put("wid", wid);
            param.put("roleid", roleid);
            param.put("type", type);
            param.put("token", MyApplication.userData.login.token);

            String url = MyApplication.webConfig.apiApart + "report/v1/gameReport/game_report_submit_post";

            // The hashed base URL info travels through setExpress, separately from the plain form
            // parameters.
            dResult = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(dParamValues)).setParam(param).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }
}
