/*
 * Stores report strings as text files in a log directory and uploads them as feedback messages,
 * deleting each file once its upload succeeds. dealLog and dealLogAndFinidhApp queue a write on
 * UpLoadThreadPool, and that write names the file by the current time and tries the upload at
 * once. dealAllLog later retries every file still in the directory. The directory is fixed when
 * the instance is built, and in save-log mode uploads are skipped so files stay on disk.
 */
package main.opalyer.Root.OrgLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.business.feedback.mvp.FeedBackModel;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

public class OrgLogCollector {
    /**
     * volatile so that the double-checked creation in NewInstance hands other threads a fully
     * built instance.
     */
    private static volatile OrgLogCollector orgLogCollector;
    public String Path =null;
    private String TAG="OrgLogCollector";
    /**
     * Save-log mode puts logs under OrgConfigPath.PathBase, and otherwise they go to the app's
     * private files directory. Path keeps that choice for the life of the instance.
     */
    public OrgLogCollector(){
        if(MyApplication.getIsSaveLogDodel()) {
            Path = OrgConfigPath.PathBase+"log/";
        }else {
            Path = MyApplication.AppContext.getFilesDir().getAbsolutePath()+"/log/";
        }
    }

    public static  OrgLogCollector NewInstance(){
        if(orgLogCollector==null){
            synchronized (OrgLogCollector.class) {
                if(orgLogCollector==null){
                    orgLogCollector = new OrgLogCollector();
                }
            }
        }
        return orgLogCollector;
    }

    /**
     * Joins all lines with no separator between them. A missing file gives "", and a read error
     * also returns "".
     */
    private String readTxt(File file) {
        String con = "";
        if(file.exists()){
            BufferedReader bufferedReader = null;
            try {
                InputStreamReader read = new InputStreamReader(new FileInputStream(file), "UTF-8");
                bufferedReader = new BufferedReader(read);
                String temp;
                while ((temp = bufferedReader.readLine()) != null) {
                    con += temp;
                }
                OLog.d(TAG,"read  success :" + con);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return con;
    }

    /**
     * Returns true only when the upload succeeded and the file was deleted. No network, save-log
     * mode, a null result, a failed result or any exception, such as content that isn't a JSON
     * object, all return false and leave the file for dealAllLog. Only the "t" and "i" keys are
     * sent, each as "" when absent.
     */
    private boolean uploadLogs(String fileName,String con){
        try {
            if(!NetworkUtils.isConnected(MyApplication.AppContext)){
                return false;
            }
            if(MyApplication.getIsSaveLogDodel()){
                return false;
            }
            boolean result = false;
            JSONObject object =new  JSONObject(con);
            HashMap<String , String > map =new HashMap<>();
            map.put("t",object.optString("t"));
            map.put("i",object.optString("i"));
            DResult r = new FeedBackModel().uploadMsg(map);
            if(r==null){
                return false;
            }
            if(r.isSuccess()){
                OLog.d(TAG,con+"upload success __filename:"+fileName);
                FileUtils.deleteFile(new File(fileName));
                result = true;
            }else {
                OLog.d(TAG,con+"upload falied __filename:"+fileName);
                result = false;
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
            OLog.d(TAG,con+"upload falied __filename:"+fileName);
            return false;
        }
    }

    //将内容写入本地并上传
    private void  writeFileSdcard(String message){
        try {
            // The file name is the current time string plus .txt, and parent directories are
            // created first so createNewFile doesn't fail when the log directory is missing.
            String strFilePath = Path  + TimeUtils.getCurTimeString() + ".txt";
            File file =new File(strFilePath);
            File dir =  file.getParentFile();

            if (!dir.exists()) {
                dir.mkdirs();
            }
            file.createNewFile();

            FileOutputStream stream = new FileOutputStream(strFilePath);
            try {
                stream.write(message.getBytes());
            } finally {
                stream.close();
            }
            OLog.d(TAG,"write success __filename:"+ strFilePath);
            // The upload runs synchronously on the worker thread right after the write, so the
            // file exists before uploadLogs may delete it.
            uploadLogs(strFilePath,message);

        } catch (Exception  e) {
            e.printStackTrace();
            OLog.e(TAG,"error"+e.toString());
        }
    }

    //将内容追加写入本地
    public void addwriteFileSdcard(String message) {
        BufferedWriter bufferedWriter = null;
        try {
            String logs = message + "*********************************************" + "\n";
            // Appends to a file named to the second, so every call in the same second lands in one
            // file, each entry followed by a line of asterisks. Nothing is uploaded from here.
            String strFilePath = Path + TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) + ".txt";
            File dir = new File(Path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strFilePath, true)));
            bufferedWriter.write(logs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void dealAllLog(){
        try {
            UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    File dir=new File(Path);
                    if(dir.exists()){
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Each file gets its own try block, so one bad file doesn't stop the rest
                        // from being tried.
                        for (File f:dir.listFiles()) {
                            try {
                                if(f.exists()) {
                                    OLog.d(TAG, "uploadLogs  __fil" + f.getAbsolutePath());
                                }
                                uploadLogs(f.getAbsolutePath(),readTxt(f));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //记录日志
    public  synchronized void dealLog(final String message){
        // The write and upload happen later on the pool thread; synchronized only serialises the
        // queuing of the task.
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                writeFileSdcard(message);
            }
        });

    }

    //记录日志并退出应用
    public  synchronized void dealLogAndFinidhApp(final String message){
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // Writing and trying the upload before exiting keeps the crash report on disk even
                // though the app stops straight after.
                writeFileSdcard(message);
                finishApp();
            }
        });

    }

    public  void finishApp(){
        // Requires AppContext to be the MyApplication instance, or the cast throws.
        MyApplication myApplication =(MyApplication)MyApplication.AppContext;
        myApplication.exit();
    }

}
