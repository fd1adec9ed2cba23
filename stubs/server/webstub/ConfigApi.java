// Stand-in for the platform's web API: the config call (m/cfg.php) and the web pages it names.
package webstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static webstub.Js.a;
import static webstub.Js.o;

/**
 * The config JSON (every key of the app's DWebConfig) with every base URL and page URL pointing at
 * the stand-in, and the plain HTML pages those page URLs answer.
 */
final class ConfigApi {

    /** keys whose value is a single API URL, answered by OtherApi under /u/&lt;key&gt; */
    static final String[] SINGLE = {
            "android_alipay", "android_sdk_alipay", "wap_alipay",
            "android_nowpay_trade", "android_nowpay_notify", "android_nowpay_query",
            "android_nowpay_single_trade", "android_nowpay_single_notify", "android_nowpay_single_query",
            "android_xiaomi_login", "android_xiaomi_generate", "android_xiaomi_query_order",
            "android_xiaomi_query_good", "android_xiaomi_notify",
            "android_zhangyue_login", "android_zhangyue_generate", "android_zhangyue_notify",
            "android_zhangyue_check", "android_zhangyue_backup", "android_zhangyue_pay_success",
            "android_zhangyue_yuebing_notify",
            "android_huawei_login", "android_huawei_generate", "android_huawei_query_order",
            "android_huawei_query_good", "android_huawei_login_v1", "android_huawei_generate_v1",
            "android_weixin_generate", "android_weixin_query", "android_reader_weixin_generate",
            "android_reader_weixin_query", "android_yee_generate", "android_yee_query", "android_yee_notify",
            "android_yee_notify_v2", "android_yee_cfg", "android_yee_cfg_v2", "android_alipay_client_notify",
            "android_yeepay_cfg", "android_yeepay_notify",
            "bug_daily", "url_weblog", "search_api_url", "client_report", "open_token", "open_create",
            "create_buy_orderv2", "active_system_get_today_task_lists", "active_system_get_active_values",
            "active_system_claim_reward", "active_system_get_config", "orangeshop_get_user_orange_count",
            "orangeshop_get_first_charge_entry", "fx_get_url", "fx_push_url",
            "get_user_have_all_prop_num", "get_user_have_prop_num", "get_my_account_money",
            "hpsys_un_lock", "hpsys_init_user_hp", "hpsys_get_user_hp_v2", "cloud_thumb_oss_auth",
            "light_text_get_status", "cgv2", "characters_entrance",
            "characters_week_ranking_list_by_gindex", "characters_total_ranking_list_by_gindex",
            "characters_user_vote", "characters_gindex_infos", "characters_info", "characters_user_ticket",
            "characters_today_vote"};

    /** keys whose value is a web page, answered under /page/&lt;key&gt; */
    static final String[] PAGES = {
            "url_monthly1", "url_monthly2", "html_intro", "season", "guide", "call_center_url", "right_url",
            "alipay_m_page", "user_get_works_invest_entry", "cdk_url", "allbumurl", "short_story",
            "user_get_works_activity_entry", "user_guide", "score_url", "agreement", "user_private",
            "home_ambitus", "reward_user", "send_flower", "send_flower_lock", "pendant_url", "share_package",
            "leaving_note_add", "credit_history"};

    private ConfigApi() {
    }

    static Map<String, Object> config(StubData d) {
        String b = d.base();
        Map<String, Object> m = o(
                "scripts", o("ver", "0", "url", "", "md5", "", "limit_ver", "0"),
                "enable_logout", true,
                "roll_back", "0",
                "api_base", b + "/api",
                "api_base_new", b + "/apinew",
                "api_base_https", b + "/api",
                "api_base_new_https", b + "/apinew-https",
                "api_apart", b + "/apart/",
                "runtime_key", b + "/runtime",
                "url_baseres", b + "/cdn",
                "static1", b + "/cdn-1",
                "static-bj", b + "/cdn-bj",
                "url_h5", b + "/h5",
                "cloud_url", b + "/cloud/",
                "c_domain_name", b + "/cdomain",
                "www_url", b + "/www",
                "wmod_game_v2", b + "/wmod/game",
                "wmod_user_v2", b + "/wmod/user",
                "wmod_down_v2", b + "/wmod/down",
                "japi", b + "/japi",
                "order_query", b + "/order",
                "statistics_game", b + "/stat/game",
                "tips", a("Tap a game to see its details.", "Favourites appear under My games."),
                "app_infos", o("ver", "0.0.1", "url", b + "/page/app", "url2", b + "/page/app"),
                "goods", goods(),
                "isNameForLove", d.nameForLove ? 1 : 0,
                "rechargeAdvert", o("img_url", d.img("banner_recharge"), "jump_url", b + "/page/recharge", "type", "1"));
        // Every base and page URL in this map is built from d.base(), so every host the app reads
        // from this config points back at this stub. Each SINGLE key becomes <base>/u/<key> and
        // each PAGES key becomes <base>/page/<key>. The PAGES loop runs second, so a key listed in
        // both arrays would keep its page URL.
        for (String k : SINGLE) {
            m.put(k, b + "/u/" + k);
        }
        for (String k : PAGES) {
            m.put(k, b + "/page/" + k);
        }
        return m;
    }

