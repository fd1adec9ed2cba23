/*
 * Keeps the app-wide download state in one shared instance: queued downloads, finished local
 * games, games flagged for update and games being tried out, each held in a synchronized list.
 * Tasks enter through addTaskList, which also starts a DownPool thread for each task. On launch,
 * readDownOverList and readDowningList rebuild these lists from the game folders on disk. The type
 * field of a queued entry is its run state: pause sets 2 and reStart sets 1, and addTaskList,
 * removeTaskList and reStart compare the count of type-1 entries with two to decide whether to
 * demote or promote others. Progress, status and finish events arrive through onUpdateProgress,
 * onStatus and onFinish and are passed on to list, local-game and detail listeners, while
 * startManager runs a once-a-second loop on an io thread that pings the local-game or try-game
 * listener.
 */
package main.opalyer.business.downgame;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.downgame.data.BDownCheck;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.homepager.mygame.trygame.data.TryGameData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.ConvertUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载管理
 */

public class DownManager {

    private String TAG = "DownManager";
    /**
     * Volatile so that the double-checked creation in NewInstance publishes a fully built object;
     * stopManagert sets it back to null.
     */
    private static volatile DownManager downManager;
    /**
     * 线程池数据
     */
    private ConcurrentHashMap<String, DownPool> downPools = new ConcurrentHashMap<String, DownPool>();

    /**下载列表*/
    private List<DDownFileList> downGameList = Collections.synchronizedList(new ArrayList<DDownFileList>());

    /**已经下载完成的游戏*/
    private List<DDownOverData> downOverDatas = Collections.synchronizedList(new ArrayList<DDownOverData>());

    /**需要更新的游戏*/
    private List<Integer> updateList = Collections.synchronizedList(new ArrayList<Integer>());

    /**正在试玩的游戏*/
    public List<TryGameData.TryGame> tryGameList = Collections.synchronizedList(new ArrayList<TryGameData.TryGame>());

    /**列表界面的更新UI接口*/
    private DownUpdateListener downUpdateListener;

    /**本地游戏界面的更新*/
    private DownUpdateListener downLocalGameUpdateListener;

    /** 试玩游戏界面的更新UI接口*/
    private DownUpdateListener tryGameUpdateListener;

    /**详情界面UI接口*/
    private DownOnListener downOnListener;

    /**
     * Set by stopManagert and read by goServices on each one-second pass to end its loop;
     * startManager clears it.
     */
    volatile boolean isStop;
    /**
     * Together with gindex, names the one game the detail listener watches; setDownOnListener sets
     * both, and the on* callbacks compare incoming events against them.
     */
    private  String idRecord;

    private int gindex;

    /**判断是否已经有在跑线程*/
    private volatile boolean isRuning = false;
    /**后台线程运行的秒数*/
    public int runtime=0;

    private DownManager(){

    }

    /**
     * Creates the instance on the first call, or again after stopManagert has cleared it; a new
     * instance starts with empty lists and no listeners.
     */
    public static synchronized DownManager NewInstance(){

        if (downManager==null){
            synchronized (DownManager.class){
                if (downManager==null){
                    downManager = new DownManager();
                }
            }
        }

        return downManager;
    }

