/*
 * Sends the load timings of an H5 game to the server in the background. upLoadingTime hands a task
 * to UpLoadThreadPool. The task reads the current network type name and the base API address, then
 * issues a GET carrying the game index, both durations, the network name, the user id and token,
 * and a fixed action value. Any exception is printed and dropped, so a failed report never reaches
 * the caller.
 */
package main.opalyer.business.H5GamePlayer;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.rbrs.utils.NetworkUtils;

public class UpLoadingGame
{
    public static final String KEY_GINDEX = "gindex";
    public static final String KEY_LOADJS = "loadJs";
    public static final String KEY_LOADGAME = "loadGame";
    public static final String KEY_NETWORKTYPENAME = "netWorkTypeName";
    public static final String KEY_UID = "uid";
    public static final String VALUE_ADD_GAME_LOAD_DURATION = "add_game_load_duration";

    /**
     * loadJs and loadGame are sent as decimal strings, so 350 becomes "350"; gindex is appended to
     * "" the same way.
     */
    public static void upLoadingTime(final long loadJs, final long loadGame, final String gindex)
    {
        UpLoadThreadPool.NewInstance().addTask(new Runnable()
        {
            @Override
            public void run()
            {

                try
                {

                    String netWorkTypeName = NetworkUtils.getNetWorkTypeName(MyApplication.AppContext);
                    String apiBaseNew = MyApplication.webConfig.apiBaseNew;

                    try
                    {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(KEY_GINDEX, gindex + "");
                        map.put(KEY_LOADJS, loadJs + "");
                        map.put(KEY_LOADGAME, loadGame + "");
                        map.put(KEY_NETWORKTYPENAME, netWorkTypeName);
                        map.put(KEY_UID, MyApplication.userData.login.uid);
                        // The URL is apiBaseNew with no path, so this action value names the
                        // operation.
                        map.put("action", VALUE_ADD_GAME_LOAD_DURATION);
                        map.put("token", MyApplication.userData.login.token);
                        String resultSynBeString = new DefaultHttp()
                                .createGet()
                                .url(apiBaseNew)
                                .setParam(map)
                                .getResultSynBeString();


                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

    }
}
