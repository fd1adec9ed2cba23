// Stand-in for the platform's web API: the path API's ranks, channels, sign-in, people, report and shop paths.
package webstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import static webstub.ActionApi.notSignedIn;
import static webstub.Js.a;
import static webstub.Js.env;
import static webstub.Js.fail;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * The remaining apiApart paths. A daily sign-in is counted once a day per user.
 */
final class PathApi2 {

    /** the free zone's channel id (the app's own) */
    static final int FREE_ZONE = 12334;
    /** the channel whose first tab is a CMS page */
    static final int CMS_CHANNEL = 12223;
    /** the site-wide ranks' title_type of the investor rank */
    static final int INVESTOR_RANK = 4;

    private PathApi2() {
    }

    static Object handle(StubData d, String route, WebStub.Req r) {
        int uid = d.uid(r);
        StubData.Game g = d.game(r);
        List<StubData.Game> all = d.allGames();
        int tid = r.getInt("tid", 0);
        switch (route) {
            // ---- ranks ----
            case "game/v2/rank/get_all_rank_info":
            case "game/v3/rank/get_channel_rank_info":
            case "game/v2/rank/get_newcomers_list_rank":
            case "game/v4/rank/get_free_rank_list": {
                if (route.endsWith("get_all_rank_info") && r.getInt("title_type", 0) == INVESTOR_RANK) {
                    return investorRank(d, r);
                }
                List<StubData.Game> src = new ArrayList<>();
                // the free zone's ranks hold the site's free games; its "finished" filter (bit 2)
                // keeps the finished ones
                boolean free = route.endsWith("free_rank_list") || tid == FREE_ZONE;
                int filter = route.endsWith("newcomers_list_rank") ? 0
                        : route.endsWith("free_rank_list") ? r.getInt("type", 0) : r.getInt("chose_type", 0);
                for (StubData.Game x : d.ranked()) {
                    if (tid == 0 || tid == FREE_ZONE || d.gamesByTag(tid).contains(x)) {
                        if ((!free || x.price == 0) && ((filter & 2) == 0 || x.complete)) {
                            src.add(x);
                        }
                    }
                }
                List<StubData.Game> pageList = GameActions.page(src, r, 10);
                List<Object> list = new ArrayList<>();
                int rank = (Math.max(1, r.getInt("page", 1)) - 1) * 10 + 1;
                for (StubData.Game x : pageList) {
                    list.add(rankGame(d, x, rank++, uid));
                }
                boolean end = Math.max(1, r.getInt("page", 1)) * Math.max(1, r.getInt("limit", 10)) >= src.size();
                return ok(o("is_end", end, "bestman_match_url", "", "games", list));
            }
            case "game/v3/rank/ranking_peak_year_week":
                return ok(a(o("year", 2024, "start", 18, "end", 26, "date", a(18, 19, 20, 21, 22, 23, 24, 25, 26))));
            case "game/v3/rank/get_rank_title_list":
                if (!d.tags.containsKey(tid)) {
                    // a channel the data set does not hold has no ranks
                    return ok(o("left", a(), "right", a()));
                }
                return ok(o("left", a(o("title_name", "Flowers", "title_type", 1, "order_desc", "By flowers"),
                        o("title_name", "New", "title_type", 2, "order_desc", "Newest first")),
                        "right", a(o("title_name", "Complete", "title_type", 3, "order_desc", "Finished stories"))));
            case "game/v4/rank/get_rank_category":
                return ok(o("old_category", a(o("title_name", "Flowers", "title_type", 1, "order_desc", "By flowers")),
                        "new_category", a(o("title_name", "New", "title_type", 2, "order_desc", "Newest first")), "count", 2));
            case "game/v2/rank/get_channel_rank_tid":
                return ok(o("total", ActionApi.strings(d.tags.keySet()), "peak", a(), "newcomplete", a(), "role", a()));
            case "game/v2/rank/get_user_invest_game_list": {
                // one investor's games of one quarter ("season", as the rank's time names it), paged
                int who = r.getInt("uid", 0);
                List<long[]> mine = who == 0 ? new ArrayList<>() : d.investsIn(r.getInt("season", 0), who);
                boolean end = Math.max(1, r.getInt("page", 1)) * Math.max(1, r.getInt("limit", 10)) >= mine.size();
                return ok(o("games", investGames(d, GameActions.page(mine, r, 10)), "is_end", end));
            }
            case "game/v2/rank/get_invest_info": {
                // what the rank counts, the quarters it has, and the asking user's own investments
                StringBuilder tips = new StringBuilder("<p>The investor rank adds up, for each quarter, the flowers that "
                        + "the games a user invested in earned that user.</p><p>Quarters ranked:");
                for (int q : investQuarters(d)) {
                    tips.append(' ').append(q / 10).append(" Q").append(q % 10);
                }
                tips.append("</p>");
                if (uid != 0) {
                    long earned = 0;
                    int count = 0;
                    for (long[] i : d.invests) {
                        if (i[0] == uid) {
                            earned += i[3];
                            count++;
                        }
                    }
                    tips.append("<p>Your investments: ").append(count).append(" games, ").append(earned).append(" flowers earned.</p>");
                }
                return ok(o("tips", tips.toString()));
            }
            case "game/v2/rank/ranking_invest_quarter": {
                // the quarters that have investments, by year (newest year first, its quarters in order)
                Map<Integer, List<Integer>> years = new TreeMap<>(Collections.reverseOrder());
                for (int q : investQuarters(d)) {
                    years.computeIfAbsent(q / 10, k -> new ArrayList<>()).add(0, q % 10);
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, List<Integer>> e : years.entrySet()) {
                    list.add(o("year", e.getKey(), "quarter", e.getValue()));
                }
                return ok(list);
            }
            case "tag/v1/tag/get_ranking_tags":
                // the rank page's played/finished filter the user last chose (none here)
                return ok(o("senior", o("rank_senior", 0)));
            // ---- channels and tags ----
            case "tag/v2/tag/get_all_channel_list": {
                List<Object> second = new ArrayList<>();
                for (StubData.Tag t : d.tags.values()) {
                    second.add(o("tag_id", String.valueOf(t.tid), "tag_name", t.name, "bg_color", "#e8eaf6",
                            "font_color", "#3f51b5", "is_hot", t.tid == 101, "is_new", t.tid == 104, "third_list", a()));
                }
                return ok(o("list", a(o("tag_name", "All channels", "second_list", second, "special_list", a()))));
            }
            case "game/v1/channelNoAuth/get_channel_api":
                // one channel's first tab is a CMS page, its description served by the CDN
                return ok(o("cms_channel_api_url", tid == CMS_CHANNEL ? d.base() + "/cdn/cms/channel_" + tid + ".xml" : ""));
            case "share/v1/share/get_channel_share_msg": {
                StubData.Tag t = d.tags.get(tid);
                return t == null ? fail("no such channel") : ok(o("channel_icon", d.img("tag_" + t.tid), "channel_name", t.name,
                        "channel_url", d.base() + "/page/channel_" + t.tid, "channel_content", t.desc));
            }
            case "tag/v2/tag/tag_desc_info": {
                StubData.Tag t = d.tags.get(tid);
                return ok(o("current_time", (int) StubData.now(), "msg", t == null ? "" : t.desc));
            }
            case "tag/v2/tag/get_welfare_zone_tag":
                return ok(o("list", a(o("tag_name", "Free today", "tag_url", d.base() + "/page/welfare_free", "is_android", 1),
                        o("tag_name", "Events", "tag_url", d.base() + "/page/welfare_events", "is_android", 1),
                        o("tag_name", "Other apps only", "tag_url", d.base() + "/page/welfare_other", "is_android", 0))));
            case "free/v1/free/get_free_link":
                return ok(o("list", a(o("tag_name", "Free zone", "tag_url", d.base() + "/page/free_zone", "is_android", 1))));
            case "search/v1/search/search_game_list": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : d.ranked()) {
                    list.add(o("gindex", String.valueOf(x.gindex), "gname", x.title));
                }
                return ok(o("search_list", list));
            }
            // ---- the daily local reminder ----
            case "push/v1/push/get_push_switch":
                return ok(o("is_open", d.localPushDay >= 0 ? 1 : 0));
            case "push/v1/push/get_day_num":
                return ok(o("day", d.localPushDay));
            case "push/v1/push/get_update_data": {
                // Of the downloaded games sent, the one updated last.
                StubData.Game latest = null;
                for (String s : r.get("gindexs").split(",")) {
                    StubData.Game x = s.trim().matches("\\d+") ? d.games.get(Integer.parseInt(s.trim())) : null;
                    if (x != null && (latest == null || x.updateTime > latest.updateTime)) {
                        latest = x;
                    }
                }
                return ok(latest == null ? o("gindex", "", "gname", "") : o("gindex", String.valueOf(latest.gindex), "gname", latest.title));
            }
            // ---- daily sign-in and liveness ----
            case "user/v2/user/get_sign_info_get": {
                if (uid == 0) {
                    return notSignedIn();
                }
                boolean today = StubData.day(StubData.now()).equals(d.signDay.get(uid));
                return ok(o("count", d.signCount.getOrDefault(uid, 0), "cycle_time", "7", "msg", "",
                        "today", today, "note", a("Sign in every day for flowers.")));
            }
            case "user/v2/user/set_sign_in_get": {
                if (uid == 0) {
                    return notSignedIn();
                }
                String today = StubData.day(StubData.now());
                if (today.equals(d.signDay.get(uid))) {
                    return env(0, "Already signed in today.", o("count", d.signCount.getOrDefault(uid, 0)));
                }
                d.signDay.put(uid, today);
                int n = d.signCount.merge(uid, 1, Integer::sum);
                d.badgesOf(uid).add(601);
                // the points the sign-in card promises for this day of the week's run
                d.points.merge(uid, new int[]{5, 10, 15, 0, 50, 50, 0}[(n - 1) % 7], Integer::sum);
                return env(1, "Signed in.", o("count", n, "today", true));
            }
            case "user/v2/user/sign_in_award_game_list_get": {
                // sign 1: its free read can be bought; 2: bought, free for expire_time more seconds
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                for (int[] w : d.awardGames) {
                    StubData.Game x = d.games.get(w[1]);
                    long left = freeReadLeft(d, uid, w[1]);
                    list.add(o("id", w[0], "gindex", w[1], "gname", x.title, "real_thumb", d.cover(x), "limit_time", w[2],
                            "integral_lock", w[3], "sort", list.size() + 1, "mark", w[4], "sign", left > 0 ? 2 : 1,
                            "expire_time", left));
                }
                return ok(o("game_list", list));
            }
            case "user/v2/user/sign_in_limit_game": {
                // buys a reward game's free read with the user's points
                if (uid == 0) {
                    return notSignedIn();
                }
                int[] award = null;
                for (int[] w : d.awardGames) {
                    if (w[1] == r.getInt("gindex", 0) && w[4] == r.getInt("mark", -1)) {
                        award = w;
                    }
                }
                if (award == null) {
                    return fail("No such reward game.");
                }
                if (freeReadLeft(d, uid, award[1]) > 0) {
                    return fail("This game is free to read already.");
                }
                int have = d.points.getOrDefault(uid, 0);
                if (have < award[3]) {
                    return env(10008, "Not enough points: " + award[3] + " needed, " + have + " left.", null);
                }
                d.points.put(uid, have - award[3]);
                d.freeReads.computeIfAbsent(uid, k -> new ArrayList<>()).add(new long[]{award[0], award[1], StubData.now(), award[2]});
                return ok(o("expire_time", award[2] * 86400L, "integral", have - award[3]));
            }
            case "user/v2/user/my_exchange_record": {
                // the user's free reads, newest first, a page of limit at a time
                if (uid == 0) {
                    return notSignedIn();
                }
                List<long[]> mine = new ArrayList<>(d.freeReads.getOrDefault(uid, new ArrayList<>()));
                Collections.reverse(mine);
                int limit = Math.max(1, r.getInt("limit", 10));
                int from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
                List<Object> list = new ArrayList<>();
                for (long[] f : mine.subList(Math.min(from, mine.size()), Math.min(from + limit, mine.size()))) {
                    long end = f[2] + f[3] * 86400;
                    list.add(o("id", (int) f[0], "gindex", (int) f[1], "gname", d.games.get((int) f[1]).title,
                            "limit_time", (int) f[3], "limit_start_time", StubData.date(f[2]),
                            "status", end > StubData.now() ? "Free until " + StubData.date(end) : "Ended"));
                }
                return ok(o("count", mine.size(), "myRecord", list));
            }
            // ---- people ----
            case "friend/v1/friend/get_users_game_by_heat": {
                int who = r.getInt("uid", uid);
                List<StubData.Game> mine = d.gamesByAuthor(who);
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : GameActions.page(mine, r, 10)) {
                    list.add(o("is_complete", x.complete ? "1" : "0", "description", x.intro, "author_uid",
                            String.valueOf(x.authorUid), "gindex", x.gindex, "gname", x.title, "real_thumb", d.cover(x),
                            "create_time", StubData.date(StubData.T0), "pub_time", StubData.date(x.updateTime),
                            "is_editor_love", "0", "flower", x.flowers, "release_word_sum", x.words, "fv_times", x.favCount,
                            "star_times", "0", "game_tag_info", PathApi.tids(d, x)));
                }
                return ok(o("count", mine.size(), "games", list));
            }
            case "friend/v2/friend/get_friend_adorn_badge_list": {
                int who = r.getInt("uid", uid);
                List<Object> list = new ArrayList<>();
                Integer s = d.wornSystem.get(who);
                Integer gb = d.wornGame.get(who);
                if (s != null) {
                    list.add(ActionApi.badge(d, d.badges.get(s), who));
                }
                if (gb != null) {
                    list.add(ActionApi.badge(d, d.badges.get(gb), who));
                }
                return ok(o("adorn_list", list));
            }
            case "user/v1/user/get_rename_info":
                return uid == 0 ? notSignedIn() : ok(o("count", 1 - d.renames.getOrDefault(uid, 0), "id", 1, "expiry_day", 30, "nick_name_set", ""));
            case "user/v1/smsconf/get_sms_send_status":
                return uid == 0 ? notSignedIn() : ok(o("set_status", 1));
            case "user/v1/smsconf/set_sms_send_status":
                return uid == 0 ? notSignedIn() : ok(o("set_status", r.getInt("set_status", 1)));
            case "user/v2/ssoext/message_login":
            case "user/v2/ssoext/message_register":
            case "user/v2/ssoext/real_name_system_register": {
                // Sign-in or register by the SMS code the stand-in last sent to the phone; an
                // unknown phone gets a new account (is_new 1) whose password is set later.
                String phone = r.get("username").trim();
                if (!d.takeCode(phone, r.get("verify").trim())) {
                    return fail("Wrong or expired verification code.");
                }
                StubData.User u = d.byPhone(phone);
                if (u != null && !route.endsWith("message_login")) {
                    return fail("This phone number is already registered.");
                }
                boolean isNew = u == null;
                if (isNew) {
                    u = d.addUser(phone);
                }
                String token = d.newToken(u.uid);
                return ok(o("skey", token, "uid", u.uid, "is_new", isNew ? 1 : 0));
            }
            case "user/v2/ssoext/user_set_password": {
                if (uid == 0) {
                    return notSignedIn();
                }
                String pass = r.get("password");
                if (pass.length() < 6 || !pass.equals(r.get("repassword"))) {
                    return fail("The password needs 6 characters or more, typed twice the same.");
                }
                d.users.get(uid).password = pass;
                return ok(o("uid", uid));
            }
            case "user/v2/ssoext/user_quick_binding_login":
                return env(0, "Third-party sign-in is not available.", null);
            case "bestman/bestman/v1/role/bestman_my_card": {
                if (uid == 0) {
                    return notSignedIn();
                }
                int level = r.getInt("card_level", 0);
                List<Object> list = new ArrayList<>();
                for (Object[] card : d.cards.getOrDefault(uid, new ArrayList<>())) {
                    if ((Integer) card[3] == level) {
                        StubData.Game of = d.games.get((Integer) card[1]);
                        list.add(o("role_img_url", d.cover(of), "wear", card[4], "role_id", card[0], "card_level", card[3],
                                "update_time", StubData.date(StubData.T0 + 86400 * 21), "gindex", String.valueOf(card[1]),
                                "role_nick", card[2], "gname", of.title, "role_music", a(), "mic_url", ""));
                    }
                }
                return ok(o("count", list.size(), "card_info", r.getInt("page", 1) > 1 ? a() : list));
            }
            case "bestman/bestman/v1/role/operation_user_card": {
                if (uid == 0) {
                    return notSignedIn();
                }
                for (Object[] card : d.cards.getOrDefault(uid, new ArrayList<>())) {
                    if ((Integer) card[0] == r.getInt("role_id", 0)) {
                        card[4] = r.getInt("wear", 0);
                        return ok(o("role_id", card[0], "wear", card[4]));
                    }
                }
                return fail("You have no such card.");
            }
            case "bestman/bestman/v1/role/get_all_user_by_card": {
                // the shown cards of the user asked for, by kind (card levels 1 to 5)
                String[] kinds = {"chengka", "hongka", "yinka", "jinka", "yiaizhimingka"};
                Map<String, Object> groups = o();
                int count = 0;
                for (Object[] card : d.cards.getOrDefault(r.getInt("uid", uid), new ArrayList<>())) {
                    if ((Integer) card[4] == 0) {
                        StubData.Game of = d.games.get((Integer) card[1]);
                        @SuppressWarnings("unchecked")
                        Map<String, Object> kind = (Map<String, Object>) groups.computeIfAbsent(kinds[(Integer) card[3] - 1],
                                k -> o("count", 0, "sort", (Integer) card[3], "list", new ArrayList<Object>()));
                        ((List<Object>) kind.get("list")).add(o("card_level", card[3], "create_time", StubData.date(StubData.T0 + 86400 * 21),
                                "gindex", String.valueOf(card[1]), "gname", of.title, "remark", "", "role_id", card[0],
                                "role_img_url", d.cover(of), "role_nick", card[2], "update_time", StubData.date(StubData.T0 + 86400 * 21),
                                "role_music", a()));
                        kind.put("count", (Integer) kind.get("count") + 1);
                        count++;
                    }
                }
                return ok(o("all_count", count, "list", groups));
            }
            case "bestman/bestman/v1/role/bestman_gift_config":
            case "bestman/bestman/v1/vote/bestman_vote_rank_week":
            case "bestman/bestman/v1/vote/bestman_vote_rank_total":
            case "bestman/bestman/v1/vote/bestman_vote_rank_mark":
            case "bestman/bestman/v2/vote/bestman_vost_count_down":
            case "bestman/bestman/v1/vote/bestman_start_vote":
                return Votes.bestman(d, route, r, g, uid);
            // ---- reports ----
            case "report/v1/gameReport/get_game_report_season": {
                List<Object> reasons = a(o("isChecked", false, "id", 1, "msg", "Inappropriate content"),
                        o("isChecked", false, "id", 2, "msg", "Copied work"), o("isChecked", false, "id", 3, "msg", "Other"));
                return ok(o("list", o("game_report_season", reasons, "badge_report_season", reasons,
                        "wmod_report_season", reasons, "comment_report_season", reasons)));
            }
            case "report/v1/gameReport/game_report_submit_post":
                return uid == 0 ? notSignedIn() : ok(o("id", d.next()));
            // ---- shop, vouchers, gifts (nothing is paid here) ----
            case "paySend/v1/paySend/voucher_list_get": {
                // type 0 unused, 1 used, 2 overdue (unused past its end)
                if (uid == 0) {
                    return notSignedIn();
                }
                int type = r.getInt("type", 0);
                List<Object> list = new ArrayList<>();
                for (String[] v : d.vouchers.getOrDefault(uid, new ArrayList<>())) {
                    boolean used = "1".equals(v[3]);
                    boolean over = !used && Long.parseLong(v[2]) < StubData.now();
                    if (type == (used ? 1 : over ? 2 : 0)) {
                        list.add(o("name", v[0], "voucher_count", Integer.parseInt(v[1]), "end_date", StubData.date(Long.parseLong(v[2]))));
                    }
                }
                return ok(o("list", list));
            }
            case "paySend/v1/paySend/user_can_use_voucher_list_get": {
                // the user's flower vouchers that are neither used nor past their end
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                int total = 0;
                for (String[] v : d.shopVouchers.getOrDefault(uid, new ArrayList<>())) {
                    if (!"1".equals(v[4]) && Long.parseLong(v[3]) >= StubData.now()) {
                        list.add(o("name", v[0], "voucher_count", Integer.parseInt(v[1]), "voucher_type", Integer.parseInt(v[2])));
                        total += Integer.parseInt(v[1]);
                    }
                }
                return ok(o("has_flag", list.isEmpty() ? 0 : 1, "total_count", total, "list", list));
            }
            case "love/v1/nameForLove/basket_active":
                // the basket's friend-gift mark: for a signed-in user while gifts for friends are offered
                return ok(o("is_show", d.nameForLove && uid != 0 ? 1 : 0));
            case "love/v1/nameForLove/is_show": {
                // the shop's ticket tab, its packs and texts: for the same users
                if (!d.nameForLove || uid == 0) {
                    return ok(o("is_show", 0, "desc", null, "goods", a()));
                }
                Map<String, String> t = d.ticketTexts;
                return ok(o("is_show", 1, "desc", o("basket", o("myself", t.get("basket_myself"), "friend", t.get("basket_friend")),
                        "ticketPackage", o("desc", t.get("ticket_desc"), "friend", t.get("ticket_friend"), "myself", t.get("ticket_myself"))),
                        "goods", ticketGoods(d)));
            }
            case "Mobilepay/v1/love/get_all_order_list": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                int n = 0;
                for (Object[] gift : d.gifts.getOrDefault(uid, new ArrayList<>())) {
                    List<Object> users = new ArrayList<>();
                    for (int taker : (int[]) gift[3]) {
                        users.add(o("create_time", StubData.date(StubData.T0 + 86400 * 20), "uid", String.valueOf(taker),
                                "uname", d.users.get(taker).nick, "user_img", d.avatar(taker), "comment_id", ""));
                    }
                    n++;
                    list.add(o("title", gift[0], "expire_time", StubData.date((Long) gift[2]), "expired", (Long) gift[2] < StubData.now() ? 1 : 0,
                            "goods_num", gift[1], "grant_num", users.size(), "plat_id", "1", "share_id", String.valueOf(uid * 100 + n),
                            "share_comment", "", "type", 1, "users", users));
                }
                return ok(o("list", r.getInt("page", 1) > 1 ? a() : list));
            }
            case "recharge/v1/recharge/recharge_advert_info": {
                // type 1: the ad strip (the most-flowered game); type 2: the recommended games, most flowers first
                List<Object> list = new ArrayList<>();
                for (StubData.Game game : d.ranked()) {
                    if (list.size() < ("1".equals(r.get("type")) ? 1 : 4)) {
                        list.add(o("adimg", d.cover(game), "adlink", d.gamePage(game), "adname", game.title, "adsort", String.valueOf(list.size() + 1),
                                "adtype", 1, "classic_flag", "0", "complete_flag", game.complete ? "1" : "0", "gindex", String.valueOf(game.gindex),
                                "if_new", "0", "if_update", "0", "is_editor_love", "0"));
                    }
                }
                return ok(o("adtitle", "You may also like", "channelid", "101", "channelname", "Romance", "chnnetype", 1,
                        "data", list));
            }
            case "OrangeShop/api/v1/orange/first_charge_entry":
                return env(0, "no entry", null);
            case "IosRoute/v1/IosRoute/get_share_url":
                return ok(a(d.base() + "/page/share"));
            case "Trigger/v1/TriggerComment/get_user_last_trigger":
                // the prompt is offered to a signed-in user until they answer it once
                if (uid == 0 || d.ratedApp.contains(uid)) {
                    return env(0, "no prompt", null);
                }
                return ok(o("uid", uid));
            case "Trigger/v1/TriggerPraise/update_user_trigger_num":
                if (uid == 0) {
                    return env(0, "not signed in", null);
                }
                d.ratedApp.add(uid);
                return ok(o("num", 1));
            default:
                return null;
        }
    }

    /**
     * The ticket packs as the ticket tab reads them, each with its gifts; the stand-in keeps no
     * bought packs, so each is a first buy. Ids go as text, as in the config's catalogue: the app
     * reads the answer through a generic map, which would turn a number into "14001.0".
     */
    static List<Object> ticketGoods(StubData d) {
        List<Object> out = new ArrayList<>();
        for (String[] x : d.ticketGoods) {
            List<Object> config = new ArrayList<>();
            for (int i = 3; i + 1 < x.length; i += 2) {
                config.add(o("name", x[i], "desc", x[i + 1], "pic", d.img("gift_" + x[0] + "_" + (i - 1) / 2)));
            }
            out.add(o("is_first_buy", 1, "price", Integer.parseInt(x[2]), "goods_id", x[0], "name", x[1],
                    "config", config));
        }
        return out;
    }

    /**
     * The quarters that have investments, newest first.
     */
    static List<Integer> investQuarters(StubData d) {
        TreeSet<Integer> out = new TreeSet<>(Collections.reverseOrder());
        for (long[] i : d.invests) {
            out.add(StubData.quarter(i[2]));
        }
        return new ArrayList<>(out);
    }

    /**
     * The investor rank of the quarter the request's time names (year then quarter): each investor
     * of that quarter with the flowers the invested games earned them, most first, and the first
     * page of those games.
     */
    static Object investorRank(StubData d, WebStub.Req r) {
        int quarter = r.getInt("time", 0);
        Map<Integer, Long> earned = new LinkedHashMap<>();
        for (long[] i : d.investsIn(quarter, 0)) {
            earned.merge((int) i[0], i[3], Long::sum);
        }
        List<Integer> investors = new ArrayList<>(earned.keySet());
        investors.sort((x, y) -> Long.compare(earned.get(y), earned.get(x)));
        int page = Math.max(1, r.getInt("page", 1));
        int limit = Math.max(1, r.getInt("limit", 10));
        int rank = (page - 1) * limit + 1;
        List<Object> rows = new ArrayList<>();
        for (int who : GameActions.page(investors, r, 10)) {
            List<long[]> mine = d.investsIn(quarter, who);
            rows.add(o("uid", who, "uname", d.users.get(who).nick, "avatar", d.avatar(who), "flower", earned.get(who),
                    "rank_order", rank++, "voucher_num", mine.size(),
                    "game", investGames(d, mine.subList(0, Math.min(10, mine.size()))), "is_end", mine.size() <= 10));
        }
        return ok(o("is_end", page * limit >= investors.size(), "games", rows));
    }

    /**
     * Invested games as the investor rank shows them, each with the flowers it earned its investor.
     */
    static List<Object> investGames(StubData d, List<long[]> invests) {
        List<Object> out = new ArrayList<>();
        for (long[] i : invests) {
            StubData.Game g = d.games.get((int) i[1]);
            out.add(o("gindex", g.gindex, "gname", g.title, "guid", g.guid, "real_thumb", d.cover(g), "flower_num", i[3]));
        }
        return out;
    }

    static Map<String, Object> rankGame(StubData d, StubData.Game g, int rank, int uid) {
        return o("gname", g.title, "gindex", String.valueOf(g.gindex), "uname", d.users.get(g.authorUid).nick,
                "rank_fmtvalue", g.flowers + " flowers", "list_week", "", "flower", String.valueOf(g.flowers),
                "real_thumb", d.cover(g), "guid", g.guid, "if_buy", d.owns(uid, g.gindex),
                "if_play", d.played.getOrDefault(uid, new java.util.LinkedHashMap<>()).containsKey(g.gindex),
                "if_new", g.updateTime > StubData.T0 + 86400 * 15, "if_classic", false, "if_fine", g.score >= 9, "reward_level", "",
                "reward_word", "", "if_complate", g.complete, "if_update", false, "best_ranking", String.valueOf(rank),
                "book_ranking", rank, "f_release_date", StubData.day(g.updateTime), "rank_like", String.valueOf(g.praise),
                "rank_share", 0, "rank_comment", String.valueOf(d.commentCount(g.gindex)), "release_word_sum", g.words,
                "is_fav", uid != 0 && d.favsOf(uid).contains(g.gindex) ? "1" : "0");
    }

    /** seconds left of the user's bought free read of the game; 0 when it has none or it ran out */
    static long freeReadLeft(StubData d, int uid, int gindex) {
        long left = 0;
        for (long[] f : d.freeReads.getOrDefault(uid, new ArrayList<>())) {
            if (f[1] == gindex) {
                left = Math.max(left, f[2] + f[3] * 86400 - StubData.now());
            }
        }
        return left;
    }
}
