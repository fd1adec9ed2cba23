package main.opalyer.business.downgame;

/**
 * @function 游戏下载状态更新监听器
 */
public interface DownUpdateListener {
    /**
     * @function 文件完成
     */
    void finish();
    /**
     * @function 文件更新
     */
    void update();
}
