// Stand-in for the platform's web API: a game's characters, their votes (like / dislike, best man, for love) and their dubbing mods.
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
 * The characters of two games and the role vote each game holds: Star Academy's vote is open
 * (like and dislike, points or flowers), Moon Bakery's has ended (like only, flowers only). A vote
 * spends the voter's flowers (free ones first, then rainbow flowers); points are never held here,
 * so a vote with points is refused. Counts change what show_vote answers later.
 * <p>
 * The best-man contest (path API bestman/...) runs on Star Academy's characters: a vote sends a
 * gift of flowers (one flower a vote) with a few words; each role keeps its voters' week and total
 * counts, which its ranks list, the voter's own row last. Moon Bakery's characters are listed too,
 * with the game's review mode (check_res); their votes are not taken.
 * <p>
 * The "for love" votes (the config's characters_* URLs, in {retCode, message, data}) run on the
 * same characters: a vote is flowers (vote_type 10) or tickets (11; each user holds five, at most
 * three a character) with a comment, and adds to the character's luck counts.
 * <p>
 * Captain Vela and Professor Orin have dubbing mods (wmod get_role_mod_list, paged); Pip has none
 * (the list is refused).
 */
final class Votes {

    private Votes() {
    }

    /** one character of a game and the votes it got */
    static final class Role {
        final int id;
        final String name;
        final String remark;
        /** uid to votes this week and in all, and the voter's last words */
        final Map<Integer, int[]> voters = new LinkedHashMap<>();
        final Map<Integer, String> words = new LinkedHashMap<>();
        /** uid to "for love" luck this week and in all, and the voter's last comment */
        final Map<Integer, long[]> luck = new LinkedHashMap<>();
        final Map<Integer, String> comments = new LinkedHashMap<>();
        int redFlowers;
        int redPoints;
        int blackFlowers;
        int blackPoints;

        Role(int id, String name, String remark, int redFlowers, int blackFlowers) {
            this.id = id;
            this.name = name;
            this.remark = remark;
            this.redFlowers = redFlowers;
            this.blackFlowers = blackFlowers;
        }
    }

    static final class Vote {
        final int gindex;
        final boolean black;
        final boolean points;
        final boolean ended;
        final int minFlower = 2;
        final int minPoints = 100;
        final String intro;

        Vote(int gindex, boolean black, boolean points, boolean ended, String intro) {
            this.gindex = gindex;
            this.black = black;
            this.points = points;
            this.ended = ended;
            this.intro = intro;
        }
    }

    /** gindex to its characters, in their given order */
    static final Map<Integer, List<Role>> ROLES = new LinkedHashMap<>();
    static final Map<Integer, Vote> VOTES = new LinkedHashMap<>();

    static {
        List<Role> academy = new ArrayList<>();
        academy.add(new Role(301, "Captain Vela", "Leads the star club.", 12, 1));
        academy.add(new Role(302, "Professor Orin", "Teaches star maps.", 5, 3));
        academy.add(new Role(303, "Pip", "A small robot who loves cake.", 0, 0));
        ROLES.put(900003, academy);
        academy.get(0).voters.put(1002, new int[]{30, 120});
        academy.get(0).words.put(1002, "Captain forever.");
        academy.get(0).voters.put(1004, new int[]{12, 12});
        academy.get(0).words.put(1004, "");
        academy.get(1).voters.put(1001, new int[]{0, 40});
        academy.get(1).words.put(1001, "Best teacher.");
        academy.get(2).luck.put(1001, new long[]{3, 21});
        academy.get(2).comments.put(1001, "Pip deserves all the cake.");
        List<Role> bakery = new ArrayList<>();
        bakery.add(new Role(311, "Baker Lune", "Bakes only at night.", 8, 0));
        bakery.add(new Role(312, "Night Cat", "Eats the crumbs.", 2, 0));
        ROLES.put(900006, bakery);
        VOTES.put(900003, new Vote(900003, true, true, false, "Who is your favourite at Star Academy?"));
        VOTES.put(900006, new Vote(900006, false, false, true, ""));
    }

    static Role role(int gindex, int id) {
        for (Role x : ROLES.getOrDefault(gindex, new ArrayList<>())) {
            if (x.id == id) {
                return x;
            }
        }
        return null;
    }

    /**
     * show_vote: the game's vote with each role's counts and shares (flowers weigh 300 points).
     */
    static Object show(StubData.Game g) {
        Vote v = g == null ? null : VOTES.get(g.gindex);
        if (v == null) {
            return env(0, "No vote is open for this game.", null);
        }
        List<Role> roles = ROLES.get(g.gindex);
        int redAll = 0;
        int total = 0;
        for (Role x : roles) {
            redAll += x.redPoints + x.redFlowers * 300;
            total += x.redPoints + x.redFlowers * 300 + (v.black ? x.blackPoints + x.blackFlowers * 300 : 0);
        }
        List<Object> list = new ArrayList<>();
        for (Role x : roles) {
            list.add(o("role_id", String.valueOf(x.id), "role_name", x.name, "role_remark", x.remark,
                    "red_integrals", String.valueOf(x.redPoints), "red_flowers", String.valueOf(x.redFlowers),
                    "red_integral_tickets", String.valueOf(x.redPoints / v.minPoints),
                    "black_integrals", String.valueOf(x.blackPoints), "black_flowers", String.valueOf(x.blackFlowers),
                    "black_integral_tickets", String.valueOf(x.blackPoints / v.minPoints),
                    "red_total", x.redPoints + x.redFlowers * 300, "red_total_flowers", String.valueOf(x.redFlowers * 300),
                    "role_total", x.redPoints + x.redFlowers * 300 + x.blackPoints + x.blackFlowers * 300,
                    "red_integral_percent", share(x.redPoints, total), "red_flower_percent", share(x.redFlowers * 300, total),
                    "black_total", x.blackPoints + x.blackFlowers * 300, "black_total_flowers", String.valueOf(x.blackFlowers * 300),
                    "black_integral_percent", share(x.blackPoints, total), "black_flower_percent", share(x.blackFlowers * 300, total)));
        }
        return ok(o("author_id", String.valueOf(g.authorUid), "intro", v.intro, "allow_integral", v.points ? "1" : "0",
                "min_integral", String.valueOf(v.minPoints), "min_flower", String.valueOf(v.minFlower),
                "allow_black", v.black ? "1" : "0", "black_name", v.black ? "Dislike" : "", "red_name", "Like",
                "vote_status", v.ended ? "2" : "1", "lock_order", "2", "end_time", StubData.date(StubData.T0 + 86400 * 60),
                "vote_id", String.valueOf(g.gindex % 1000), "red_role_total", redAll, "black_role_total", total - redAll,
                "total", total, "already_end", v.ended, "end_day", StubData.day(StubData.T0 + 86400 * 60), "role_data", list));
    }

    /**
     * get_game_comments_list's role_data: the vote's intro by the game's author and its roles' like
     * counts, most points (a flower weighs 300) first; null for a game without a vote.
     */
    static Object roleData(StubData d, StubData.Game g) {
        Vote v = g == null ? null : VOTES.get(g.gindex);
        if (v == null) {
            return null;
        }
        List<Role> roles = new ArrayList<>(ROLES.get(g.gindex));
        roles.sort((p, q) -> (q.redPoints + q.redFlowers * 300) - (p.redPoints + p.redFlowers * 300));
        List<Object> list = new ArrayList<>();
        for (Role x : roles) {
            list.add(o("role_name", x.name, "flowers", String.valueOf(x.redFlowers), "integrals", String.valueOf(x.redPoints),
                    "order", list.size() + 1));
        }
        StubData.User a = d.users.get(g.authorUid);
        return o("avatar", d.avatar(a.uid), "intro", v.intro, "mname", a.nick, "pendant_image", "", "list", list);
    }

    private static double share(int part, int total) {
        return total == 0 ? 0 : (double) part / total;
    }

    /**
     * async_vote: r_id, r_type (1 like, 0 dislike), vote_type flower|integral, num votes.
     */
    static Object vote(StubData d, WebStub.Req r, StubData.Game g, int uid) {
        if (uid == 0) {
            return notSignedIn();
        }
        Vote v = g == null ? null : VOTES.get(g.gindex);
        Role x = v == null ? null : role(g.gindex, r.getInt("r_id", 0));
        int num = r.getInt("num", 0);
        boolean dislike = r.get("r_type").equals("0");
        if (x == null || num < 1 || (dislike && !v.black)) {
            return fail("No such vote.");
        }
        if (v.ended) {
            return fail("This vote has ended.");
        }
        if (!r.get("vote_type").equals("flower")) {
            return fail("Not enough points.");
        }
        StubData.User u = d.users.get(uid);
        int cost = v.minFlower * num;
        if (u.restFlowers + u.restRainbow < cost) {
            return fail("Not enough flowers.");
        }
        int free = Math.min(u.restFlowers, cost);
        u.restFlowers -= free;
        u.restRainbow -= cost - free;
        if (dislike) {
            x.blackFlowers += cost;
        } else {
            x.redFlowers += cost;
        }
        return ok(o("status", 1));
    }

    // ---- the best-man contest ----

    /** flowers a vote costs, points a vote costs */
    static final int FLOWER_RATIO = 1;
    static final int POINT_RATIO = 10;

    private static Map<String, Object> bestman(StubData d, Role x, int gindex) {
        int week = 0;
        int total = 0;
        for (int[] v : x.voters.values()) {
            week += v[0];
            total += v[1];
        }
        return o("bestman_copy", "", "role_id", String.valueOf(x.id), "role_nick", x.name,
                "role_img_url", d.img("role_" + x.id), "remark", x.remark, "vote_total", String.valueOf(total),
                "month_bestman", 0, "bestman_num", x.id == 301 ? 2 : 0, "vote_month", week, "role_music", a(),
                "match_info", o("url", "", "title", ""), "celebrity_info", null, "page", 1);
    }

    private static Map<String, Object> ranked(StubData d, int uid, int votes, String words, int rank) {
        StubData.User u = d.users.get(uid);
        return o("itsme", 0, "uid", uid, "uname", u.nick, "avatar", d.avatar(uid), "score", rank,
                "author_level", u.author ? u.level : 0, "user_level", u.level, "vote_count", votes, "words", words, "words_mark", words.isEmpty() ? 0 : 1, "badge", a());
    }

    /**
     * bestman_role_words: the words the game's voters left with their votes (uid, uname, words).
     */
    static List<Object> words(StubData d, StubData.Game g) {
        List<Object> list = new ArrayList<>();
        for (Role x : g == null ? new ArrayList<Role>() : ROLES.getOrDefault(g.gindex, new ArrayList<>())) {
            for (Map.Entry<Integer, String> e : x.words.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    list.add(o("uid", String.valueOf(e.getKey()), "uname", d.users.get(e.getKey()).nick, "words", e.getValue()));
                }
            }
        }
        return list;
    }

    /**
     * The path API's bestman/... calls; null for a path this does not serve.
     */
    static Object bestman(StubData d, String route, WebStub.Req r, StubData.Game g, int uid) {
        switch (route) {
            case "bestman/bestman/v2/role/bestman_role_list":
            case "bestman/bestman/v1/role/bestman_role_list":
            case "bestman/bestman/v2/role/bestman_all_role_list": {
                List<Object> list = new ArrayList<>();
                if (g != null && r.getInt("page", 1) == 1) {
                    for (Role x : ROLES.getOrDefault(g.gindex, new ArrayList<>())) {
                        list.add(bestman(d, x, g.gindex));
                    }
                }
                return ok(o("check_res", g != null && g.review, "count", list.size(), "role", list));
            }
            case "bestman/bestman/v1/role/bestman_gift_config":
                return ok(o("flower_ratio", FLOWER_RATIO, "point_ratio", POINT_RATIO,
                        "flower_gift", a(o("gift_name", "Rose", "price", 1, "pic", d.img("gift_rose")),
                                o("gift_name", "Cake", "price", 5, "pic", d.img("gift_cake")),
                                o("gift_name", "Comet", "price", 500, "pic", d.img("gift_comet"))),
                        "point_gift", a(o("gift_name", "Note", "price", 100, "pic", d.img("gift_note")))));
            case "bestman/bestman/v1/vote/bestman_vote_rank_week":
            case "bestman/bestman/v1/vote/bestman_vote_rank_total": {
                int slot = route.endsWith("week") ? 0 : 1;
                Role x = role(900003, r.getInt("role_id", 0));
                List<Map.Entry<Integer, int[]>> voters = new ArrayList<>(x == null ? new LinkedHashMap<Integer, int[]>().entrySet() : x.voters.entrySet());
                voters.removeIf(e -> e.getValue()[slot] == 0);
                voters.sort((p, q) -> q.getValue()[slot] - p.getValue()[slot]);
                List<Object> list = new ArrayList<>();
                List<Object> own = new ArrayList<>();
                for (int i = 0; i < voters.size(); i++) {
                    int who = voters.get(i).getKey();
                    Map<String, Object> row = ranked(d, who, voters.get(i).getValue()[slot], x.words.get(who), i + 1);
                    (who == uid ? own : list).add(row);
                }
                return ok(o("own", own, "rank", list));
            }
            case "bestman/bestman/v1/vote/bestman_vote_rank_mark":
                return ok(o("mark", "The week rank starts again each Monday; the total rank counts every vote."));
            case "bestman/bestman/v2/vote/bestman_vost_count_down":
                return ok(o("point_time", 0));
            case "bestman/bestman/v1/vote/bestman_start_vote": {
                if (uid == 0) {
                    return notSignedIn();
                }
                Role x = role(900003, r.getInt("role_id", 0));
                int coins = r.getInt("coin_num", 0);
                if (x == null || coins < 1) {
                    return fail("No such role.");
                }
                if (!r.get("vote_type").equals("flower")) {
                    return fail("Not enough points.");
                }
                StubData.User u = d.users.get(uid);
                if (u.restFlowers + u.restRainbow < coins) {
                    return fail("Not enough flowers.");
                }
                int free = Math.min(u.restFlowers, coins);
                u.restFlowers -= free;
                u.restRainbow -= coins - free;
                int[] v = x.voters.computeIfAbsent(uid, k -> new int[2]);
                v[0] += coins / FLOWER_RATIO;
                v[1] += coins / FLOWER_RATIO;
                if (!r.get("role_words").isEmpty()) {
                    x.words.put(uid, r.get("role_words"));
                }
                x.words.putIfAbsent(uid, "");
                return env(1, "Thank you! " + x.name + " got your gift.", o("card_status", 0, "card_level", 1));
            }
            default:
                return null;
        }
    }

    // ---- "for love" votes ----

    /** uid to the tickets used (each user holds five) */
    static final Map<Integer, Integer> TICKETS_USED = new LinkedHashMap<>();
    /** uid:character to the tickets given it (at most three) */
    static final Map<String, Integer> TICKETS_GIVEN = new LinkedHashMap<>();

    private static Map<String, Object> love(String retCode, String message, Object data) {
        return o("retCode", retCode, "message", message, "data", data);
    }

    /**
     * The config's characters_* URLs (u/&lt;key&gt;); null for a key this does not serve.
     */
    static Object forLove(StubData d, String key, WebStub.Req r, int uid) {
        Role x = role(900003, r.getInt("character_id", r.getInt("cid", 0)));
        switch (key) {
            case "characters_gindex_infos":
                return x == null ? env(0, "No such character.", null)
                        : ok(a(o("title", x.name, "content", x.remark), o("title", "Star Academy", "content", "A character of Star Academy.")));
            case "characters_info": {
                List<Object> list = new ArrayList<>();
                if (r.getInt("gindex", 0) == 900003) {
                    for (Role c : ROLES.get(900003)) {
                        long total = 0;
                        for (long[] v : c.luck.values()) {
                            total += v[1];
                        }
                        list.add(o("character_id", c.id, "character_nick", c.name, "character_img_url", d.img("role_" + c.id),
                                "character_status", 1, "designer", "Ada", "painter", "Cleo", "gindexNum", total,
                                "totalLuckyNum", total, "share_img_url", d.img("share_" + c.id), "works_surface_img", d.img("role_" + c.id),
                                "works_background_img", d.img("role_back_" + c.id), "card_img", a(d.img("card_" + c.id))));
                    }
                }
                return love("1", "", list);
            }
            case "characters_week_ranking_list_by_gindex":
            case "characters_total_ranking_list_by_gindex": {
                int slot = key.contains("week") ? 0 : 1;
                List<Map.Entry<Integer, long[]>> voters = new ArrayList<>(x == null ? new LinkedHashMap<Integer, long[]>().entrySet() : x.luck.entrySet());
                voters.removeIf(e -> e.getValue()[slot] == 0);
                voters.sort((p, q) -> Long.compare(q.getValue()[slot], p.getValue()[slot]));
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, long[]> e : voters) {
                    StubData.User u = d.users.get(e.getKey());
                    String said = x.comments.getOrDefault(u.uid, "");
                    list.add(o("uid", u.uid, "uname", u.nick, "avatar", d.avatar(u.uid), "comment", said,
                            "luck_num_total", String.valueOf(e.getValue()[slot]), "pendant_img", "",
                            "author_level", String.valueOf(u.author ? u.level : 0), "user_level", String.valueOf(u.level),
                            "badge", a(), "self_mark", u.uid == uid ? 1 : 0, "comment_mark", said.isEmpty() ? 0 : 1));
                }
                return love("1", "", list);
            }
            case "characters_user_ticket":
                return uid == 0 ? love("0", "not signed in", null)
                        : love("1", "", o("ticket_count", 5 - TICKETS_USED.getOrDefault(uid, 0)));
            case "characters_today_vote":
                return uid == 0 || x == null ? love("0", "not signed in", null)
                        : love("1", "", o("single_max", 3, "vote_num", TICKETS_GIVEN.getOrDefault(uid + ":" + x.id, 0)));
            case "characters_user_vote": {
                int num = r.getInt("vote_num", 0);
                if (uid == 0) {
                    return love("0", "Please sign in first.", null);
                }
                if (x == null || num < 1) {
                    return love("0", "No such character.", null);
                }
                StubData.User u = d.users.get(uid);
                if (r.get("vote_type").equals("11")) {
                    int used = TICKETS_USED.getOrDefault(uid, 0);
                    int given = TICKETS_GIVEN.getOrDefault(uid + ":" + x.id, 0);
                    if (used + num > 5 || given + num > 3) {
                        return love("0", "Not enough tickets.", null);
                    }
                    TICKETS_USED.put(uid, used + num);
                    TICKETS_GIVEN.put(uid + ":" + x.id, given + num);
                } else {
                    if (u.restFlowers + u.restRainbow < num) {
                        return love("0", "Not enough flowers.", null);
                    }
                    int free = Math.min(u.restFlowers, num);
                    u.restFlowers -= free;
                    u.restRainbow -= num - free;
                }
                long[] v = x.luck.computeIfAbsent(uid, k -> new long[2]);
                v[0] += num;
                v[1] += num;
                if (!r.get("comment").isEmpty()) {
                    x.comments.put(uid, r.get("comment"));
                }
                return love("1", "Thank you for your support!", a(o("luck_num", v[1])));
            }
            default:
                return null;
        }
    }

    // ---- dubbing mods of a character ----

    /**
     * wmod get_role_mod_list: gindex, rid, page, limit.
     */
    static Object roleMods(WebStub.Req r) {
        List<Object> all = new ArrayList<>();
        int rid = r.getInt("rid", 0);
        if (r.getInt("gindex", 0) == 900003 && (rid == 301 || rid == 302)) {
            String name = role(900003, rid).name;
            // the warm one is the official group's mod (Dubs), which voices the whole cast (use_type 1)
            all.add(o("wmod_name", name + " (warm)", "author_uid", "1004", "wmod_id", String.valueOf(rid * 10 + 1), "use_type", "1",
                    "buy_flower", "0", "wmod_status", "1", "rolestr", name, "percent", 100, "audioUserName", "Cleo", "is_own", 0));
            all.add(o("wmod_name", name + " (bright)", "author_uid", "1002", "wmod_id", String.valueOf(rid * 10 + 2), "use_type", "0",
                    "buy_flower", "5", "wmod_status", "1", "rolestr", name, "percent", 60, "audioUserName", "Ben", "is_own", 0));
        }
        if (all.isEmpty()) {
            return fail("This character has no dubbing mods yet.");
        }
        int limit = Math.max(1, r.getInt("limit", 10));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * limit;
        return ok(o("count", all.size(), "list", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())))));
    }
}
