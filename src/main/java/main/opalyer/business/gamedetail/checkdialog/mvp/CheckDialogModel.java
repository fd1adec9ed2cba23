/*
 * Fetches the messages of one comment dialog with a blocking GET and turns the response into
 * DialogContent objects. The call is synchronous, so callers must keep it off the main thread, as
 * the presenter does by running it on an io scheduler.
 */
package main.opalyer.business.gamedetail.checkdialog.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.checkdialog.data.DialogContent;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckDialogModel implements ICheckDialogModel
{

    @Override
    public List<DialogContent> getCheckDialogData(String gindex, String cid)
    {
        // Null comes back when the response is missing, is not a success, or any step throws. An
        // empty list comes back only on a success with no items.
        List<DialogContent> list = null;

        try {
            String url = MyApplication.webConfig.apiBaseNew;
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "get_game_comment_dialog");
            params.put("gindex", gindex);
            params.put("cid", cid);
            // If the login data is null, the resulting exception is caught below and the method
            // returns null.
            params.put("token", MyApplication.userData.login.token);
            DefaultHttp http = new DefaultHttp();
            DResult result = http.createGet().url(url).setParam(params).getResultSyn();
            if(result == null)
                return list;
            if (result.isSuccess()) {
                list = new ArrayList<>();
                // The result data is serialised back to JSON text with Gson and reparsed as a
                // JSONArray. If it is not an array, the constructor throws and null is returned.
                JSONArray ja = new JSONArray(new Gson().toJson(result.getData()));
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.optJSONObject(i);
                    DialogContent obj = new DialogContent(jo);
                    obj.check();
                    list.add(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return list;
    }
}
