// Stand-in for the platform's web API: the path API (apiApart + module/vN/controller/method).
package webstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static webstub.ActionApi.notSignedIn;
import static webstub.Js.a;
import static webstub.Js.env;
import static webstub.Js.fail;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * Answers apiApart paths (the route has no leading slash, e.g. "index/v3/index/index_new_lv7") in
 * the {status, msg, data} envelope and the shape each caller parses.
 */
final class PathApi {

    private PathApi() {
    }

    static Object handle(StubData d, String route, WebStub.Req r) {
        synchronized (d) {
            Object o = home(d, route, r);
            if (o == null) {
                o = detail(d, route, r);
            }
            if (o == null) {
                o = PathApi2.handle(d, route, r);
            }
            return o;
        }
    }

    // ---- start, home feed, the other tabs' first calls ----

    private static Object home(StubData d, String route, WebStub.Req r) {
        int uid = d.uid(r);
        List<StubData.Game> all = d.allGames();
        switch (route) {
            case "ad/v2/ad/get_box_ad_info": {
                String[] ad = d.boxAd;
                if (ad == null) {
                    StubData.Game top = d.ranked().get(0);
                    ad = new String[]{"2", d.base() + "/game/" + top.gindex, "1"};
                }
                if (ad.length == 0) {
                    return env(0, "no ad", null);
                }
                long now = System.currentTimeMillis() / 1000;
                return ok(o("unid", "ad" + Math.abs(ad[1].hashCode() % 1000), "aname", "Start ad", "acurl", ad[1],
                        "img", ad[2].isEmpty() ? "" : d.img("start_ad"), "stime", "3", "sdate", String.valueOf(now - 86400),
                        "edate", String.valueOf(now + 86400), "linktype", ad[0]));
            }
            case "ScSwich/v1/ScSwich/getClientInfo":
                return ok(o("status", "0"));
            case "user/v1/prohibit/get_prohibit_status":
                if (d.banned.contains(uid)) {
                    return env(-3, "Your account has been banned for breaking the rules.", o("status", -3));
                }
                return env(1, "normal", o("status", 1));
            case "index/v1/index/get_user_guide": {
                List<Object> boy = new ArrayList<>();
                List<Object> girl = new ArrayList<>();
                for (StubData.Tag t : d.tags.values()) {
                    Map<String, Object> m = o("tid", t.tid, "tname", t.name, "tdesc", t.desc, "isChoose", false);
                    (t.tid % 2 == 0 ? boy : girl).add(m);
                }
                return ok(o("male_user", o("guide_msg", "Pick what you like.", "guide_msg1", "", "guide_title", "Welcome",
                        "tag_info", boy), "women_user", o("guide_msg", "Pick what you like.", "tag_info", girl)));
            }
            case "index/v3/index/first_screen_one":
            case "index/v1/index/first_screen_one": {
                List<Object> list = new ArrayList<>();
                for (StubData.Tag t : d.tags.values()) {
                    list.add(o("tid", String.valueOf(t.tid), "tname", t.name, "ticon", d.img("tag_" + t.tid), "url", ""));
                }
                // no channel and no link: the entry that opens all channels
                list.add(o("tid", "", "tname", "All channels", "ticon", d.img("tag_all"), "url", ""));
                return ok(o("cat_log", list));
            }
            case "index/v3/index/index_synthesize_recommend": {
                List<Object> pos = new ArrayList<>();
                int p = 1;
                for (StubData.Game g : d.ranked()) {
                    pos.add(o("gindex", String.valueOf(g.gindex), "gname", g.title, "linkhref", "", "position", p++,
                            "real_thumb", d.cover(g), "recommend_language", g.intro, "role_id", 0, "role_name", "",
                            "role_thumb", ""));
                }
                return ok(o("chooseType", 1, "position", pos, "endGood", pos.subList(0, 3), "monthData", pos.subList(1, 4),
                        "besthistoryData", pos.subList(2, 5)));
            }
            case "index/v3/index/index_new_lv7":
            case "index/v3/index/index_new_good_games": {
                List<Object> list = new ArrayList<>();
                boolean lv7 = route.endsWith("lv7");
                for (int i = 0; i < 3; i++) {
                    StubData.Game g = all.get(lv7 ? i : all.size() - 1 - i);
                    list.add(o("author_uid", String.valueOf(g.authorUid), "author_uname", d.users.get(g.authorUid).nick,
                            "gindex", String.valueOf(g.gindex), "gname", g.title, "real_thumb", d.cover(g),
                            "recommend_language", g.intro));
                }
                return ok(o("game", list));
            }
            case "index/v3/index/index_important_update": {
                List<Object> games = new ArrayList<>();
                for (StubData.Game g : all.subList(0, 3)) {
                    games.add(o("gindex", String.valueOf(g.gindex), "gname", g.title, "colorvalue", "#ff8a65",
                            "linkhref", "", "updatetitle", "Update", "updatedetail", "New chapter: " + g.intro,
                            "updatetime", (int) g.updateTime));
                }
                return ok(o("updataData", a(o("order", 1, "timeTile", "This week", "gameData", games))));
            }
            case "index/v3/index/index_dynamic_head":
            case "index/v3/index/index_dynamic_center":
            case "index/v3/index/index_dynamic_bottom": {
                String which = route.substring(route.lastIndexOf('_') + 1);
                List<StubData.Game> pick = which.equals("head") ? all.subList(0, 3)
                        : which.equals("center") ? all.subList(2, 5) : all.subList(3, 6);
                List<Object> ids = new ArrayList<>();
                for (StubData.Game g : pick) {
                    ids.add(String.valueOf(g.gindex));
                }
                return ok(o("activeData", a(o("active_name", "Picks (" + which + ")", "mobile_img_url", d.img("banner_" + which),
                        "gindexArr", String.join(",", ActionApi.strings(gindexes(pick))), "link_url", "", "unId", which,
                        "flag", "1", "subhead_url", "", "subhead_name", "", "gameData", gameF(d, pick)))));
            }
            case "index/v3/index/index_advert": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game g : all.subList(0, 4)) {
                    list.add(o("gamename", g.title, "author_uname", d.users.get(g.authorUid).nick, "imgLink", d.cover(g),
                            "gamehref", "", "gindex", String.valueOf(g.gindex)));
                }
                return ok(o("subtitle", "Chosen by the editors", "title", "Editors' row", "gamedata", list));
            }
            case "index/v1/index/first_screen": {
                List<Object> tags = new ArrayList<>();
                for (StubData.Tag t : d.tags.values()) {
                    tags.add(o("l_tid", String.valueOf(t.tid), "l_tname", t.name, "tag_url", "", "tpl_id", "2",
                            "tpl_type", "a", "color", "#7986cb"));
                }
                List<Object> ads = new ArrayList<>();
                for (StubData.Game g : all.subList(0, 3)) {
                    ads.add(o("ad_id", String.valueOf(g.gindex), "advert_name", g.title, "advert_introduce", g.intro,
                            "link_url", String.valueOf(g.gindex), "mobile_img_url", d.img("banner_" + g.gindex),
                            "is_gindex", true, "tag", "", "ad_color", "#ffffff"));
                }
                return ok(o("editor_tid", o("l_tid", "101", "l_tname", "Romance", "tpl_id", "2", "tpl_type", "a"),
                        "s_ad", ads, "tags", tags,
                        "welfare_ad", o("adurl", "", "title", "Free to read", "message", "", "imgurl", d.img("banner_welfare"),
                                "game_list", gameF(d, all.subList(0, 3))),
                        "editor_fav", gameF(d, all.subList(0, 4)), "editor_complete", gameF(d, completed(all)),
                        "cat_log", ((Map<?, ?>) ((Map<?, ?>) home(d, "index/v1/index/first_screen_one", r)).get("data")).get("cat_log")));
            }
            case "index/v1/index/second_screen": {
                // the ad strip: an ad whose link is a number opens that game, any other a page
                List<Object> aAd = new ArrayList<>();
                for (String[] ad : d.hallAds) {
                    boolean game = ad[2].matches("\\d+");
                    aAd.add(o("ad_id", String.valueOf(aAd.size() + 1), "advert_name", ad[0], "advert_introduce", "",
                            "link_url", game ? ad[2] : d.base() + "/page/" + ad[2], "mobile_img_url", d.img(ad[1]),
                            "is_gindex", game, "tag", "", "ad_color", "#ffffff"));
                }
                return ok(o("classic", o("over_flag", 1, "game_list", gameF(d, all.subList(0, 3)), "tid", 101),
                        "complete", o("over_flag", 1, "game_list", gameF(d, completed(all)), "tid", 102),
                        "orange_shop", o("message", "", "game_list", a()), "a_ad", aAd,
                        "recommend_message", "Stories we like", "recommend_title", "Recommended",
                        "recommend_game_list", gameF(d, all.subList(1, 4))));
            }
            case "index/v1/index/third_screen": {
                int tid = r.getInt("tid", 0);
                List<StubData.Game> src = tid == 0 ? all : d.gamesByTag(tid);
                List<StubData.Game> pageList = GameActions.page(src, r, 10);
                return ok(o("all", gameF(d, pageList), "editor_fav", gameF(d, src.subList(0, Math.min(2, src.size()))),
                        "editor_over_flag", 1, "all_over_flag", pageList.size() < r.getInt("limit", 10) ? 1 : 0));
            }
            case "index/v1/index/four_screen":
                return ok(o("album_list", a(o("album_name", "Spring pictures", "img_url", d.img("album_1"),
                        "jump_url", d.base() + "/page/allbumurl"))));
            case "index/v1/index/axe_icon": {
                // A guest sees the activity as a floating link to its page; a signed-in user sees the
                // gold axe, with its gift (get_flag) until the user takes it on that page.
                String page = d.base() + "/page/" + d.axeActivity[3];
                return ok(o("float_img", d.img(d.axeActivity[1]), "link_type", 1, "float_link", page, "is_float", uid == 0,
                        "jump_url", page, "get_flag", uid != 0 && !d.axeGiftTaken.contains(uid), "edge", d.img(d.axeActivity[2]),
                        "silver_is_show", false, "silver_get_flag", false, "is_show", uid != 0, "is_device", false,
                        "today", 0, "is_first", false));
            }
            case "notice/v1/notice/get_index_offical_notice": {
                StubData.Notice n = d.notices.get(d.notices.size() - 1);
                return ok(o("list", o("id", String.valueOf(n.id), "comment", n.content, "url", "")));
            }
            case "notice/v1/notice/set_at_read": {
                if (uid == 0) {
                    return notSignedIn();
                }
                int n = 0;
                for (String id : r.get("atIds").split("[,\\[\\]\" ]+")) {
                    if (!id.isEmpty() && d.atRead.add(uid + ":" + id)) {
                        n++;
                    }
                }
                return ok(o("count", n));
            }
            case "game/v4/feed/get_feed_list": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game g : GameActions.page(all, r, 12)) {
                    Map<String, Object> m = d.fatGame(g);
                    m.put("ad", 0);
                    m.put("monthlylink", "");
                    m.put("tids", tids(d, g));
                    list.add(m);
                }
                return ok(o("count", all.size(), "data", list));
            }
            case "game/v2/channel/get_channel_summary": {
                List<Object> left = new ArrayList<>();
                List<Object> right = new ArrayList<>();
                for (StubData.Tag t : d.tags.values()) {
                    left.add(o("tag_id", String.valueOf(t.tid), "icon_url", d.img("tag_" + t.tid), "tname", t.name,
                            "ten_abstract", t.desc));
                    right.add(o("tag_id", String.valueOf(t.tid), "bg_color", "#e8eaf6", "font_color", "#3f51b5",
                            "tname", t.name, "is_new", t.tid == 104, "is_hot", t.tid == 101));
                }
                return ok(o("list", o("left", left, "right", right)));
            }
            case "friend/v2/friend/user_curpon_list": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Long> e : d.coupons.getOrDefault(uid, new LinkedHashMap<>()).entrySet()) {
                    Map<String, Object> m = d.fatGame(d.games.get(e.getKey()));
                    m.put("count_down", e.getValue());
                    m.put("stime", StubData.date(e.getValue()));
                    m.put("nowTime", StubData.date(StubData.now()));
                    m.put("size", Long.parseLong((String) m.get("size")));
                    list.add(m);
                }
                return ok(o("count", list.size(), "list", list));
            }
            case "friend/v2/friend/user_played_game_history_list": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                LinkedHashMap<Integer, Long> played = d.played.getOrDefault(uid, new LinkedHashMap<>());
                // type overtime: last opened first; runtime: longest play first; flower: most flowers sent first
                List<Map.Entry<Integer, Long>> rows = new ArrayList<>(played.entrySet());
                java.util.Collections.reverse(rows);
                final int who = uid;
                rows.sort((x, y) -> {
                    if (r.get("type").equals("runtime")) {
                        return d.playCount.getOrDefault(who + ":" + y.getKey(), 0) - d.playCount.getOrDefault(who + ":" + x.getKey(), 0);
                    }
                    if (r.get("type").equals("flower")) {
                        return d.sentFlowers.getOrDefault(who + ":" + y.getKey(), 0) - d.sentFlowers.getOrDefault(who + ":" + x.getKey(), 0);
                    }
                    return Long.compare(y.getValue(), x.getValue());
                });
                for (Map.Entry<Integer, Long> e : rows) {
                    StubData.Game g = d.games.get(e.getKey());
                    Map<String, Object> m = d.fatGame(g);
                    m.put("is_editor_love", "0");
                    m.put("is_fav", d.favsOf(uid).contains(g.gindex) ? "1" : "0");
                    m.put("runtime", String.valueOf(10 * d.playCount.getOrDefault(uid + ":" + g.gindex, 0)));
                    m.put("flower_num", String.valueOf(d.sentFlowers.getOrDefault(uid + ":" + g.gindex, 0)));
                    m.put("runtime_unit", "min");
                    m.put("isLand", false);
                    m.put("f_release_time", String.valueOf(e.getValue()));
                    list.add(m);
                }
                return ok(o("count", list.size(), "games", list));
            }
            default:
                return null;
        }
    }

    // ---- game detail ----

    private static Object detail(StubData d, String route, WebStub.Req r) {
        int uid = d.uid(r);
        StubData.Game g = d.game(r);
        switch (route) {
            case "game/v2/gameinfo/game_info": {
                if (g == null) {
                    return fail("This game does not exist.");
                }
                return ok(detailBean(d, g, uid));
            }
            case "game/v2/gameinfo/get_act_tip": {
                // an event lasts until its end (seconds left are answered) or while places are left
                Object[] e = g == null ? null : d.events.get(g.gindex);
                long left = e == null ? 0 : (long) e[2] - StubData.now();
                if (e == null || ((long) e[2] == 0 ? (int) e[3] <= 0 : left <= 0)) {
                    return env(0, "no event", null);
                }
                return ok(o("img_url", d.img("event_" + g.gindex), "act_url", d.base() + "/page/event/" + g.gindex,
                        "login", e[1], "discount_name", e[0], "discount_type", 2, "end_time", (long) e[2] == 0 ? 0 : left,
                        "surplus_num", (long) e[2] == 0 ? e[3] : 0, "discount_flower", e[4]));
            }
            case "game/v2/gameinfo/update_log_list":
                return g == null ? fail("no such game") : ok(o("count", 1, "records", a(o("content", "First release.",
                        "behavior_status", 0, "id", "1", "update_time", StubData.date(g.updateTime)))));
            case "game/v2/gameinfo/user_game_behavior":
                return uid == 0 ? notSignedIn() : ok(o("behavior", r.getInt("behavior", 0)));
            case "game/v2/gameinfo/get_game_relates": {
                if (g == null) {
                    return fail("no such game");
                }
                List<StubData.Game> others = d.gamesByAuthor(g.authorUid);
                others.remove(g);
                List<StubData.Game> rel = new ArrayList<>();
                for (StubData.Game x : d.gamesByTag(g.tids[0])) {
                    if (x != g) {
                        rel.add(x);
                    }
                }
                return ok(o("is_studio", 0, "link", g.link, "other_game_count", others.size(), "other_game_list", gameF(d, others),
                        "relate_games", gameF(d, rel), "relate_games_count", rel.size()));
            }
            case "game/v2/gameinfo/get_related_game_list": {
                List<StubData.Game> rel = new ArrayList<>();
                if (g != null) {
                    for (StubData.Game x : d.gamesByTag(g.tids[0])) {
                        if (x != g) {
                            rel.add(x);
                        }
                    }
                }
                return ok(o("code", 1, "count", rel.size(), "list", gameF(d, GameActions.page(rel, r, 10))));
            }
            case "game/v2/gameinfo/get_user_other_game_more_list": {
                int author = g != null ? g.authorUid : r.getInt("uid", r.getInt("author_uid", 0));
                List<StubData.Game> others = d.gamesByAuthor(author);
                others.remove(g);
                return ok(o("count", others.size(), "game_list", gameF(d, GameActions.page(others, r, 10))));
            }
            case "game/v2/gameinfo/get_game_links":
                return ok(o("link", g == null ? "" : g.link));
            case "game/v2/gameinfo/get_game_honor":
                return ok(o("disclaimer", g == null ? "" : d.editorWords.getOrDefault(g.gindex, "")));
            case "game/v2/gameinfo/game_relation_user": {
                if (g == null) {
                    return fail("no such game");
                }
                Integer sent = d.sentFlowers.get(uid + ":" + g.gindex);
                // 10 minutes for each time the user opened the game; the app's own "no data" text before
                int opened = d.playCount.getOrDefault(uid + ":" + g.gindex, 0);
                // the invested tag (is_invest 6) for a game the user holds an investment in
                boolean invested = false;
                for (long[] i : d.invests) {
                    invested |= i[0] == uid && i[1] == g.gindex;
                }
                return ok(o("wild_flower", 0, "flower_unlock", String.valueOf(d.unlockFlowers.getOrDefault(g.gindex, 0)), "max_share_flower", "0",
                        "total_flower", sent == null ? 0 : sent, "is_buy", d.owns(uid, g.gindex),
                        "is_invest", invested ? 6 : 0, "user_consume", sent == null ? 0 : sent,
                        "run_time", opened == 0 ? "暂无游戏数据" : 10 * opened + "min"));
            }
            case "game/v2/gameinfo/invest_have_mark": {
                // the invested tag (type 6) tells the user's investments; the owned tag (7) what owning means
                int type = r.getInt("type", 0);
                if (uid == 0) {
                    return notSignedIn();
                }
                if (type == 7) {
                    return ok(o("mark", "You own this work: play it whenever you like."));
                }
                if (type != 6) {
                    return fail("no such mark");
                }
                StringBuilder mark = new StringBuilder("You invested in these works and earn a share of their flowers:");
                for (long[] i : d.invests) {
                    if (i[0] == uid) {
                        mark.append("\n").append(d.games.get((int) i[1]).title).append(": ").append(i[3]).append(" flowers earned");
                    }
                }
                return ok(o("mark", mark.toString()));
            }
            case "game/v2/game/advertising_position": {
                List<Object> ads = new ArrayList<>();
                for (String[] ad : g == null ? new ArrayList<String[]>() : d.adverts.getOrDefault(g.gindex, new ArrayList<>())) {
                    boolean game = ad[1].equals("game");
                    ads.add(o("adName", ad[0], "imgLink", d.img("ad_" + ad[2]), "is_gindex", game,
                            "adLink", game ? ad[2] : d.base() + "/page/" + ad[2]));
                }
                return ok(ads);
            }
            case "game/v1/gameinfo/get_game_studio_info":
                // Lighthouse Letters is made by a team: its author writes, Cleo draws
                return g == null || g.gindex != 900002 ? ok(a()) : ok(a(
                        o("uid", "1002", "uname", "Ben", "user_img", d.avatar(1002), "user_level", "5", "role", "Writer"),
                        o("uid", "1004", "uname", "Cleo", "user_img", d.avatar(1004), "user_level", "3", "role", "Artist")));
            case "badge/v2/badge/game_badge_list":
                return ok(ActionApi.gameBadges(d, g, uid));
            case "bestman/bestman/v2/role/bestman_role_list":
            case "bestman/bestman/v2/role/bestman_all_role_list":
            case "bestman/bestman/v1/role/bestman_role_list":
                return Votes.bestman(d, route, r, g, uid);
            case "bestman/bestman/v1/role/bestman_rule_config":
                return ok(o("card_rule", "Vote for the characters you like."));
            case "bestman/bestman/v1/vote/bestman_role_words":
                return ok(o("words", Votes.words(d, g)));
            case "comment/v1/comment/get_game_comments_list": {
                if (g == null) {
                    return fail("no such game");
                }
                List<Object> list = new ArrayList<>();
                Map<String, Object> fine = null;
                for (StubData.Comment c : d.commentsOf(g.gindex, false)) {
                    StubData.User u = d.users.get(c.uid);
                    Map<String, Object> m = o("add_time", (int) c.time, "avatar", d.avatar(u.uid), "content", c.content,
                            "comment", c.content, "username", u.nick, "uid", u.uid, "mname", u.nick,
                            "author_flag", g.authorUid == u.uid ? 1 : 0, "badge", a(), "user_level", u.level,
                            "pendant_image", "");
                    list.add(m);
                    if (c.fine && fine == null) {
                        fine = m;
                    }
                }
                return ok(o("fine_comment", fine, "role_data", Votes.roleData(d, g), "all_comment", list));
            }
            case "comment/v1/comment/comment_type_list":
                // the first entry is every fine comment (type 0); the author's categories follow
                return ok(o("fine_type_list", a(o("type_id", 0, "pid", 0, "type_name", "All", "count", 0),
                        o("type_id", 1, "pid", 0, "type_name", "Review", "count", fineOfType(d, g, 1)),
                        o("type_id", 2, "pid", 0, "type_name", "Guide", "count", fineOfType(d, g, 2)))));
            case "comment/v1/comment/comments_praise": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.Comment c = d.comment(r.getInt("cid", 0));
                if (c == null) {
                    return fail("no such comment");
                }
                if (!c.praisedBy.add(uid)) {
                    c.praisedBy.remove(uid);
                }
                return ok(o("praise_number", c.praisedBy.size(), "praise_status", c.praisedBy.contains(uid)));
            }
            case "comment/v1/comment/categorize_fine_comments": {
                StubData.Comment c = d.comment(r.getInt("cid", 0));
                if (c == null || g == null || g.authorUid != uid) {
                    return fail("Only the author can sort fine comments.");
                }
                c.fine = true;
                c.type = r.getInt("type", r.getInt("type_id", 1));
                return ok(o("cid", c.cid));
            }
            case "tag/v2/tag/get_game_relate_tags": {
                List<Object> list = new ArrayList<>();
                if (g != null) {
                    for (int t : g.tids) {
                        list.add(o("tid", String.valueOf(t), "tname", d.tags.get(t).name));
                    }
                }
                return ok(o("tags", a(list)));
            }
            case "user/v2/user/get_author_leaving_note": {
                StubData.User au = d.users.get(r.getInt("uid", 0));
                if (au == null || au.leavingNote == null) {
                    return env(0, "no note", null);
                }
                return ok(o("id", 1, "uid", au.uid, "reason", au.leavingNote[0], "begin_time", au.leavingNote[1],
                        "end_time", au.leavingNote[2], "editor", au.leavingNote[3], "status", 3));
            }
            case "user/v2/user/del_author_leaving_note":
                if (d.users.containsKey(uid)) {
                    d.users.get(uid).leavingNote = null;
                }
                return ok(o("id", r.get("id")));
            case "game/v2/gameinfo/game_flower_seven_last":
            case "game/v2/gameinfo/game_flower_total_list": {
                List<Object> list = flowerGivers(d, g);
                return route.endsWith("seven_last") ? ok(list) : ok(o("game_flower_list", list));
            }
            default:
                return null;
        }
    }

    /**
     * How many of the game's fine comments the author gave this type.
     */
    static int fineOfType(StubData d, StubData.Game g, int type) {
        int n = 0;
        for (StubData.Comment c : d.comments) {
            n += g != null && c.gindex == g.gindex && c.fine && c.type == type ? 1 : 0;
        }
        return n;
    }

    /**
     * Who gave the game flowers, most first (the flower ranks).
     */
    static List<Object> flowerGivers(StubData d, StubData.Game g) {
        List<Map.Entry<String, Integer>> given = new ArrayList<>();
        for (Map.Entry<String, Integer> e : d.sentFlowers.entrySet()) {
            if (g != null && e.getKey().endsWith(":" + g.gindex)) {
                given.add(e);
            }
        }
        given.sort((x, y) -> y.getValue() - x.getValue());
        List<Object> list = new ArrayList<>();
        int sort = 1;
        for (Map.Entry<String, Integer> e : given) {
            StubData.User u = d.users.get(Integer.parseInt(e.getKey().split(":")[0]));
            list.add(o("sort", sort++, "img", d.avatar(u.uid), "uid", String.valueOf(u.uid),
                    "flowernum", e.getValue(), "uname", u.nick, "coin_count", e.getValue(), "coin_type", 1));
        }
        return list;
    }

    /**
     * Path game_info: the detail screen's NewGameDetailBean.
     */
    static Map<String, Object> detailBean(StubData d, StubData.Game g, int uid) {
        StubData.User a = d.users.get(g.authorUid);
        if (uid != 0) {
            d.visits.merge(g.gindex, 1, Integer::sum);
        }
        // records: the latest update's note (update_log_list holds the whole log)
        return o("description", g.intro, "records", "First release.", "rebate", null, "flower", g.flowers,
                "thumb_list", a(d.cover(g)), "gindex", g.gindex, "guid", g.guid, "name", g.title, "title", g.title,
                "size", (long) d.files(g).totalSize(), "width", TinyGame.WIDTH, "height", TinyGame.HEIGHT,
                "version", g.ver, "d_verison", g.ver, "invest", 0, "update_time", g.updateTime, "classic_flag", "0",
                "fv_times", g.favCount, "share_times", 0, "check_res", g.review, "autopromo_level", 0,
                "is_favorite", uid != 0 && d.favsOf(uid).contains(g.gindex), "entergame", 1, "wild_flower_sum", g.wildFlowers,
                "word_num", g.words, "complete_flag", g.complete ? 1 : 0, "author_uid", a.uid, "author_name", a.nick,
                "score", g.score, "score_num", g.scoreNum, "book_info", g.gindex != 900002 ? null : o("name", "The Keeper's Letters",
                        "description", "Letters found in an old lighthouse.", "author", "M. Harbor", "partner_name", "Harbor Press",
                        "pic_url", d.img("book_900002.png")), "hot_description", g.intro,
                "price", g.price, "flower_unlock", 0, "flower_unlock_num", 0,
                "buy_time", d.owns(uid, g.gindex) ? (int) StubData.now() : 0, "ending_info", "", "check_level", 0,
                "author_level", a.author ? "3" : "0", "debug", false, "author_type", 0, "author_warning", "",
                "author_score_log", a(), "author_score", a.author ? 100 : 0, "star_book_info", null, "disclaimer", "",
                "market_version", 0, "new", 0, "open_vote", 0, "status", "1",
                "real_thumb", d.cover(g), "tags", null);
    }

    // ---- helpers ----

    /**
     * Games in the GameFData shape (hall lists, related games): string ids and flags.
     */
    static List<Object> gameF(StubData d, List<StubData.Game> list) {
        List<Object> out = new ArrayList<>();
        for (StubData.Game g : list) {
            out.add(o("gindex", String.valueOf(g.gindex), "gname", g.title, "real_thumb", d.cover(g),
                    "author_uid", String.valueOf(g.authorUid), "author_uname", d.users.get(g.authorUid).nick,
                    "release_word_sum", String.valueOf(g.words), "timeLine", StubData.date(g.updateTime),
                    "complete_flag", g.complete ? "1" : "0", "if_classic", false, "if_fine", g.score >= 9,
                    "if_new", g.updateTime > StubData.T0 + 86400 * 15, "if_complate", g.complete, "if_update", false,
                    "free_flag", g.price == 0, "flower", String.valueOf(g.flowers)));
        }
        return out;
    }

    static List<StubData.Game> completed(List<StubData.Game> all) {
        List<StubData.Game> out = new ArrayList<>();
        for (StubData.Game g : all) {
            if (g.complete) {
                out.add(g);
            }
        }
        return out;
    }

    static List<Integer> gindexes(List<StubData.Game> list) {
        List<Integer> out = new ArrayList<>();
        for (StubData.Game g : list) {
            out.add(g.gindex);
        }
        return out;
    }

    static List<Object> tids(StubData d, StubData.Game g) {
        List<Object> out = new ArrayList<>();
        for (int t : g.tids) {
            out.add(o("tid", String.valueOf(t), "tname", d.tags.get(t).name, "ttheme", "", "gindex", String.valueOf(g.gindex)));
        }
        return out;
    }
}
