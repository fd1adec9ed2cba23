// Stand-in for the platform's web API: albums, the classic catalogue's levels and a channel's screened "all" list.
package webstub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import static webstub.Js.a;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * The part of the data set that groups games: album tags (first level with their second-level
 * tags) and the albums under each second-level tag, the classic catalogue's levels with their
 * games, and each game's grade and first publication time that a channel's screens filter by.
 * Every answer is computed from these and the request.
 */
final class Shelves {

    private Shelves() {
    }

    /** An album tag: first level (parent 0) or second level (parent: its first-level tag). */
    static final class AlbumTag {
        final int id;
        final int parent;
        final String name;

        AlbumTag(int id, int parent, String name) {
            this.id = id;
            this.parent = parent;
            this.name = name;
        }
    }

    /** An album under a second-level tag: the pictures of the games it collects. */
    static final class Album {
        final int id;
        final int pid;
        final String name;
        final String desc;
        final int[] games;

        Album(int id, int pid, String name, String desc, int... games) {
            this.id = id;
            this.pid = pid;
            this.name = name;
            this.desc = desc;
            this.games = games;
        }
    }

    /** A level of the classic catalogue and its games, in their order. */
    static final class Level {
        final int id;
        final String name;
        final int[] games;

        Level(int id, String name, int... games) {
            this.id = id;
            this.name = name;
            this.games = games;
        }
    }

    static final List<AlbumTag> ALBUM_TAGS = new ArrayList<>();
    static final List<Album> ALBUMS = new ArrayList<>();
    static final List<Level> LEVELS = new ArrayList<>();
    /** each game's grade (the screens' works_level): 1 featured, 2 signed, 3 open */
    static final Map<Integer, Integer> GRADES = new LinkedHashMap<>();
    static final String[] GRADE_NAMES = {"All", "Featured", "Signed", "Open"};
    /** each game's first publication (epoch seconds); its update time is later */
    static final Map<Integer, Long> PUBLISHED = new LinkedHashMap<>();
    /** word counts below this are "Short" on the screens, the rest "Long" */
    static final int SHORT_WORDS = 50000;

    static {
        ALBUM_TAGS.add(new AlbumTag(1, 0, "Pictures"));
        ALBUM_TAGS.add(new AlbumTag(11, 1, "Spring"));
        ALBUM_TAGS.add(new AlbumTag(12, 1, "Winter"));
        ALBUM_TAGS.add(new AlbumTag(2, 0, "Covers"));
        ALBUM_TAGS.add(new AlbumTag(21, 2, "Heroes"));
        ALBUMS.add(new Album(1, 11, "Spring", "Pictures from the spring stories.", 900001, 900003));
        ALBUMS.add(new Album(2, 11, "Garden Days", "The garden in bloom.", 900001));
        ALBUMS.add(new Album(3, 12, "Snow Letters", "Pictures from the winter stories.", 900002, 900005));
        ALBUMS.add(new Album(4, 21, "Brave Faces", "The heroes of our stories.", 900003, 900004));

        LEVELS.add(new Level(1, "Classics", 900001, 900004, 900006));
        LEVELS.add(new Level(2, "Modern classics", 900003, 900002));

        GRADES.put(900001, 1);
        GRADES.put(900002, 2);
        GRADES.put(900003, 1);
        GRADES.put(900004, 1);
        GRADES.put(900005, 3);
        GRADES.put(900006, 2);
        PUBLISHED.put(900001, utc(2023, 3, 10));
        PUBLISHED.put(900002, utc(2022, 8, 5));
        PUBLISHED.put(900003, utc(2023, 11, 20));
        PUBLISHED.put(900004, utc(2024, 2, 14));
        PUBLISHED.put(900005, utc(2024, 4, 2));
        PUBLISHED.put(900006, utc(2022, 6, 30));
    }

    private static long utc(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 1000;
    }

