/*
 * Downloads APK files one at a time and hands each finished file to the system installer.
 * startDownload records a DownQualityWallFile in downloadFiles and a Downruntask in taskrunList,
 * then queues the task on a single-thread executor. The task checks the network rules and calls
 * downapk, which streams the body into a per-id file while nowlength grows. A polling thread
 * started by the constructor posts nowlength for updownloadFile to mHandler each second, so
 * setHandler has to be called before progress can be posted. Once isruning and isWorking are both
 * false, that thread stops every task and drops the singleton.
 */
package main.opalyer.business.softwarewall.qualitywall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import main.opalyer.MyApplication;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.rbrs.utils.NetworkUtils;

public class DownGameQualityWallManager {
    public static final int DOWNLOAD_STATE_NORMAL=0;
    public static final int DOWNLOAD_STATE_PAUSE=1;
    public static final int DOWNLOAD_STATE_DOWNLOADING=2;
    public static final int DOWNLOAD_STATE_FINISH=3;
    public static final int DOWNLOAD_STATE_WAITING=4;

    /**
     * Entries are keyed by downloadID. updataProgress removes an entry once its state is no longer
     * DOWNLOADING, and stopDownloadTask removes it directly.
     */
    private SparseArray<DownQualityWallFile> downloadFiles=new SparseArray<DownQualityWallFile>();
    /**
     * Holds the queued or running task for each downloadID and is kept in step with downloadFiles.
     */
    private SparseArray<Downruntask> taskrunList=new SparseArray<Downruntask>();
    private ExecutorService executorService;
    private Handler mHandler;
    /**
     * Set once the read loop ends and cleared in downapk's finally block. A task that starts while
     * it is set returns without downloading.
     */
    private volatile boolean isfinish=false;
    /**
     * Set by a task when a network is available and cleared by stopTask for the current id. The
     * read loop runs only while it is true, and it also keeps the polling thread alive.
     */
    private volatile boolean isWorking = false;
    /**
     * Gates progress posting. The constructor, setHandler and startDownload set it, and
     * stopupDownloadTask clears it.
     */
    private volatile boolean isruning = true;
    /**
     * Ends the polling thread's outer loop and is set by stopAllDownloadTask.
     */
    private volatile boolean isdead=false;
    private Updataruntask updatatask;
    private Context mContext;
    /**
     * The entry whose progress the polling thread reports. It starts as an empty placeholder and
     * is replaced when downapk begins a download.
     */
    private DownQualityWallFile updownloadFile;
    /**
     * Id of the download downapk last started, which stopTask compares against.
     */
    private int nowdownid;
    private Thread updownthread;

    public class Downruntask implements Runnable {
        private DownQualityWallFile downloadFile;
        public Downruntask(DownQualityWallFile downloadFile) {
            this.downloadFile=downloadFile;
        }

        @Override
        public void run() {
            // With the user's inWifi setting on and a network that is up but not Wi-Fi, the task
            // returns at once and its entry stays in downloadFiles.
            if (MyApplication.userData.inWifi&& NetworkUtils.isAvailable(mContext)&&!NetworkUtils.isWifiConnected(mContext)){
                return;
            }
            // isWorking is raised only when a network is available. With no network and isWorking
            // already false, the next check makes the task return.
            if (NetworkUtils.isAvailable(mContext)){
                isWorking=true;
            }
            if (isfinish||!isWorking){
                return;
            }
            // The per-id state cache file is deleted on its own thread, so the download does not
            // wait for it.
            QualityWallCountRache.ClearstateCache(String.valueOf(downloadFile.downloadID));
            downapk(downloadFile.downloadID,downloadFile.downloadpath);
        }
    }

    private static final Object syncObj =new Object();
    private static DownGameQualityWallManager instance;
    /**
     * Bytes read so far for the current download. It is reset to 0 when reading starts and by
     * stopTask for the current id.
     */
    private int nowlength;
    class Updataruntask implements Runnable {
        @Override
        public void run() {
            while (!isdead){
                do {
                    try {
                        // Progress is sampled once a second, not once per chunk.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The nowlength check skips posting before the first bytes arrive.
                    // updataProgress also drops the entry when its state is no longer DOWNLOADING.
                    if (isruning && isWorking && nowlength!=0){
                        updataProgress(updownloadFile,nowlength);
                    }
                }while (isruning||isWorking);
                // Teardown runs only after both flags are false. Nulling instance makes the next
                // getInstance build a fresh manager, with its own executor and polling thread.
                QualityWallCountRache.ClearstateCache();
                stopAllDownloadTask();
                instance=null;
                isdead=true;
            }
        }
    }

    private DownGameQualityWallManager(Context context) {
        this.mContext=context;
        // A single worker means queued downloads run one after another, in submission order.
        executorService= Executors.newFixedThreadPool(1);
        updatatask=new Updataruntask();
        updownloadFile=new DownQualityWallFile();
        updownthread=new Thread(updatatask);
        // Clears the whole state cache directory at start-up, not only one game's entry.
        QualityWallCountRache.ClearstateCache();
        isruning = true;
        updownthread.start();
    }

