// Stand-in for the platform's web API: the action API's game, comment, flower, search and list actions.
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
 * Game actions of apiBase / apiBaseNew. Downloads of a priced game are refused until a test calls
 * WebStub.setPaid.
 */
final class GameActions {

    private GameActions() {
    }

    static Object handle(StubData d, WebStub.Req r) {
        int uid = d.uid(r);
        StubData.Game g = d.game(r);
        switch (r.action) {
            case "game_info": {
                if (uid != 0 && g != null) {
                    d.played.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(g.gindex);
                    d.played.get(uid).put(g.gindex, StubData.now());
                    d.playCount.merge(uid + ":" + g.gindex, 1, Integer::sum);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                for (String s : r.get("gindex").split(",")) {
                    try {
                        StubData.Game x = d.games.get(Integer.parseInt(s.trim()));
                        if (x != null) {
                            data.put(String.valueOf(x.gindex), gameAll(d, x, uid));
                        }
                    } catch (NumberFormatException e) {
                        // not a game number
                    }
                }
                return data.isEmpty() ? fail("no such game") : ok(data);
            }
            case "list_games_min": {
                List<Object> list = new ArrayList<>();
                for (String s : r.get("gindex_list").split("[,\\[\\] \"]+")) {
                    try {
                        StubData.Game x = d.games.get(Integer.parseInt(s.trim()));
                        if (x != null) {
                            list.add(gameMin(d, x));
                        }
                    } catch (NumberFormatException e) {
                        // not a game number
                    }
                }
                return ok(o("count", list.size(), "games", list));
            }
            case "favorite_min":
            case "mine_min":
            case "get_paid_game": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<StubData.Game> src = new ArrayList<>();
                if (r.action.equals("favorite_min")) {
                    for (int gi : d.favsOf(uid)) {
                        src.add(d.games.get(gi));
                    }
                } else if (r.action.equals("mine_min")) {
                    src = d.gamesByAuthor(uid);
                } else {
                    for (int gi : d.owned(uid)) {
                        src.add(d.games.get(gi));
                    }
                }
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : page(src, r, 10)) {
                    list.add(gameMin(d, x));
                }
                return ok(o("uid", uid, "count", src.size(), "count_all", src.size(), "games", list));
            }
            case "fav_game": {
                if (uid == 0) {
                    return notSignedIn();
                }
                if (g == null) {
                    return fail("no such game");
                }
                boolean add = !r.get("fav_type").equals("0");
                boolean has = d.favsOf(uid).contains(g.gindex);
                if (add == has) {
                    return env(6, add ? "Already in your favourites." : "Not in your favourites.", null);
                }
                if (add) {
                    d.favsOf(uid).add(g.gindex);
                    g.favCount++;
                } else {
                    d.favsOf(uid).remove(g.gindex);
                    g.favCount--;
                }
                return env(1, add ? "Added to favourites." : "Removed from favourites.", o("fv_times", g.favCount));
            }
            case "score": {
                if (g == null) {
                    return fail("no such game");
                }
                String given = r.get("score");
                if (uid != 0 && !given.isEmpty()) {
                    d.scores.put(uid + ":" + g.gindex, r.getInt("score", 5));
                }
                Integer mine = d.scores.get(uid + ":" + g.gindex);
                int[] n = new int[6];
                for (Map.Entry<String, Integer> e : d.scores.entrySet()) {
                    if (e.getKey().endsWith(":" + g.gindex) && e.getValue() >= 1 && e.getValue() <= 5) {
                        n[e.getValue()]++;
                    }
                }
                return ok(o("score_by_me", mine == null ? 0 : mine, "score", o("score1", n[1], "score2", n[2], "score3", n[3],
                        "score4", n[4], "score5", g.praise), "avg", g.score, "score_num", g.scoreNum));
            }
            case "score_praise_post": {
                if (uid == 0) {
                    return notSignedIn();
                }
                if (g == null) {
                    return fail("no such game");
                }
                if (!d.praised.add(uid + ":" + g.gindex)) {
                    return env(6, "You already praised this game.", null);
                }
                g.praise++;
                d.scores.put(uid + ":" + g.gindex, 5);
                return env(1, "Thank you!", o("praise", g.praise));
            }
            case "game_flower_by_me":
            case "game_have_flowers":
                return ok(flowerByMe(d, g, uid));
            case "send_flower": {
                if (uid == 0) {
                    return notSignedIn();
                }
                if (g == null) {
                    return fail("no such game");
                }
                int num = r.getInt("num", 0);
                StubData.User u = d.users.get(uid);
                if (num <= 0) {
                    return fail("Choose how many flowers to send.");
                }
                if (num > u.restFlowers) {
                    return env(-909, "Not enough flowers.", null);
                }
                u.restFlowers -= num;
                g.flowers += num;
                d.sentFlowers.merge(uid + ":" + g.gindex, num, Integer::sum);
                return env(1, "Sent " + num + " flowers.", o("flower_add", num, "wild_add", 0));
            }
            case "pay_for_game": {
                if (g == null) {
                    return fail("no such game");
                }
                if (g.price <= 0 || d.owns(uid, g.gindex)) {
                    return env(1, "ok", o("gindex", g.gindex, "price", g.price, "paid", 1));
                }
                return env(0, "This game costs " + g.price + " flowers and has not been bought.", o("gindex", g.gindex,
                        "price", g.price, "paid", 0));
            }
            case "get_game_quality": {
                if (g == null) {
                    return fail("no such game");
                }
                String size = String.valueOf(d.files(g).totalSize());
                return ok(o("quality_oph", "1", "quality_opl", "1", "high_size", size, "low_size", size));
            }
            case "comments":
            case "fine_comments_game": {
                if (g == null) {
                    return fail("no such game");
                }
                List<StubData.Comment> all = new ArrayList<>();
                for (StubData.Comment c : d.comments) {
                    if (c.gindex == g.gindex && (!r.action.equals("fine_comments_game") || c.fine
                            && (r.getInt("type", 0) == 0 || r.getInt("type", 0) == c.type))) {
                        all.add(0, c);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (StubData.Comment c : page(all, r, 10)) {
                    list.add(comment(d, c, uid));
                }
                return ok(o("count", all.size(), "praise_top_nu", 0, "comment", list));
            }
            case "comment_post": {
                if (uid == 0) {
                    return notSignedIn();
                }
                if (g == null) {
                    return fail("no such game");
                }
                String content = r.get("content").trim();
                if (content.isEmpty()) {
                    return fail("Write something first.");
                }
                int parent = r.getInt("parent_cid", 0);
                StubData.Comment c = new StubData.Comment(d.next(), g.gindex, uid, content, StubData.now(),
                        d.comment(parent) == null ? 0 : parent, false);
                d.comments.add(c);
                return env(1, "Comment posted.", o("cid", c.cid, "status", 1, "msg", "Comment posted."));
            }
            case "comment_destroy": {
                StubData.Comment c = d.comment(r.getInt("cid", 0));
                if (uid == 0) {
                    return notSignedIn();
                }
                if (c == null || (c.uid != uid && d.games.get(c.gindex).authorUid != uid)) {
                    return fail("You cannot delete this comment.");
                }
                d.comments.remove(c);
                return ok(o("cid", c.cid));
            }
            case "comment_type_list":
                return ok(o("list", a(o("id", "1", "type_id", "1", "name", "Review", "type_name", "Review"),
                        o("id", "2", "type_id", "2", "name", "Guide", "type_name", "Guide"))));
            case "blacklist":
                return uid == 0 ? notSignedIn() : ok(o("cids", r.get("cids")));
            case "get_game_comment_dialog": {
                StubData.Comment c = d.comment(r.getInt("cid", 0));
                List<Object> list = new ArrayList<>();
                if (c != null) {
                    StubData.Comment top = c.replyTo == 0 ? c : d.comment(c.replyTo);
                    if (top != null) {
                        list.add(dialog(d, top));
                        for (StubData.Comment x : d.repliesOf(top.cid)) {
                            list.add(dialog(d, x));
                        }
                    }
                }
                return ok(list);
            }
            case "visit_game_list": {
                List<Object> list = new ArrayList<>();
                if (g != null) {
                    for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> e : d.played.entrySet()) {
                        Long t = e.getValue().get(g.gindex);
                        StubData.User u = d.users.get(e.getKey());
                        if (t != null && u != null) {
                            list.add(o("gindex", g.gindex, "userId", String.valueOf(u.uid), "userName", u.nick,
                                    "userImg", d.avatar(u.uid), "visitTime", String.valueOf(t)));
                        }
                    }
                }
                return ok(o("count", list.size(), "visitInfo", list));
            }
            case "get_user_fav_userlist": {
                List<Object> list = new ArrayList<>();
                for (String s : r.get("fav_uid_list").split("[,\\[\\] \"]+")) {
                    try {
                        int other = Integer.parseInt(s.trim());
                        // the visitor lists' codes: 101 not followed, 1 followed, 2 each other
                        int rel = ActionApi.relation(d, uid, other);
                        list.add(o("uid", String.valueOf(other), "type", String.valueOf(rel == 0 ? 101 : rel)));
                    } catch (NumberFormatException e) {
                        // not a user number
                    }
                }
                return ok(o("follow_info", list));
            }
            case "set_visit_me_get":
                return ok(o("status", 1));
            case "search_min": {
                List<StubData.Game> found = d.search(r.get("word"));
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : page(found, r, 10)) {
                    list.add(gameMin(d, x));
                }
                return ok(o("count", found.size(), "games", list));
            }
            case "search_author": {
                String w = r.get("word").toLowerCase(java.util.Locale.ROOT).trim();
                for (StubData.User u : d.users.values()) {
                    if (u.author && !w.isEmpty() && u.nick.toLowerCase(java.util.Locale.ROOT).contains(w)) {
                        return ok(o("author", o("uname", u.nick, "uid", String.valueOf(u.uid))));
                    }
                }
                return env(0, "No author found.", null);
            }
            case "hot_words": {
                // the authors of the most-read games, each once (the games themselves are the hot
                // games of search_game_list)
                List<Object> words = new ArrayList<>();
                for (StubData.Game x : d.ranked()) {
                    String author = d.users.get(x.authorUid).nick;
                    if (!words.contains(author)) {
                        words.add(author);
                    }
                }
                return ok(words);
            }
            case "think_search": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : d.search(r.get("word"))) {
                    list.add(o("gindex", String.valueOf(x.gindex), "gname", x.title, "org_encode_sub_array_key", ""));
                }
                return ok(o("games", list));
            }
            case "client_version_info_get_v2": {
                String ver = d.latestVersion == null ? r.get("clientVer") : d.latestVersion;
                boolean newer = d.latestVersion != null;
                return ok(o("id", "1", "title", newer ? "Version " + ver : "", "content", newer ? "Faster downloads." : "",
                        "addTime", StubData.date(StubData.T0), "isNotice", "0", "source", newer ? 1 : 0, "pack_catalog", "",
                        "down_url", newer ? d.base() + "/cdn/app/opalyer-" + ver + ".apk" : "", "current_ver_status", "0",
                        "update_tips", newer ? a("Faster downloads.", "Fewer crashes.") : a(),
                        "force_switch", "0", "activity_url", "", "image_url", "", "confirm", "0", "client_ver", ver,
                        "client_type", "0", "box_size", "0", "tip", "", "auto_popwin_status", "0"));
            }
            case "get_server_time":
                return ok(o("timestamp", StubData.now(), "timestramp", StubData.now()));
            case "cg_mobile_operate_info":
                return ok(o("status", "0"));
            case "get_real_award_info":
                return ok(o("msg", "Sign up to get 10 flowers.", "status", 0));
            case "suggest": {
                int id = d.next();
                return env(1, "Thanks! Feedback #" + id + " received.", o("id", id));
            }
            case "get_tv_game_twice": {
                String table = d.hardModes.get(r.getInt("gindex", 0));
                return ok(table == null ? "" : table);
            }
            case "get_user_code_state":
                // a merchandise code counts only for a signed-in user of a game a test activated
                return uid != 0 && d.activatedCodes.contains(r.getInt("gindex", 0)) ? ok(o("status", 1))
                        : env(0, "No activation code.", null);
            case "game_task_point":
                return ok(o("task_info", o("status", 0, "point", 0)));
            case "add_game_load_duration":
            case "record_user_down_group":
                return ok(o("status", 1));
            case "check_game_groupupdate":
                return ok(o("update", 0, "list", a()));
            case "get_game_group_list":
            case "get_role_mod_list":
                return ok(o("count", 0, "list", a()));
            case "wild_flower_by_uids":
                return ok(a());
            case "upload_avatar":
                // The body holds the three pictures (large, small, middle) and their MD5, split by a marker.
                if (uid == 0) {
                    return notSignedIn();
                }
                return r.getInt("upload_pictures", 0) < 3 ? fail("no picture") : ok(o("avatar", d.avatar(uid), "url", d.avatar(uid)));
            default:
                return GameActions2.handle(d, r, g, uid);
        }
    }

    // ---- shapes ----

    /**
     * apiBase game_info: the record the engine and the menu read for one game.
     */
    static Map<String, Object> gameAll(StubData d, StubData.Game g, int uid) {
        StubData.User a = d.users.get(g.authorUid);
        return o("gindex", g.gindex, "name", g.title, "title", g.title, "update_time", g.updateTime, "guid", g.guid,
                "version", g.ver, "width", TinyGame.WIDTH, "height", TinyGame.HEIGHT, "author_uid", a.uid,
                "author_name", a.nick, "size", d.files(g).totalSize(), "d_verison", g.ver, "price", g.price,
                "free_dl", g.price == 0 ? 1 : 0, "description", g.intro, "status", "1", "hot_description", g.intro,
                "score", g.score, "score_num", g.scoreNum, "entergame", 1, "word_num", g.words, "debug", false,
                "open_vote", 0, "market_version", 0, "complete_flag", g.complete ? 1 : 0, "share_times", 0,
                "fv_times", g.favCount, "buy_time", d.owns(uid, g.gindex) ? 1 : 0, "flower_unlock", 0,
                "flower_unlock_num", 0, "disclaimer", "", "check_level", 0, "new", 0, "friendly_link", "",
                "ending_info", "", "friendly_link_new", "",
                "records", a(a(o("id", "1", "content", "First release.", "update_time", StubData.date(g.updateTime)))));
    }

    /**
     * The short game record of the game lists (list_games_min, favourites, search).
     */
    static Map<String, Object> gameMin(StubData d, StubData.Game g) {
        String size = String.valueOf(d.files(g).totalSize());
        return o("gindex", g.gindex, "guid", g.guid, "name", g.title, "title", g.title, "price", g.price,
                "qualityOph", "1", "qualityOpl", "1", "highSize", size, "lowSize", size,
                "author_name", d.users.get(g.authorUid).nick, "description", g.intro, "entergame", 1, "version", g.ver,
                "size", d.files(g).totalSize(), "update_time", g.updateTime, "word_num", g.words, "flower", g.flowers,
                "flower_unlock", 0, "flower_unlock_num", 0, "complete_flag", g.complete ? 1 : 0,
                "real_thumb", d.cover(g), "thumb", d.cover(g));
    }

    static Map<String, Object> flowerByMe(StubData d, StubData.Game g, int uid) {
        Integer sent = g == null ? null : d.sentFlowers.get(uid + ":" + g.gindex);
        int n = sent == null ? 0 : sent;
        return o("gindex", g == null ? 0 : g.gindex, "uid", String.valueOf(uid), "num", n, "fresh_flower_num", n,
                "wild_flower_num", 0, "sum", String.valueOf(n), "tanhua_flower_num", 0);
    }

    static Map<String, Object> comment(StubData d, StubData.Comment c, int uid) {
        StubData.User u = d.users.get(c.uid);
        StubData.Game g = d.games.get(c.gindex);
        Integer sent = d.sentFlowers.get(c.uid + ":" + c.gindex);
        StubData.Comment parent = d.comment(c.replyTo);
        // a reply names whom it answers after the app's own reply marker (its string replay_me)
        String content = parent == null ? c.content
                : "回复@" + d.users.get(parent.uid).nick + ": " + c.content;
        return o("cid", c.cid, "uid", c.uid, "gindex", c.gindex, "username", u.nick, "uname", u.nick,
                "add_time", c.time, "content", content, "author_flag", g.authorUid == c.uid ? 1 : 0, "silver_vip", 0,
                "client_vip", 0, "avatar", d.avatar(c.uid), "user_level_dsp", u.level, "super_title", "", "super_lv", 0,
                "praise_times", c.praisedBy.size(), "praise_number", c.praisedBy.size(),
                "praise_my", c.praisedBy.contains(uid) ? 1 : 0, "praise_status", c.praisedBy.contains(uid),
                "trample_times", 0, "status", c.fine ? 2 : 1, "wild_flower_count", 0,
                "author_follow_comment_type", 0, "give_flower", sent == null ? 0 : sent, "runtime", "30",
                "device_type", "android", "pendant_image", "", "user_level", u.level, "invest", 0,
                "type_id", String.valueOf(c.type), "parent_cid", c.replyTo, "user_game_badge", a());
    }

    static Map<String, Object> dialog(StubData d, StubData.Comment c) {
        StubData.User u = d.users.get(c.uid);
        return o("cid", c.cid, "parentCid", c.replyTo, "gindex", c.gindex, "content", c.content,
                "time", StubData.date(c.time), "add_time", StubData.date(c.time), "status", 1,
                "praise_times", c.praisedBy.size(), "trample_times", 0, "add_day", StubData.day(c.time),
                "device_type", "android", "platform", "2", "fine_time", "", "uid", c.uid, "uname", u.nick,
                "avatar", d.avatar(c.uid), "comment", c.content);
    }

    /**
     * One page of a list: page (from 1) and limit from the request.
     */
    static <T> List<T> page(List<T> all, WebStub.Req r, int defLimit) {
        int page = Math.max(1, r.getInt("page", 1));
        int limit = Math.max(1, r.getInt("limit", defLimit));
        int from = (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
