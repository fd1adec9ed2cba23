/*
 * Implements the in-game flower features: checking whether a game may award flowers, fetching
 * flower counts and task data from the web API, caching them in small binary files, and sending
 * flowers. Each cache file lives under CachePath and is keyed by game index. Count caches start
 * with GameRache.CacheVer and the game index, and readers delete any file whose version or index
 * does not match. Fetch methods write the cache when the server reports status 1 and read it back
 * when the request fails. SendFlowers shows a progress dialog and runs the request on a new
 * thread. A Handler created on the caller's thread then shows the result and closes the dialog,
 * and the static callback is told the outcome.
 */
package engine.GameFlowers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.yzw.kk.R;

import engine.game.dialog.AProgressDialog;
import engine.game.gamemodel.GameModel;
import engine.rbrs.DGameDataAll;
import engine.rbrs.OWRFile;

import meltera.rt.XVal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送花类
 */
public class SendFlower {
    /**
     * Compared with the JSON "status" field of API responses, where 1 means the request succeeded.
     */
    public static final int SUCCESS = 1;
    /**
     * Result code passed to the callback, and set as message.what when a send fails on the network
     * side.
     */
    public static final int FAIL_FLOWERS = -909;
    public static final int SUCCESS_FLOWERS = 1;
    public static final int MAX_FLOWER = 999;
    /**
     * Marker string that must open a .Config file; SetGameConsFlowers writes the same literal.
     */
    public static final String FLOWERS_PASS = "orgflw";
    public static final String COIN_BUY_FLOWERS = "rainbow_buy_flower";
    /**
     * Base directory for every cache used here: <gindex>.Config, <gindex>.ufCache, <gindex>.fCache
     * and task/<gindex>/.
     */
    public static String CachePath = OrgConfigPath.PathBase + "flower/";

    /**
     * 本地收到的花 网络接口 game_have_flowers
     */
    public static final String GAMEALLFLOWERACTION = "game_have_flowers";

    /**
     * 获取游戏的花朵 game_flower_by_me
     */
    public static final String FLOWERACTION = "game_flower_by_me";

    /**
     * 按天分组 set_daygroup_flowercache
     */
    public static final String GROUPACTION = "set_daygroup_flowercache";

    //送花完成回调
    static SendFlowersCallBack sendFlowersCallBack;

    /**
     * Called from the worker thread started by SendFlowers, not from the thread that called
     * SendFlowers.
     */
    public interface SendFlowersCallBack
    {
        void OnSendFlowersFinish(int result,int SendFlowers,Context content);
    }

    /**
     * Only one callback is held, so each call replaces the last one; passing null stops
     * notifications.
     */
    public static void SetOnSendFlowersCallBack(SendFlowersCallBack Callback){
        sendFlowersCallBack = Callback;
    }

    /*
     * 有没送花的约束.
     */
    public static boolean GetGameSupFlowersCons(int gindex,String path)
    {
        // A .Config file with a wrong marker or a stored count of 0 makes this true at once. A
        // missing file counts as constrained and falls through to the later checks.
        if(!GetGameConsFlowers(gindex))
        {
            return true;
        }

        if(GetIsOldGame(path)){
            return true;
        }

        // The fc.in flag must be exactly 0; a missing file or wrong marker yields -2, so the
        // result is false.
        return ReadDownOverFlowersCon(path) == 0;
    }

    /*
     * 游戏有没有约束
     */
    private static boolean GetGameConsFlowers(int gindex)
    {
        String FlowerCon = CachePath + gindex + ".Config";
        File Confile = new File(FlowerCon);
        // No config file means the game is treated as constrained (true).
        if(!Confile.exists())
            return true;
        OWRFile ConfigFile = new OWRFile(FlowerCon,true);
        if(!ConfigFile.read_string().equals(FLOWERS_PASS))
            return false;

        // A stored count of 0 means unconstrained. Example: SetGameConsFlowers(7, 0) makes
        // GetGameSupFlowersCons(7, path) return true without reading the game directory.
        if(ConfigFile.read_int32() == 0)
            return false;

        ConfigFile.close_read();
        return true;
    }

