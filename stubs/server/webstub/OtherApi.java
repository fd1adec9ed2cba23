// Stand-in for the platform's web API: the single URLs the config hands out (www, cloud, u/<key>, runtime, ...).
package webstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static webstub.ActionApi.notSignedIn;
import static webstub.Js.a;
import static webstub.Js.env;
import static webstub.Js.fail;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * www_url, cloud_url (saves and cross-playthrough variables, kept per user and game guid),
 * the one-URL keys under u/, runtime_key, wmod_*, japi, c_domain_name, order_query and
 * statistics_game. Stamina, story locks, limit-free and orders answer locked / not free / unpaid
 * unless a test switched them (WebStub.setUnlocked, setLimitFree, setOrderPaid).
 */
final class OtherApi {

    private OtherApi() {
    }

    /** for love share rewards: the lucky draws the first, second and third share of a card win */
    static final int[] LOVE_SHARE_LUCK = {2, 3, 5};

    /**
     * japi user-ticket (in {retCode, message, data}) for a role of the for-love votes:
     * getShareReward lists the three rewards (share_num, lucky_num); getUserShareNum answers the
     * user's next rewarded share and lucky draws, with the words shown once it is made, or
     * -10003 when all three are taken; userShare counts a share and adds its reward while one is
     * left, and refuses with -10003 after.
     */
    static Object loveShare(StubData d, String what, WebStub.Req r, int uid) {
        if (Votes.role(900003, r.getInt("character_id", 0)) == null) {
            return o("retCode", "0", "message", "No such character.", "data", null);
        }
        if (what.equals("getShareReward")) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < LOVE_SHARE_LUCK.length; i++) {
                list.add(o("share_num", i + 1, "lucky_num", LOVE_SHARE_LUCK[i]));
            }
            return o("retCode", "1", "message", "", "data", list);
        }
        if (uid == 0) {
            return o("retCode", "0", "message", "Please sign in first.", "data", null);
        }
        int[] s = d.loveShares.computeIfAbsent(uid, k -> new int[2]);
        int done = s[0];
        boolean left = done < LOVE_SHARE_LUCK.length;
        String said = left ? "Shared: +" + LOVE_SHARE_LUCK[done] + " lucky draws, " + (s[1] + LOVE_SHARE_LUCK[done]) + " in all."
                : "Shared. The three share rewards are all taken.";
        if (what.equals("userShare")) {
            s[0]++;
            s[1] += left ? LOVE_SHARE_LUCK[done] : 0;
        }
        return o("retCode", left ? "1" : "-10003", "message", left ? "" : "The three share rewards are all taken.",
                "data", o("share_num", Math.min(s[0] + 1, LOVE_SHARE_LUCK.length), "lucky_num", s[1], "share_msg", said));
    }

    static Object handle(StubData d, String route, WebStub.Req r) {
        synchronized (d) {
            int uid = d.uid(r);
            StubData.Game g = d.game(r);
            if (route.startsWith("cloud/")) {
                return cloud(d, route.substring(6), r, uid);
            }
            if (route.startsWith("u/")) {
                return single(d, route.substring(2), r, uid, g);
            }
            switch (route) {
                // ---- www_url ----
                case "www/wmodapi/interapi/v3/game/check_game_offical_audio":
                    return Dubs.isOpen(g);
                case "www/wmodapi/interapi/v3/game/get_audio_manage":
                    return Dubs.manage(g);
                case "www/wmodapi/interapi/v3/game/get_download_mark":
                    return Dubs.mark(g);
                case "www/wmodapi/interapi/v3/game/create_group":
                    return Dubs.group(d, g, r);
                case "www/propShop/interapi/game/v1/game/get_user_gift_game":
                    if (uid == 0) {
                        return notSignedIn();
                    }
                    // the games this user owns (a test's own setPaid), each with its size as a number
                    List<Object> owned = new ArrayList<>();
                    for (int gi : d.owned(uid)) {
                        Map<String, Object> m = d.fatGame(d.games.get(gi));
                        m.put("size", Long.parseLong((String) m.get("size")));
                        m.put("f_release_time", String.valueOf(d.games.get(gi).updateTime));
                        owned.add(m);
                    }
                    return ok(o("count", owned.size(), "list", owned, "mark", ""));
                case "www/Searchapi/interapi/tag/v1/index/tag_screen":
                    // a channel's games under the chosen screens and sort (Shelves)
                    return Shelves.tagScreen(d, r);
                case "www/Searchapi/interapi/tag/v1/index/tag_screen_list":
                    // the screens a channel's games can be filtered and sorted by: each choice is {id: name}
                    return Shelves.screens(d);
                // ---- runtime_key (play time) ----
                case "runtime/getkey":
                    return ok("stand-in-key");
                case "runtime/runtime":
                case "runtime/set_game_pv_post":
                case "runtime/set_match_game_uv": {
                    if (uid != 0 || r.getInt("uid", 0) != 0) {
                        int who = uid != 0 ? uid : r.getInt("uid", 0);
                        if (g != null) {
                            d.played.computeIfAbsent(who, k -> new java.util.LinkedHashMap<>()).put(g.gindex, StubData.now());
                        }
                    }
                    return ok(o("status", 1));
                }
                // ---- dubbing mods: Star Academy's official group (Dubs), its characters' mods (Votes) ----
                case "wmod/game/create_group":
                case "wmod/game/create_group_config":
                    return env(0, "no dubbing for this game", null);
                case "wmod/game/get_role_mod_list":
                    return Votes.roleMods(r);
                case "wmod/game/get_game_role_list":
                    return ok(o("count", 0, "list", a()));
                case "wmod/game/get_user_group_list":
                    return Dubs.groups(g);
                case "wmod/game/get_group_role_list":
                    return Dubs.groupRoles(g, r);
                case "wmod/game/get_mod_role_list":
                    return Dubs.modRoles(g, r);
                case "wmod/game/get_wmod_role_rand_audio":
                    return Dubs.randAudio(d, g, r);
                case "wmod/user/set_user_play_group":
                    return ok(o("status", 1));
                // ---- japi (share rewards), c_domain_name, stats ----
                case "japi/j/user-ticket/userShare":
                case "japi/j/user-ticket/getShareReward":
                case "japi/j/user-ticket/getUserShareNum":
                    return loveShare(d, route.substring(route.lastIndexOf('/') + 1), r, uid);
                case "cdomain/user/v1/index/record_user_behavior":
                case "stat/game":
                    return ok(o("status", 1));
                // ---- order_query: never paid unless a test says so ----
                case "order/v1/pay/get_order_pay_status": {
                    String order = ActionApi.first(r, "order", "order_id");
                    if (d.paidOrders.contains(order)) {
                        return env(1, "paid", o("info", o("fresh_flower_num", 0, "gindex", 0, "num", 0, "share_id", "",
                                "sum", 0, "tanhua_flower_num", 0, "uid", uid, "wild_flower_num", 0), "name", "",
                                "success_info", "Payment received.", "uid", String.valueOf(uid)));
                    }
                    return env(0, "The order has not been paid.", null);
                }
                default:
                    return null;
            }
        }
    }

    // ---- cloud saves ----

    private static Object cloud(StubData d, String method, WebStub.Req r, int uid) {
        if (uid == 0) {
            return notSignedIn();
        }
        String guid = r.get("guid");
        switch (method) {
            case "cloud_save": {
                String content = r.get("content");
                try {
                    JsonElement el = new JsonParser().parse(content);
                    if (!el.isJsonObject()) {
                        return fail("bad save");
                    }
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        d.cloud.put(uid + ":" + guid + ":" + e.getKey(), new String[]{e.getValue().toString(),
                                String.valueOf(StubData.now())});
                    }
                } catch (RuntimeException e) {
                    return fail("bad save");
                }
                return ok(o("status", 1));
            }
            case "cloud_load": {
                JsonObject out = new JsonObject();
                String prefix = uid + ":" + guid + ":";
                for (Map.Entry<String, String[]> e : d.cloud.entrySet()) {
                    if (e.getKey().startsWith(prefix) && !e.getKey().startsWith(prefix + "ex:")) {
                        out.add(e.getKey().substring(prefix.length()), new JsonParser().parse(e.getValue()[0]));
                    }
                }
                return ok(out.size() == 0 ? "" : out.toString());
            }
            case "cloud_save_ex":
                d.cloud.put(uid + ":" + guid + ":ex:" + r.get("varsType"), new String[]{r.get("varsEx"),
                        String.valueOf(StubData.now())});
                return ok(o("status", 1));
            case "cloud_load_ex": {
                String[] v = d.cloud.get(uid + ":" + guid + ":ex:" + r.get("varsType"));
                return ok(v == null ? "" : v[0]);
            }
            case "cloud_count":
                return ok(o("num", r.getInt("num", 0)));
            default:
                return null;
        }
    }

    // ---- u/<config key> ----

    private static Object single(StubData d, String key, WebStub.Req r, int uid, StubData.Game g) {
        int gi = g == null ? r.getInt("gindex", 0) : g.gindex;
        // the day's liveness task is signing in: done once the user signed in today, its reward taken once
        boolean signed = uid != 0 && StubData.day(StubData.now()).equals(d.signDay.get(uid));
        boolean claimed = uid != 0 && StubData.day(StubData.now()).equals(d.activeClaimed.get(uid));
        switch (key) {
            case "get_my_account_money":
                return uid == 0 ? notSignedIn() : ok(o("coin_count", d.users.get(uid).restFlowers * 100));
            case "get_user_have_all_prop_num":
                return ok(a());
            case "get_user_have_prop_num": {
                String id = r.get("goods_id");
                int n = d.unlocked.contains(gi) ? 1 : 0;
                return ok(a(o("goods_id", id, "using_num", n)));
            }
            case "create_buy_orderv2":
                return env(0, "Not enough flowers; nothing was bought.", null);
            case "light_text_get_status": {
                if (uid != 0 && d.forgedUnlock.contains(gi)) {
                    return ok(o("type", 1, "expire_time", 3600, "md5", TinyGame.md5(new byte[0]), "head_msg", "Free to read for an hour."));
                }
                // free for all while the game is limit-free, or for a user who bought its free read with points
                long bought = PathApi2.freeReadLeft(d, uid, gi);
                if (uid == 0 || !d.limitFree.contains(gi) && bought <= 0) {
                    return env(0, "not free", null);
                }
                int expire = d.limitFree.contains(gi) ? 3600 : (int) bought;
                String inner = TinyGame.md5(("" + expire + gi).getBytes());
                String md5 = TinyGame.md5((String.valueOf(uid) + inner).getBytes());
                return ok(o("type", 1, "expire_time", expire, "md5", md5, "head_msg",
                        d.limitFree.contains(gi) ? "Free to read for an hour." : "Free to read: bought with points."));
            }
            case "hpsys_init_user_hp":
                return ok(o("hp", 5));
            case "hpsys_get_user_hp_v2":
                return ok(o("hp", 5, "gindex_hp_number", 5));
            case "hpsys_un_lock": {
                if (uid != 0 && d.forgedUnlock.contains(gi)) {
                    return ok(o("expire_time", String.valueOf(StubData.now() + 3600), "md5", TinyGame.md5(new byte[0])));
                }
                if (uid == 0 || !d.unlocked.contains(gi)) {
                    return env(10200, "This lock is not open.", null);
                }
                String expire = String.valueOf(StubData.now() + 3600);
                String md5 = TinyGame.md5((expire + gi + uid + r.get("lock_id") + "0").getBytes());
                return ok(o("expire_time", expire, "md5", md5));
            }
            case "cloud_thumb_oss_auth":
                // credentials that name no upload host: the thumbnail upload fails at once, the save goes on
                return uid == 0 ? notSignedIn() : ok(o("accessid", "stand-in", "policy", "", "signature", "", "token", "",
                        "dir", "thumb/" + uid, "host", "", "cdn", "", "expire", StubData.now()));
            case "active_system_get_today_task_lists": {
                List<Object> tasks = new ArrayList<>(a(o("unclaimed", claimed ? 1 : 0, "claim_count", claimed ? 1 : 0, "task_name", "Sign in today",
                        "status", signed ? 1 : 0, "task_type", 1,
                        "max_claim", 1, "active", 10, "integral", 5, "play_count", "0", "nameForLove", 0,
                        "display_type", 1, "tips", "")));
                // the bars' chests: reached (status 1) at their threshold, opened (unclaimed 1) once a day or week
                for (int bar = 0; bar < 2; bar++) {
                    for (int i = 1; i <= 3; i++) {
                        int type = (bar == 0 ? 20 : 30) + i;
                        boolean opened = chestPeriod(bar).equals(d.chestsOpened.get(uid + ":" + type));
                        tasks.add(o("unclaimed", opened ? 1 : 0, "claim_count", opened ? 1 : 0, "task_name", "Chest " + i,
                                "status", (claimed ? 10 : 0) >= d.livenessBars[bar][i] ? 1 : 0, "task_type", type, "max_claim", 1,
                                "active", 0, "integral", d.livenessBars[bar][3 + i], "play_count", "0", "nameForLove", 0,
                                "display_type", bar + 2, "tips", "Reach " + d.livenessBars[bar][i] + " liveness "
                                        + (bar == 0 ? "today" : "this week") + " for " + d.livenessBars[bar][3 + i] + " points."));
                    }
                }
                return ok(tasks);
            }
            case "active_system_get_active_values":
                return ok(o("today", claimed ? 10 : 0, "week", claimed ? 10 : 0));
            case "active_system_claim_reward": {
                int type = r.getInt("task_type", 0);
                int bar = type / 10 - 2;
                if (uid != 0 && (bar == 0 || bar == 1) && type % 10 >= 1 && type % 10 <= 3) {
                    // a chest: opens once its bar's value reached its threshold, once a day (week)
                    int i = type % 10;
                    if ((claimed ? 10 : 0) < d.livenessBars[bar][i] || chestPeriod(bar).equals(d.chestsOpened.get(uid + ":" + type))) {
                        return env(0, "This chest cannot be opened yet.", null);
                    }
                    d.chestsOpened.put(uid + ":" + type, chestPeriod(bar));
                    d.points.merge(uid, d.livenessBars[bar][3 + i], Integer::sum);
                    return ok(o("active", 0, "integral", d.livenessBars[bar][3 + i], "msg", "+" + d.livenessBars[bar][3 + i] + " points", "orange", 0));
                }
                if (!signed || claimed || type != 1) {
                    return env(0, "Nothing to claim yet.", null);
                }
                d.activeClaimed.put(uid, StubData.day(StubData.now()));
                d.points.merge(uid, 5, Integer::sum);
                return ok(o("active", 10, "integral", 5, "msg", "Liveness +10", "orange", 0));
            }
            case "active_system_get_config": {
                // each bar's maximum and its chests' thresholds
                List<Object> bars = new ArrayList<>();
                for (int[] b : d.livenessBars) {
                    bars.add(o("value", b[0], "lists", o("first", b[1], "two", b[2], "three", b[3])));
                }
                return ok(o("today", bars.get(0), "week", bars.get(1)));
            }
            case "orangeshop_get_user_orange_count":
                return ok(o("url", d.base() + "/page/orange", "orange_coin", "0"));
            case "orangeshop_get_first_charge_entry": {
                // the first-charge offer, for a signed-in user who has bought nothing: no game, no paid order
                boolean bought = !d.owned(uid).isEmpty();
                for (Map.Entry<String, Integer> order : d.orderBuyers.entrySet()) {
                    bought |= order.getValue() == uid && d.paidOrders.contains(order.getKey());
                }
                return uid == 0 || bought ? env(0, "no entry", null)
                        : ok(o("name", "First charge: double flowers on your first order", "m_url", d.base() + "/page/first_charge",
                        "web_url", d.base() + "/page/first_charge"));
            }
            case "characters_entrance":
                // the hall's for-love banner, while one is held
                return d.forLoveBanner == null ? env(0, "no event", null) : ok(o("pic", d.img(d.forLoveBanner[1]),
                        "title", d.forLoveBanner[0], "url", d.base() + "/page/" + d.forLoveBanner[2]));
            case "characters_info":
            case "characters_gindex_infos":
            case "characters_week_ranking_list_by_gindex":
            case "characters_total_ranking_list_by_gindex":
            case "characters_user_ticket":
            case "characters_today_vote":
            case "characters_user_vote":
                return Votes.forLove(d, key, r, uid);
            case "android_yeepay_cfg":
                // the prepaid-card channels, and the card service's two URLs on the stand-in
                return ok(o("android_cfg", o("tips", "Use a card of the chosen kind and face value.",
                        "encryptKey", "YOUR_ENCRYPT_KEY", "numKey", "0000000000000000", "restStr", "",
                        "yee_check_card_url", d.base() + "/u/yee_check_card", "yee_order_card_url", d.base() + "/u/yee_order_card",
                        "recharge", a(o("name", "Mobile card", "code", "MOBILE", "denomination", "10,30,50,100"),
                                o("name", "Unicom card", "code", "UNICOM", "denomination", "20,30,50")),
                        "point", a(o("name", "Game point card", "code", "JW", "denomination", "")))));
            case "yee_check_card": {
                // the card's kind when its number and password match a known card
                String[] card = d.prepaidCards.get(r.get("cardNo"));
                boolean known = card != null && card[0].equals(r.get("cardPwd"));
                return o("code", "000000", "message", "checked", "data", o("flag", known, "cardCode", known ? card[1] : ""));
            }
            case "yee_order_card": {
                // a known card of the chosen kind and face value is accepted; the shop's order stays unpaid
                String[] card = d.prepaidCards.get(r.get("cardNo"));
                if (card == null || !card[0].equals(r.get("cardPwd")) || !card[1].equals(r.get("cardCode"))
                        || !card[2].equals(r.get("cardAmt"))) {
                    return o("code", "100002", "message", "card rejected", "merchantOrderNo", r.get("merchantOrderNo"));
                }
                return o("code", "000000", "message", "accepted", "merchantOrderNo", r.get("merchantOrderNo"));
            }
            case "open_token":
                return ok(o("code", "stand-in", "ts", String.valueOf(StubData.now()), "pay_token", "stand-in-" + d.next()));
            case "open_create": {
                // an order is made, never paid: only a test's own setOrderPaid pays it
                if (r.get("pay_token").isEmpty()) {
                    return env(0, "No pay token.", null);
                }
                List<Object> sold = ConfigApi.goods();
                if (d.nameForLove) {
                    // the ticket tab's packs, sold while gifts for friends are offered
                    sold.addAll(PathApi2.ticketGoods(d));
                }
                for (Object o : sold) {
                    Map<?, ?> goods = (Map<?, ?>) o;
                    if (goods.get("goods_id").equals(r.get("goods_id"))) {
                        int num = Math.max(1, r.getInt("goods_num", 1));
                        Map<String, Object> order = o("order_id", "SO" + d.next(), "goods_name", goods.get("name"), "goods_id", r.get("goods_id"),
                                "goods_num", String.valueOf(num), "goods_price", (Integer) goods.get("price") * num);
                        d.orderBuyers.put((String) order.get("order_id"), uid);
                        if ("2".equals(r.get("pay_type"))) {
                            // a WeChat order: the prepay data WeChat is handed, and placeholder key material
                            order.put("prepayId", "wx-prepay-" + order.get("order_id"));
                            order.put("nonceStr", "n" + d.next());
                            order.put("timeStamp", (int) StubData.now());
                            order.put("encryptKey", "YOUR_ENCRYPT_KEY");
                            order.put("numKey", "0000000000000000");
                        }
                        return ok(order);
                    }
                }
                return env(0, "No such goods.", null);
            }
            case "client_report":
                return ok(o("status", 1));
            case "fx_get_url":
            case "fx_push_url":
                return ok(o("status", 0));
            default:
                return env(0, "Not available.", null);
        }
    }

    /** the period a bar's chests open once in: today (bar 0), or this week's Monday (bar 1) */
    static String chestPeriod(int bar) {
        long day = StubData.now() / 86400;
        return StubData.day((bar == 0 ? day : day - (day + 3) % 7) * 86400);
    }
}