    /**
     * The handler receives Messages whose obj is the DownQualityWallFile being reported. Calling
     * this also re-enables progress posting.
     */
    public void setHandler(Handler mHandler) {
        this.mHandler=mHandler;
        isruning = true;
    }
    /**
     * Stops progress posting. Once isWorking is also false, the polling thread tears the manager
     * down.
     */
    public void stopupDownloadTask() {
        this.isruning = false;
    }
    /**
     * The context given on the first call is kept, and it is later used for the network checks and
     * startActivity.
     */
    public static DownGameQualityWallManager getInstance(Context BaseContext) {
        if (instance==null){
            synchronized (syncObj) {
                instance=new DownGameQualityWallManager(BaseContext);
            }
            return instance;
        }
        return instance;
    }
    /**
     * Maps DOWNLOADING to 1, NORMAL to 0 and PAUSE to 2. FINISH, WAITING, an unknown id or an
     * empty path all give 0.
     */
    public synchronized int getDownState(int DownloadId) {
        try {
            DownQualityWallFile downloadFile=downloadFiles.get(DownloadId);
            if (downloadFile==null||TextUtils.isEmpty(downloadFile.downloadpath)){
                return 0;
            }
            if (downloadFile.downloadState==DOWNLOAD_STATE_DOWNLOADING) {
                return 1;
            } else if (downloadFile.downloadState==DOWNLOAD_STATE_NORMAL){
                return 0;
            } else if (downloadFile.downloadState==DOWNLOAD_STATE_PAUSE) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Only moves DOWNLOADING to PAUSE, and every other state is left as it is. The next progress
     * post then removes the entry from both maps, because its state is no longer DOWNLOADING.
     */
    public synchronized void changeDownloadStatus(int DownloadId) {
        try {
            DownQualityWallFile downloadFile=downloadFiles.get(DownloadId);
            if (downloadFile!=null&&!TextUtils.isEmpty(downloadFile.downloadpath)) {
                if (downloadFile!=null) {
                    if (downloadFile.downloadState ==DOWNLOAD_STATE_DOWNLOADING) {
                        downloadFile.downloadState =DOWNLOAD_STATE_PAUSE;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downapk(int gameId, String url){
        HttpURLConnection urlConnection=null;
        BufferedInputStream inputStream=null;
        BufferedOutputStream outputStream=null;
        File downloadingFile = null;
        // The lookup happens before the try block. If the id is not registered, the try body is
        // skipped and nothing is written.
        DownQualityWallFile downloadingApk=downloadFiles.get(gameId);
        try {
            if (downloadFiles.get(gameId) != null) {
                downloadingApk.downloadState = DOWNLOAD_STATE_DOWNLOADING;
                downloadingApk.downloadSize = 0;
                nowdownid=gameId;
                updownloadFile=downloadingApk;
                // getFile deletes any earlier non-empty file for this id, so each attempt starts
                // from zero bytes.
                downloadingFile = getFile(downloadingApk.downloadID);
                FileOutputStream fos = new FileOutputStream(downloadingFile);
                outputStream = new BufferedOutputStream(fos);
                URL link = new URL(url);
                urlConnection = (HttpURLConnection) link.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                // Only the connect phase is limited, to 5000 ms. No read timeout is set.
                urlConnection.setConnectTimeout(5000);
                urlConnection.connect();
                // Any other status code goes straight to finally, which leaves the entry in
                // DOWNLOADING state.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength gives -1 when the server sends no length.
                    downloadingApk.totalSizefromWeb = urlConnection.getContentLength();
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    byte[] data = new byte[1024];
                    nowlength=0;
                    int count;
                    // Reads in 1 KB chunks until end of stream or until stopTask clears isWorking.
                    // For example, a 10,500-byte body takes 11 reads and leaves nowlength at
                    // 10500.
                    while ((count = inputStream.read(data)) != -1&&isWorking) {
                        isfinish=false;
                        outputStream.write(data, 0, count);
                        outputStream.flush();
                        nowlength +=count;
                        updownloadFile=downloadingApk;
                    }
                    // This is set whether the loop ended at end of stream or because it was
                    // stopped.
                    isfinish=true;
                    // This returns null when the file cannot be parsed as an APK, such as a
                    // partial file left after a stop, and then no event is sent.
                    PackageInfo packageInfo = MyApplication.AppContext.getPackageManager().getPackageArchiveInfo(String.valueOf(downloadingFile), PackageManager.GET_ACTIVITIES);
                    if (packageInfo!=null){
                        try {
                            Map<String, String> objectMap = new HashMap<>();
                            objectMap.put("string_value_2",gameId+ "");
                            objectMap.put("string_value_3", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                            objectMap.put("string_value_4", packageInfo.applicationInfo.packageName);
                            // Reports an event carrying the game id, channel and package name. Any
                            // failure here is only logged, so the install step still runs.
                            OrgSensors.doSomething(7,1,MyApplication.userData.login.uid ,null,objectMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A stopped download skips the installer and leaves its partial file on disk.
                    if (isWorking){
                        //新建意图，安装应用
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE").setData(FileProvider.getUriForFile(MyApplication.AppContext,"main.opalyer.fileprovider",downloadingFile));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // NEW_TASK is needed because mContext may not be an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.parse("file://" + downloadingFile), "application/vnd.android.package-archive");
                            mContext.startActivity(intent);
                        }
                        // Setting NORMAL before updataProgress makes it post the final size and
                        // then remove the entry from both maps.
                        downloadingApk.downloadState = DOWNLOAD_STATE_NORMAL;
                        updataProgress(downloadingApk, nowlength);
                        updownSucessResult(downloadingApk.downloadID,DOWNLOAD_STATE_DOWNLOADING);
                        // Stopping its own id clears isWorking and nowlength, so the polling
                        // thread stops posting for this download.
                        stopTask(downloadingApk.downloadID);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the state goes back to NORMAL and a size of 0 is posted. That post
            // also removes the entry from both maps, and then the per-id state cache is cleared.
            downloadingApk.downloadState=DOWNLOAD_STATE_NORMAL;
            updataProgress(downloadingApk, 0);
            QualityWallCountRache.ClearstateCache(String.valueOf(downloadingApk.downloadID));
            updownSucessResult(downloadingApk.downloadID,DOWNLOAD_STATE_DOWNLOADING);
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
                // Clearing isfinish here lets the next queued task get past its isfinish check.
                isfinish=false;
                if (urlConnection != null)
                    urlConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * This posts first and then drops entries that are no longer downloading. It is synchronized
     * with the other methods that change the maps.
     */
    private synchronized void updataProgress(DownQualityWallFile downloadFile, int total) {
        update(downloadFile,total);
        if (downloadFile.downloadState!= DOWNLOAD_STATE_DOWNLOADING){
            downloadFiles.remove(downloadFile.downloadID);
            taskrunList.delete(downloadFile.downloadID);
        }
    }
    private void updownSucessResult(int gameid,int state){
    }
    /**
     * Registering an id that is already present replaces its map entries, but the earlier task
     * stays queued in the executor.
     */
    public synchronized void startDownload(DownQualityWallFile downloadFile) {
        isruning = true;
        downloadFiles.put(downloadFile.downloadID, downloadFile);
        Downruntask downruntask=new Downruntask(downloadFile);
        taskrunList.put(downloadFile.downloadID,downruntask);
        executorService.submit(downruntask);
    }
    /**
     * Stops each registered task and then shuts the executor down. shutdownNow interrupts the
     * running worker, and the executor reference is discarded afterwards.
     */
    public synchronized void stopAllDownloadTask(){
        for(int i=0;i<taskrunList.size();i++){
            stopTask(taskrunList.keyAt(i));
        }
        taskrunList.clear();
        isdead=true;
        executorService.shutdownNow();
        executorService=null;
    }

    /**
     * Ids that have no task are ignored.
     */
    public synchronized void stopDownloadTask(int DownloadId) {
        if (taskrunList.get(DownloadId)!=null) {
            stopTask(DownloadId);
            taskrunList.delete(DownloadId);
            downloadFiles.delete(DownloadId);
        }
    }

    private void getisworking(int DownloadId){
        // Only the download currently running can be interrupted this way. Clearing isWorking ends
        // its read loop, and zeroing nowlength stops progress posts.
        if (DownloadId==nowdownid){
            isWorking=false;
            nowlength=0;
        }else{
            isWorking=true;
        }
    }

    /**
     * 停止任务
     * 通过设置标志位，，循环结束的时候任务就会结束
     *
     * @param DownloadId
     */
    public void stopTask(int DownloadId) {
        getisworking(DownloadId);
    }

    /**
     * mHandler must be set before this runs. The same DownQualityWallFile object is sent every
     * time, so the receiver sees later changes to its fields.
     */
    public void update(DownQualityWallFile downloadFile, int total) {
        Message message = mHandler.obtainMessage();
        downloadFile.downloadSize=total;
        message.obj = downloadFile;
        message.sendToTarget();
    }


    /**
     * For id 42 this gives the file 42.apk inside the app's external files directory. mkdir
     * creates only the last path level, which works because getExternalFilesDir creates its own
     * directory.
     */
    private File getFile(int id){
        String filename =id+".apk";
        File savePath=new File(MyApplication.AppContext.getExternalFilesDir(null) + "/velneliaReaderdownapks");
        if (!savePath.exists()){
            savePath.mkdir();
        }
        File mApkFile = new File(MyApplication.AppContext.getExternalFilesDir(null) + "/velneliaReaderdownapks/"+ filename);
        if (mApkFile.length()>0){
            mApkFile.delete();
        }
        return mApkFile;
    }

}