    /**
     * 开始下载
     */
    public synchronized void startManager(){

        // Cleared even when the loop is already running, so a start that follows stopManagert
        // within the same second keeps the existing loop alive, and the isRuning check below stops
        // a second loop from being started.
        isStop =false;
        if (isRuning)
            return;
        isRuning = true;

        // goServices blocks inside map on an io thread for as long as the loop runs; the mapped
        // null value and the empty main-thread subscriber carry nothing.
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {

                goServices();

                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                    }
                });


    }




    /**后台运行服务*/
    private void goServices(){

        isRuning = true;


        while (true){

            try {

                OLog.d(TAG,"\u540e\u53f0\u8fd0\u884c\u4e2d");
                // Each pass sleeps first, so runtime counts roughly seconds of running, and a stop
                // request takes effect within about one second.
                Thread.sleep(1000);
                runtime +=1;
                if (isStop){
                    return;
                }

                // While the download queue has entries, only the local-game listener is pinged;
                // the try-game listener is pinged only when the queue is empty and the try list is
                // not.
                if (getDownGameList().size() > 0 ){

                    if (downLocalGameUpdateListener !=null){
                        OLog.d(TAG,"downLocalGameUpdateListener  update");
                        downLocalGameUpdateListener.update();
                    }


                }else {

                    if (getTryGameList().size()>0 && tryGameUpdateListener !=null){

                        tryGameUpdateListener.update();


                    }
                }



            }catch (InterruptedException e){
                // An interrupt is only logged and the loop goes on; only isStop ends it.
                e.printStackTrace();
            }

        }
    }


    private  void disPlayMem(){

        // Divides bytes by 1024 twice to get megabytes, so 268435456 bytes is logged as 256M.
        int maxMem = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
        long totalMem = (int) Runtime.getRuntime().totalMemory() / 1024 / 1024;
        long freeMem = (int) Runtime.getRuntime().freeMemory() / 1024 / 1024;

        OLog.d(TAG,"---> maxMemory="+maxMem+"M,totalMemory="+totalMem+"M,freeMemory="+freeMem+"M");

    }



    /**
     * 设置下载状态
     * @param taskIndex
     */
    private  synchronized  void currentTask(int taskIndex){

        // Changes at most one entry per call, then returns.
        int count = downGameList.size();

        if (count > 0 ){

            // Promotion path: the first entry with type 2 becomes 1. A taskIndex of 0 also takes
            // this branch, the same as -1.
            if (taskIndex <=0) {
                for (int i =0;i<count;i++){
                    if (downGameList.get(i).type ==2){
                        downGameList.get(i).type = 1;
                        return;
                    }

                }
                return;
            }

            // Demotion path: the first type-1 entry at any index other than taskIndex becomes 2.
            // For example, with types [1,1,1] and taskIndex 2, entry 0 becomes 2, leaving [2,1,1].
            for (int i =0;i<count;i++){
                //第一步 停下运行的
                if (taskIndex != i){

                    if (downGameList.get(i).type ==1){
                        downGameList.get(i).type = 2;
                        return;
                    }

                    if (downGameList.get(i).type ==1){
                        return;
                    }
                }
            }


        }

    }


    /**
     * 本地游戏安装
     */
    public boolean addLocalGame(DDownOverData downOverData){

        int pos = -1;

        // Entries are matched on gindex and idRecord together, so the same gindex with a different
        // idRecord counts as a separate local game.
        pos = containLocalGames(downOverData.gindex,downOverData.idRecord);
        if (pos>=0){

            return false;
        }
        // Returns false without changing anything when the pair is already present.
        downOverDatas.add(downOverData);

        return true;

    }

    /**
     * 列表添加游戏
     * @param gindex
     */
    public boolean addTaskList(int gindex,DDownFileList downFileList){

        int pos = -1;

        pos = containTask(gindex,downFileList.idRecord);
        if (pos >=0) return  false;

        // When two or more entries already have type 1, the new entry joins as type 2; its thread
        // still starts below.
        if (getDownningTaskCount() >= 2){

            downFileList.type = 2;

        }

        downGameList.add(downFileList);

        String downPoolsKey = DownGameUtily.getModDownPoolKey(gindex,downFileList.idRecord);
        // Any pool already stored under the same key is replaced by the new one, and its task
        // thread is started immediately.
        downPools.put(downPoolsKey,new DownPool());


        downPools.get(downPoolsKey).startTask(gindex,downFileList.idRecord);


        return true;

    }

    /**
     * 是否包含
     */
    public int containTask(int gindex,String idRecord){

        // Recreates the list if it has been set to null, and reports no match.
        if (downGameList == null){
            downGameList = Collections.synchronizedList(new ArrayList<DDownFileList>());
            return -1;
        }

        for (int i = 0; i < downGameList.size(); i++) {

            // Every entry's idRecord must be non-null, because equals is called on it. The first
            // match wins.
            if (downGameList.get(i).gindex == gindex  && downGameList.get(i).idRecord.equals(idRecord)) {
                return i;
            }

        }

        return -1;
    }

    /**
     * 是否包含
     */
    public int containLocalGames(int gindex,String idRecord){

        if (downOverDatas == null){
            downOverDatas = Collections.synchronizedList(new ArrayList<DDownOverData>());
            return -1;
        }

        for (int i = 0; i < downOverDatas.size(); i++) {

            if (downOverDatas.get(i).gindex == gindex  && downOverDatas.get(i).idRecord.equals(idRecord)){
                return i;
            }

        }

        return -1;
    }

    /**
     * 是否包含
     */
    public int containUpdataTask(int gindex,String idRecord){

        if (updateList == null){
            updateList = Collections.synchronizedList(new ArrayList<Integer>());
            return -1;
        }

        // A non-empty idRecord always returns -1, so only an empty or null idRecord searches
        // updateList, which stores bare gindex values.
        if (!TextUtils.isEmpty(idRecord)){
            return -1;
        }

        for (int i = 0; i < updateList.size(); i++) {

            // Integer compared with int unboxes the value, so this compares numbers rather than
            // object identity.
            if (updateList.get(i) == gindex) {
                return i;
            }

        }

        return -1;
    }


    /**
     * 列表移除游戏
     * @param gindex
     */
    public boolean removeTaskList(int gindex,String idRecord){

        int pos = -1;


        pos = containTask(gindex,idRecord);
        if (pos < 0) return  false;

        // Removing a running entry promotes the first waiting one. For example, with types
        // [1,1,2], removing index 0 leaves one running entry, so currentTask(-1) turns the 2 into
        // 1.
        if (downGameList.remove(pos).type == 1 && getDownningTaskCount() < 2) {
            currentTask(-1);
        }


        return true;

    }

    /**
     * 清除更新任务
     * @param gindex
     */
    public boolean removeUpdateTask(int gindex,String idRecord){

        int pos = -1;


        // Because of the idRecord rule in containUpdataTask, only an empty idRecord can find an
        // entry here.
        pos = containUpdataTask(gindex,idRecord);
        if (pos < 0) return  false;

        updateList.remove(pos);

        return true;

    }


    /**
     * 添加升级任务,
     * @param gindex 游戏ID
     */
    public boolean addUpdateTask(int gindex,String idRecord,boolean isDOwnOneTime){

        int pos = -1;

        pos = containUpdataTask(gindex,idRecord);
        if (pos >=0) return  false;
        // Only gindex is stored; idRecord is used for the duplicate check alone.
        updateList.add(gindex);

        if (isDOwnOneTime){
            try {
                // Looks up the finished entry using an empty idRecord; when none matches, the null
                // result throws, the exception is caught, and the flag is not set.
                NewInstance().getDownOverData(gindex, "").isDOwnOneTime =isDOwnOneTime;
            }catch (Exception e){
                e.printStackTrace();
            }

        }


        return true;

    }


    /**
     * 获得下载游戏数量
     */
    public int getDownGameCount(){

        return downOverDatas.size();

    }



    /**
     * 获得本地游戏列表GINDEX
     */
    public List<Integer> getLocalGames(){

        // Builds a new list of gindex values in the order of downOverDatas, or returns null if the
        // walk throws.
        List<Integer> gindexlist = null;

        try {

            gindexlist = new ArrayList<>();

            for (int i =0;i<downOverDatas.size();i++){

                gindexlist.add(downOverDatas.get(i).gindex);

            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return gindexlist;
    }


    /**
     * 获得 百分比，和总的大小
     * @param fileList
     */
    private int[] getProgress(DDownFileList fileList){

        // Returns {percent of files of type SIGNLE_FILE_DOWN_OVER_TYPE_1, sum of all fileSize
        // values}.
        int[] maps = new int[2];

        int l=0,size=0;
        float progress=0;
        if (fileList.files == null){
            l =0;
        }else{
            l = fileList.files.size();
        }

        // With no files, progress/l is 0f/0f, which is NaN and casts to 0, and the later size
        // assignment leaves maps[1] at 0.
        if (l ==0){
            maps[0] = 0;
            maps[1] = 1;
        }

        for (int j =0;j<l;j++){
            if (fileList.files.get(j).type == DownGameUtily.SIGNLE_FILE_DOWN_OVER_TYPE_1){
                progress++;
            }

            size += fileList.files.get(j).fileSize;
            

        }

        // For example, 3 finished files out of 4 give 3/4*100, so percent is 75.
        maps[0] = (int)(progress*1f/(l*1f) *100);
        maps[1] = size;
        

        return maps;
    }

    /**
     * 获得当前下载标题 进度 大小
     */
    public String[] getDownGameName(int position){


        // position is an index in downGameList, not a game id, and it is bounds-checked.
        if (position < 0 || position >= getDownGameList().size()) return null;
        String[] s = new String[5];
        // Fallback title from resources, used when the queue is empty; on an exception, entries 1
        // to 4 may stay null.
        s[0] = OrgUtils.getString(MyApplication.AppContext, com.yzw.kk.R.string.pause_ing);

        try {

            if (downGameList.size()>0){
                s[0] = downGameList.get(position).title;
            }

            int[] sizes = getProgress(downGameList.get(position));


            // The downloaded amount is estimated from the file-count percent, not from actual
            // bytes; for example, 75 percent of 2000 gives 1500, so the text reads as both values
            // through byte2FitSizeInt.
            int progress = (int)(sizes[0]*0.01f*sizes[1]  );
            String totalsize = ConvertUtils.byte2FitSizeInt(progress)+"/"+ConvertUtils.byte2FitSizeInt(sizes[1] );
            int percent = sizes[0];
            String DownSpeed =downGameList.get(position).speed;
            String picPath =downGameList.get(position).bitmapPath;

            s[1] = String.valueOf(percent);
            s[2] = totalsize;
            s[3] = DownSpeed;
            s[4] = picPath;


            for (String ss:s){
                OLog.d(TAG,"s:"+ss);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return s;
    }



    /**
     * 获得下载列表
     */
    public List<DDownFileList> getDownGameList() {
        return downGameList;
    }

    public void setDownGameList(List<DDownFileList> downGameList) {
        this.downGameList = downGameList;
    }

    /**
     * 根据GINDEX获得正在下载的数据
     * @param gindex
     */
    public DDownFileList getDownIngData(int gindex,String idRecord){

        int pos=-1;

        try {

            int count = downGameList.size();
            // Linear search on gindex and idRecord; returns null when nothing matches or the walk
            // throws.
            if (count ==0) return null;
            for (int i =0;i<count;i++){

                if (downGameList.get(i).gindex == gindex && downGameList.get(i).idRecord.equals(idRecord) ){
                    pos = i;
                    break;
                }
            }

            if (pos == -1){
                return null;
            }

            return downGameList.get(pos);

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }



    /**
     * 根据GINDEX获得，下载完的数据
     * @param gindex
     */
    public DDownOverData getDownOverData(int gindex,String idRecord)  throws  Exception{

        int pos=-1;

        try {

            int count = downOverDatas.size();

            for (int i =0;i<count;i++){
                if (gindex == downOverDatas.get(i).gindex   && downOverDatas.get(i).idRecord.equals(idRecord) ){

                    pos = i;
                    break;
                }
            }

            // Declares Exception, but every failure inside is caught and turned into null, so
            // callers only see null for a missing entry.
            if (pos <0 || pos >= downOverDatas.size()){
                return null;
            }

            return downOverDatas.get(pos);

        }catch (Exception e){

            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获得游戏类型
     * @param gindex 游戏ID
     * @return 0 未安装  1 未下载完  2 已安装
     */
    public int getGameType(int gindex,String idRecord){

        int type = DownGameUtily.GAME_NO_DOWN_TYPE_0;

        // A finished entry takes precedence, so a game present in both lists reports type 2, not
        // 1.
        for (DDownOverData overData:downOverDatas){
            if (gindex == overData.gindex && overData.idRecord.equals(idRecord)){
                type = DownGameUtily.GAME_DOWN_OVER_TYPE_2;
                break;
            }
        }

        if (type !=DownGameUtily.GAME_NO_DOWN_TYPE_0){
            return type;
        }

        for (DDownFileList downFileList:downGameList){
            if (downFileList.gindex ==gindex && downFileList.idRecord.equals(idRecord)){
                type = DownGameUtily.GAME_DOWNING_TYPE_1;
                break;
            }
        }

        return type;
    }



    /**
     * 停止任务
     */
    public  void  pause(int position){

        // position is an index in downGameList. An out-of-range value throws from get before the null check.
        if (downGameList.get(position) !=null){
            downGameList.get(position).type = 2;

        }

    }

    /**
     * 继续任务
     */
    public void  reStart(int position,boolean isDownOneTime){

        // Same indexing rule as pause: an out-of-range position throws from get.
        if (downGameList.get(position) !=null){
            downGameList.get(position).type = 1;
            // The flag is only ever set to true here, never cleared.
            if (isDownOneTime){
                downGameList.get(position).isDownOneTime = isDownOneTime;
            }

            // The count includes this entry once it has been set to 1; at three or more running,
            // currentTask demotes the first other running entry, bringing the count back toward
            // two.
            if (getDownningTaskCount() >2){
                currentTask(position);
            }


        }


    }


    /**
     * 得到正在下载任务的数量
     */
    private  int getDownningTaskCount(){

        int count =0;
        for (DDownFileList dataBean:downGameList){
            // This is the count that addTaskList, removeTaskList and reStart compare against two.
            if (dataBean.type ==DownGameUtily.DOWN_TASK_STATUS_DOWNING_1){
                count++;
            }
        }
        OLog.d(TAG,"getDownningTaskCount:"+count);
        return count;
    }


    /**
     * 读取下载完的列表
     */
    public  boolean readDownOverList(){

        File file = new File(OrgConfigPath.PathBase);
        // File.list returns null when PathBase is not a readable directory, which is the only case
        // that returns false.
        String[] nams = file.list();
        List<String>  downOverPathsList = new ArrayList<>();

        if (nams == null) return false;
        for (int i =0;i<nams.length;i++){

            File cFile = new File(OrgConfigPath.PathBase+nams[i]+"/game.in");
            OLog.d(TAG,"recCommonVar pathsList+"+cFile.getAbsolutePath());
            // A game folder counts as finished when it has game.in.
            if (cFile.exists()){

                //移除down.status，再加入列表
                File dFile = new File(OrgConfigPath.PathBase+nams[i]+"/down.status");

                if (dFile.exists()){
                    // Deleting down.status here means that readDowningList, run afterwards, will
                    // not reload a finished game as a pending download.
                    dFile.delete();
                }

                downOverPathsList.add(OrgConfigPath.PathBase+nams[i]+"/game.in");

                //将游戏名称修改
                String downbillPath = OrgConfigPath.PathBase+nams[i]+"/game.oge";
                String oldDownBillPath = OrgConfigPath.PathBase+nams[i]+"/game.oge_old";

                // Only when both game.oge and game.oge_old exist is reNameFile called to move
                // game.oge_old onto game.oge.
                if (OWRFile.fileExist(downbillPath) && OWRFile.fileExist(oldDownBillPath)){

                    OWRFile.reNameFile(OrgConfigPath.PathBase+nams[i],"game.oge_old","game.oge");
                }

            }


        }



        for (int j =0;j<downOverPathsList.size();j++){

            try {

                DDownOverData downOverData = new DDownOverData(downOverPathsList.get(j));
                // addLocalGame skips duplicates, and a folder whose data fails to load is logged
                // and skipped without stopping the rest.
                addLocalGame(downOverData);

            }catch (Exception e){
                e.printStackTrace();
            }


        }


        return true;

    }


    /**
     * 读取正在下载遗失的数据，然后转交管理器进行管理
     */
    public boolean readDowningList() {

        //获得listFile 数量
        File downingFile = new File(OrgConfigPath.PathBase);
        String[] names = downingFile.list();

        List<String>  waitDowing = new ArrayList<>();

        if (names == null)
            return false;

        for (int i = 0; i < names.length; i++) {

            File downStatus = new File(OrgConfigPath.PathBase + names[i] + "/down.status");
            if (downStatus.exists()) {
                // Any folder still holding down.status is treated as an unfinished download.
                waitDowing.add(OrgConfigPath.PathBase + names[i] + "/down.status");
            }
        }

        for (int i =0;i<waitDowing.size();i++){

            DDownFileList downList  = new DDownFileList(waitDowing.get(i));
            BDownCheck downCheck  = new BDownCheck(downList);

            // The resource check runs only if the map check passes.
            boolean canContinue = downCheck.CheckMapStatus(true);

            if (canContinue){
                canContinue =downCheck.CheckResStatus(true);
            }


            // Tasks that pass both checks and are not already finished re-enter the queue as type
            // 2, so every restored download starts paused while its DownPool thread is started.
            if (canContinue && containLocalGames(downList.gindex,downList.idRecord) == -1){
                downList.type = 2;
                addTaskList(downList.gindex,downList);
            }else {

                OLog.d("WEB","\u6ca1\u6709\u901a\u8fc7\u6821\u9a8c:"+downList.gameDataName);
            }

        }

        //加载旧的等待下载队列，置为暂停状态
        File downTempIng  = new File(OrgConfigPath.PathBase+"/downtaskqueue/");
        // Legacy queue files: each one is read, marked type 2 and deleted before it is re-queued,
        // so a game that is already finished is dropped along with its file.
        if (downTempIng.exists()){

            String[] oldwaits  = downTempIng.list();

            List<String>  waitDownings = new ArrayList<>();

            for (int i =0;i<oldwaits.length;i++){

                waitDownings.add(OrgConfigPath.PathBase+"/downtaskqueue/"+oldwaits[i]);
            }

            for (int i  =0;i<waitDownings.size();i++){

                DDownFileList downList  = new DDownFileList();

                downList.readOldWait(waitDownings.get(i));
                //待下载。
                downList.type = 2;

                File delDownTemp  = new  File(waitDownings.get(i));
                if (delDownTemp.exists()){
                    delDownTemp.delete();
                }

                if (containLocalGames(downList.gindex,downList.idRecord) == -1){
                    // Writes the task's down.status file before queuing it, so the next
                    // readDowningList finds it through the first scan.
                    downList.WriteDownFile();
                    addTaskList(downList.gindex,downList);
                }



            }

        }



        return true;

    }


    /**
     * 停止所有的服务。
     */
    public void stopManagert(){

        // The loop stops at its next tick; clearing the instance makes the next NewInstance start
        // with empty lists and listeners.
        isStop = true;
        downManager = null;
    }

    public  void removeGindex(int postion,String idRecord){

        int pos = -1;
        // postion is compared against gindex, and only the first entry matching both gindex and
        // idRecord is removed.
        for (int i = 0; i < downOverDatas.size(); i++) {
            if (downOverDatas.get(i).gindex ==postion && downOverDatas.get(i).idRecord.equals(idRecord)) {
                pos = i;
                break;
            }

        }

        if (pos != -1){

            downOverDatas.remove(pos);
        }


    }

    public int getTaskPos(int gindex,String idRecord) {

        int pos =-1;
        if (downGameList.size()==0)
            return pos;

        // With no break, this returns the last matching index, whereas containTask returns the
        // first.
        for (int i = 0; i < downGameList.size(); i++) {

            if (gindex == downGameList.get(i).gindex && downGameList.get(i).idRecord.equals(idRecord)) {

                pos = i;
            }


        }

        return pos;
    }



    public ConcurrentHashMap<String, DownPool> getDownPools() {
        return downPools;
    }

    public void setDownPools(ConcurrentHashMap<String, DownPool> downPools) {
        this.downPools = downPools;
    }


    public  void setDownUpdateListener(DownUpdateListener updateListener){

        this.downUpdateListener = updateListener;
    }

    /**
     * Only one detail listener is kept at a time; setting a new one replaces the game that events
     * are filtered on.
     */
    public void setDownOnListener(DownOnListener downOnListener,int gindex,String idRecord) {
        this.downOnListener = downOnListener;
        this.gindex  = gindex;
        this.idRecord =idRecord;
    }

    public List<DDownOverData> getDownOverDatas() {
        return downOverDatas;
    }

    public void setDownOverDatas(List<DDownOverData> downOverDatas) {
        this.downOverDatas = downOverDatas;
    }

    public DownUpdateListener getDownUpdateListener() {
        return downUpdateListener;
    }

    public DownOnListener getDownOnListener() {
        return downOnListener;
    }

    public List<Integer> getUpdateList() {
        return updateList;
    }

    /**
     * 下载完成信息
     */
    public void onFinish(int gindex,String idRecord){

        OLog.d(TAG,"onFinish");
        // The list and local-game listeners get every finish, whichever game it is; the detail
        // listener gets it only for its own game.
        if (downUpdateListener !=null){
            downUpdateListener.finish();
        }

        if (downLocalGameUpdateListener !=null){
            downLocalGameUpdateListener.finish();
        }

        if (this.gindex == gindex && this.idRecord.equals(idRecord)){
            if (downOnListener !=null){
                downOnListener.onFinish();
            }
        }

    }

    public void onStatus(int gindex,int state,String idRecord){

        if (this.gindex == gindex && this.idRecord.equals(idRecord)) {
            if (downOnListener !=null){
                downOnListener.onStatus(state);
            }

        }

    }

    public  void onUpdateProgress(int gindex,int progress,String idRcord,String downSpeed){

        // The list listener refreshes on every progress event, and only the watched game's event
        // is forwarded with its values.
        if (downUpdateListener !=null){
            downUpdateListener.update();
        }

        if (this.gindex == gindex && this.idRecord.equals(idRcord)) {

            if (downOnListener !=null){
                downOnListener.onUpdateProgress(progress,idRcord,downSpeed);
            }

        }




    }

    public List<TryGameData.TryGame> getTryGameList() {
        return tryGameList;
    }

    public void setTryGameList(List<TryGameData.TryGame> tryGameList) {
        this.tryGameList = tryGameList;
    }

    /**
     * This sets the local-game listener that goServices and onFinish notify, which is separate
     * from the list listener set by setDownUpdateListener.
     */
    public void setLocalGameDownUpdateListener(DownUpdateListener downUpdateListener){

        downLocalGameUpdateListener = downUpdateListener;
    }

    public DownUpdateListener getTryGameUpdateListener() {
        return tryGameUpdateListener;
    }

    public void setTryGameUpdateListener(DownUpdateListener tryGameUpdateListener) {
        this.tryGameUpdateListener = tryGameUpdateListener;
    }



}