    /*
     * 游戏一天解锁花.
     */
    public static int GetFlowersOnTime(int gindex)
    {
        // Reads flower_unlock_num from the game data that GameModel returns for this index, and
        // returns -2 when it has no data.
        GameModel model = new GameModel();
        DGameDataAll tmpdata = model.getGameDataALl(String.valueOf(gindex));
        if(tmpdata != null)
        {
            return tmpdata.flower_unlock_num;
        }
        return -2;
    }

    /*
     * 游戏赞
     */
    public static  DGameScore GetPraiceCount(int gindex)
    {
        DGameScore Praice = null;
        try{
            // Uses the login token held in MyApplication.userData, so a user must be logged in.
            OrgHasnMap map = new OrgHasnMap().put("action", "score").put("gindex", String.valueOf(gindex)).put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(map.getHashMap()).getResultSyn();
            if(result != null){
                if(result.isSuccess()){
                    Gson gson = new Gson();
                    // Turns the untyped data object into a DGameScore by serializing it to JSON
                    // and parsing it back. A non-success result or any exception yields null.
                    String json = gson.toJson(result.getData());
                    Praice = gson.fromJson(json,DGameScore.class);
                    if(Praice != null){Praice.check();}
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Praice = null;
        }

        return Praice;
    }

    /*
     * 游戏收花
     */
    public static String GetSendFlowerCount(int gindex, String token,boolean isCache)
    {
        //TV版模拟送花
        if(XVal.isTV){
            // TV builds skip the network and always report "999".
            return "999";
        }

        // Cache mode trusts the cache only if it was written within the last 3 seconds and holds a
        // positive count. Otherwise it fetches, rewrites the cache, and reads the count back with
        // no age limit.
        if(isCache){
            try {
                int CacheCount = ReadCacheSendFlowerCount(gindex,true);
                if(CacheCount > 0){
                    return String.valueOf(CacheCount);
                }

                OrgHasnMap hasnmap = new OrgHasnMap().put("action", FLOWERACTION).put("token", token).put("gindex", String.valueOf(gindex));
                DefaultHttp http = new DefaultHttp();

                String getString = http.createGet().url(MyApplication.webConfig.apiBase).setParam(hasnmap.getHashMap()).getResultSynBeString();

                if(getString!=null) {
                    JSONObject getJson = new JSONObject(getString);
                    int status = getJson.getInt("status");
                    if (status == 1) {

                        // opt* getters tolerate missing fields: ints default to 0, and a missing
                        // "sum" becomes the string "NaN".
                        getJson = getJson.optJSONObject("data");

                        int num = getJson.optInt("num");
                        int Wildnum = getJson.optInt("wild_flower_num");
                        int fresh_flower_num = getJson.optInt("fresh_flower_num");

                        String Sum = String.valueOf(getJson.optDouble("sum"));

                        int tanhua_num = getJson.optInt("tanhua_flower_num");

                        // tanhua_num fills the FlowerTotal parameter, so the cache stores it as
                        // its last int.
                        WriteCacheSendFlowerCount(gindex,num,Wildnum,fresh_flower_num,tanhua_num,Sum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the "num" field as text; "0" if the cache file is missing or invalid.
            return String.valueOf(ReadCacheSendFlowerCount(gindex,false));


        }
        else {

            // Non-cache mode uses a 3000 ms timeout and strict get* getters, so a missing field
            // throws and the cache is left unchanged.
            try {
                OrgHasnMap hasnmap = new OrgHasnMap().put("action", FLOWERACTION).put("token", token).put("gindex", String.valueOf(gindex));
                DefaultHttp http = new DefaultHttp();

                String getString = http.createGet().url(MyApplication.webConfig.apiBase).setParam(hasnmap.getHashMap()).setTimeout(3000).getResultSynBeString();

                if (getString != null) {
                    JSONObject getJson = new JSONObject(getString);
                    int status = getJson.getInt("status");
                    if (status == 1) {

                        getJson = getJson.getJSONObject("data");

                        int num = getJson.getInt("num");
                        int Wildnum = getJson.getInt("wild_flower_num");
                        int fresh_flower_num = getJson.getInt("fresh_flower_num");

                        String Sum = String.valueOf(getJson.getDouble("sum"));

                        int tanhua_num = getJson.optInt("tanhua_flower_num");

                        WriteCacheSendFlowerCount(gindex,num,Wildnum,fresh_flower_num,tanhua_num,Sum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike cache mode, this returns the "sum" text. Example: sum 12 is stored as "12.0"
            // by String.valueOf(double) and returned as such.
            return ReadCacheSendFlowerCountTotal(gindex);
        }
    }

    /**
     * Field order is fixed: version, index, n, Wildnum, fresh_flower_num, Sum string, FlowerTotal.
     * All three readers depend on this order, so any change here must be mirrored there.
     */
    public static void WriteCacheSendFlowerCount(int GIndex,int n,int Wildnum,int fresh_flower_num,int FlowerTotal,String Sum){

        String PathA = CachePath + GIndex + ".ufCache";
        File outoutfile = new File(PathA);
        if (outoutfile.exists())
            outoutfile.delete();

        ArrayList<Byte> dst = new ArrayList();
        // Version stamp; any reader that finds a different value deletes the file.
        OWRFile.writeInt(GameRache.CacheVer, dst);
        OWRFile.writeInt(GIndex, dst);
        OWRFile.writeInt(n, dst);
        OWRFile.writeInt(Wildnum, dst);
        OWRFile.writeInt(fresh_flower_num, dst);
        OWRFile.writeString(Sum, dst);
        OWRFile.writeInt(FlowerTotal, dst);
        OWRFile.writeFile(PathA, dst);
    }

    /*
     *
     * 读缓存,new30为true时只读3秒内写入的缓存.
     */
    public static int ReadCacheSendFlowerCount(int GIndex,boolean new30){
        // Returns 0 when the file is missing, too old, of another version or index, unreadable, or
        // holds a negative count.
        int Flower = 0;
        String PathA = CachePath + GIndex + ".ufCache";
        try{
            File Rfile = new File(PathA);

            if(!Rfile.exists()){return Flower;}

            boolean donread = true;
            if(new30){
                long getm = Rfile.lastModified();
                long SubLong = System.currentTimeMillis() - getm;
                // With new30, a file modified more than 3000 ms ago is ignored. Example: one
                // written 5 s ago returns 0, which makes GetSendFlowerCount refetch.
                if(SubLong > (3000)){
                    donread = false;
                }
            }

            if(!donread){
                return Flower;
            }
            else{
                OWRFile DisFlower = new OWRFile(PathA,true);

                int Version = DisFlower.read_int32();
                // A mismatched version deletes the file; the delete result is ignored.
                if(GameRache.CacheVer != Version){
                    if(Rfile.delete()){

                    }

                    return Flower;
                }

                int GIndex1 = DisFlower.read_int32();
                if(GIndex != GIndex1){
                    if(Rfile.delete()){

                    }

                    return Flower;
                }

                // The third int is the "num" value passed as n to WriteCacheSendFlowerCount.
                Flower = DisFlower.read_int32();
                // The remaining fields are read in written order before the reader is closed.
                DisFlower.read_int32();
                DisFlower.read_int32();
                DisFlower.read_string();
                DisFlower.read_int32();

                DisFlower.close_read();

                // Negative stored counts are clamped to 0.
                if(Flower < 0)
                    Flower = 0;
            }

            return Flower;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return Flower;
    }

    /**
     * Returns the stored Sum string, or "0" when the file is missing, mismatched or unreadable.
     */
    public static String ReadCacheSendFlowerCountTotal(int GIndex){
        String str = "0";
        String PathA = CachePath + GIndex + ".ufCache";
        try{
            File Rfile = new File(PathA);

            if(!Rfile.exists()){return str;}

            OWRFile DisFlower = new OWRFile(PathA,true);

            int Version = DisFlower.read_int32();
            if(GameRache.CacheVer != Version){
                if(Rfile.delete()){

                }

                return str;
            }

            int GIndex1 = DisFlower.read_int32();
            if(GIndex != GIndex1){
                if(Rfile.delete()){

                }

                return str;
            }

            // Skips index-independent ints n, Wildnum and fresh_flower_num to reach the Sum
            // string, which is the sixth field.
            DisFlower.read_int32();

            DisFlower.read_int32();

            DisFlower.read_int32();

            str = DisFlower.read_string();
            DisFlower.close_read();

        }catch (Exception e){
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Fetches from apiBaseNew with a 3000 ms timeout. On status 1 it builds the task from
     * data.task_info and caches it under task/<gindex>/. A null response or any exception loads
     * the cache instead. Any other status returns the default DGameTask without touching the
     * cache.
     */
    public static DGameTask GetGameTask(String gindex,String task_id){
        DGameTask task = new DGameTask();

        String TaskPath = CachePath + "task/"+gindex+"/";

        OrgHasnMap map = new OrgHasnMap();

        map.put("action", "game_task_point");
        map.put("gindex", gindex);

        map.put("task_id", task_id);

        map.put("token", MyApplication.userData.login.token);
        JSONObject getJson = null;

        try{
            DefaultHttp httpget = new DefaultHttp();
            String getStr = httpget.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map.getHashMap()).setTimeout(3000).getResultSynBeString();

            if (getStr == null) {
                task.readCache(TaskPath,task_id,false);
                return task;
            }

            getJson = new JSONObject(getStr);
            int status = getJson.optInt("status");

            if(status == SUCCESS){
                getJson = getJson.optJSONObject("data");
                getJson = getJson.optJSONObject("task_info");
                task = new DGameTask(getJson);
                task.writeCache(TaskPath,task_id);
            }
        }
        catch(JSONException en)
        {
            en.printStackTrace();
            task.readCache(TaskPath,task_id,false);
            return task;
        }
        catch(Exception e){
            e.printStackTrace();
            task.readCache(TaskPath,task_id,false);
            return task;
        }
        return task;
    }

    /**
     * Rewrites <gIndex>.Config as marker plus count, which GetGameConsFlowers reads. A count of 0
     * lets the game award flowers.
     */
    public static void SetGameConsFlowers(int gIndex,int FlowerCount)
    {

        String FlowerCon = CachePath + gIndex + ".Config";
        File outoutfile = new File(FlowerCon);
        if (outoutfile.exists())
            outoutfile.delete();

        ArrayList<Byte> dst = new ArrayList();
        OWRFile.writeString("orgflw", dst);
        OWRFile.writeInt(FlowerCount, dst);
        OWRFile.writeFile(FlowerCon, dst);
    }

    /*
     * 读下载时写下的老游戏标志.
     */
    private static String ReadGameOverMs(String GDir)
    {
        String gameovms = "";
        final String GAMEOVER = "game.in";
        // The file name is appended directly, so GDir needs a trailing separator here, while
        // ReadDownOverFlowersCon adds its own "/".
        String in_game = GDir + GAMEOVER;
        OWRFile GameIn = new OWRFile(in_game,true);
        try
        {
            File dFile = new File(GDir);
            // Only the directory is checked; if it is missing the result is "".
            if(!dFile.exists())
                return gameovms;
            gameovms = GameIn.readMs();
            GameIn.close_read();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return gameovms;
    }


    public static boolean GetIsOldGame(String PackPath){
        // Only "ORGDAT" counts as an old game. "ORGFAT", "" or any other marker gives false, and
        // in those cases the file is read a second time.
        if(ReadGameOverMs(PackPath).equals("ORGDAT")){
            return true;
        }
        else{
            if(ReadGameOverMs(PackPath).equals("ORGFAT")){
                return false;
            }

            return false;
        }
    }
    /*
        * 读游戏下载完后,的是否允许玩赚花的标志.
        */
    public static int ReadDownOverFlowersCon(String GDir)
    {
        // fc.in holds a marker string followed by an int32 flag.
        final String FLOWERSCON = "/fc.in";
        final String FLOOWERSMS = "orgflw";
        String Confile = GDir + FLOWERSCON;
        File _file = new File(Confile);

        if(!_file.exists())
            return -2;

        try
        {
            OWRFile RFiles = new OWRFile(Confile,true);

            String ms = RFiles.readMs();

            // Returns the stored flag; a wrong marker or read error gives -2.
            if(ms.equals(FLOOWERSMS)){return RFiles.read_int32();}

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * Reads the <GameIndex>.fCache file laid out as version, index, count. A mismatch deletes it
     * and yields 0, as does any exception.
     */
    public static int ReadCacheGameFlowerCount(int GameIndex) {
        String filepath = CachePath + GameIndex + ".fCache";
        int flowerCount = 0;
        try {
            File file = new File(filepath);
            if (!file.exists()) {
                return flowerCount;
            }
            OWRFile TmpFiles = new OWRFile(filepath);
            // Despite its name, this holds the cache version.
            int length = TmpFiles.read_int32();

            if (GameRache.CacheVer != length) {
                file.delete();
                return flowerCount;
            }

            int Index = TmpFiles.read_int32();
            if (GameIndex != Index) {
                file.delete();
                return flowerCount;
            }

            flowerCount = TmpFiles.read_int32();

            TmpFiles.close_read();
        } catch (Exception e) {
            flowerCount = 0;
            e.printStackTrace();
        }
        return flowerCount;
    }

    /**
     * Queries the same action as GetSendFlowerCount but wraps the whole data object. Status 1
     * writes the cache; any other status, a null response or an exception reads the cache for
     * GameIndex. Every path assigns a new object, so null is not returned from the shown branches.
     */
    public static DGameUserFlower GetUserFlowerCount(int GameIndex, String Token ) {
        DGameUserFlower Flower = null;

        try {
            OrgHasnMap hasnmap = new OrgHasnMap().put("action",FLOWERACTION).put("token",Token).put("gindex", String.valueOf(GameIndex));
            DefaultHttp http = new DefaultHttp();

            String getString = http.createGet().url(MyApplication.webConfig.apiBase).setParam(hasnmap.getHashMap()).getResultSynBeString();

            if(getString!=null)
            {
                JSONObject getJson = new JSONObject(getString);
                int status = getJson.getInt("status");
                if(status == SUCCESS)
                {
                    getJson = getJson.getJSONObject("data");


                    Flower = new DGameUserFlower(getJson);
                    Flower.WriteCache();
                }
                else{
                    Flower = new DGameUserFlower();
                    Flower.ReadCache(GameIndex);
                }
            }
            else{
                Flower = new DGameUserFlower();
                Flower.ReadCache(GameIndex);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Flower = new DGameUserFlower();
            Flower.ReadCache(GameIndex);
        }

        return Flower;
    }

    /**
     * Same fetch-or-cache pattern for SendFlowerByMeBean, using a plain HashMap. Because status is
     * read with optInt, a missing status counts as 0 and falls back to the cache.
     */
    public static SendFlowerByMeBean getSendFlowerByMe(int gindex){
        SendFlowerByMeBean bean;
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("action",FLOWERACTION);
            map.put("gindex",""+gindex);
            map.put("token",MyApplication.userData.login.token);
            String getString = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(map).getResultSynBeString();
            if(getString!=null)
            {
                JSONObject getJson = new JSONObject(getString);
                int status = getJson.optInt("status");
                if(status == SUCCESS)
                {
                    getJson = getJson.getJSONObject("data");
                    bean = new SendFlowerByMeBean(getJson);
                    bean.WriteCache();
                }
                else{
                    bean = new SendFlowerByMeBean();
                    bean.ReadCache(gindex);
                }
            }
            else{
                bean = new SendFlowerByMeBean();
                bean.ReadCache(gindex);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            bean = new SendFlowerByMeBean();
            bean.ReadCache(gindex);
        }

        return bean;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one, normally the UI thread. form is sent as flower_place.
     */
    public static void SendFlowers(Context context,int count,int godindex,String token,String groupid,int form){
        final int ID_MESSAGE = 1;

        final AProgressDialog dialog = new AProgressDialog(context);
        dialog.showLoad("");


        final Handler StartPop = new Handler(){
            @Override
            public void handleMessage(Message msg){
                try{
                    int ResultID = msg.what;
                    String OutStr = (String)msg.obj;
                    // Status 1 equals ID_MESSAGE, so a successful send shows no toast. Other
                    // statuses show the server's msg, and failures show net_error. The dialog is
                    // cancelled in every case.
                    if(ResultID != ID_MESSAGE){
                        OrgToast.show(context, OutStr);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                dialog.Cancel();
            }
        };

        try {
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = StartPop.obtainMessage();
                    OrgHasnMap map = new OrgHasnMap();

                    // Starts as ID_MESSAGE (1) and becomes FAIL_FLOWERS on any failure, so the
                    // callback only ever receives 1 or -909.
                    int resID = ID_MESSAGE;

                    map.put("action", "send_flower");
                    map.put("gindex", String.valueOf(godindex));
                    map.put("num", String.valueOf(count));
                    map.put("flower_place", String.valueOf(form));
                    map.put("group_id", groupid);
                    map.put("token", token);

                    try {
                        DefaultHttp http = new DefaultHttp();
                        String retstr = http.createGet().url(MyApplication.webConfig.apiBase).setParam(map.getHashMap()).getResultSynBeString();

                        if (retstr != null) {
                            JSONObject getJson = new JSONObject(retstr);
                            // The server status doubles as message.what, which is what the Handler
                            // uses to decide whether to show a toast.
                            int status = message.what = getJson.getInt("status");
                            message.obj = getJson.getString("msg");

                            if (status == SUCCESS) {

                                try {
                                    // Free flowers are spent first and any shortfall is taken from
                                    // restRainbow. Example: restFlowers "3" and count 5 leave
                                    // restFlowers "0" and reduce restRainbow by 2. A parse failure
                                    // is only logged, and the send is still reported as a success.
                                    int RecFlower = Integer.valueOf(MyApplication.userData.login.restFlowers);

                                    if (RecFlower >= count) {
                                        RecFlower -= count;
                                        MyApplication.userData.login.restFlowers = "" + RecFlower;
                                    } else {
                                        MyApplication.userData.login.restFlowers = "" + 0;
                                        int val = count - RecFlower;
                                        MyApplication.userData.login.restRainbow -= val;
                                    }
                                } catch (Exception E) {
                                    E.printStackTrace();
                                }

                            } else {
                                // The message keeps the server's status and msg, so the toast
                                // shows the server text while the callback gets FAIL_FLOWERS.
                                resID = FAIL_FLOWERS;
                            }
                        } else {
                            resID = FAIL_FLOWERS;
                            message.what = FAIL_FLOWERS;
                            message.obj = OrgUtils.getString(context, R.string.net_error);
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                        resID = FAIL_FLOWERS;
                        message.what = FAIL_FLOWERS;
                        message.obj = OrgUtils.getString(context, R.string.net_error);
                    }

                    // The message is posted before the callback runs. The callback runs on this
                    // worker thread and may finish before the Handler shows anything.
                    StartPop.sendMessage(message);

                    //添加回调接口函数
                    if (sendFlowersCallBack != null) {
                        sendFlowersCallBack.OnSendFlowersFinish(resID, count, context);
                    }
                }
            });
            th.start();
        }
        catch (InternalError E){
            E.printStackTrace();
        }
    }
}
