package main.opalyer.push.jpush;

import main.opalyer.Root.OrgLog.OLog;

/**
 * Log of the push code, written through the app's log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        OLog.d(tag, msg);
    }
}
