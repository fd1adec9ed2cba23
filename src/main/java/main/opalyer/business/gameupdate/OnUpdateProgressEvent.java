/*
 * Callbacks that report, by gindex, whether a game update finished or failed.
 */
package main.opalyer.business.gameupdate;

public interface OnUpdateProgressEvent {
    /**游戏更新完成**/
    public void onUpdate(int gindex);
    /**游戏更新失败**/
    public void onUpdateFailed(int gindex);
}
