/*
 * Holds one process-wide instance that owns one OkHttpClient, so all callers share its connection
 * pool. The instance is created lazily with double-checked locking, and getOkHttpClient rebuilds
 * the client under the lock if it is ever null.
 */
package main.opalyer.NetWork.OrgOkhttp.WebFac;

import main.opalyer.Root.OrgLog.OLog;

import okhttp3.OkHttpClient;

public class OKHttpGet {

    private OkHttpClient okHttpClient;
    /**
     * volatile makes sure a thread that sees the field as non-null also sees a fully built
     * instance.
     */
    private static volatile OKHttpGet okHttpGet;
    private String TAG = "OKHttpGet";

    private OKHttpGet() {
        OLog.d(TAG, "OKHttpGet new ");
        okHttpClient = new OkHttpClient();
    }


    public synchronized OkHttpClient getOkHttpClient(){
        if(okHttpClient == null){
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
    public static OKHttpGet getInstance() {
        if (okHttpGet == null) {
            synchronized (OKHttpGet.class) {
                if (okHttpGet == null) {
                    okHttpGet = new OKHttpGet();
                }
            }
        }
        return okHttpGet;
    }
}
