/*
 * Builds the property payloads (org.json JSONObject) that go with Sensors Data analytics events,
 * one nested class per event or property group. Most classes pair a public event-name constant
 * with key constants and a static factory that writes its arguments under those keys into a new
 * object. Each JSON factory catches the exception, prints its stack trace and returns null, so
 * callers must expect null. The recommendation and DoSomething factories also merge two caller
 * maps after the fixed keys, so map entries can replace them. PagePropertier reads global login
 * and channel state from MyApplication and the SDK's last screen-track properties, and
 * AppInstallEvent reads channel-keyed UTM values from a properties file.
 */
package main.opalyer.Root.sensors.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import main.opalyer.MyApplication;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.ProperTies;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点明细
 *
 */
public class SensorsDataConfigKey {

    /**
     * 注册
     */
    public static class RegisterEvent {
        /**
         * Event name that callers pass with the object from getRegisterPorperties; the factory
         * never reads it, so the pairing is up to the caller.
         */
        public static final String ENENT_NAME = "Rgister";
        private static final String PROPERTIES_RGISTER_TYPE = "rgister_type";

        /**
         * Wraps the integer under "rgister_type" in a new object. put only throws here for a null
         * key, which the constant rules out, so in practice the result is a one-key object; the
         * null return exists because JSONException is checked.
         */
        public static JSONObject getRegisterPorperties(int rgisterType) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_RGISTER_TYPE, rgisterType);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * Login event: one string property under "login_type", the same key string that UserProperties
     * uses for the user profile.
     */
    public static class LoginEvent {
        public static final String ENENT_NAME = "Login";
        private static final String PROPERTIES_LOGIN_TYPE = "login_type";

