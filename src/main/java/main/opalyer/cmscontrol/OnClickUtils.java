/*
 * Parses a comma-separated click command from CMS data and carries it out. The text before the
 * first comma picks the action, and the rest is its argument, kept whole even if it contains more
 * commas. Game, URL, user-page and channel actions open screens through ActivityControl. "scroll"
 * returns a registered RecyclerView to its top, and "close" finishes the hosting Activity.
 * Afterwards, any action that set a click key is reported through OrgSensors with the caller's
 * tags and the clicked view.
 */
package main.opalyer.cmscontrol;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.cmscontrol.data.CMSControlConstant;

/**
 * @description:用于解析并响应onclick事件
 */
public class OnClickUtils {
    /**
     * Each key is compared exactly with the text before the first comma. close matches only when
     * there is no comma at all, and the other keys only when an argument follows.
     */
    public static final String CLOSE_KEY = "close";//关闭当前界面,单个参数
    public static final String GAME_KEY = "game";//打开相关游戏,两个参数，游戏id
    public static final String GAME_KEY_SUSPEND = "game,";
    public static final String URL_KEY = "url";//打开相关网页,两个参数，网页地址
    public static final String FRINDLY_KEY = "friendly";//打开相关主页,两个参数，用户名
    public static final String CHANNEL_KEY = "channel";//打开相关主页,两个参数，频道id
    public static final String POPDIALOG_KEY = "popdialog";
    public static final String CONTROL_RB_KEY = "control_rb";
    public static final String CHANGE_KEY = "change";
    public static final String SCROLL = "scroll";//等于 scroll,id ，相应滑动到RecyclerView顶部
    public static final String CHANNEL_RANK_KEY = "cahnnel_rank";//频道排行按钮点击跳转事件

    public static void onClickEvent(final String onclick, final Context context, String eventTag, View clickView, String detialsTag){
        if(TextUtils.isEmpty(onclick))return;
        String[]clickEvents = onclick.split(",",2);
        // clickKey stays empty unless an action below sets it, and an empty key skips the
        // analytics report at the end.
        String clickKey ="";
        // clickValue defaults to the raw argument; only the URL branch may replace it.
        String clickValue = clickEvents.length > 1 ? clickEvents[1] : "";
        switch (clickEvents.length){
            case 1:
                // "close,x" lands in the two-part case and matches nothing there. Here the context
                // must be an Activity for the cast to succeed.
                if(TextUtils.equals(clickEvents[0], CLOSE_KEY)){
                    ((Activity)context).finish();
                }
                break;
            case 2:
                if(TextUtils.equals(clickEvents[0], GAME_KEY)){
                    clickKey = "gindex";
                    // Games report the fixed key "gindex" with the game id argument as the value.
                    ActivityControl.openGame(context, "",  clickEvents[1],"频道");
                }
                else if(TextUtils.equals(clickEvents[0], URL_KEY)){
                    // openUrl returns the analytics key for this URL. For "gindex" the value
                    // becomes the text after the last slash, so ".../game/123" reports "123". For
                    // "roleid" it becomes that query parameter. If parsing throws, the raw URL
                    // stays as the value.
                    clickKey = ActivityControl.openUrl(context, clickEvents[1], true);
                    try {
                        Map<String, String> params = UrlParam.URLRequest(clickEvents[1]);
                        if (clickKey.equals("gindex")) {
                            clickValue = clickEvents[1].substring(clickEvents[1].lastIndexOf("/") + 1);
                        } else if (clickKey.equals("roleid"))
                            clickValue = params.get("roleid");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if(TextUtils.equals(clickEvents[0], FRINDLY_KEY)){
                    clickKey = "user";
                    ActivityControl.openFriendly(context, clickEvents[1], "");
                }else if(TextUtils.equals(clickEvents[0], CHANNEL_KEY)){
                    clickKey = "tid";
                    ActivityControl.openTid(context, clickEvents[1], "");
                }
                else if(TextUtils.equals(clickEvents[0], POPDIALOG_KEY)){

                }else if(TextUtils.equals(clickEvents[0], SCROLL)){
                    // The argument is turned into a layout id and looked up among the views
                    // registered in CMSControlConstant. If none is found, break leaves the switch
                    // and nothing is reported, since no click key was set.
                    View view = CMSControlConstant.getViewFromViewList(String.valueOf(CMSControlConstant.getLayoutId(clickEvents[1])));
                    if(view == null)break;
                    if(view instanceof RecyclerView){
                        ((RecyclerView) view).smoothScrollToPosition(0);
                    }
                }else if(TextUtils.equals(clickEvents[0], CHANNEL_RANK_KEY)
                        && context instanceof ChannelTypeActivity ){
                    ((ChannelTypeActivity)context).intentToChannelRank();
                }
                break;
            case 3:
                if(TextUtils.equals(clickEvents[0], CHANGE_KEY)){

                }
                else if(TextUtils.equals(clickEvents[0], CONTROL_RB_KEY)){

                }break;
        }

        try {
            // Only the game, url, friendly and channel actions set clickKey, so close, scroll and
            // channel-rank clicks stop here.
            if ( TextUtils.isEmpty(clickKey)) {
                return;
            }
            // The property map is filled with the element content, profile name and key/value
            // pair, then recorded against the clicked view. Any failure is printed and swallowed,
            // so reporting cannot break the click itself.
            HashMap<String, String> sensorsStringMap = OrgSensors.getPreMapPropertier();
            sensorsStringMap.put("$element_content", detialsTag);
            sensorsStringMap.put("profile_name", eventTag);
            sensorsStringMap.put("click_key", clickKey);
            sensorsStringMap.put("click_value", clickValue );
            OrgSensors.elementActiveClick(clickView, sensorsStringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
