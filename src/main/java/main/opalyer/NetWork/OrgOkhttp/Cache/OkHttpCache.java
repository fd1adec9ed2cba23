/*
 * Caches response text on disk, one file per key, under the "httpcache/" folder of the configured
 * base path. The file name is the MD5 hex of the key plus "_o". getCache reads on the calling
 * thread and returns "" when there is no file or the read fails. setCache does its write on an
 * RxJava io thread and returns before the file exists, so a getCache made right after it may still
 * see old content or none.
 */
package main.opalyer.NetWork.OrgOkhttp.Cache;

import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.FileUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OkHttpCache  {

    private static String TAG = "OkHttpCache";

    public static final String OK_CACHE_PATH = OrgConfigPath.PathBase + "httpcache/";
    /**
     * 60*60*24*7 = 604,800 seconds, which is seven days.
     */
    public static final int MAX_CACHE_TIME = 60 * 60 * 24 * 7;
    public static final String FILE_EX = "_o";

    public static void clearCache(){
        FileUtils.deleteDir(OK_CACHE_PATH);
    }

    public static String getCache(final String key) {
        try {
            OLog.d(TAG, "getCache key" + key);
            // Hashing gives every key, including long URLs with query strings, a fixed-length name
            // that is safe to use as a file name.
            String cacheKey = EncryptUtils.encryptMD5ToString(key) + FILE_EX;
            String filePahth = OK_CACHE_PATH + cacheKey;
            String ret = "";

            if (FileUtils.isFileExists(filePahth)) {
                OWRFile reader = new OWRFile(filePahth);
                ret = reader.read_string();
                OLog.d(TAG, ret);
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller cannot tell a failed read from a cache
        // miss.
        return "";
    }

    public static void setCache(final String key,final String data){
        try{
            OLog.d(TAG,"setCache key"+key);
            Observable.just(data)
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            String filePahth = null;
                            try {
                                String cacheKey = EncryptUtils.encryptMD5ToString(key) + FILE_EX;
                                filePahth = OK_CACHE_PATH + cacheKey;

                                // Any existing file for the key is removed first, so the new write
                                // replaces the old content instead of adding to it.
                                if (FileUtils.isFileExists(filePahth)) {
                                    FileUtils.deleteDir(filePahth);
                                }
                                ArrayList<Byte> temp = new ArrayList<>();
                                OWRFile.writeString(s, temp);
                                OWRFile.writeFile(filePahth,temp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stays null if hashing throws before the path is assigned, and the
                            // success log then prints null.
                            return filePahth;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            OLog.d(TAG,"setCache success"+s+"_context:"+s);
                        }
                    });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