        /**
         * A null loginType leaves the key out, because org.json's put removes the mapping when
         * given a null value, so the result is an empty object rather than one holding null.
         */
        public static JSONObject getLoginProperties(String loginType) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_LOGIN_TYPE, loginType);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class BrowseHistoryEvent {
        /**
         * The key "rank_type" here is the same string as RankinglistEvent's first key, but the two
         * constants are separate, so renaming one does not change the other.
         */
        public static final String ENENT_NAME = "BrowseHistory";
        private static final String PROPERTIES_RANK_TYPE = "rank_type";

        public static JSONObject getBrowseHistoryProperties(int rankType) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_RANK_TYPE, rankType);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class BrowseGameInfoEvent {
        public static final String ENENT_NAME = "BrowseGameInfo";
        private static final String PROPERTIES_SOURCE_TYPE = "source_type";
        private static final String PROPERTIES_GID = "gid";

        /**
         * Both values are strings and either may be null; a null one is just absent, e.g. ("home",
         * null) gives {"source_type":"home"}.
         */
        public static JSONObject getBrowseGameInfoProperties(String sourceType, String gid) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_SOURCE_TYPE, sourceType);
                properties.put(PROPERTIES_GID, gid);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class RecoShowEvent {
        public static final String ENENT_NAME = "RecoShow";
        private static final String PROPERTIES_USERTAG = "user_tag";
        private static final String PROPERTIES_RECO_CONTENT_LIST = "reco_content_list";
        private static final String PROPERTIES_UID = "uid";
        private static final String PROPERTIES_RECO_LIST_PAGE = "reco_list_page";

        /**
         * Puts the four fixed keys first, then every occlusion entry, then every strMap entry. put
         * replaces existing keys, so later values win: with uid "7" and strMap {"uid":"9"} the
         * result holds "uid":"9".
         */
        public static JSONObject getRecoShowInfoProperties(int userTag, String recoContentList, String uid, int recoListPage, Map<String, Integer> occlusion, Map<String, String> strMap) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_USERTAG, userTag);
                properties.put(PROPERTIES_RECO_CONTENT_LIST, recoContentList);
                properties.put(PROPERTIES_UID, uid);
                properties.put(PROPERTIES_RECO_LIST_PAGE, recoListPage);
                // A null or empty map is skipped; the size check only saves creating an iterator.
                if (occlusion != null && occlusion.size() != 0) {
                    Iterator<Map.Entry<String, Integer>> it = occlusion.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Integer> entry = it.next();
                        // A null key in either map makes put throw JSONException, and the whole
                        // method then returns null, dropping the fixed keys already written. A
                        // null Integer value removes that key instead.
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
                // String extras go in after integer extras, so when both maps hold the same key
                // the string value is the one kept.
                if (strMap != null && strMap.size() != 0) {
                    Iterator<Map.Entry<String, String>> it = strMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class RecoClickEvent {
        public static final String ENENT_NAME = "RecoClick";
        private static final String PROPERTIES_USERTAG = "user_tag";
        private static final String PROPERTIES_RECO_CONTENT_ID = "reco_content_id";
        private static final String PROPERTIES_RECO_LIST_INDEX = "reco_list_index";
        private static final String PROPERTIES_UID = "uid";

        /**
         * Same merge order as RecoShowEvent (fixed keys, then occlusion, then strMap, later wins),
         * but it records one clicked content id and its list index instead of a content list and
         * page number.
         */
        public static JSONObject getRecoClickInfoProperties(int userTag, String recoContentId, String uid, int recoListIndex, Map<String, Integer> occlusion, Map<String, String> strMap) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_USERTAG, userTag);
                properties.put(PROPERTIES_RECO_CONTENT_ID, recoContentId);
                properties.put(PROPERTIES_UID, uid);
                properties.put(PROPERTIES_RECO_LIST_INDEX, recoListIndex);
                if (occlusion != null && occlusion.size() != 0) {
                    Iterator<Map.Entry<String, Integer>> it = occlusion.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Integer> entry = it.next();
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
                if (strMap != null && strMap.size() != 0) {
                    Iterator<Map.Entry<String, String>> it = strMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class DoSomethingEvent {
        public static final String ENENT_NAME = "DoSomething";
        private static final String PROPERTIES_ETYPE = "etype";
        private static final String PROPERTIES_TYPE = "type";
        private static final String PROPERTIES_UID = "uid";

        /**
         * Shares its method name with BrowseGameInfoEvent's factory but writes etype, type and
         * uid; callers tell them apart only by the enclosing class.
         */
        public static JSONObject getBrowseGameInfoProperties(int etype, int type, String uid, Map<String, Integer> occlusion, Map<String, String> strMap) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_ETYPE, etype);
                properties.put(PROPERTIES_TYPE, type);
                properties.put(PROPERTIES_UID, uid);

                // Same override rule as the recommendation events: an extra named "type", "etype"
                // or "uid" replaces the argument written just above, and a null key turns the
                // whole result into null.
                if (occlusion != null && occlusion.size() != 0) {
                    Iterator<Map.Entry<String, Integer>> it = occlusion.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Integer> entry = it.next();
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
                if (strMap != null && strMap.size() != 0) {
                    Iterator<Map.Entry<String, String>> it = strMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * 玩游戏
     */
    public static class PlayEvent {
        /**
         * Event name for starting play. EndPlayEvent hides this field with its own value, so the
         * constant a caller reads decides the event while the payload builder stays shared.
         */
        public static final String ENENT_END_NAME = "Play";

        /**
         * The keys are protected so the EndPlayEvent subclass can reach them; it inherits them
         * unchanged.
         */
        protected static final String PROPERTIES_ENGINE_TYPE = "engine_type";
        protected static final String PROPERTIES_GID = "gid";
        protected static final String PROPERTIES_GAME_NAME = "game_name";
        protected static final String PROPERTIES_GAME_VER = "game_ver";
        protected static final String PROPERTIES_WRITER_ID = "writer_id";
        protected static final String PROPERTIES_WRITER_NAME = "writer_name";
        protected static final String PROPERTIES_SHARPNESS = "sharpness";
        protected static final String PROPERTIES_IS_ALREADY_HAVE = "is_already_have";
        protected static final String PROPERTIES_IS_HP_FREE = "is_hp_free";
        protected static final String PROPERTIES_IS_TRY_TICKET = "is_try_ticket";
        protected static final String PROPERTIES_PLAY_DURATION = "play_duration";

        /**
         * Writes all eleven values in a fixed order. The int flags are stored as JSON numbers, and
         * null strings such as a missing gameVer leave their key out. Because the method is
         * static, calling it through EndPlayEvent runs this same code and gives the same payload.
         * The catch takes any Exception, not only JSONException.
         */
        public static JSONObject getPorperties(int engineType, String gid, String gameName, String gameVer, String writerId, String writerName, int sharpness, int is_already_have, int is_hp_free, int is_try_ticket, int play_duration) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_ENGINE_TYPE, engineType);
                properties.put(PROPERTIES_GID, gid);
                properties.put(PROPERTIES_GAME_NAME, gameName);
                properties.put(PROPERTIES_GAME_VER, gameVer);
                properties.put(PROPERTIES_WRITER_ID, writerId);
                properties.put(PROPERTIES_WRITER_NAME, writerName);
                properties.put(PROPERTIES_SHARPNESS, sharpness);
                properties.put(PROPERTIES_IS_ALREADY_HAVE, is_already_have);
                properties.put(PROPERTIES_IS_HP_FREE, is_hp_free);
                properties.put(PROPERTIES_IS_TRY_TICKET, is_try_ticket);
                properties.put(PROPERTIES_PLAY_DURATION, play_duration);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * 玩游戏结束
     */
    public static class EndPlayEvent extends PlayEvent {
        /**
         * Only the name differs from PlayEvent; the keys and getPorperties are inherited, so start
         * and end events carry the same eleven properties.
         */
        public static final String ENENT_END_NAME = "EndPlay";
    }


    public static class SuperPropertier {
        /**
         * Key for a super property holding the package name; nothing here builds it, callers put
         * it themselves.
         */
        public static final String PROPERTIES_PACK_NAME = "pack_name";
    }

    public static class PagePropertier {
        /**
         * Shared page-level key names read by getViewClickPropertier and getPreMapPropertier and
         * by callers; the $-prefixed ones are the same strings that AppClickEvent keeps as its own
         * private constants.
         */
        public static final String PROPERTIES_$SCREEN_NAME = "$screen_name";
        public static final String PROPERTIES_$TITLE = "$title";
        public static final String PROPERTIES_$ELEMENT_CONTENT = "$element_content";
        public static final String PROPERTIES_AREA = "area";
        public static final String PROPERTIES_$ELEMENT_POSITION = "$element_position";
        public static final String PROPERTIES_CLICK_KEY = "click_key";
        public static final String PROPERTIES_CLICK_VALUE = "click_value";
        public static final String PROPERTIES_CONDITION = "condition";
        public static final String PROPERTIES_UID = "uid";
        public static final String PROPERTIES_UTM_NAME = "utm_name";
        public static final String PROPERTIES_PROFILE_NAME = "profile_name";
        public static final String PROPERTIES_VIEW_KEY = "view_key";
        public static final String PROPERTIES_VIEW_VALUE = "view_value";
        public static final String PROPERTIES_REFERER_$TITLE = "referer_$title";
        public static final String PROPERTIES_REFERER_VIEW_KEY = "referer_view_key";
        public static final String PROPERTIES_REFERER_VIEW_VALUE = "referer_view_value";

        /**
         * key：key value:value
         */
        public static JSONObject getViewClickPropertier(HashMap<String, String> maps) {
            // With a null or empty map the result is an empty object, not null, and uid and
            // utm_name are not added. Otherwise every entry is copied, then uid and the channel
            // are written last, so they replace any map entries with those keys. If
            // MyApplication.userData or its login is null, the NullPointerException is caught by
            // the broad catch and the method returns null.
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                if (maps != null && !maps.isEmpty()) {
                    Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        properties.put(entry.getKey(), entry.getValue());
                    }
                    // Chaining works because put returns the same object; the uid comes from the
                    // global login state and utm_name from the app channel, not from the map.
                    properties.put(PROPERTIES_UID, MyApplication.userData.login.uid).put(PROPERTIES_UTM_NAME, MyApplication.appInfo.getChanel(MyApplication.AppContext));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }

        /**
         * Copies the SDK's last screen-track properties into a string map, skipping $screen_name.
         * If the SDK returns null the result is an empty map, and this method never returns null.
         */
        public static HashMap<String, String> getPreMapPropertier() {
            HashMap<String, String> maps = new HashMap<>();
            JSONObject info = SensorsDataAPI.sharedInstance().getLastScreenTrackProperties();
            if (info != null) {
                try {
                    Iterator iterator = info.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // getString converts non-string values to text, so a stored number 3
                        // becomes "3" in the map.
                        String value = info.getString(key);
                        if (!key.equals(PagePropertier.PROPERTIES_$SCREEN_NAME)) {
                            maps.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return maps;
        }
    }

    public static class CommentEvent {
        public static final String ENENT_NAME = "Comment";
        private static final String PROPERTIES_LOCATION_TYPE = "location_type";
        private static final String PROPERTIES_GID = "gid";
        private static final String PROPERTIES_GAME_NAME = "game_name";
        private static final String PROPERTIES_REPLY_ID = "reply_id";

        /**
         * Comment event: an int location type plus three strings; a null replyId, for example on a
         * top-level comment, leaves "reply_id" out of the result.
         */
        public static JSONObject getCommentProperties(int locationType, String gid, String gameName, String replyId) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_LOCATION_TYPE, locationType);
                properties.put(PROPERTIES_GID, gid);
                properties.put(PROPERTIES_GAME_NAME, gameName);
                properties.put(PROPERTIES_REPLY_ID, replyId);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class ClickRecommendEvent {
        public static final String ENENT_NAME = "ClickRecommend";

        private static final String PROPERTIES_GAME_NAME = "game_name";
        private static final String PROPERTIES_GID = "gid";

        /**
         * Two string keys, game name and gid; a null argument leaves its key out.
         */
        public static JSONObject getClickRecommendProperties(String gameName, String gid) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_GAME_NAME, gameName);
                properties.put(PROPERTIES_GID, gid);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * 我的-我要玩游戏
     */
    public static class ClickGamesFromMineEvent {
        public static final String ENENT_NAME = "ClickGamesFromMine";
        private static final String PROPERTIES_PAGE_TYPE = "page_type";
        private static final String PROPERTIES_IS_COMPLETE = "is_complete";
        private static final String PROPERTIES_CLICK_AIM = "click_aim";

        /**
         * Three int codes stored as JSON numbers under page_type, is_complete and click_aim, in
         * that order.
         */
        public static JSONObject getClickGamesFromProperties(int pageType, int isComplete, int clickAim) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_PAGE_TYPE, pageType);
                properties.put(PROPERTIES_IS_COMPLETE, isComplete);
                properties.put(PROPERTIES_CLICK_AIM, clickAim);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class ShareEvent {
        public static final String ENENT_NAME = "Share";
        /**
         * Unlike most events, the keys are public, so callers can also read or extend the payload
         * with the same names.
         */
        public static final String PROPERTIES_PLATFROM = "platform_share";
        public static final String PROPERTIES_SHARE_TYPE = "share_type";
        public static final String PROPERTIES_SHARE_INFO = "share_info";


        /**
         * Two int codes and a free-text string; a null shareInfo leaves "share_info" out, while
         * the ints are always present.
         */
        public static JSONObject getSharePorperties(int platformShare, int shareType, String shareInfo) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_PLATFROM, platformShare);
                properties.put(PROPERTIES_SHARE_TYPE, shareType);
                properties.put(PROPERTIES_SHARE_INFO, shareInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class ShareClickEvent {
        public static final String ENENT_NAME = "ShareClick";
        public static final String PROPERTIES_SHARE_SURE = "share_sure";
        public static final String properties_uid = "uid";


        /**
         * The parameter named platformShare is written under "share_sure", not under ShareEvent's
         * "platform_share", and uid goes under "uid".
         */
        public static JSONObject getShareClickSharePorperties(int platformShare, String uid) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_SHARE_SURE, platformShare);
                properties.put(properties_uid, uid);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class SearchEvent {
        public static final String ENENT_NAME = "Search";
        private static final String PROPERTIES_WORD = "word";
        private static final String PROPERTIES_INPUT_WORD = "input_word";
        private static final String PROPERTIES_IS_HISTORY = "is_history";
        private static final String PROPERTIES_IS_HOTWORD = "is_hotword";
        private static final String PROPERTIES_IS_SEARCH = "is_search";
        private static final String PROPERTIES_IS_SUGGEST = "is_suggest";
        private static final String PROPERTIES_RESULT_NUM = "result_num";

        /**
         * The four flags are stored as JSON booleans true or false, unlike the 0/1 ints other
         * events use, so readers of these keys see a different type. result_num is a number.
         */
        public static JSONObject getSearchProperties(String word, String input_word, boolean is_history, boolean is_hotword, boolean is_search, boolean is_suggest, int result_num) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_WORD, word);
                properties.put(PROPERTIES_INPUT_WORD, input_word);
                properties.put(PROPERTIES_IS_HISTORY, is_history);
                properties.put(PROPERTIES_IS_HOTWORD, is_hotword);
                properties.put(PROPERTIES_IS_SEARCH, is_search);
                properties.put(PROPERTIES_IS_SUGGEST, is_suggest);
                properties.put(PROPERTIES_RESULT_NUM, result_num);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class SeekEvent {
        public static final String ENENT_NAME = "Seek";
        private static final String PROPERTIES_RANGE = "range";
        /**
         * The constant is named RANK_TYPE but holds "seek_type"; it is the key for the seek_type
         * parameter.
         */
        private static final String PROPERTIES_RANK_TYPE = "seek_type";
        private static final String PROPERTIES_GAME_STATE = "game_state";
        private static final String PROPERTIES_GAME_LEVEL = "game_level";
        private static final String PROPERTIES_WORD_NUM = "word_num";
        private static final String PROPERTIES_GAME_PRICE = "game_price";
        private static final String PROPERTIES_RELEASE_DATETIME = "release_datetime";

        /**
         * All seven values are strings, including count- and date-like ones such as word_num and
         * release_datetime, so the caller formats them; each null argument is left out.
         */
        public static JSONObject getSeekProperties(String range, String seek_type, String game_state, String game_level, String word_num, String game_price, String release_datetime) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_RANGE, range);
                properties.put(PROPERTIES_RANK_TYPE, seek_type);
                properties.put(PROPERTIES_GAME_STATE, game_state);
                properties.put(PROPERTIES_GAME_LEVEL, game_level);
                properties.put(PROPERTIES_WORD_NUM, word_num);
                properties.put(PROPERTIES_GAME_PRICE, game_price);
                properties.put(PROPERTIES_RELEASE_DATETIME, release_datetime);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class BuyCoinCEvent {
        public static final String ENENT_NAME = "BuyCoinC";
        private static final String PROPERTIES_ORDER_ID = "order_id";
        private static final String PROPERTIES_PAY_SUM = "pay_sum";
        private static final String PROPERTIES_PAY_TYPE = "pay_type";
        private static final String PROPERTIES_GAIN_NUM = "gain_num";
        private static final String PROPERTIES_GOOD_ID = "good_id";

        /**
         * Named like the event rather than with a get prefix. pay_sum, pay_type and gain_num are
         * ints, and order_id and good_id are strings that are left out when null.
         */
        public static JSONObject BuyCoinC(String order_id, int pay_sum, int pay_type, int gain_num, String good_id) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_ORDER_ID, order_id);
                properties.put(PROPERTIES_PAY_SUM, pay_sum);
                properties.put(PROPERTIES_PAY_TYPE, pay_type);
                properties.put(PROPERTIES_GAIN_NUM, gain_num);
                properties.put(PROPERTIES_GOOD_ID, good_id);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    public static class SwarchSureEvent {
        public static final String ENENT_NAME = "SwarchSure";
        private static final String PROPERTIES_CHOOSE_ID = "choose_id";

        /**
         * Single-key payload: the chosen item's id as an int under "choose_id".
         */
        public static JSONObject getSearchSureProperties(int choose_id) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_CHOOSE_ID, choose_id);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * app使用时间 机构 汉化 见解游戏 时候进入
     */
    public static class MarkTimeInOrg {
        /**
         * Constants only, with no builder. The INORG name is an event, the two VALUE_ strings are
         * alternative values and the two KEY_ strings are property names, which callers combine
         * themselves.
         */
        public static final String INORG_EVENTNAME = "$McUnionEvent";
        public static final String VALUE_DURATION_ORG = "stay_org";
        public static final String VALUE_DURATION_MX = "stay_mc";
        public static final String KEY_ONE_ID = "one_id";
        public static final String KEY_DURATION = "key_duration";
    }

    /**
     * 用户个人属性
     */
    public static class UserProperties {
         /**
          * Same "login_type" string as LoginEvent's key, so the event property and the user
          * profile property share a name.
          */
         public static final String PROPERTIES_XXLOGIN_TYPE = "login_type";
        public static final String UTM_DOWNLOAD = "utm_download";


        /**
         * Builds a user-profile object with one login-type string; a null login_type gives an
         * empty object.
         */
        public static JSONObject getLoginProperties(String login_type) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_XXLOGIN_TYPE, login_type);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }


        /**
         * Wraps the download channel under "utm_download", the same key AppInstallEvent writes as
         * PROPERTIES_DOWNLOADCHANNEL.
         */
        public static JSONObject getUtmDownload(String utm_download) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(UTM_DOWNLOAD, utm_download);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }

    }


    /**
     * 推送接收
     */
    public static class ReceivePushMsgEvent {
        public static final String ENENT_NAME = "AppReceivedNotification";
        private static final String PROPERTIES_MSG_TYPE = "msg_type";
        private static final String PROPERTIES_MSG_PLATFORM = "msg_platform";
        private static final String PROPERTIES_MSG_ID = "msg_id";
        private static final String PROPERTIES_MSG_TITLE = "msg_title";
        private static final String PROPERTIES_MSG_CONTENT = "msg_content";


        /**
         * Five strings written in parameter order; each null argument leaves its key out, so an
         * object with every argument null comes back empty, not null.
         */
        public static JSONObject getReceivePushMsgProperties(
                String msg_type,
                String msg_platform,
                String msg_id,
                String msg_title,
                String msg_content

        ) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_MSG_TYPE, msg_type);
                properties.put(PROPERTIES_MSG_PLATFORM, msg_platform);
                properties.put(PROPERTIES_MSG_ID, msg_id);
                properties.put(PROPERTIES_MSG_TITLE, msg_title);
                properties.put(PROPERTIES_MSG_CONTENT, msg_content);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }

    }

    /**
     * 推送点击
     */
    public static class ActionPushMsgEvent {
        public static final String ENENT_NAME = "AppActNotification";
        private static final String PROPERTIES_MSG_ACT = "msg_act";
        private static final String PROPERTIES_MSG_TYPE = "msg_type";
        private static final String PROPERTIES_MSG_PLATFORM = "msg_platform";
        private static final String PROPERTIES_MSG_ID = "msg_id";
        private static final String PROPERTIES_MSG_TITLE = "msg_title";
        private static final String PROPERTIES_MSG_CONTENT = "msg_content";


        /**
         * Same five message keys as ReceivePushMsgEvent plus msg_act written first. It reuses that
         * class's method name even though it belongs to the AppActNotification event.
         */
        public static JSONObject getReceivePushMsgProperties(
                String msg_act,
                String msg_type,
                String msg_platform,
                String msg_id,
                String msg_title,
                String msg_content

        ) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_MSG_ACT, msg_act);
                properties.put(PROPERTIES_MSG_TYPE, msg_type);
                properties.put(PROPERTIES_MSG_PLATFORM, msg_platform);
                properties.put(PROPERTIES_MSG_ID, msg_id);
                properties.put(PROPERTIES_MSG_TITLE, msg_title);
                properties.put(PROPERTIES_MSG_CONTENT, msg_content);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }

    }


    /**
     * 透明点击
     */
    public static class AppClickEvent {
        public static final String ENENT_NAME = "$AppClick";


        /**
         * These strings repeat PagePropertier's public $element_content, $title and $screen_name
         * values as separate private copies, so changing one set does not change the other.
         */
        private static final String PROPERTIES_ELEMENT_ID = "$element_id";
        private static final String PROPERTIES_ELEMENT_TYPE = "$element_type";
        private static final String PROPERTIES_ELEMENT_CONTENT = "$element_content";
        private static final String PROPERTIES_TITLE = "$title";
        private static final String PROPERTIES_SCREEN_NAME = "$screen_name";


        /**
         * Writes five string values in order; any null argument is left out, and the keys are
         * fixed, so callers cannot add extras.
         */
        public static JSONObject getAppClickProperties(
                String $element_id,
                String $element_type,
                String $element_content,
                String $title,
                String $screen_name
        ) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_ELEMENT_ID, $element_id);
                properties.put(PROPERTIES_ELEMENT_TYPE, $element_type);
                properties.put(PROPERTIES_ELEMENT_CONTENT, $element_content);
                properties.put(PROPERTIES_TITLE, $title);
                properties.put(PROPERTIES_SCREEN_NAME, $screen_name);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * 浏览app
     */
    public static class AppViewScreenEvent {
        public static final String ENENT_NAME = "$AppViewScreen";
        public static final String PROPERTIES_WEB_NAME = "web_name";

        /**
         * One optional string under "web_name", meant to go with the $AppViewScreen name above.
         */
        public static JSONObject getAppViewScreenProperties(
                String web_name
        ) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_WEB_NAME, web_name);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * 首次安装
     */
    public static class AppInstallEvent {
        public static final String ENENT_NAME = "AppInstall";
        //安装渠道
        public static final String PROPERTIES_UTM_SOURCE = "$utm_source";
        // $utm_campaign 营销活动名称
        public static final String PROPERTIES_UTM_CAMPAIGN = "$utm_campaign";
        //投放内容
        public static final String PROPERTIES_UTM_CONTENT = "$utm_content";
        //查询关键词
        public static final String PROPERTIES_UTM_TERM = "$utm_term";
        //投放方式
        public static final String PROPERTIES_UTM_MEDIUM = "$utm_medium";
        //下载渠道
        public static final String PROPERTIES_DOWNLOADCHANNEL = "utm_download";


        /**
         * Reads the channel from TCAgentData and uses it as a prefix to look up four UTM values in
         * the properties file, e.g. channel "c1" gives the key "c1_UTM_TERM". A missing entry
         * yields null, so that key is left out. The properties file is loaded with
         * MyApplication.AppContext, not the context argument.
         */
        public static JSONObject getAppInstallProperties(Context context) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                PackageManager pm = context.getPackageManager();
                pm.getApplicationInfo(AppUtils.getAppInfo(context).getPackageName(), PackageManager.GET_META_DATA);
                String mTaCid = TCAgentData.getChannel(context);
                Properties pro = ProperTies.getInformationstream(MyApplication.AppContext);
                // channelID and downLoadChannel below come from the same getChanel call, so
                // $utm_source and utm_download always carry the same value.
                String channelID = AppUtils.getAppInfo(context).getChanel(context);
                String utmName = pro.getProperty(mTaCid + "_UTM_CAMPAIGN");
                String utmContent = pro.getProperty(mTaCid + "_UTM_CONTENT");
                String utmTerm = pro.getProperty(mTaCid + "_UTM_TERM");
                String utmMedium = pro.getProperty(mTaCid + "_UTM_MEDIUM");
                String downLoadChannel = AppUtils.getAppInfo(context).getChanel(context);
                properties.put(PROPERTIES_UTM_SOURCE, channelID);
                properties.put(PROPERTIES_UTM_CAMPAIGN, utmName);
                properties.put(PROPERTIES_UTM_CONTENT, utmContent);
                properties.put(PROPERTIES_UTM_TERM, utmTerm);
                properties.put(PROPERTIES_UTM_MEDIUM, utmMedium);
                properties.put(PROPERTIES_DOWNLOADCHANNEL, downLoadChannel);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

    /**
     * 排行榜
     */
    public static class RankinglistEvent {
        public static final String ENENT_NAME = "Rankinglist";
        private static final String PROPERTIES_RANK_TYPE = "rank_type";
        private static final String PROPERTIES_CHANNEL = "channel";
        private static final String PROPERTIES_RANK_CYCLE = "rank_cycle";
        private static final String PROPERTIES_IS_COMPLETE_SWITCH = "is_complete_switch";
        private static final String PROPERTIES_IS_HAVE_PLAYED = "is_have_played";

        /**
         * Stores the channel as a string and the other four values as ints; a null channel leaves
         * "channel" out while the ints are always present.
         */
        public static JSONObject getRankinglistPorperties(int rank_type, String channel, int rank_cycle, int is_complete_switch, int is_have_played) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put(PROPERTIES_RANK_TYPE, rank_type);
                properties.put(PROPERTIES_CHANNEL, channel);
                properties.put(PROPERTIES_RANK_CYCLE, rank_cycle);
                properties.put(PROPERTIES_IS_COMPLETE_SWITCH, is_complete_switch);
                properties.put(PROPERTIES_IS_HAVE_PLAYED, is_have_played);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return properties;
        }
    }

}
