// Stand-in for the platform's web API: the action API's game, comment, flower, search and list actions, and its
// channel, rank, people-page, shop and account actions.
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
                    // Each game_info call by a signed-in user counts as one opening of the game.
                    // Removing the entry before putting it moves the game to the end of the
                    // insertion-ordered played map. playCount rises by one, and get_user_runtime
                    // later turns that count into 10 minutes per opening.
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
                // No flowers are taken and ownership never changes here. The answer reports paid 1
                // for a free game or one the user already owns, and paid 0 otherwise, so this
                // action cannot complete a purchase.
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
                // The feedback text is dropped; only a fresh number from d.next() is handed back.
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
            // From here to wild_flower_by_uids, each action returns a fixed value, reads nothing
            // from the request and records nothing.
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
                // The pictures are neither read nor stored. Only the upload_pictures count is
                // checked, and the answer is the avatar URL that d.avatar already gives this user,
                // so the avatar never changes through this action.
                return r.getInt("upload_pictures", 0) < 3 ? fail("no picture") : ok(o("avatar", d.avatar(uid), "url", d.avatar(uid)));
            default:
                return handleRest(d, r, g, uid);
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

    /** the security questions a user picks from (account_security_question) */
    static final String[] QUESTIONS = {"Your first pet's name?", "Your home town?", "Your best friend's name?",
            "Your first school?", "Your favourite book?", "Your mother's first name?", "Your first game?"};

    /**
     * The remaining actions: channels, ranks, people pages, shop, share and account safety.
     * Purchases answer unpaid: flower and goods orders are never completed here.
     */
    static Object handleRest(StubData d, WebStub.Req r, StubData.Game g, int uid) {
        List<StubData.Game> all = d.allGames();
        int tid = r.getInt("tid", 0);
        List<StubData.Game> byTag = tid == 0 ? all : d.gamesByTag(tid);
        switch (r.action) {
            // ---- channels, albums, catalogues ----
            case "get_tag_tpl_type":
                return ok(o("c_status", "1", "tpl_type", "a", "tpl_id", "2", "editor_status", "0", "solicit_status", "0",
                        "solicit_url", "", "solicit_href_url", "", "editorContent", a()));
            case "get_second_tpl_tag_game":
            case "get_level_tpl_tag_game": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : GameActions.page(byTag, r, 10)) {
                    list.add(o("gindex", String.valueOf(x.gindex), "gname", x.title, "author_uid", String.valueOf(x.authorUid),
                            "author_uname", d.users.get(x.authorUid).nick, "disclaimer", x.intro, "disclaimer_name", "",
                            "real_thumb", d.cover(x), "disclaimerSmall", "", "word_sum", x.words, "flower", x.flowers,
                            "fine_comment", a(), "thumb_list", a(d.cover(x))));
                }
                return ok(o("count", byTag.size(), "games", list));
            }
            case "tag_hard_word_game": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : byTag) {
                    list.add(o("check_level", "0", "gname", x.title, "author_uid", String.valueOf(x.authorUid),
                            "author_uname", d.users.get(x.authorUid).nick, "real_thumb", d.cover(x),
                            "org_encode_sub_array_key", "", "gindex", String.valueOf(x.gindex)));
                }
                return ok(o("hard_word", list));
            }
            case "get_auto_monthly_index": {
                Map<String, Object> one = o("image", d.img("monthly"), "monthly_name", "This month", "monthly_type", 1,
                        "update_time", StubData.date(StubData.T0), "url", d.base() + "/page/url_monthly1");
                return ok(o("list", o("cover_map", d.img("monthly_cover"), "monthly", o("complete_list", one,
                        "fine_list", one, "passed_list", one, "rank_list", one))));
            }
            case "get_sort_all":
                return o("status", 1, "msg", "success", "data", a(o("sort", "1", "name", "Flowers"), o("sort", "2", "name", "New"),
                        o("sort", "3", "name", "Updated"), o("sort", "4", "name", "Complete")));
            case "get_channel_monthly_one":
                // the channel's banner and its recommended games
                return ok(o("list", o("images", a(o("status", "1", "tid", String.valueOf(tid), "add_uid", "", "weight", "1",
                        "ad_type", "mobile", "add_date", String.valueOf(StubData.T0), "ad_id", "1",
                        "link_url", d.base() + "/page/channel_banner", "img_url", d.img("channel_banner"), "second", "5")),
                        "rec", PathApi.gameF(d, byTag))));
            case "get_channel_fancy_two":
                return ok(o("list", o("flower", PathApi.gameF(d, sorted(byTag, 0)), "week", PathApi.gameF(d, sorted(byTag, 1)),
                        "dynamic", PathApi.gameF(d, sorted(byTag, 2)))));
            case "get_channel_newly_three":
                return ok(o("list", o("completed", PathApi.gameF(d, sorted(PathApi.completed(byTag), 2)),
                        "update", PathApi.gameF(d, sorted(byTag, 2)))));
            case "get_channel_article_four":
                return ok(o("list", o("new", PathApi.gameF(d, sorted(byTag, 2)))));
            case "get_album_tags":
                return Shelves.albumTags();
            case "get_album_info_by_pid":
                return Shelves.albums(d, r);
            case "get_catalog_games": {
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : GameActions.page(byTag, r, 10)) {
                    list.add(o("gindex", String.valueOf(x.gindex), "gname", x.title, "word_sum", x.words, "play_times", x.plays,
                            "fv_times", x.favCount, "real_thumb", d.cover(x), "org_encode_sub_array_key", ""));
                }
                return ok(o("list", o("fine", list)));
            }
            case "get_classic_level_list":
                return Shelves.levels();
            case "get_classic_gamelist_bylevel": {
                List<StubData.Game> src = Shelves.levelGames(d, r);
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : GameActions.page(src, r, 10)) {
                    list.add(o("gindex", String.valueOf(x.gindex), "gname", x.title, "author_uid", String.valueOf(x.authorUid),
                            "author_uname", d.users.get(x.authorUid).nick, "uname", d.users.get(x.authorUid).nick,
                            "check_level", "0", "classic_flag", 1, "flower", x.flowers, "real_thumb", d.cover(x),
                            "release_word_sum", x.words, "fv_times", String.valueOf(x.favCount), "level_id",
                            r.get("level_id"), "play_times", x.plays, "show_sort", "1"));
                }
                return ok(o("count", src.size(), "games", list));
            }
            // ---- ranks ----
            case "ranking_peak_gindex_info": {
                // the game's counts and tags, one level down in data
                StubData.Game x = d.games.get(r.getInt("gindex", 0));
                if (x == null) {
                    return fail("no such game");
                }
                return ok(o("data", o("praise_sum", String.valueOf(x.praise), "fv_times", String.valueOf(x.favCount),
                        "comment_count", String.valueOf(d.commentCount(x.gindex)),
                        "flower", String.valueOf(x.flowers), "play_times", String.valueOf(x.plays),
                        "release_word_sum", String.valueOf(x.words), "org_encode_sub_array_key", "",
                        "game_tag_info", PathApi.tids(d, x))));
            }
            case "get_rank_info": {
                // by flowers; chose 1 = only games not played, 2 = only finished ones, 3 = both
                int chose = r.getInt("chose", 0);
                List<StubData.Game> ranked = new ArrayList<>();
                for (StubData.Game x : d.ranked()) {
                    if ((tid == 0 || byTag.contains(x)) && ((chose & 2) == 0 || x.complete)
                            && ((chose & 1) == 0 || !d.played.getOrDefault(uid, new java.util.LinkedHashMap<>()).containsKey(x.gindex))) {
                        ranked.add(x);
                    }
                }
                List<StubData.Game> pageList = GameActions.page(ranked, r, 10);
                if (pageList.isEmpty() && r.getInt("page", 1) > 1) {
                    return o("status", 3, "msg", "no more", "data", null);
                }
                List<Object> list = new ArrayList<>();
                int rank = (Math.max(1, r.getInt("page", 1)) - 1) * 10 + 1;
                for (StubData.Game x : pageList) {
                    Map<String, Object> m = d.fatGame(x);
                    m.put("author_info", o("uid", String.valueOf(x.authorUid), "author_level", "1",
                            "uname", d.users.get(x.authorUid).nick, "vip_level", "0"));
                    m.put("rank_flower", String.valueOf(x.flowers));
                    m.put("rank_fmtvalue", String.valueOf(x.plays));
                    m.put("update_ymd", StubData.day(x.updateTime));
                    m.put("last_ranking", String.valueOf(rank));
                    m.put("best_ranking", String.valueOf(rank));
                    m.put("list_week", "1");
                    m.put("passed_time", "1");
                    m.put("rank", rank++);
                    list.add(m);
                }
                return ok(o("count", list.size(), "list", list, "games", list));
            }
            case "ranking_peak_date":
                return ok(o("date", o("start", StubData.day(StubData.T0), "end", StubData.day(StubData.now()))));
            case "ranking_peak_year_week":
                // The year and week range are fixed and depend on neither StubData.now() nor the
                // request.
                return ok(a(o("year", 2024, "start", 18, "end", 26, "date", a(18, 19, 20, 21, 22, 23, 24, 25, 26))));
            case "get_user_runtime": {
                // one object a game, in the order asked, keyed by its gindex: the time played (10 min an opening)
                List<Object> times = new ArrayList<>();
                for (String s : r.get("gindexs").split("[,\\[\\] ]+")) {
                    if (s.matches("\\d+")) {
                        int opened = d.playCount.getOrDefault(uid + ":" + s, 0);
                        times.add(o(s, opened > 0 ? 10 * opened + "min" : ""));
                    }
                }
                return ok(o("game_actions", times));
            }
            // ---- people pages ----
            case "get_play_gameinfo": {
                int who = r.getInt("uid", uid);
                List<Object> list = new ArrayList<>();
                for (Integer gi : d.played.getOrDefault(who, new java.util.LinkedHashMap<>()).keySet()) {
                    StubData.Game x = d.games.get(gi);
                    list.add(o("gindex", x.gindex, "gname", x.title, "author_name", d.users.get(x.authorUid).nick,
                            "real_thumb", d.cover(x), "is_editor_love", "0"));
                }
                return ok(o("count", list.size(), "games", list));
            }
            case "get_user_to_game_action": {
                int who = r.getInt("uid", uid);
                Map<String, Object> m = o();
                for (String s : r.get("gindexs").split("[,\\[\\] \"]+")) {
                    try {
                        int gi = Integer.parseInt(s.trim());
                        Integer sent = d.sentFlowers.get(who + ":" + gi);
                        int comments = 0;
                        for (StubData.Comment c : d.comments) {
                            comments += c.uid == who && c.gindex == gi ? 1 : 0;
                        }
                        m.put(String.valueOf(gi), o("runtime", String.valueOf(10 * d.playCount.getOrDefault(who + ":" + gi, 0)),
                                "runtime_unit", "min", "flower_num",
                                String.valueOf(sent == null ? 0 : sent), "share_num", "0", "comment_num", String.valueOf(comments),
                                "is_fav", d.favsOf(who).contains(gi) ? "1" : "0"));
                    } catch (NumberFormatException e) {
                        // not a game number
                    }
                }
                return ok(o("game_actions", m));
            }
            case "get_user_to_game_badge": {
                // each game asked for: the badges of it the user owns
                int who = r.getInt("uid", uid);
                Map<String, Object> m = o();
                for (String s : r.get("gindexs").split("[,\\[\\] \"]+")) {
                    if (s.matches("\\d+") && d.games.containsKey(Integer.valueOf(s))) {
                        List<Object> own = new ArrayList<>();
                        for (int bid : d.badgesOf(who)) {
                            StubData.Badge b = d.badges.get(bid);
                            if (b.gindex == Integer.parseInt(s)) {
                                own.add(o("id", String.valueOf(b.bid), "medal_name", b.name, "medal_pic", d.badgePic(b),
                                        "medal_show_pic", d.badgePic(b), "medal_desc", b.condition, "medal_type", 2,
                                        "open_status", "1", "open_time", StubData.date(StubData.T0 + 86400 * 5),
                                        "href_url", d.gamePage(d.games.get(b.gindex)), "gname", d.games.get(b.gindex).title));
                            }
                        }
                        m.put(s, own);
                    }
                }
                return ok(o("game_badge", m));
            }
            case "get_user_runtime_count": {
                // the user's time in all games, 10 min an opening as get_user_runtime counts it
                int who = r.getInt("uid", uid);
                int opened = 0;
                for (Map.Entry<String, Integer> e : d.playCount.entrySet()) {
                    opened += e.getKey().startsWith(who + ":") ? e.getValue() : 0;
                }
                return ok(o("runtime", 10 * opened + " min"));
            }
            case "get_user_make_gamelist": {
                int who = r.getInt("uid", uid);
                List<StubData.Game> mine = d.gamesByAuthor(who);
                List<Object> list = new ArrayList<>();
                for (StubData.Game x : GameActions.page(mine, r, 10)) {
                    list.add(o("author_uid", String.valueOf(x.authorUid), "create_time", StubData.date(StubData.T0),
                            "description", x.intro, "flower", String.valueOf(x.flowers), "fv_times", String.valueOf(x.favCount),
                            "gindex", String.valueOf(x.gindex), "gname", x.title, "is_complete", x.complete ? "1" : "0",
                            "is_editor_love", "0", "game_tag_info", PathApi.tids(d, x), "pub_time", StubData.date(x.updateTime),
                            "real_thumb", d.cover(x), "release_word_sum", String.valueOf(x.words), "star_times", "0"));
                }
                return ok(o("count", mine.size(), "games", list));
            }
            case "get_play_of_late_game": {
                int who = r.getInt("uid", uid);
                List<Object> list = new ArrayList<>();
                for (Integer gi : d.played.getOrDefault(who, new java.util.LinkedHashMap<>()).keySet()) {
                    StubData.Game x = d.games.get(gi);
                    list.add(o("author_uid", String.valueOf(x.authorUid), "gindex", String.valueOf(x.gindex),
                            "flower_title", "Flowers", "real_thumb", d.cover(x), "author_uname", d.users.get(x.authorUid).nick,
                            "release_word_sum", String.valueOf(x.words), "fv_times", String.valueOf(x.favCount),
                            "flower", String.valueOf(x.flowers), "fv_times_title", "Favourites", "gname", x.title));
                }
                return ok(o("game", list));
            }
            // ---- shop (nothing is ever paid here) ----
            case "get_paysend_good_list": {
                List<Object> list = new ArrayList<>();
                for (Object good : (List<?>) ConfigApi.config(d).get("goods")) {
                    Map<?, ?> gd = (Map<?, ?>) good;
                    if (Integer.valueOf(3).equals(gd.get("type"))) {
                        // a channel's membership is sold in its own dialog, not as a recharge offer
                        continue;
                    }
                    list.add(o("name", gd.get("name"), "desc", gd.get("desc"), "short_desc", gd.get("short_desc"),
                            "price", gd.get("price"), "sort", gd.get("sort"), "appstore_id", "", "xiaomi_id", "",
                            "goods_id", gd.get("goods_id"), "buy_status", 0, "give_num", 0));
                }
                return ok(list);
            }
            case "get_pay_shop_pic":
                return ok(o("info", o("pic", d.img("banner_shop"), "url", ""), "info_se", a()));
            case "get_mall_tips":
                // the explanation behind each section title of the shop
                return ok(o("flower", "Flowers help authors keep writing.", "rainbow", "Rainbow diamonds buy goods in the shop.",
                        "basket", "A basket gives flowers every day."));
            case "get_user_basket_flower":
                return uid == 0 ? notSignedIn() : ok(o("rest_flower", String.valueOf(d.users.get(uid).restFlowers), "basket", a()));
            case "check_payee_nick_name": {
                for (StubData.User u : d.users.values()) {
                    if (u.nick.equalsIgnoreCase(r.get("nick_name").trim())) {
                        return ok(o("level", u.level, "uid", String.valueOf(u.uid), "user_level", u.level,
                                "avatar", d.avatar(u.uid), "nick_name", u.nick));
                    }
                }
                return fail("No user has this nickname.");
            }
            case "rainbow_buy_flower":
            case "rainbow_buy_goods":
                // Neither rainbow purchase checks a balance or changes any state. Both always
                // answer code 0, so nothing can be bought through these actions.
                return env(0, "Not enough rainbow flowers; nothing was bought.", null);
            // ---- share, points, app wall ----
            case "share_award_conf":
                return Shares.conf(d, g, uid);
            case "all_share_award_conf":
                return Shares.table();
            case "share_game":
                return Shares.report(d, g, uid);
            case "get_share_msg_info":
                return g == null ? fail("no such game") : ok(o("title", g.title, "msg", g.intro, "pic", d.cover(g),
                        "gindex", String.valueOf(g.gindex), "url", d.gamePage(g), "app_id", "", "small_routine", 0,
                        "sign", 0, "share_msg_id", 1));
            case "soft_wall_app_list": {
                // user_info: the apps whose points this user was already given
                List<Object> list = new ArrayList<>();
                Map<String, Object> granted = o();
                for (String[] app : d.wallApps) {
                    list.add(o("app_id", Integer.parseInt(app[0]), "app_name", app[1], "summary", app[2], "app_size", app[3],
                            "app_integral", app[4], "download_url", d.base() + "/cdn/app/" + app[5] + ".apk", "download_type", 1,
                            "app_platform", 2, "icon_url", d.img("app_" + app[5]), "status", 1));
                    if (d.wallGranted.contains(uid + ":" + app[0])) {
                        granted.put(app[0], "1");
                    }
                }
                return ok(o("app_info", r.getInt("page", 1) > 1 ? a() : list, "count", list.size(), "user_info", granted));
            }
            case "software_integral_grant": {
                if (uid == 0) {
                    return notSignedIn();
                }
                String app = r.get("app_id");
                boolean known = false;
                for (String[] a : d.wallApps) {
                    known |= a[0].equals(app);
                }
                if (!known) {
                    return fail("No such app.");
                }
                if (!d.wallGranted.add(uid + ":" + app)) {
                    return fail("Points for this app were already given.");
                }
                // No points are credited to the user. The grant only marks uid:app in wallGranted,
                // which refuses a second grant, and echoes the requested value back.
                return ok(o("app_id", app, "value", r.get("value")));
            }
            case "show_vote":
                return Votes.show(g);
            case "async_vote":
                return Votes.vote(d, r, g, uid);
            case "user_give_game_flower_rank": {
                int rank = 0;
                List<Object> givers = PathApi.flowerGivers(d, g);
                for (int i = 0; i < givers.size(); i++) {
                    if (String.valueOf(uid).equals(((Map<?, ?>) givers.get(i)).get("uid"))) {
                        rank = i + 1;
                    }
                }
                return ok(o("rank", rank));
            }
            case "game_flower_list":
                return ok(o("game_flower_list", PathApi.flowerGivers(d, g)));
            case "get_game_flower_seven_last":
                return ok(PathApi.flowerGivers(d, g));
            // ---- account safety and sign-up ----
            case "check_password": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.User u = d.users.get(uid);
                String p = ActionApi.first(r, "password", "pwd");
                return d.check(u.login, p) == null ? fail("Wrong password.") : ok(o("status", 1));
            }
            case "modify_password": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.User u = d.users.get(uid);
                if (d.check(u.login, r.get("old_pwd")) == null) {
                    return env(-201, "The old password is wrong.", null);
                }
                String p = r.get("new_pwd");
                if (p.length() < 6 || !p.equals(r.get("new_pwd_again"))) {
                    return fail("The new password needs 6 characters or more, typed twice the same.");
                }
                u.password = p;
                return ok(o("uid", uid));
            }
            case "check_mobile_if_bound":
                // Free: status 1 and the ver_str its code request carries; bound to an account: -212
                // (its data a string: the anonymity binding reads it).
                return d.byPhone(r.get("mobile")) == null ? ok("free-" + r.get("mobile"))
                        : env(-212, "This phone is bound to an account already.", "");
            case "account_security_question": {
                Map<String, Object> list = o();
                for (int i = 0; i < QUESTIONS.length; i++) {
                    list.put("value_" + (i + 1), QUESTIONS[i]);
                }
                return ok(list);
            }
            case "user_confrim_indentity": {
                if (uid == 0) {
                    return notSignedIn();
                }
                String addr = ActionApi.own(d, uid, r.get("ver_addr").trim());
                StubData.User u = d.users.get(uid);
                if (!addr.equals(u.phone) && !addr.equals(u.email)) {
                    return fail("This address is not bound to the account.");
                }
                return d.takeCode(addr, r.get("code").trim()) ? ok(o("uid", uid)) : fail("Wrong verification code.");
            }
            case "bind_account_security": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.User u = d.users.get(uid);
                String addr = r.get("send_addr").trim();
                String model = r.get("model");
                if ("custom".equals(model)) {
                    int q = r.getInt("send_addr", 0);
                    String answer = r.get("code").trim();
                    if (q < 1 || q > QUESTIONS.length || answer.isEmpty()) {
                        return fail("Choose a question and answer it.");
                    }
                    u.question = QUESTIONS[q - 1];
                    u.answer = answer;
                    return ok(o("uid", uid));
                }
                if (!d.takeCode(addr, r.get("code").trim())) {
                    return fail("Wrong verification code.");
                }
                if ("mobile".equals(model)) {
                    if (d.byPhone(addr) != null) {
                        return env(-212, "This phone is bound to an account already.", null);
                    }
                    u.phone = addr;
                } else {
                    u.email = addr;
                }
                return ok(o("uid", uid));
            }
            case "user_bind_mobile": {
                // An account with no login name binds a phone (by the code sent to it) and a
                // password; the phone is then its login name.
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.User u = d.users.get(uid);
                String phone = r.get("send_addr").trim();
                String p = r.get("password");
                StubData.User other = d.byPhone(phone);
                if (!u.login.isEmpty()) {
                    return fail("This account has a login name already.");
                } else if (other != null && other != u) {
                    return env(-212, "This phone is bound to an account already.", "");
                } else if (p.length() < 6 || !p.equals(r.get("re_password"))) {
                    return fail("The password needs 6 characters or more, typed twice the same.");
                } else if (!d.takeCode(phone, r.get("code").trim())) {
                    return fail("Wrong verification code.");
                }
                u.phone = phone;
                u.password = p;
                u.login = phone;
                return ok(o("uid", uid));
            }
            case "user_quick_binding":
            case "user_quick_binding_login":
            case "message_login":
            case "real_name_system_register":
                // These sign-in and registration paths are all refused with code 0, because this
                // stub sends no verification code for them.
                return env(0, "Verification codes are not sent by the stand-in.", null);
            default:
                // An action that neither switch knows yields null rather than an error envelope.
                return null;
        }
    }

    /** A copy of the games, most first by flowers (0), plays (1) or update time (2). */
    static List<StubData.Game> sorted(List<StubData.Game> games, int by) {
        List<StubData.Game> out = new ArrayList<>(games);
        out.sort((x, y) -> Long.compare(by == 0 ? y.flowers : by == 1 ? y.plays : y.updateTime,
                by == 0 ? x.flowers : by == 1 ? x.plays : x.updateTime));
        return out;
    }
}
