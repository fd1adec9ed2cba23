/*
 * Distinct integer constants grouped as codes for screens and requests; each value differs from
 * the others, so any two can be told apart when compared.
 */
package main.opalyer.Root;

public class UI_CODES {
    public static final int SPLASH_UI_CODE = 0;// 代表从闪屏过来的
    public static final int DOWN_GAME_PAGER_REQUEST_CODE = 100;
    public static final int GAME_PLAYER_CODE = 101;//游戏启动
    public static final int GAME_DETAIL_REQUEST_CODE = 102;
    public static final int GAME_START_CODE = 103;
    public static final int STORAGE_CHANGE_REQUEST_CODE = 200;//修改存储路径
    public static final int REFRESH_MAIN_UI= 300;//刷新主页
    public static final int MODIFY_PASSWORD_UI= 400;//修改密码界面
}
