/*
 * Queues the writes behind local notifications onto a worker pool. Each static method wraps one
 * OrgGreenDaoUtil call in a Runnable and passes it to UpLoadThreadPool.addTask instead of calling
 * the database helper on the caller's thread. The static methods need no Notify instance, so
 * NewInstance is separate from them. playGame builds an Event from the constants in
 * OgEventConstant and stamps it with the current date and epoch milliseconds.
 */
package main.opalyer.localnotify;

import java.text.SimpleDateFormat;

import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.db.OgEventConstant;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.localnotify.db.Bean.User;
import main.opalyer.rbrs.utils.TimeUtils;

/**
 * @aboutCode
 * 主要用来管理本地推送通知
 */
public class Notify {

    /**
     * Single shared instance, created lazily by NewInstance and never reset.
     */
    private static Notify notify;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static Notify NewInstance() {
        if (notify == null) {
            synchronized (Notify.class) {
                if (notify == null) {
                    notify = new Notify();
                }
            }
        }
        return notify;
    }

    //删除推荐游戏数据
    public static void deleteRecommendGame() {

        UpLoadThreadPool.NewInstance()
                .addTask(new Runnable() {
                    @Override
                    public void run() {
                        OrgGreenDaoUtil.deleteRecommendGames();
                    }
                });
    }

    //插入  推荐游戏
    public static void insertOrReplaceImportantGames(final ImportantGames game) {
        UpLoadThreadPool.NewInstance()
                .addTask(new Runnable() {
                    @Override
                    public void run() {
                        OrgGreenDaoUtil.insertOrReplaceImportantGames(game);
                    }
                });
    }

    //插入或者覆盖用户数据
    public static void insertOrReplaceUser(final User user) {

        UpLoadThreadPool.NewInstance()
                .addTask(new Runnable() {
                    @Override
                    public void run() {
                        OrgGreenDaoUtil.insertOrReplaceUser(user);
                    }
                });
    }

    //玩游戏事件
    public static void playGame(final int uid, final int gindex, final String gName) {
        UpLoadThreadPool.NewInstance()
                .addTask(new Runnable() {
                    @Override
                    public void run() {
                        // Both time values are read when the pool runs the task, not when playGame
                        // is called. If the task waits in the queue, the stamps are later than the
                        // call.
                        long timeMillis = System.currentTimeMillis();
                        String timeString = TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd"));
                        // The argument order follows the Event constructor: id "1", name
                        // "play_game", uid, date text such as four-digit year, month and day
                        // joined by hyphens, the millisecond count as decimal text, gindex, then
                        // the game name.
                        OrgGreenDaoUtil.insertEvent(new Event(OgEventConstant.PLAY_GAME_NUMBER,
                                OgEventConstant.PLAY_GAME, uid, timeString, timeMillis + "", gindex, gName));
                    }
                });
    }

}
