package main.opalyer.Root;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import main.opalyer.MyApplication;
import main.opalyer.Root.CostomUpload.RportL;
import main.opalyer.Root.OrgLog.OLog;

/**
 * Catches any exception no thread handled. The stack trace goes to the app crash report
 * (RportL type 1), which writes the log, uploads it and ends the app. Without the user data that
 * report needs, the exception goes on to the handler that was installed before.
 */
public class CrashException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashException";
    private static CrashException instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashException getInstance() {
        if (instance == null) {
            synchronized (CrashException.class) {
                if (instance == null) {
                    instance = new CrashException();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // A second init must not install this handler as its own fallback.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String log = "thread " + thread.getName() + "\n" + writer.toString();
        OLog.e(TAG, log);
        if (MyApplication.userData != null && MyApplication.userData.login != null) {
            RportL.NewInstance().reportAPP(1, log);
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
