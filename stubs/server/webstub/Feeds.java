// Stand-in for the platform's web API: the feeds of what users did (a user's own feed and the follows feed).
package webstub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * A user's feed is computed from the data set: the games the user wrote (updated, type 4), the
 * comments the user left (type 7) and the users the user follows (type 1), newest first. The
 * follows written through create_follow are dated when they are made.
 */
final class Feeds {

    private Feeds() {
    }

    /** "uid:target" to the time of the follow; the data set's own follows date from SEED_FOLLOW */
    static final Map<String, Long> FOLLOWED = new HashMap<>();
    static final long SEED_FOLLOW = StubData.T0 + 86400 * 14;

    /** One thing a user did. */
    static final class Event {
        final int type;
        final StubData.User who;
        final long time;
        /** the game it was about (types 4 and 7) */
        final StubData.Game game;
        /** the user followed (type 1) */
        final StubData.User target;
        /** the comment's text (type 7) */
        final String text;

        Event(int type, StubData.User who, long time, StubData.Game game, StubData.User target, String text) {
            this.type = type;
            this.who = who;
            this.time = time;
            this.game = game;
            this.target = target;
            this.text = text;
        }
    }

    /** create_follow: the follow is dated now. */
    static void followed(int uid, int target) {
        FOLLOWED.put(uid + ":" + target, StubData.now());
    }

    /** What the user did, newest first. */
    static List<Event> events(StubData d, StubData.User u) {
        List<Event> out = new ArrayList<>();
        for (StubData.Game g : d.gamesByAuthor(u.uid)) {
            out.add(new Event(4, u, g.updateTime, g, null, ""));
        }
        for (StubData.Comment c : d.comments) {
            if (c.uid == u.uid && d.games.containsKey(c.gindex)) {
                out.add(new Event(7, u, c.time, d.games.get(c.gindex), null, c.content));
            }
        }
        for (int f : d.followsOf(u.uid)) {
            StubData.User t = d.users.get(f);
            if (t != null) {
                out.add(new Event(1, u, FOLLOWED.getOrDefault(u.uid + ":" + f, SEED_FOLLOW), null, t, ""));
            }
        }
        out.sort((x, y) -> Long.compare(y.time, x.time));
        return out;
    }

    private static String abj(int type) {
        return type == 4 ? "updated" : type == 7 ? "commented on" : "";
    }

    /**
     * get_user_feed_action: the feed of the user uid (the signed-in user for none), 10 a page,
     * under "feeds"; the app writes each line from the type, show_time, abj, the game's name, the
     * followed user's name (uname of type 1) and the comment (content).
     */
    static Object userFeed(StubData d, WebStub.Req r, int uid) {
        StubData.User u = d.users.get(r.getInt("uid", uid));
        List<Event> all = u == null ? new ArrayList<>() : events(d, u);
        List<Object> list = new ArrayList<>();
        for (Event e : GameActions.page(all, r, 10)) {
            StubData.User named = e.type == 1 ? e.target : e.who;
            list.add(o("uid", e.who.uid, "uname", named.nick, "type", e.type, "abj", abj(e.type), "action", "", "obj", "",
                    "desc", "", "number", "", "role_nick", "", "content", e.text,
                    "gindex", e.game == null ? "" : String.valueOf(e.game.gindex), "gname", e.game == null ? "" : e.game.title,
                    "real_thumb", e.game == null ? d.avatar(named.uid) : d.cover(e.game), "tid", 0,
                    "add_time", String.valueOf(e.time), "add_date", StubData.date(e.time), "show_time", StubData.day(e.time)));
        }
        return ok(o("count", all.size(), "feeds", list));
    }

    /**
     * feed_view_list: what the users the signed-in user follows did, or what the editor did when
     * one is named (the signed-out reader's choice); the app writes each line as the actor's name
     * then, for a follow (type 1), feed, else abj, the game's name and desc.
     */
    static Object followsFeed(StubData d, WebStub.Req r, int uid) {
        List<StubData.User> actors = new ArrayList<>();
        StubData.User editor = d.users.get(r.getInt("editor", 0));
        if (editor != null) {
            actors.add(editor);
        } else {
            for (int f : d.followsOf(uid)) {
                if (d.users.containsKey(f)) {
                    actors.add(d.users.get(f));
                }
            }
        }
        List<Event> all = new ArrayList<>();
        for (StubData.User a : actors) {
            all.addAll(events(d, a));
        }
        all.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> list = new ArrayList<>();
        for (Event e : all) {
            list.add(o("uid", e.who.uid, "uname", e.who.nick, "avatar", d.avatar(e.who.uid), "number", 0, "type", e.type,
                    "abj", abj(e.type), "action", "", "obj", "", "content", e.text,
                    "desc", e.type == 7 ? "\u201c" + e.text + "\u201d" : "",
                    "feed", e.type == 1 ? " followed " + e.target.nick : "",
                    "add_date", StubData.date(e.time), "gindex", e.game == null ? "" : String.valueOf(e.game.gindex),
                    "gname", e.game == null ? "" : e.game.title, "role_nick", "",
                    "real_thumb", e.game == null ? d.avatar(e.target.uid) : d.cover(e.game)));
        }
        return ok(o("view_list", list));
    }
}
