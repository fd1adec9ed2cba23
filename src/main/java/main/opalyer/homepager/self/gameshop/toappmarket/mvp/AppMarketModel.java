/*
 * Sends the user's rating choice to the server and asks whether the rating popup should show. Both
 * build a GET from the API base plus a ToMarketConstant path, with the login token as a parameter.
 * Any exception, including a null login, is printed and swallowed.
 */
package main.opalyer.homepager.self.gameshop.toappmarket.mvp;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.self.gameshop.toappmarket.data.ToMarketConstant;

public class AppMarketModel {


    public void ReportAppMarketChooseData(int type) {
        try {
            String api = MyApplication.webConfig.apiApart + ToMarketConstant.ACTION_REPORT_POP;
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("type", type + "");
            new DefaultHttp()
                    .createGet()
                    .url(api)
                    .setParam(map)
                    .getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the request result reports success; errors and non-success results
     * both give false.
     */
    public boolean getAppMarketStatus() {
        boolean showPop = false;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            String api = MyApplication.webConfig.apiApart + ToMarketConstant.ACTION_ISSHOW_POP;
            if (new DefaultHttp().createGet().url(api).setParam(map).getResultSyn().isSuccess()) {
                showPop = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showPop;
    }
}
