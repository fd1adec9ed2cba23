package main.opalyer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plug-in (named in META-INF/services): before a test's application is set up, waits
 * up to ten seconds until the worker threads that the test before left busy (a request still
 * being answered) are idle. What they post to the main looper is then dropped with the old
 * test's looper state, instead of running while the next application does not exist yet.
 */
public class BackgroundWorkWait implements TestEnvironmentLifecyclePlugin {

    private static final String[] WORKERS = {"RxIoScheduler", "RxComputationScheduler", "OkHttp", "AsyncTask", "pool-"};

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 10000;
        while (busy() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getState() == Thread.State.RUNNABLE) {
                for (String worker : WORKERS) {
                    if (thread.getName().startsWith(worker)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
