package engine.game.gamemodel;

import engine.game.menu.logic.LGameMall;
import engine.game.scene.XSGame;
import engine.game.scene.XSLimitFreeOverBlock;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton that tracks whether the current game can be played free and in which way, with a
 * countdown in seconds that a background Timer decreases once per second. setFreeType sets the
 * type, message and countdown. Each update call may recheck with the mall, switch to the block
 * scene, and show or hide the countdown widget depending on the scene. dispose stops the timer and
 * clears the singleton, so the next getInstance starts again with type 0 and countdown 0.
 */
public class LimitFree {

    private boolean mustGoBlock = false;
    private static LimitFree instance;
    // 1是限免，2常驻商店免费看，3 vip
    private int type = 0;
    /**
     * Code 4 adds a fourth free mode; the default type 0 matches no code, so isCurFree is false
     * until setFreeType runs.
     */
    final int TYPE_LIMIT_FREE = 1;
    final int TYPE_SHORT_STORY_FREE = 2;
    final int TYPE_SHORT_STORY_VIP = 3;
    final int TYPE_BAN_FLOWER = 4;
    // 限免剩余时间
    private int limitFreeCountDown = 0;
    private String message;
    private Timer countDownTimer;

    private boolean needRecheckCountDown = true;

    private LimitFree() {
        this.countDownTimer = new Timer();// 实例化定时器
        // The task runs on the Timer's own thread and stops at 0, so the countdown never goes
        // negative.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (limitFreeCountDown > 0) {
                    limitFreeCountDown--;// 减少1秒
                }
            }
        };
        countDownTimer.schedule(timerTask, 0, 1000);// 每隔一秒钟执行
    }

    public boolean isShortStoryFree() {
        return type == TYPE_SHORT_STORY_FREE;
    }

    public boolean isShortStoryVIP() {
        return type == TYPE_SHORT_STORY_VIP;
    }

    public boolean isBanFlower() {
        return type == TYPE_BAN_FLOWER;
    }

    public boolean isCurFree() {
        // Types 2, 3 and 4 count as free whatever the countdown, but type 1 counts only while
        // seconds remain.
        return isShortStoryVIP() || isShortStoryFree() || checkCurInLimitFree() || isBanFlower() ;
    }

    /**
     * 初始化数据
     *
     * @param limitFreeCountDown 和计时的秒数
     */
    public void setFreeType(int type, int limitFreeCountDown, String message) {
        this.type = type;
        this.message = message;
        // For VIP the countdown already held is kept unchanged.
        if (this.type != TYPE_SHORT_STORY_VIP) {// vip 不需要更新时间
            this.limitFreeCountDown = limitFreeCountDown;
        }
    }

    /**
     * 返回限时免费倒数秒数,秒为单位
     */
    public int getCountDownTime() {
        return limitFreeCountDown;
    }

    /**
     * 获得格式化的限时免费倒数秒数,格式:00:00:00
     * 单位:
     * 0小时
     * 0分
     * 0秒
     *
     * @return 00:00:00
     */
    public String getFormatCountDownTime() {
        // For example, 3725 seconds gives hour 1, minutes (3725 - 3600) / 60 = 1 and seconds 5, so
        // "01:01:05". Hours above 99 show more than two digits.
        int hour = limitFreeCountDown / 60 / 60;
        String hourd = hour >= 10 ? hour + "" : "0" + hour;
        int minutes = (limitFreeCountDown - hour * 60 * 60) / 60;
        String minutesd = minutes >= 10 ? minutes + "" : "0" + minutes;
        int seconds = limitFreeCountDown % 60;
        String secondsd = seconds >= 10 ? seconds + "" : "0" + seconds;
        return hourd + ":" + minutesd + ":" + secondsd;
    }

    /**
     * 检查限免倒计时,必要时切换到限免结束场景
     */
    public void update() {
        // Ten minutes is 600 seconds; a countdown of 0 also passes this check.
        if (limitFreeCountDown <= 60*10) {
            // The mall recheck runs once per instance because the flag is never set back to true.
            if (needRecheckCountDown) {
                needRecheckCountDown = false;
                LGameMall.checkLimitFree(XGameValue.GameGindex);
            }
            // 仍有差价时进入限免结束拦截场景
            if(limitFreeCountDown!=0&&(XGameValue.data!=null&&XGameValue.data.getDiffGamePriceAndFlower() > 0)
                    &&(!(XVal.scene instanceof XSLimitFreeOverBlock))){
                // An XSGame scene is replaced without dispose, but any other scene is disposed
                // first. mustGoBlock is cleared so a forced switch happens only once.
                if(mustGoBlock||(XVal.scene!=null&&XVal.scene instanceof XSGame)){
                    mustGoBlock = false;
                    if(!(XVal.scene instanceof XSGame))
                        XVal.scene.dispose();
                    XVal.scene = new XSLimitFreeOverBlock();
                }
            }
        }
        // 某些场景强制不显示限免
        if(XVal.scene!=null
                &&XGameValue.canvas!=null
                &&XGameValue.canvas.limitCountDown!=null
                &&!XGameValue.canvas.limitCountDown.checkReleased()){


            // 是XSGame的时候显示
            if(XVal.scene instanceof XSGame
                    &&!XGameValue.canvas.limitCountDown.isVisible()){
                XGameValue.canvas.limitCountDown.setVisible(true);
            }
            // 不是XSGame的时候, 隐藏
            else if(!(XVal.scene instanceof XSGame)
                    &&XGameValue.canvas.limitCountDown.isVisible()){
                XGameValue.canvas.limitCountDown.setVisible(false);
            }
        }
    }

    /**
     * Creates the instance and its timer on the first call, or on the first call after dispose.
     */
    public static LimitFree getInstance() {
        if (instance == null) {
            instance = new LimitFree();
        }
        return instance;
    }

    /**
     * Cancelling the timer stops the countdown for good; a later getInstance builds a new object
     * with its own timer.
     */
    public void dispose() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        instance = null;
    }

    public void setMustGoBlock(boolean mustGoBlock) {
        this.mustGoBlock = mustGoBlock;
    }

    public String getMessage() {
        return message;
    }

    // 当前是否在限免
    public boolean checkCurInLimitFree() {
        return type == TYPE_LIMIT_FREE && limitFreeCountDown > 0;
    }

    /**
     * VIP never shows the countdown; other types show it only while seconds remain.
     */
    public boolean canShowCountDown() {
        return type != TYPE_SHORT_STORY_VIP && limitFreeCountDown > 0;
    }
}
