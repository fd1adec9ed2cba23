/*
 * Holds string constants for the menu share flow: the request key for a game index, plus the
 * action names sent to share a game and to fetch its reward descriptions or those of all shares.
 */
package main.opalyer.business.share.data;

/**
 * @des CG的菜单分享
 */
public class OrgMenuShareConstant {

    /**
     * -------------------------KEY---------------------------------
     */
    public static final String KEY_GINDEX = "gindex";

    /**
     * -------------------------ACTION---------------------------------
     */
    public static final String ACTION_SHARE_GAME = "share_game";//分享游戏接口
    public static final String ACTION_SHARE_AWARD_CONF = "share_award_conf";//分享游戏-奖励说明
    public static final String ACTION_ALL_SHARE_AWARD_CONF = "all_share_award_conf";//所有分享-奖励说明

}