    /**
     * The recharge catalogue: prices in fen.
     */
    static List<Object> goods() {
        List<Object> out = new ArrayList<>();
        String[][] g = {
                {"13000", "Flowers", "10", "1 flower", "1"},
                {"13006", "Flower basket (small)", "600", "30 flowers a day for 7 days", "2"},
                {"13007", "Flower basket (medium)", "1800", "100 flowers a day for 7 days", "2"},
                {"13008", "Flower basket (large)", "3000", "200 flowers a day for 7 days", "2"},
                {"13009", "Flower basket (month)", "6800", "100 flowers a day for 30 days", "2"},
                {"13013", "Flower basket (trial)", "100", "10 flowers a day for 3 days", "2"},
                {"13001", "60 flowers", "600", "60 flowers", "1"},
                {"13002", "300 flowers", "3000", "300 flowers", "1"},
                // the short-story channel's membership, a month or a year
                {"13004", "Member (month)", "1800", "Short-story membership for 30 days", "3"},
                {"13005", "Member (year)", "18000", "Short-story membership for 365 days", "3"}};
        int sort = 1;
        for (String[] x : g) {
            out.add(o("name", x[1], "price", Integer.parseInt(x[2]), "desc", x[3], "short_desc", x[3],
                    "goods_id", x[0], "sort", String.valueOf(sort++), "type", Integer.parseInt(x[4]),
                    "gift_list", a(), "gift_msg", "", "vote_package", "0"));
        }
        return out;
    }

    /**
     * A plain page for every page URL of the config, and for the online player (h5/&lt;gindex&gt;).
     */
    static String page(StubData d, String route, WebStub.Req r) {
        String name = route.substring(route.indexOf('/') + 1);
        String title;
        String body;
        if (route.startsWith("h5/")) {
            StubData.Game g = null;
            try {
                g = d.games.get(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                // not a game number
            }
            title = g == null ? "Online player" : g.title;
            body = g == null ? "<p>No such game.</p>" : "<p>" + esc(g.intro) + "</p><p>Online reading is not served by the stand-in.</p>";
        } else if (name.startsWith("game/")) {
            StubData.Game g = d.games.get(parse(name.substring(5)));
            title = g == null ? "Game" : g.title;
            body = g == null ? "<p>No such game.</p>" : "<p>" + esc(g.intro) + "</p>";
        } else if (d.axeActivity != null && (name.equals(d.axeActivity[3]) || name.equals(d.axeActivity[3] + "/take"))) {
            // the hall's floating activity: a signed-in user takes its gift here, once
            synchronized (d) {
                int uid = d.uid(r);
                title = d.axeActivity[0];
                if (uid != 0 && name.endsWith("/take")) {
                    d.axeGiftTaken.add(uid);
                }
                body = uid == 0 ? "<p>Sign in to take this week's gift.</p>"
                        : d.axeGiftTaken.contains(uid) ? "<p>You have taken this week's gift.</p>"
                        : "<p>This week's gift is waiting for you.</p><p><a href=\"/page/" + d.axeActivity[3] + "/take?token="
                        + java.net.URLEncoder.encode(r.get("token"), java.nio.charset.StandardCharsets.UTF_8) + "&amp;client=2\">Take the gift</a></p>";
            }
        } else if (name.startsWith("event/") && d.events.containsKey(parse(name.substring(6)))) {
            Object[] e = d.events.get(parse(name.substring(6)));
            StubData.Game g = d.games.get(parse(name.substring(6)));
            title = (String) e[0];
            body = "<p>" + esc(g.title) + " unlocks for " + e[4] + " flowers instead of "
                    + d.unlockFlowers.getOrDefault(g.gindex, 0) + " during the event.</p>";
        } else {
            title = name.replace('_', ' ');
            body = "<p>This page (" + esc(name) + ") is a plain stand-in page.</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
