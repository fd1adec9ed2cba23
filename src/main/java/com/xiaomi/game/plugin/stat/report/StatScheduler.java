/*
 * Starts reporting when constructed. If the config enables init reports, it queues one
 * MiGameDauTask on a private single-thread executor. It then starts a one-second Timer, shared by
 * the whole process, that forwards each tick to ReportManager. Both steps are skipped for a null
 * config, when StatLog reports stats disabled, or for an excluded package. The init report is also
 * skipped once StatLog says it was uploaded today.
 */
package com.xiaomi.game.plugin.stat.report;

import android.text.TextUtils;

import com.xiaomi.game.plugin.stat.MiGamePluginStatConfig;
import com.xiaomi.game.plugin.stat.util.StatLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatScheduler
{
    /**
     * Static and volatile so every instance sees one timer; scheduleDau creates it with
     * double-checked locking on the class.
     */
    private static volatile Timer timer;
    private ExecutorService executor;
    MiGamePluginStatConfig config;
    
    static {
        StatScheduler.timer = null;
    }
    
    public StatScheduler(final MiGamePluginStatConfig config) {
        this.executor = Executors.newSingleThreadExecutor();
        this.config = config;
        if (this.config.isReportInitEnabled()) {
            this.reportInit();
        }
        this.scheduleDau();
        // Shutting down right after submission still lets the queued task run, but the executor
        // accepts nothing further, so each instance sends at most one init report.
        this.executor.shutdown();
    }
    
    private void reportInit() {
        if (this.config == null) {
            return;
        }
        if (this.isExcludedPackage(this.config.getContext().getPackageName())) {
            return;
        }
        if (StatLog.isStatDisabled(this.config.getContext())) {
            return;
        }
        if (!StatLog.hasUploadedInitToday(this.config.getContext())) {
            final InitReporter initReporter = new InitReporter(this.config);
            this.executor.execute(new MiGameDauTask(this, initReporter));
            return;
        }
        StatLog.log("Today has uploaded the init. Return don't upload init again! ");
    }
    
    private boolean isExcludedPackage(final String s) {
        // A null or empty package name counts as excluded, as does com.wali.live.
        return TextUtils.isEmpty((CharSequence)s) || s.startsWith("") || TextUtils.equals((CharSequence)s, (CharSequence)"com.wali.live");
    }
    
    private void scheduleDau() {
        if (this.config == null) {
            return;
        }
        final String packageName = this.config.getContext().getPackageName();
        if (StatLog.isStatDisabled(this.config.getContext())) {
            return;
        }
        if (this.isExcludedPackage(packageName)) {
            return;
        }
        // Fast unsynchronized check. The second check inside the lock stops two threads that both
        // passed it from each creating a timer.
        if (StatScheduler.timer != null) {
            return;
        }
        synchronized (StatScheduler.class) {
            if (StatScheduler.timer == null) {
                // one shared timer, ticking every second
                StatScheduler.timer = new Timer();
                // A zero delay fires the first tick at once, then one every 1000 ms for as long as
                // the timer lives.
                StatScheduler.timer.schedule(new DauTimerTask(), 0L, 1000L);
                StatScheduler.timer.purge();
            }
        }
    }
    
    private class DauTimerTask extends TimerTask
    {
        @Override
        public void run() {
            try {
                ReportManager.getInstance().onTimerTick();
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
