/*
 * Wraps the Sensors Analytics Android SDK in static calls. init creates the SDK singleton from a
 * receive URL and registers a package-name super property. Every other method either configures
 * auto-tracking or sends one named event, with properties built by the SensorsDataConfigKey
 * helpers. Methods without a Context call the no-argument sharedInstance(), so init has to run
 * first. Most calls catch and print exceptions so a tracking failure stays out of app flow, and
 * the view-level calls do nothing unless SensorsData.isStartAuto is set.
 */
package main.opalyer.Root.sensors;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.sensors.data.SensorsData;
import main.opalyer.Root.sensors.data.SensorsDataConfigKey;
import main.opalyer.rbrs.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrgSensors {

    public static void init(Context context, SensorsData data){
        // The options carry only the receive URL from data, so the server address is fixed at this
        // point and is not changed anywhere else in this class.
        final SAConfigOptions saConfigOptions =  new SAConfigOptions(data.DataRecieveUrl);
        // This must come before registerSuperProperties, because that call uses the no-argument
        // sharedInstance(), which needs the instance created here. If getSuperProperties fails, it
        // returns null and that null is what gets registered.
        SensorsDataAPI.sharedInstance(context,saConfigOptions);
        registerSuperProperties(getSuperProperties());
    }

    /**
     * Auto-tracks only APP_START, while enableAutoTrack also adds APP_END and APP_CLICK. Both
     * enable the heat map with the confirm dialog off, and a later call replaces the event list
     * passed by an earlier one.
     */
    public static void enableHeatMap(){
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().enableHeatMap();
            // Passing false turns the heat map confirmation dialog off, so a heat map session
            // opens without asking.
            SensorsDataAPI.sharedInstance().enableAppHeatMapConfirmDialog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void enableAutoTrack(){
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().enableHeatMap();
            SensorsDataAPI.sharedInstance().enableAppHeatMapConfirmDialog(false);
            // Logs the anonymous id so the device can be matched with its records on the analytics
            // side before any login id replaces it.
            OLog.d("OrgSensors", "aid:" + SensorsDataAPI.sharedInstance().getAnonymousId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackInstallation(Context context){
        try {
            // Sends the install event under the name "AppInstall", with properties built from the
            // context by AppInstallEvent.
            SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", SensorsDataConfigKey.AppInstallEvent.getAppInstallProperties(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the SDK call throws, for example before init has run, so callers must
     * null-check the result.
     */
    public static JSONObject getPresetProperties(){
        try {
            return SensorsDataAPI.sharedInstance().getPresetProperties();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds the property set that the SDK attaches to every later event. Right now it holds the
     * single key pack_name, read through AppUtils from MyApplication.AppContext. Any exception
     * yields null instead of a partial object.
     */
    public static JSONObject getSuperProperties( ){
        try {
            JSONObject properties = new JSONObject();
            properties.put("pack_name", AppUtils.getAppInfo( MyApplication.AppContext).getPackageName());
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void registerSuperProperties(JSONObject jsonObject){
        try {
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 登陆接口
    public static void login(Context context,String id){
        // login first switches the SDK's distinct id to the given id. Only then does
        // setUserProfileOnce run, so the channel profile attaches to the logged-in user and not to
        // the anonymous one.
        try {
            SensorsDataAPI.sharedInstance(context).login(id);
            setUserProfileOnce(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the SDK timer for "$McUnionEvent", and endMarkInOrg must use the same name to close
     * it. This call sits outside a try block, so an SDK exception reaches the caller.
     */
    public static void starMarkInOrg(){
        SensorsDataAPI.sharedInstance().trackTimerStart("$McUnionEvent");
    }

    public static void endMarkInOrg(String time){
        try {
            JSONObject properties = new JSONObject();
            // A fresh random UUID on every call means two ends of the same timer produce two
            // different one_id values.
            UUID uuid =  UUID.randomUUID();
            properties.put("one_id", uuid.toString());
            // The caller's duration string is stored unchanged. For example, time "120" gives
            // {one_id: <uuid>, key_duration: "120"}, and the SDK adds its own measured duration
            // when it ends the timer.
            properties.put("key_duration", time);
            SensorsDataAPI.sharedInstance().trackTimerEnd("$McUnionEvent", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setUserProfile(Context context,String id){
        try {
            // profileSet overwrites any existing values for the keys returned by
            // getLoginProperties(id). This differs from setUserProfileOnce, which keeps the first
            // value.
            SensorsDataAPI.sharedInstance(context).profileSet(SensorsDataConfigKey.UserProperties.getLoginProperties(id));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setUserProfileOnce(Context context) {
        try {
            // The channel comes from MyApplication.getChanel. Because it is written with
            // profileSetOnce, the first channel recorded for a user stays in place and later
            // logins do not replace it.
            String download = MyApplication.getChanel( context);
            SensorsDataAPI.sharedInstance(context).profileSetOnce(SensorsDataConfigKey.UserProperties.getUtmDownload(download));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginEvent(Context context,String loginWay){
        try {
            // Sends a "Login" event describing the login method. This is separate from login(),
            // which only changes identity and profile.
            SensorsDataAPI.sharedInstance(context).track("Login",SensorsDataConfigKey.LoginEvent.getLoginProperties(loginWay));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Context context,int registwayId){
        try {
            // The event name is passed exactly as written here, so reports must query that literal
            // string.
            SensorsDataAPI.sharedInstance(context).track("Rgister",SensorsDataConfigKey.RegisterEvent.getRegisterPorperties(registwayId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * appPlay and appEndPlay take the same parameters and differ only in event name and builder.
     * The flag-like int values are passed through to the builder without being checked.
     */
    public static void appPlay(Context context,int engineType,String gid,String gameName,String gameVer,String writerId,String writerName,int sharpness,int isAlreadyHave,int isHpFree,int isTryTicket,int playDuration){
        try {
            SensorsDataAPI.sharedInstance(context).track("Play",SensorsDataConfigKey.PlayEvent.getPorperties(engineType,gid,gameName,gameVer,writerId,writerName,sharpness,isAlreadyHave,isHpFree,isTryTicket,playDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appEndPlay(Context context,int engineType,String gid,String gameName,String gameVer,String writerId,String writerName,int sharpness,int isAlreadyHave,int isHpFree,int isTryTicket,int playDuration){
        try {
            SensorsDataAPI.sharedInstance(context).track("EndPlay",SensorsDataConfigKey.EndPlayEvent.getPorperties(engineType,gid,gameName,gameVer,writerId,writerName,sharpness,isAlreadyHave,isHpFree,isTryTicket,playDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appComment(int locationType,String gid,String gameName,String replyId){
        try {
            SensorsDataAPI.sharedInstance().track("Comment",SensorsDataConfigKey.CommentEvent.getCommentProperties(locationType,gid,gameName,replyId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appSeek(String range,String seekType,String gameState,String gameLevel,String wordNum,String gamePrice,String releaseDatetime){
        try {
            SensorsDataAPI.sharedInstance().track("Seek",SensorsDataConfigKey.SeekEvent.getSeekProperties(range,seekType,gameState,gameLevel,wordNum,gamePrice,releaseDatetime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appRankingList(int rankType,String channel,int rankCycle,int isCompleteSwitch,int isHavePlayed){
        try {
            SensorsDataAPI.sharedInstance().track("Rankinglist",SensorsDataConfigKey.RankinglistEvent.getRankinglistPorperties(rankType,channel,rankCycle,isCompleteSwitch,isHavePlayed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appShare(int platformShare,int shareType,String shareInfo){
        try {
            SensorsDataAPI.sharedInstance().track("Share",SensorsDataConfigKey.ShareEvent.getSharePorperties(platformShare,shareType,shareInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appShareClick(int platformShare,String uid){
        try {
            SensorsDataAPI.sharedInstance().track("ShareClick",SensorsDataConfigKey.ShareClickEvent.getShareClickSharePorperties(platformShare,uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appBuyCoinC(Context context,String orderId,int paySum,int payType,int gainNum,String goodId){
        try {
            // The payment fields go to BuyCoinCEvent unchanged, so units and meanings follow that
            // builder.
            SensorsDataAPI.sharedInstance(context).track("BuyCoinC",SensorsDataConfigKey.BuyCoinCEvent.BuyCoinC(orderId,paySum,payType,gainNum,goodId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appClickGamesFromMine(int pageType,int isComplete,int clickAim){
        try {
            SensorsDataAPI.sharedInstance().track("ClickGamesFromMine",SensorsDataConfigKey.ClickGamesFromMineEvent.getClickGamesFromProperties(pageType,isComplete,clickAim));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appBrowseHistory(int rankType){
        try {
            SensorsDataAPI.sharedInstance().track("BrowseHistory", SensorsDataConfigKey.BrowseHistoryEvent.getBrowseHistoryProperties(rankType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appSwarchSure(int chooseId){
        try {
            SensorsDataAPI.sharedInstance().track("SwarchSure",SensorsDataConfigKey.SwarchSureEvent.getSearchSureProperties(chooseId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appBrowseGameInfo(Context context,String sourceType,String gid){
        try {
            SensorsDataAPI.sharedInstance(context).track("BrowseGameInfo", SensorsDataConfigKey.BrowseGameInfoEvent.getBrowseGameInfoProperties(sourceType,gid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appClickRecommend(String gameName,String gid){
        try {
            SensorsDataAPI.sharedInstance().track("ClickRecommend", SensorsDataConfigKey.ClickRecommendEvent.getClickRecommendProperties(gameName,gid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doSomething(int source, int index,String title,Map<String,Integer> intMap,Map<String,String> stringMap ){
        try {
            // intMap and stringMap let callers add extra properties on top of source, index and
            // title. Merging them is left to DoSomethingEvent.
            SensorsDataAPI.sharedInstance().track("DoSomething", SensorsDataConfigKey.DoSomethingEvent.getBrowseGameInfoProperties(source,index,title,intMap,stringMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void RecoClick(int type,String msgId,String msgTitle,int position,Map<String,Integer> intPor,Map<String,String> stringPor){
         try{
             // RecoClick sends a click position, while RecoShow sends a number. Both pass their
             // extra int and string maps to their builders.
             SensorsDataAPI.sharedInstance().track("RecoClick",SensorsDataConfigKey.RecoClickEvent.getRecoClickInfoProperties(type,msgId,msgTitle,position,intPor,stringPor));
         } catch (Exception e){
             e.printStackTrace();
         }
    }

    public static void RecoShow(int type,String msgId,String msgTitle,int number,Map<String,Integer> intPor,Map<String,String> stringPor){
        try {
            SensorsDataAPI.sharedInstance().track("RecoShow",SensorsDataConfigKey.RecoShowEvent.getRecoShowInfoProperties(type,msgId,msgTitle,number ,intPor , stringPor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appSearch(String word,String inputWord,boolean isHistory,boolean isHotword,boolean isSearch,boolean isSuggest,int resultNum){
        try {
            // The four boolean flags and resultNum describe how the search was made and how many
            // results it gave. They are all passed through unchanged.
            SensorsDataAPI.sharedInstance().track("Search",SensorsDataConfigKey.SearchEvent.getSearchProperties(word, inputWord, isHistory,  isHotword,  isSearch,isSuggest,resultNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appClick(Context context,String title,String pageTitle,String cbutton,String pageName,String cbclass)
    {

    }

    public static HashMap<String, String> getPreMapPropertier(){
        // The map starts out empty, so if the builder throws, the caller gets an empty map instead
        // of null.
        HashMap<String, String> properties = new HashMap<>();
        try {
            properties  = SensorsDataConfigKey.PagePropertier.getPreMapPropertier();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties ;
    }

    public static void elementActiveClick(View view, HashMap<String, String> paramMap){
        try {
            // Only when auto-tracking is on does this attach the properties to the view, so the
            // SDK's automatic click event for that view carries them. Otherwise the call does
            // nothing.
            if(SensorsData.isStartAuto) {
                SensorsDataAPI.sharedInstance(MyApplication.AppContext).setViewProperties(view, SensorsDataConfigKey.PagePropertier.getViewClickPropertier(paramMap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void elementActiveClick(HashMap<String, String> paramMap){
        try {
            // Unlike the View overload, this sends "$AppClick" directly and is not gated by
            // isStartAuto.
            SensorsDataAPI.sharedInstance().track("$AppClick", SensorsDataConfigKey.PagePropertier.getViewClickPropertier(paramMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shopUpWEbView(WebView webView){
        try {
            // Connects the WebView to the app SDK so pages loaded in it can report events through
            // the native instance.
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appViewScreen(Context context,String url){
        try {
            // Sends a manual "$AppViewScreen" for the given url, but only when auto-tracking is
            // enabled. Otherwise the screen view is silently skipped.
            if(SensorsData.isStartAuto){
                SensorsDataAPI.sharedInstance(context).track("$AppViewScreen", SensorsDataConfigKey.AppViewScreenEvent.getAppViewScreenProperties(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void clickProperties( View view,Map<String,String> paramMap){
        try {
            if(SensorsData.isStartAuto) {
                JSONObject properties = new JSONObject();
                // A null or empty map leaves properties empty. The empty object is still set on
                // the view, which gives the view an empty property set.
                if (paramMap != null && paramMap.size() != 0) {
                    for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                        // Entries are copied one by one as strings. For example, {"title": "x"}
                        // becomes the JSON object {"title": "x"}.
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
                SensorsDataAPI.sharedInstance(MyApplication.AppContext).setViewProperties(view, properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getTitle(Activity activity){
        try {
            // Falls back to an empty string, not null, when the SDK cannot read the activity
            // title.
            return  SensorsDataUtils.getActivityTitle(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void receivePushMsg(String msgId, String msgTitle, String msgContent, String msgType, String msgOpenType  ){
           try {
               // A received push is tracked with its open type, while the action event below
               // carries an eventType and msgTime instead.
               SensorsDataAPI.sharedInstance().track("AppReceivedNotification",SensorsDataConfigKey.ReceivePushMsgEvent.getReceivePushMsgProperties(msgId,msgTitle,msgContent,msgType, msgOpenType ));
           } catch (Exception e){
               e.printStackTrace();
           }
    }

    public static void actPushMsg(String msgId, String msgTitle, String msgContent, String msgType, String eventType, String msgTime ){
             try {
                 // This reuses the builder name getReceivePushMsgProperties, but it is the
                 // ActionPushMsgEvent version, which takes the six action fields.
                 SensorsDataAPI.sharedInstance().track("AppActNotification",SensorsDataConfigKey.ActionPushMsgEvent.getReceivePushMsgProperties(msgId,msgTitle,msgContent,msgType, eventType, msgTime ));
             } catch (Exception e){
                 e.printStackTrace();
             }
    }
}
