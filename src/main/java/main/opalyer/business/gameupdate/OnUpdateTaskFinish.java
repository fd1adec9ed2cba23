/*
 * Callback that reports whether an update task succeeded.
 */
package main.opalyer.business.gameupdate;

public interface OnUpdateTaskFinish {
    void onFinish(boolean isSuccess);

}
