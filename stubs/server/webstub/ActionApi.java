// Stand-in for the platform's web API: the action API (?action= on apiBase and apiBaseNew).
package webstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static webstub.Js.a;
import static webstub.Js.env;
import static webstub.Js.fail;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * Answers ?action=&lt;name&gt; in the {status, msg, data} envelope, in the shape each caller parses.
 * <p>
 * Sign-in actions of the app's login model: token_init (a guest token, or the signed-in user's
 * session for its token / skey), user_login (signed post, auth {username, password}: the right
 * password signs in, a wrong one is refused with a message), get_user_info, get_fav_gindexs,
 * get_buybasket, get_login_reward, user_logout, user_third_login (always refused).
 */
final class ActionApi {

    private ActionApi() {
    }

    static Object handle(StubData d, WebStub.Req r) {
        synchronized (d) {
            Object o = session(d, r);
            if (o == null) {
                o = social(d, r);
            }
            if (o == null) {
                o = GameActions.handle(d, r);
            }
            return o;
        }
    }

    static Map<String, Object> notSignedIn() {
        return env(0, "not signed in", null);
    }

    // ---- sign-in and the signed-in user ----

    private static Object session(StubData d, WebStub.Req r) {
        int uid = d.banned.contains(d.uid(r)) ? 0 : d.uid(r);
        switch (r.action) {
            case "token_init":
            case "tokeninit":
            case "init_token": {
                String name = first(r, "username", "user_name", "account", "userName");
                String pass = first(r, "password", "pwd", "passWord", "passwd");
                StubData.User u = name.isEmpty() ? null : d.check(name, pass);
                if (u == null && uid != 0) {
                    u = d.users.get(uid);
                }
                return ok(tokenData(d, u, u == null ? d.newToken(0) : d.newToken(u.uid)));
            }
            case "user_login":
            case "login":
            case "password_login": {
                String name = first(r, "username", "user_name", "account", "userName");
                String pass = first(r, "password", "pwd", "passWord", "passwd");
                // From the third wrong password in a row the account needs the captcha of its sid.
                String key = name.toLowerCase();
                int wrong = d.wrongPasswords.getOrDefault(key, 0);
                if (wrong >= 3 && !d.takeCode(r.get("sid"), r.get("verify"))) {
                    return env(-210, "Please enter the code shown in the picture.", null);
                }
                StubData.User u = d.check(name, pass);
                if (u == null) {
                    d.wrongPasswords.put(key, wrong + 1);
                    return env(wrong + 1 >= 3 ? -210 : 0, "Wrong account name or password.", null);
                }
                d.wrongPasswords.remove(key);
                return ok(tokenData(d, u, d.newToken(u.uid)));
            }
            case "get_user_info":
            case "user_info":
            case "get_userinfo":
            case "get_app_user_info":
            case "app_user_info":
                if (uid == 0) {
                    return notSignedIn();
                }
                return ok(userInfo(d, d.users.get(uid), r.get("token").isEmpty() ? r.get("skey") : r.get("token")));
            case "get_fav_list":
            case "get_fav_gindexs":
            case "fav_list":
                return ok(o("fav_list", strings(d.favsOf(uid))));
            case "get_buy_basket":
            case "get_buybasket":
            case "buy_basket":
                if (uid == 0) {
                    return notSignedIn();
                }
                return ok(o("rest_flower", String.valueOf(d.users.get(uid).restFlowers),
                        "rest_rainbow", d.users.get(uid).restRainbow, "flowerbasket_rest", 0, "flowerbas_timeline", 0));
            case "get_login_reward":
            case "login_reward": {
                // A signed-in user's first call gets the day's flower; every other part stays hidden.
                boolean first = uid != 0 && d.rewarded.add(uid);
                return ok(o("flower", o("hidden", !first, "msg", first ? "登录奖励：鲜花 +1" : ""),
                        "integral", o("hidden", true, "msg", ""), "hp", o("hidden", true, "msg", "")));
            }
            case "user_logout":
            case "logout":
                d.signOut(r.get("token"));
                return ok(o("token", d.newToken(0)));
            case "user_third_login":
            case "third_login":
                return env(0, "Third-party sign-in is not available.", null);
            case "check_unnamed_user": {
                if (uid == 0) {
                    return o("status", 0, "msg", "not signed in", "data", a());
                }
                StubData.User u = d.users.get(uid);
                if (u.login.isEmpty()) {
                    // an account with no login name: the anonymity binding (user_bind_mobile) gives it one
                    return o("status", 1, "msg", "unnamed user", "data", a());
                }
                return o("status", -1, "msg", "named user", "data", a(o("login_name", u.login, "loginName", u.login)));
            }
            case "get_new_info": {
                int notices = 0;
                for (StubData.Notice n : d.noticesOf(uid)) {
                    if (!n.read) {
                        notices++;
                    }
                }
                int at = 0;
                for (Map<String, Object> m : ats(d, uid)) {
                    at += (Integer) m.get("status");
                }
                return ok(o("at_count", at, "notice_count", uid == 0 ? 0 : notices, "count", uid == 0 ? 0 : at + notices, "max_level", 10));
            }
            case "check_if_real_name":
                return uid == 0 ? env(0, "not signed in", null) : d.unnamed.contains(uid) ? env(0, "not real-named", o("status", 0))
                        : env(1, "real name checked", o("status", 1));
            case "get_new_userinfo_by_uid": {
                StubData.User u = d.users.get(r.getInt("uid", uid));
                if (u == null) {
                    return fail("no such user");
                }
                return ok(o("userInfo", infoContent(d, u)));
            }
            case "all_profile": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.User u = d.users.get(uid);
                if (!r.get("sex").isEmpty() && r.get("sex").length() <= 2) {
                    u.sex = r.getInt("sex", u.sex);
                }
                if (!r.get("birth_y").isEmpty()) {
                    u.birthday = r.get("birth_y") + r.get("birth_m") + r.get("birth_d");
                }
                if (r.params.containsKey("seat_of")) {
                    u.seatOf = r.get("seat_of");
                }
                return ok(o("uid", uid));
            }
            case "modify_nick_name": {
                if (uid == 0) {
                    return notSignedIn();
                }
                String nick = r.get("new_nick_name").trim();
                boolean register = "register".equals(r.get("type"));
                if (nick.isEmpty() || !register && !nick.equals(r.get("new_nick_name_again").trim())) {
                    return fail("The two nicknames differ.");
                }
                for (StubData.User other : d.users.values()) {
                    if (other.uid != uid && other.nick.equalsIgnoreCase(nick)) {
                        return env(-15, "This nickname is taken.", null);
                    }
                }
                d.renames.merge(uid, register ? 0 : 1, Integer::sum);
                d.users.get(uid).nick = nick;
                return ok(o("uname", nick));
            }
            case "get_user_security_info": {
                if (uid == 0) {
                    return notSignedIn();
                }
                // Each status is 2 once the item is bound and 1 before (get_bind_status's two codes).
                StubData.User u = d.users.get(uid);
                return ok(o("uid", String.valueOf(uid), "mobile", mask(u.phone), "mobile_status", u.phone.isEmpty() ? 1 : 2,
                        "email", maskEmail(u.email), "email_status", u.email.isEmpty() ? 1 : 2, "userquestion", u.question,
                        "userquestion_status", u.question.isEmpty() ? 1 : 2, "ver_email", maskEmail(u.email),
                        "ver_mobile", mask(u.phone)));
            }
            case "get_bind_status":
                // The handler codes bind_account_security takes: 1 binds a first time, 2 changes a
                // binding; an item whose status equals the second is bound.
                return uid == 0 ? notSignedIn() : ok(o("email_bind", 1, "email_re_bind", 2, "mobile_bind", 1,
                        "mobile_re_bind", 2, "que_bind", 1, "que_re_bind", 2));
            case "check_account_safe_state":
                return uid == 0 ? notSignedIn() : ok(o("rest_time", 0, "state", 1));
            case "user_get_indentity": {
                // An SMS or e-mail code: the stand-in keeps it (WebStub.sentCode) instead of sending it.
                String addr = r.get("ver_addr").trim();
                if (addr.isEmpty() && uid != 0) {
                    addr = "email".equals(r.get("model")) ? "" : d.users.get(uid).phone;
                }
                addr = own(d, uid, addr);
                if ("email".equals(r.get("model")) ? !addr.contains("@") : !addr.matches("1\\d{10}")) {
                    return fail("Please enter a valid phone number or e-mail address.");
                }
                d.sendCode(addr);
                return ok(o("ver_addr", addr, "send_time", StubData.now()));
            }
            case "user_get_pic_code": {
                String sid = "sid" + d.next();
                d.sendCode(sid);
                return ok(o("sid", sid));
            }
            case "user_get_code":
                return WebStub.Answer.bytes("image/png", captcha(d.codes.get(r.get("sid"))));
            case "get_findpwd_url":
                return ok(o("forgot_url", d.base() + "/page/find_password"));
            default:
                return null;
        }
    }

    /**
     * A small PNG standing for the captcha picture: one grey bar per digit of the code.
     */
    static byte[] captcha(String code) {
        String c = code == null ? "0000" : code;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8 * c.length(), 24,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < c.length(); i++) {
            int h = 2 + 2 * (c.charAt(i) - '0');
            for (int x = 8 * i + 1; x < 8 * i + 7; x++) {
                for (int y = 24 - h; y < 24; y++) {
                    img.setRGB(x, y, 0x808080);
                }
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- people: profiles, follows, badges, notices ----

    private static Object social(StubData d, WebStub.Req r) {
        int uid = d.uid(r);
        switch (r.action) {
            case "create_follow":
            case "delete_follow": {
                if (uid == 0) {
                    return notSignedIn();
                }
                int target = r.getInt("target_uid", 0);
                if (!d.users.containsKey(target) || target == uid) {
                    return fail("no such user");
                }
                if (r.action.equals("create_follow")) {
                    d.followsOf(uid).add(target);
                    Feeds.followed(uid, target);
                } else {
                    d.followsOf(uid).remove(target);
                }
                return ok(o("self_status", relation(d, uid, target), "target_status", relation(d, target, uid)));
            }
            case "get_follow_status": {
                int target = r.getInt("target_uid", 0);
                if (uid == 0) {
                    return env(-201, "not signed in", null);
                }
                // 101: not followed (0 would read as blacklisted on the user's page).
                int self = relation(d, uid, target);
                return ok(o("self_status", self == 0 ? 101 : self, "target_status", relation(d, target, uid)));
            }
            case "get_follow_status_by_gindex": {
                StubData.Game g = d.game(r);
                return ok(g == null || uid == 0 ? 0 : relation(d, uid, g.authorUid));
            }
            case "user_follow_list": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                for (int f : d.followsOf(uid)) {
                    list.add(follower(d, d.users.get(f), relation(d, uid, f)));
                }
                return ok(o("count", list.size(), "follow", list));
            }
            case "user_fan_list": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                for (int f : d.fansOf(uid)) {
                    list.add(follower(d, d.users.get(f), relation(d, uid, f)));
                }
                return ok(o("count", list.size(), "fans", list));
            }
            case "feed_view_list":
                return Feeds.followsFeed(d, r, uid);
            case "feed_best_list": {
                List<Object> list = new ArrayList<>();
                for (StubData.User u : d.users.values()) {
                    if (u.author && u.uid != uid) {
                        list.add(o("uid", String.valueOf(u.uid), "uname", u.nick, "avatar", d.avatar(u.uid),
                                "follow", d.followsOf(uid).contains(u.uid) ? 1 : 0));
                    }
                }
                return ok(o("best_list", list));
            }
            case "feed_cosplay_list": {
                List<Object> list = new ArrayList<>();
                for (StubData.User u : d.users.values()) {
                    if (u.author) {
                        list.add(o("uid", String.valueOf(u.uid), "uname", u.nick, "avatar", d.avatar(u.uid)));
                    }
                }
                return ok(o("cosplay_list", list));
            }
            case "get_user_feed_action":
                return Feeds.userFeed(d, r, uid);
            case "get_my_badge_list":
                return uid == 0 ? notSignedIn() : ok(badgeList(d, uid));
            case "get_friend_user_badge_list": {
                int who = r.getInt("uid", uid);
                return ok(badgeList(d, who));
            }
            case "get_adorn_badge_list": {
                if (uid == 0) {
                    return notSignedIn();
                }
                Map<String, Object> adorn = new LinkedHashMap<>();
                Integer s = d.wornSystem.get(uid);
                Integer g = d.wornGame.get(uid);
                adorn.put("system", s == null ? o() : badge(d, d.badges.get(s), uid));
                adorn.put("game", g == null ? o() : badge(d, d.badges.get(g), uid));
                return ok(o("adorn_list", adorn));
            }
            case "system_badge_list": {
                List<Object> list = new ArrayList<>();
                for (StubData.Badge b : d.badges.values()) {
                    if (b.gindex == 0 && !d.badgesOf(uid).contains(b.bid)) {
                        list.add(badge(d, b, uid));
                    }
                }
                return ok(list);
            }
            case "get_user_system_badge": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.Badge b = d.badges.get(r.getInt("bid", 0));
                if (b == null) {
                    return fail("no such badge");
                }
                // "Read three games": counted from the games the user has played.
                if (b.bid == 602 && d.played.getOrDefault(uid, new LinkedHashMap<>()).size() < 3) {
                    return fail("Read three games first.");
                }
                d.badgesOf(uid).add(b.bid);
                return ok(badge(d, b, uid));
            }
            case "user_adorn_badge": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.Badge b = d.badges.get(r.getInt("bid", 0));
                if (b == null || !d.badgesOf(uid).contains(b.bid)) {
                    return fail("You do not own this badge.");
                }
                (b.gindex == 0 ? d.wornSystem : d.wornGame).put(uid, b.bid);
                return ok(badge(d, b, uid));
            }
            case "user_takeoff_badge": {
                if (uid == 0) {
                    return notSignedIn();
                }
                int bid = r.getInt("bid", 0);
                d.wornSystem.values().remove(bid);
                d.wornGame.values().remove(bid);
                return ok(o("bid", String.valueOf(bid)));
            }
            case "game_badge_list": {
                StubData.Game g = d.game(r);
                return ok(gameBadges(d, g, uid));
            }
            case "receive_game_badge": {
                if (uid == 0) {
                    return notSignedIn();
                }
                StubData.Badge b = d.badges.get(r.getInt("bid", 0));
                if (b == null) {
                    return fail("no such badge");
                }
                if (b.gindex != 0 && !d.sentFlowers.containsKey(uid + ":" + b.gindex)) {
                    return env(0, "Send the game a flower first.", null);
                }
                d.badgesOf(uid).add(b.bid);
                return ok(badge(d, b, uid));
            }
            case "get_list_notice": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Object> list = new ArrayList<>();
                // one page holds them all
                for (StubData.Notice n : r.getInt("page", 1) > 1 ? new ArrayList<StubData.Notice>() : d.noticesOf(uid)) {
                    list.add(notice(d, n));
                }
                return ok(o("count", d.noticesOf(uid).size(), "notices", list));
            }
            case "set_message_read":
            case "multi_read_notice": {
                if (uid == 0) {
                    return notSignedIn();
                }
                String ids = first(r, "noticeId", "id", "ids", "notice_id");
                for (StubData.Notice n : d.noticesOf(uid)) {
                    if (ids.isEmpty() || ("," + ids + ",").contains("," + n.id + ",")) {
                        n.read = true;
                    }
                }
                return ok(o("count", 0));
            }
            case "list_at": {
                if (uid == 0) {
                    return notSignedIn();
                }
                List<Map<String, Object>> ats = ats(d, uid);
                return ok(o("count", ats.size(), "ats", ats));
            }
            case "get_user_custom_tag_list":
                return ok(customTags(d, uid));
            case "user_select_custom_tag": {
                List<Integer> chosen = new ArrayList<>();
                for (String s : r.get("tid_list").split("[,\\[\\]\" ]+")) {
                    try {
                        int t = Integer.parseInt(s);
                        if (d.tags.containsKey(t) && !chosen.contains(t)) {
                            chosen.add(t);
                        }
                    } catch (NumberFormatException e) {
                        // not a tag number
                    }
                }
                d.customTags.put(uid, chosen);
                return ok(customTags(d, uid));
            }
            default:
                return null;
        }
    }

    // ---- shapes ----

    /**
     * Comments that answer one of the user's comments or name the user as @nick, newest first
     * (status 1 while unread).
     */
    static List<Map<String, Object>> ats(StubData d, int uid) {
        StubData.User me = d.users.get(uid);
        List<Map<String, Object>> ats = new ArrayList<>();
        for (int i = d.comments.size() - 1; i >= 0 && me != null; i--) {
            StubData.Comment c = d.comments.get(i);
            StubData.Comment parent = d.comment(c.replyTo);
            boolean mentions = c.content.contains("@" + me.nick) || (parent != null && parent.uid == uid);
            if (c.uid != uid && mentions) {
                StubData.User from = d.users.get(c.uid);
                ats.add(o("id", String.valueOf(c.cid), "gindex", String.valueOf(c.gindex), "cid", String.valueOf(c.cid),
                        "content", c.content, "status", d.atRead.contains(uid + ":" + c.cid) ? 0 : 1,
                        "uid", String.valueOf(c.uid), "uname", from.nick, "timeline", c.time,
                        "gname", d.games.get(c.gindex).title, "avatar", d.img("avatar_" + c.uid)));
            }
        }
        return ats;
    }

    static Map<String, Object> tokenData(StubData d, StubData.User u, String token) {
        Map<String, Object> m = o("token", token, "skey", u == null ? "" : token, "uid", u == null ? 0 : u.uid,
                "combo", 0, "addflower", 0, "hpAdd", 0, "tips", "", "bind_type", 0);
        if (u != null) {
            Map<String, Object> info = userInfo(d, u, token);
            info.keySet().removeAll(m.keySet());
            m.putAll(info);
        }
        return m;
    }

    /**
     * What the signed-in user's info call answers (the keys the app's UserInfoData reads).
     */
    static Map<String, Object> userInfo(StubData d, StubData.User u, String token) {
        return o("uid", String.valueOf(u.uid), "uname", u.nick, "username", u.login, "email", u.email,
                "avatar", d.avatar(u.uid), "vip_level", "0", "temp_vip_level", "0", "temp_vip_end_time", "0",
                "user_level", String.valueOf(u.level), "user_exp", String.valueOf(u.level * 100), "super_title", "",
                "status", "1", "author_level", u.author ? "3" : "0", "client_type", "2", "user_level_dsp", u.level,
                "flowerbas_timeline", 0, "editor_flag", "0", "org_encode_sub_array_key", "", "client_flag", 0,
                "client_vip_timeline", "0", "puppet", 0, "coin3", 0, "coin4", 0, "author_flag", u.author ? "1" : "0",
                "silver_vip", "0", "client_vip", 0, "rest_flower", String.valueOf(u.restFlowers),
                "rest_rainbow", u.restRainbow, "flowerbasket_rest", 0, "fav_list", new ArrayList<>(d.favsOf(u.uid)),
                "user_hp", 5, "user_max_hp", 5, "qin_vip_timeline", 0, "qin_vip_day", 0, "pendant_image", "",
                "author_score", u.author ? 100 : 0, "author_warning", "", "author_type", 0, "user_group", d.userGroups.getOrDefault(u.uid, 0),
                "author_score_log", a(), "token", token);
    }

    static Map<String, Object> infoContent(StubData d, StubData.User u) {
        return o("uid", String.valueOf(u.uid), "uname", u.nick, "user_level", String.valueOf(u.level), "vip_level", "0",
                "author_level", u.author ? "2" : "0", "user_level_dsp", String.valueOf(u.level),
                "regdate", "2023-01-01", "last_login_date", StubData.day(StubData.now()), "rename_count", 1 - d.renames.getOrDefault(u.uid, 0),
                "nick_name_set", "", "age", 24, "sex", String.valueOf(u.sex), "tel", mask(u.phone),
                "user_img", d.avatar(u.uid), "author_type", 0, "birth", u.birthday, "pf_num", "0",
                "follow_count", d.followsOf(u.uid).size(), "fans_count", d.fansOf(u.uid).size(), "author_wiki", "",
                "author_score", u.author ? 100 : 0, "author_warning", "", "pendant_image", "", "qq", "", "seat_of", u.seatOf,
                "login_time_state", "1", "editor_flag", "0", "birth_state", "1", "post_bar", "", "qq_group_state", "1",
                "username", u.login, "micro_blog_id_state", "1", "we_chat", "", "seat_of_state", "1",
                "we_chat_state", "1", "post_bar_state", "1", "qq_group", "", "phone_num_state", "1",
                "micro_blog_id", "", "qq_state", "1", "author_score_log", a(), "signature", u.sign);
    }

    /**
     * 0 none, 1 a follows b, 2 each other.
     */
    static int relation(StubData d, int a, int b) {
        boolean ab = d.followsOf(a).contains(b);
        boolean ba = d.followsOf(b).contains(a);
        return ab && ba ? 2 : ab ? 1 : 0;
    }

    private static Map<String, Object> follower(StubData d, StubData.User u, int rel) {
        Map<String, Object> badge = o("game", o(), "system", o());
        Integer s = d.wornSystem.get(u.uid);
        if (s != null) {
            badge.put("system", ActionApi.badge(d, d.badges.get(s), u.uid));
        }
        return o("avatar", d.avatar(u.uid), "uid", String.valueOf(u.uid), "uname", u.nick, "level", u.level,
                "played_count", 0, "check_count", 0, "relation", rel, "author_level", u.author ? "3" : "0", "badge", badge);
    }

    static Map<String, Object> badge(StubData d, StubData.Badge b, int uid) {
        StubData.Game g = d.games.get(b.gindex);
        String when = StubData.date(StubData.T0 + 86400 * 5);
        return o("bid", String.valueOf(b.bid), "id", String.valueOf(b.bid), "b_level", "1", "b_name", b.name,
                "small_pic", d.badgePic(b), "big_pic", d.badgePic(b), "b_condition", b.condition,
                "condition_desc", b.condition, "description", b.condition, "b_type", b.gindex == 0 ? "1" : "2",
                "href_url", "0", "author_name", g == null ? "" : d.users.get(g.authorUid).nick,
                "b_author_uid", g == null ? "0" : String.valueOf(g.authorUid), "author_uid", g == null ? "0" : String.valueOf(g.authorUid),
                "uid", String.valueOf(uid), "ctime", when, "get_time", when, "gett_time", when,
                "b_gindex", String.valueOf(b.gindex), "gindex", String.valueOf(b.gindex), "gname", g == null ? "" : g.title,
                "own", d.badgesOf(uid).contains(b.bid) ? 1 : 0);
    }

    static Map<String, Object> badgeList(StubData d, int uid) {
        List<Object> system = new ArrayList<>();
        List<Object> game = new ArrayList<>();
        for (int bid : d.badgesOf(uid)) {
            StubData.Badge b = d.badges.get(bid);
            (b.gindex == 0 ? system : game).add(badge(d, b, uid));
        }
        StubData.User u = d.users.get(uid);
        return o("badge_count", system.size() + game.size(), "user_exp", u == null ? 0 : u.level * 100,
                "badge_list", o("system", system, "game", o("1", game, "2", a(), "3", a())));
    }

    /**
     * A game's badges in the GameBadgeList shape (receive_status -1 owned, 1 may be received, -2 no flower sent yet).
     */
    static Map<String, Object> gameBadges(StubData d, StubData.Game g, int uid) {
        List<Object> list = new ArrayList<>();
        if (g != null) {
            for (StubData.Badge b : d.badges.values()) {
                if (b.gindex == g.gindex) {
                    Map<String, Object> m = badge(d, b, uid);
                    m.put("is_show", "1");
                    m.put("receive_type", "1");
                    m.put("receive_stime", StubData.date(StubData.T0));
                    m.put("receive_etime", StubData.date(StubData.T0 + 86400L * 3650));
                    m.put("org_encode_sub_array_key", "");
                    // the detail's codes: -1 owned, 1 may be received, -2 too few flowers sent to the game
                    Integer sent = d.sentFlowers.get(uid + ":" + g.gindex);
                    int given = sent == null ? 0 : sent;
                    m.put("receive_status", d.badgesOf(uid).contains(b.bid) ? -1 : given >= 1 ? 1 : -2);
                    m.put("condition_value", 1);
                    m.put("flower", given);
                    m.put("use_receive_date", "");
                    list.add(m);
                }
            }
        }
        return o("count", list.size(), "badge_list", list);
    }

    /**
     * A system notice (type 0) or a game-update notice (type 201: comment_1 the game, comment_2 its
     * author).
     */
    static Map<String, Object> notice(StubData d, StubData.Notice n) {
        StubData.Game g = d.games.get(n.gindex);
        return o("id", String.valueOf(n.id), "uid", String.valueOf(n.uid), "type", g == null ? 0 : 201,
                "comment_1", g == null ? n.content : g.title, "comment_2", g == null ? n.title : d.users.get(g.authorUid).nick,
                "status", n.read ? 0 : 1, "value_1", g == null ? "" : String.valueOf(g.gindex), "value_2", "",
                "value_3", "", "value_4", "", "notice_day", StubData.day(n.time), "notice_time", StubData.date(n.time),
                "notice_level", "1", "href_type", 0, "href_url", "", "href_map", a());
    }

    /**
     * The user's own channels (Romance and Mystery until the user picks others) and the rest.
     */
    static Map<String, Object> customTags(StubData d, int uid) {
        List<Integer> chosen = d.customTags.getOrDefault(uid, java.util.Arrays.asList(101, 103));
        List<Object> mine = new ArrayList<>();
        List<Object> not = new ArrayList<>();
        for (int tid : chosen) {
            StubData.Tag t = d.tags.get(tid);
            mine.add(o("tid", String.valueOf(t.tid), "tname", t.name, "tsort", String.valueOf(mine.size() + 1)));
        }
        for (StubData.Tag t : d.tags.values()) {
            if (!chosen.contains(t.tid)) {
                not.add(o("tid", String.valueOf(t.tid), "tname", t.name, "tsort", String.valueOf(not.size() + 1)));
            }
        }
        return o("be_custom", a(), "user_custom", mine, "not_custom", not);
    }

    // ---- helpers ----

    static String first(WebStub.Req r, String... keys) {
        for (String k : keys) {
            String v = r.get(k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static List<String> strings(Iterable<Integer> in) {
        List<String> out = new ArrayList<>();
        for (int i : in) {
            out.add(String.valueOf(i));
        }
        return out;
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, Math.min(3, at)) + "***" + email.substring(at);
    }

    /**
     * The signed-in user's own phone or e-mail where addr is its masked form (as the security info
     * shows it), else addr.
     */
    static String own(StubData d, int uid, String addr) {
        StubData.User u = d.users.get(uid);
        if (u != null && !addr.isEmpty() && addr.equals(mask(u.phone))) {
            return u.phone;
        }
        return u != null && !addr.isEmpty() && addr.equals(maskEmail(u.email)) ? u.email : addr;
    }
}
