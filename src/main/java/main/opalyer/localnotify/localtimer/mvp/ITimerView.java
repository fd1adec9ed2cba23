package main.opalyer.localnotify.localtimer.mvp;

/**
 * The daily reminder service, told which reminder to post.
 */
public interface ITimerView {
    /**
     * Day of the reminder cycle (0 to 7) whose reminder is posted today.
     */
    void getDayInSeven(int i);

    /**
     * A downloaded game has been updated: message is its gindex, gname its name.
     */
    void getGameUpdateSuccess(String message, String gname);

    void getGameUpdateFail();
}
