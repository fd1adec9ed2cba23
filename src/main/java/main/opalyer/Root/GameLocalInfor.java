package main.opalyer.Root;

import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.SPUtils;

/**
 * Small per-device flags (for example "ADetailShare", set after the first share of a game),
 * kept in their own preferences file. A flag never written reads as "0".
 */
public class GameLocalInfor {

    private static final String SP_NAME = "org_game_local_infor";
    private static GameLocalInfor instance;

    public static GameLocalInfor getInstance() {
        if (instance == null) {
            synchronized (GameLocalInfor.class) {
                if (instance == null) {
                    instance = new GameLocalInfor();
                }
            }
        }
        return instance;
    }

    public String GetGameInfor(String key) {
        try {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, SP_NAME);
            return spUtils.getString(key, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public void SetGameInfor(String key, String value) {
        try {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, SP_NAME);
            spUtils.putString(key, value);
            spUtils.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