    private static Calendar published(StubData.Game g) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(PUBLISHED.getOrDefault(g.gindex, g.updateTime) * 1000);
        return c;
    }

    // ---- albums ----

    /** get_album_tags: the first-level tags, each with its second-level tags. */
    static Object albumTags() {
        List<Object> tags = new ArrayList<>();
        for (AlbumTag t : ALBUM_TAGS) {
            if (t.parent != 0) {
                continue;
            }
            List<Object> second = new ArrayList<>();
            for (AlbumTag s : ALBUM_TAGS) {
                if (s.parent == t.id) {
                    second.add(o("album_sort", String.valueOf(second.size() + 1), "tag_id", String.valueOf(s.id), "tag_name", s.name));
                }
            }
            tags.add(o("album_sort", String.valueOf(tags.size() + 1), "tag_id", String.valueOf(t.id), "tag_name", t.name,
                    "second", second));
        }
        return ok(o("tags", tags));
    }

    /** get_album_info_by_pid: the albums of the second-level tag pid, 10 a page. */
    static Object albums(StubData d, WebStub.Req r) {
        List<Album> of = new ArrayList<>();
        for (Album al : ALBUMS) {
            if (String.valueOf(al.pid).equals(r.get("pid").trim())) {
                of.add(al);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Album al : GameActions.page(of, r, 10)) {
            StubData.Game first = d.games.get(al.games[0]);
            list.add(o("id", String.valueOf(al.id), "tag_name", al.name, "count", String.valueOf(al.games.length),
                    "box_image", d.cover(first), "image", d.cover(first), "img_url", d.base() + "/page/album_" + al.id,
                    "album_sort", String.valueOf(ALBUMS.indexOf(al) + 1), "describle", al.desc));
        }
        return ok(o("albums", list));
    }

    // ---- classic catalogue ----

    static Object levels() {
        List<Object> list = new ArrayList<>();
        for (Level l : LEVELS) {
            list.add(o("id", l.id, "name", l.name));
        }
        return ok(o("level_list", list));
    }

    /** The games of the level level_id, in the level's order; none for an unknown level. */
    static List<StubData.Game> levelGames(StubData d, WebStub.Req r) {
        List<StubData.Game> out = new ArrayList<>();
        for (Level l : LEVELS) {
            if (l.id == r.getInt("level_id", 0)) {
                for (int gi : l.games) {
                    out.add(d.games.get(gi));
                }
            }
        }
        return out;
    }

    // ---- a channel's "all" list and its screens ----

    /**
     * tag_screen_list: the screens and sorts; the grades and the years come from the games.
     */
    static Object screens(StubData d) {
        List<Object> grades = new ArrayList<>();
        for (int i = 0; i < GRADE_NAMES.length; i++) {
            grades.add(o(String.valueOf(i), GRADE_NAMES[i]));
        }
        TreeSet<Integer> years = new TreeSet<>(java.util.Collections.reverseOrder());
        for (StubData.Game g : d.allGames()) {
            years.add(published(g).get(Calendar.YEAR));
        }
        List<Object> pubTime = a(o("0", "All"));
        for (int y : years) {
            pubTime.add(o(String.valueOf(y), String.valueOf(y)));
        }
        return ok(o("condition", o(
                "works_status", a(o("0", "All"), o("1", "Ongoing"), o("3", "Paused"), o("2", "Finished")),
                "works_level", grades,
                "works_text_size", a(o("0", "All"), o("1", "Short"), o("2", "Long")),
                "works_unlock_flower", a(o("0", "All"), o("1", "Free"), o("2", "Paid")),
                "works_pub_time", pubTime,
                "works_pub_quarter", a(o("1", "Q1"), o("2", "Q2"), o("3", "Q3"), o("4", "Q4"))),
                "screen", o("works_sort", a(o("flower", "Flowers"), o("new", "Newest")))));
    }

    /**
     * True when the screen's value (ids joined by commas; "0" or "" for all) lets the game's id
     * through.
     */
    private static boolean lets(String value, String id) {
        for (String v : value.split(",")) {
            if (v.trim().isEmpty() || v.trim().equals("0") || v.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * works_pub_time: a year ("2023"), a year and its quarter ("20232", quarters 1 to 4), a quarter
     * of any year ("02"), or "0" / "" for all.
     */
    private static boolean publishedIn(String value, StubData.Game g) {
        Calendar c = published(g);
        String year = String.valueOf(c.get(Calendar.YEAR));
        String quarter = String.valueOf(c.get(Calendar.MONTH) / 3 + 1);
        for (String v : value.split(",")) {
            v = v.trim();
            if (v.isEmpty() || v.equals("0") || v.equals(year) || v.equals(year + quarter)
                    || (v.length() == 2 && v.charAt(0) == '0' && v.substring(1).equals(quarter))) {
                return true;
            }
        }
        return false;
    }

    /**
     * tag_screen: the channel's games (all games for no tid) that pass every screen: works_status
     * (1 ongoing, 2 finished, 3 paused: none of the data set's games is paused), works_level (the
     * game's grade), works_text_size (1 short, 2 long), works_unlock_flower (1 free, 2 paid),
     * works_pub_time; sorted by flowers or newest update, 10 a page (works_page).
     */
    static Object tagScreen(StubData d, WebStub.Req r) {
        int tid = r.getInt("tid", 0);
        List<StubData.Game> games = new ArrayList<>(tid == 0 ? d.allGames() : d.gamesByTag(tid));
        if ("new".equals(r.get("works_sort"))) {
            games.sort((x, y) -> Long.compare(y.updateTime, x.updateTime));
        } else {
            games.sort((x, y) -> Integer.compare(y.flowers, x.flowers));
        }
        List<Object> list = new ArrayList<>();
        for (StubData.Game x : games) {
            if (!lets(r.get("works_status"), x.complete ? "2" : "1")
                    || !lets(r.get("works_level"), String.valueOf(GRADES.getOrDefault(x.gindex, 3)))
                    || !lets(r.get("works_text_size"), x.words < SHORT_WORDS ? "1" : "2")
                    || !lets(r.get("works_unlock_flower"), x.price == 0 ? "1" : "2")
                    || !publishedIn(r.get("works_pub_time"), x)) {
                continue;
            }
            Map<String, Object> m = d.fatGame(x);
            m.put("complete_flag", x.complete);
            list.add(m);
        }
        int from = (Math.max(1, r.getInt("works_page", 1)) - 1) * 10;
        return ok(o("total", list.size(), "result", from >= list.size() ? a()
                : new ArrayList<>(list.subList(from, Math.min(list.size(), from + 10)))));
    }
}
