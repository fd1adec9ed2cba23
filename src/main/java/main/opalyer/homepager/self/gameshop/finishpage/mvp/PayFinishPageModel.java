/*
 * Fetches the payment-success page content with two synchronous GET requests to the same recharge
 * advert endpoint. They differ only in type: "1" for the ad strip and "2" for recommended games.
 * Each response's data is parsed into PaySucessGameBese, and a non-empty list replaces the
 * matching empty list in a fresh PaySucessGame.
 */
package main.opalyer.homepager.self.gameshop.finishpage.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGame;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGameBese;

import static main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessContant.KET_TYPE;
import static main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessContant.PAYSUCESS_GAME;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.mvp
 * @ClassName:PayFinishPageModel
 */
public class PayFinishPageModel implements IPayFinishPageModel {
    @Override
    public PaySucessGame getAllGameInfo() {
        PaySucessGame paySucessGame = new PaySucessGame();
        // Each request has its own try block, so a failure in the ad request, such as a network or
        // JSON error, still lets the game request run and leaves the ad list empty.
        try {
            //type 1：广告条数据
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("token", MyApplication.userData.login.token);
            paramMap.put(KET_TYPE, "1");
            String url = MyApplication.webConfig.apiApart + PAYSUCESS_GAME;
            DResult josn = new DefaultHttp().createGet().url(url).setParam(paramMap).getResultSyn();
            Gson gson = new Gson();
            // getData's value is turned back into JSON and parsed again to obtain a typed
            // PaySucessGameBese.
            PaySucessGameBese baseInfo = gson.fromJson(gson.toJson(josn.getData()), PaySucessGameBese.class);
            if (baseInfo != null&&baseInfo.getData()!=null&&baseInfo.getData().size()>0) {
                paySucessGame.paySucessGameAdv = baseInfo.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //type 2：推荐游戏数据
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("token", MyApplication.userData.login.token);
            paramMap.put(KET_TYPE, "2");
            String url = MyApplication.webConfig.apiApart + PAYSUCESS_GAME;
            DResult josn = new DefaultHttp().createGet().url(url).setParam(paramMap).getResultSyn();
            Gson gson = new Gson();
            PaySucessGameBese baseInfo = gson.fromJson(gson.toJson(josn.getData()), PaySucessGameBese.class);
            if (baseInfo != null &&baseInfo.getData()!=null&&baseInfo.getData().size()>0) {
                paySucessGame.paySucessGames = baseInfo.getData();
                // The title is taken only from the type 2 response and only when it has games;
                // otherwise gamaTitle stays empty.
                paySucessGame.gamaTitle = baseInfo.getAdtitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paySucessGame;
    }
}
