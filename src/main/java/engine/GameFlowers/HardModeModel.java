/*
 * Fetches a game's difficulty list, trying the network first and falling back to a locally stored
 * copy. getGameHardInt calls getGameHard, which takes the string from getGameHardFromNet and saves
 * it with setGameHardFromCache when it is not empty, or otherwise reads the copy from
 * getGameHardFromCache. The chosen string is split on "|" and each piece is parsed into a
 * HardModelData. The stored copy is kept in the OrgSP.USER_GAME_HARD_MODEL store, keyed by the
 * game index as text.
 */
package engine.GameFlowers;

import com.google.gson.Gson;

import engine.gameShop.HardModelData;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.SPUtils;

public class HardModeModel {

    //获取难度信息
    public List<HardModelData> getGameHardInt(int gindex) {
        String[] gameHard = getGameHard(gindex);
        if (gameHard != null) {
            List<HardModelData> list = new ArrayList<>();
            for (int j = 0; j < gameHard.length; j++) {
                // A piece whose parse throws is skipped, so the list can be shorter than the split
                // result. null is returned only when neither source has data.
                try {
                    HardModelData hardModelData = new HardModelData(gameHard[j]);
                    list.add(hardModelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
        return null;
    }

    //获取游戏难度的信息
    private String[] getGameHard(int gindex) {
        String gameHardInt = getGameHardFromNet(gindex);
        // An empty network result counts as a failure, so a blank reply also falls back to the
        // stored copy.
        if (gameHardInt.equals("")) {
            gameHardInt = getGameHardFromCache(gindex);
            if (gameHardInt.equals("")) {
                return null;
            }
        } else {
            setGameHardFromCache(gindex, gameHardInt);
        }
        // Example: "a|b" gives two pieces. The backslashes make "|" literal rather than regex
        // alternation.
        return gameHardInt.split("\\|");
    }

    //从网络获取
    private String getGameHardFromNet(int gindex) {
        OrgHasnMap param = new OrgHasnMap().put("action", "get_tv_game_twice")
                .put("gindex", String.valueOf(gindex))
                .put("token", MyApplication.userData.login.token);
        try {
            DResult webStr = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setTimeout(5000)
                    .setParam(param.getHashMap()).getResultSyn();
            // A null, unsuccessful or failing request returns "", which getGameHard treats as no
            // data.
            if (webStr == null)
                return "";
            if (webStr.isSuccess()) {
              new Gson();
                return (String) webStr.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //从缓存获取
    private String getGameHardFromCache(int gindex) {
        try {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, OrgSP.USER_GAME_HARD_MODEL);
            return spUtils.getString(String.valueOf(gindex), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //缓存数据到本地
    private void setGameHardFromCache(int gindex, String gameHard) {
        try {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, OrgSP.USER_GAME_HARD_MODEL);
            spUtils.putString(String.valueOf(gindex), gameHard);
            spUtils.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
