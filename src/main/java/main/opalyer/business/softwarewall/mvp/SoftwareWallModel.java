/*
 * Implements the model with blocking calls. getAppList sends a GET to the new API base with the
 * session token and paging fields. getScore sends an encrypted POST whose auth field is a signed
 * JSON built by getParamsScore, and getSoftwareInPhone reads installed packages from the
 * PackageManager. Request failures are caught and turned into null or false rather than thrown, so
 * callers must check for those values.
 */
package main.opalyer.business.softwarewall.mvp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.softwarewall.data.DAppList;
import main.opalyer.business.softwarewall.data.SoftwareInfo;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftwareWallModel implements ISoftwareWallModel {
    @Override
    public DResult<DAppList> getAppList(int platform, int page, int pageSize) {
        // Page, limit and platform are sent as strings, and any exception during the request makes
        // the method return null.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "soft_wall_app_list");
        map.put("token", MyApplication.userData.login.token);
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);
        map.put("app_platform","" + platform);
        try {
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean getScore(String integral, String app_id) {
        String script = MyApplication.webConfig.apiBaseNew;
        // One time value in seconds is shared by the URL parameters and the signed payload, so
        // both carry the same timestamp.
        Long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "software_integral_grant", time);
        HashMap<String, String> body = new HashMap<>();

        body.put("auth", getParamsScore(integral, app_id, time));
        try {
            DResult data = new DefaultHttp().createPostEncrypt().url(script)
                    .setExpress(UrlParam.getHashValues(paramValues))
                    .setParam(body).getResultSyn();
            // A null response and a response not marked successful both count as failure.
            if(data == null){
                return false;
            }else{
                return data.isSuccess();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Puts the action, token, value, app_id and r fields into a JSON object and signs its text
     * with UrlParam.EncrySign. On JSONException it returns an empty string, and getScore still
     * sends the request with that empty auth value.
     */
    public String getParamsScore(String integral, String app_id, Long time){
        JSONObject object = new JSONObject();
        try{
            object.put("action", "software_integral_grant");
            object.put("token", MyApplication.userData.login.token);
            object.put("value", integral);
            object.put("app_id", app_id);
            object.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }

        return "";

    }

    @Override
    public List<SoftwareInfo> getSoftwareInPhone() {
        List<SoftwareInfo> appList = new ArrayList<>();
        List<PackageInfo> packages = MyApplication.AppContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);

            // Packages without a version name are dropped before any other work is done.
            if (packageInfo.versionName == null) {
                continue;
            }
            SoftwareInfo tmpInfo = new SoftwareInfo();

            tmpInfo.appname = packageInfo.applicationInfo.loadLabel(MyApplication.AppContext.getPackageManager()).toString();

            String apkpath = packageInfo.applicationInfo.publicSourceDir;
            File file = new File(apkpath);
            // The size is the byte length of the package's public APK file, cast to int.
            tmpInfo.size = (int) file.length();
            // The id is the index in the full package list, counted before any packages are
            // skipped.
            tmpInfo.id = i;
            tmpInfo.pname = packageInfo.packageName;
            tmpInfo.versionName = packageInfo.versionName;
            tmpInfo.versionCode = packageInfo.versionCode;
            try {
                tmpInfo.icon = packageInfo.applicationInfo.loadIcon(MyApplication.AppContext.getPackageManager());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                tmpInfo.icon = null;
            }

            // 跳过系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                // Only packages without FLAG_SYSTEM reach the returned list.
                continue;
            } else {
                appList.add(tmpInfo);
            }
        }

        return appList;
    }
}
