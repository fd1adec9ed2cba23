/*
 * Holds the action name used for the channel summary request.
 */
package main.opalyer.homepager.guide.simplechannel.data;

public class HomeGuideConstant {
    /**
     * 获取频道总接口
     */
    public static  final String ACTION_GET_CHANNEL_SUMMARY="get_channel_summary";
}
