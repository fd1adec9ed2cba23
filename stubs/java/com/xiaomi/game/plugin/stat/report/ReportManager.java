// Stand-in for the Xiaomi game-stat plugin's play-time reporter: records nothing.
package com.xiaomi.game.plugin.stat.report;

public class ReportManager {
    private static ReportManager instance;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * Called every second; play time would be counted and reported here.
     */
    void onTimerTick() {
    }
}
