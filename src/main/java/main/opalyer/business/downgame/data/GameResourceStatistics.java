/*
 * Sends download and usage statistics as HTTP GET requests through one shared instance. The report
 * overloads work out a byte count and a file count, from either game.oge on disk or a DFileData
 * list. They pass these to report(guid, gameSize, count, gindex, ref), which sends op 201 to the
 * statistics URL on its own thread. reportModNew does the same with a mod id, and reportPush sends
 * a signed behavior record to the user API on the calling thread. Each sending method catches its
 * exceptions and only logs the server's ret result.
 */
package main.opalyer.business.downgame.data;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.MD5;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.OWRFile;

import org.json.JSONException;
import org.json.JSONObject;

public class GameResourceStatistics
{
    private static GameResourceStatistics gameResourceStatistics;
    private String TAG="upLoad_res";

    /**
     * Fills in a default statistics URL when the configured one is null or empty, so requests
     * always have a target; this runs once, on the first newInstance call.
     */
    private GameResourceStatistics()
    {
        if(MyApplication.webConfig.statisticsGame == null || MyApplication.webConfig.statisticsGame.equals(""))
        {
            MyApplication.webConfig.statisticsGame = "http://stats.example/api/oweb_log.php";
        }
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static GameResourceStatistics newInstance()
    {
        if(gameResourceStatistics == null)
        {
            synchronized (GameResourceStatistics.class)
            {
                if(gameResourceStatistics == null)
                {
                    gameResourceStatistics = new GameResourceStatistics();
                }
            }
        }
        return  gameResourceStatistics;
    }

    /**
     * Without an update, the byte count is game.oge's size minus its marker, and count is sent as
     * given. With an update, the bytes sent are the growth since list.updateBeforeSize, and the
     * file count is list.addSize, ignoring count.
     */
    public void report(DDownFileList list, String guid, int count, int gindex, String ref)
    {
        try
        {
            if(!list.isUpdate)
            {
                int gameSize = getGameSize(gindex);
                OLog.d(TAG, "不带更新的");
                report(guid,gameSize,count,gindex,ref);

            }else
            {
                OLog.d(TAG,"更新的");
                report(guid, getGameSize(gindex) - list.updateBeforeSize, list.addSize, gindex, ref);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Counts and sizes come only from entries with type 1. Example: 10 such entries totalling 5000
     * bytes, with no update, send 5000 and 10. With an update and addSize 3, the count sent is 7
     * and the size is the game.oge growth, not the list sum.
     */
    public void report(DDownFileList list, String guid,List<DFileData> files, int gindex, String ref)
    {
        try
        {
            //gameSize-updateBeforeSize数据的差值
            //addSize 新增的数的个数
            int nowGameSize=getGameSize(files);
            int fc=0;
            for(DFileData fd:files)
            {
                if(fd.type==1)
                {fc++;}
            }

            if(!list.isUpdate)
            {
                OLog.d(TAG, "不带更新的");
                report(guid,nowGameSize,fc,gindex,ref);
            }else
            {
                OLog.d(TAG,"更新的");
                report(guid, getGameSize(gindex) - list.updateBeforeSize, fc - list.addSize, gindex, ref);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string with the keys in the order event, paltform, target_a, type, uid, where type
     * is URL-encoded and a fixed suffix is appended, and returns its MD5. reportPush sends the
     * same values but puts type into the map unencoded. If building the string throws, sign stays
     * empty and the digest of empty input is returned.
     */
    private  String getSign(String type, String event, String target)
    {
        String sign="";
        try
        {
            sign="event="+event+"&paltform=2&target_a="+target+"&type="+ URLEncoder.encode(type,"UTF-8")+"&uid="+ MyApplication.userData.login.uid+"YOUR_SIGN_SALT";

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return MD5.getMessageDigest(sign.getBytes());
    }



    public void reportMod(int mosId, String name)
    {

    }

    /**
     * Sends the same request as report plus gindex and wmod_id. The synchronized block covers only
     * starting the thread, so concurrent calls still send in parallel.
     */
    public void reportModNew(final String guid, final String gindex,final int count,final String name,final String mosId,final int gameSize)
    {
        synchronized(this)
        {
            try
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        OLog.d(TAG, "上报开始Mod");
                        OrgHasnMap hasnMap=new OrgHasnMap()
                                .put("op","201")
                                .put("guid", guid)
                                .put("gindex", gindex)
                                .put("fb", String.valueOf(gameSize))
                                .put("fc",String.valueOf(count))
                                .put("wmod_id", mosId)
                                .put("token", MyApplication.userData.login.token)
                                .put("ref", "android");
                        try
                        {
                            DefaultHttp http=new DefaultHttp();
                            // A blocking GET with caching off and a 15 second timeout, which runs
                            // on the new thread rather than the caller's.
                            String res=http.createGet().url(MyApplication.webConfig.statisticsGame).setParam(hasnMap.getHashMap()).setCache(0).setTimeout(15000).getResultSynBeString();
                            if(res!=null)
                            {
                                try
                                {
                                    JSONObject object=new JSONObject(res);
                                    int ret=object.optInt("ret");
                                    // Only ret 1 counts as success; a missing ret reads as 0
                                    // through optInt and is logged as a failure.
                                    if(ret==1)
                                    {
                                        OLog.d(TAG, "上报成功");
                                    }else
                                    {
                                        OLog.d(TAG, "上报失败");
                                    }
                                }catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                            OLog.d(TAG, "上报异常Mod");
                        }
                    }
                }).start();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * 资源上报
     */
    public void report(final String guid, final int gameSize, final int count, final int gindex, final  String ref)
    {
        // The request runs on a new thread; fb carries gameSize and fc carries count.
        synchronized(this)
        {
            try
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        OLog.d(TAG, "上报开始");
                        OrgHasnMap hasnMap=new OrgHasnMap()
                                .put("op","201")
                                .put("guid", guid)
                                .put("fb", String.valueOf(gameSize))
                                .put("fc",String.valueOf(count))
                                .put("token", MyApplication.userData.login.token)
                                .put("ref", "android");
                        try
                        {
                            DefaultHttp http=new DefaultHttp();
                            String res=http.createGet().url(MyApplication.webConfig.statisticsGame).setParam(hasnMap.getHashMap()).setCache(0).setTimeout(15000).getResultSynBeString();
                            if(res!=null)
                            {
                                try
                                {
                                     JSONObject object=new JSONObject(res);
                                    int ret=object.optInt("ret");
                                    if(ret==1)
                                    {
                                        OLog.d(TAG, "上报成功");
                                    }else
                                    {
                                        OLog.d(TAG, "上报失败");
                                    }
                                }catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                            OLog.d(TAG, "上报异常");
                        }
                    }
                }).start();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * 推送上报
     */
    public  void reportPush(String type,String event, String target)
    {
        try
        {
            // Unlike the other senders, this one makes the network call on the calling thread and
            // returns only after the response or the timeout.
            String sign=getSign(type,event,target);
            OrgHasnMap hasnMap=new OrgHasnMap()
                    .put("event", event)
                    .put("paltform", "2")
                    .put("target_a",target)
                    .put("type", type)
                    .put("token", MyApplication.userData.login.token)
                    .put("uid", MyApplication.userData.login.uid)
                    .put("sign", sign);
            // Goes to the user API under cDomainName, not to the statistics URL.
            String url=MyApplication.webConfig.cDomainName+ "/user/v1/index/record_user_behavior";
            DefaultHttp http=new DefaultHttp();
            String res=http.createGet().url(url).setParam(hasnMap.getHashMap()).setCache(0).setTimeout(15000).getResultSynBeString();
            if(res!=null)
            {
                try
                {
                    JSONObject object=new JSONObject(res);
                    int ret=object.optInt("ret");
                    if(ret==1)
                    {
                        OLog.d(TAG, "上报大数据成功");
                    }else
                    {
                        OLog.d(TAG, "上报大数据失败");
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            OLog.d(TAG, "上报异常Mod");
        }

    }

    /**
     * Returns 0 when game.oge under PathBase/gindex is missing or anything throws. Otherwise it
     * returns the file length minus the bytes of the ORGMUL marker; for example, a 1006-byte file
     * gives 1000.
     */
    private int getGameSize(int gindex)
    {
        int gameSize=0;
        try
        {
            String paht=OrgConfigPath.PathBase+"/"+gindex+"/game.oge";
            if(new File(paht).exists())
            {
                int fileLen =OWRFile.GetFileLen(paht);
                String sign="ORGMUL";
                int signLen=sign.getBytes().length;
                return fileLen-signLen;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return gameSize;
    }

    /**
     * Sums fileSize over entries with type 1 only; an empty list gives 0.
     */
    private int getGameSize(List<DFileData> files)
    {
        int size=0;
        for (int i=0;i<files.size();i++)
        {
            DFileData fileData=files.get(i);
            if(fileData.type==1)
            {
                size=size+fileData.fileSize;
            }
        }
        return size;
    }


}
