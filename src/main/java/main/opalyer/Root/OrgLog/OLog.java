/*
 * Thin wrappers over android.util.Log for five log levels. Each call is dropped when
 * MyApplication.isRelease is true, so these messages appear only in non-release runs.
 */
package main.opalyer.Root.OrgLog;

import android.util.Log;

import main.opalyer.MyApplication;

public class OLog {
    public static void d(String TAG,String msg){
        if(!MyApplication.isRelease){
            Log.d(TAG,msg);
        }
    }

    public static void i(String TAG,String msg){
        if(!MyApplication.isRelease){
            Log.i(TAG,msg);
        }
    }
    public static void e(String TAG,String msg){
        if(!MyApplication.isRelease){
            Log.e(TAG,msg);
        }
    }

    public static void w(String TAG,String msg){
        if(!MyApplication.isRelease){
            Log.w(TAG,msg);
        }
    }

    public static void v(String TAG,String msg){
        if(!MyApplication.isRelease){
            Log.v(TAG,msg);
        }
    }

}
