// Stand-in for the platform's web API: the small data set it answers from, and what writes change.
package webstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static webstub.Js.o;

/**
 * A few games, users, tags, comments, notices and badges, plus the state that calls change:
 * sessions, favourites, follows, sign-ins, worn badges, flowers, scores, praise and cloud saves.
 * Nothing is paid, unlocked or limit-free unless a test switches it on (see WebStub).
 */
public final class StubData {

    private static final StubData INSTANCE = new StubData();

    /**
     * All seed times count from here (2024-05-01 00:00 UTC), in seconds.
     */
    static final long T0 = 1714521600L;

    public static StubData get() {
        return INSTANCE;
    }

    // ---- records ----

    public static final class Game {
        public final int gindex;
        public final String guid;
        public final int ver = 1;
        public final String title;
        public final int authorUid;
        public final int[] tids;
        public final String intro;
        public final int words;
        public final boolean complete;
        /** flowers the game asks for before download (0: free) */
        public final int price;
        public final long updateTime;
        public int score;
        public int scoreNum;
        public int flowers;
        public int wildFlowers;
        public int favCount;
        public int plays;
        public int praise;
        /** the author's related links, as the HTML the detail shows ("" for none) */
        public String link = "";
        /** the game is under review (the detail's check_res): its flower votes and gifts are hidden */
        public boolean review;

        Game(int gindex, String title, int authorUid, int[] tids, String intro, int words, boolean complete,
             int price, int score, int flowers, int plays, long updateTime) {
            this.gindex = gindex;
            this.guid = "g" + gindex + "tiny";
            this.title = title;
            this.authorUid = authorUid;
            this.tids = tids;
            this.intro = intro;
            this.words = words;
            this.complete = complete;
            this.price = price;
            this.score = score;
            this.scoreNum = 10 + gindex % 7;
            this.flowers = flowers;
            this.plays = plays;
            this.updateTime = updateTime;
        }
    }

    /**
     * Users who got today's sign-in reward.
     */
    public final Set<Integer> rewarded = new HashSet<>();

    public static final class User {
        public final int uid;
        /** the login name; "" for an account that has none until it binds a phone */
        public String login;
        /** the bound phone; account safety binds another, "" for none */
        public String phone;
        /** the bound e-mail, the security question and its answer; "" for none */
        public String email = "";
        public String question = "";
        public String answer = "";
        public String password;
        public String nick;
        public String sign;
        public int sex;
        public String birthday = "20000101";
        public String seatOf = "";
        public int restFlowers;
        public int restRainbow;
        public final int level;
        public final boolean author;
        /** the author's leaving note: reason, first day, last day, editor; null for none */
        public String[] leavingNote;

        User(int uid, String login, String phone, String password, String nick, String sign, int level,
             boolean author, int restFlowers) {
            this.uid = uid;
            this.login = login;
            this.phone = phone;
            this.password = password;
            this.nick = nick;
            this.sign = sign;
            this.level = level;
            this.author = author;
            this.restFlowers = restFlowers;
        }
    }

    public static final class Tag {
        public final int tid;
        public final String name;
        public final String desc;

        Tag(int tid, String name, String desc) {
            this.tid = tid;
            this.name = name;
            this.desc = desc;
        }
    }

    public static final class Comment {
        public final int cid;
        public final int gindex;
        public final int uid;
        public final String content;
        public final long time;
        /** cid answered, 0 for a top-level comment */
        public final int replyTo;
        public boolean fine;
        public int type;
        public final Set<Integer> praisedBy = new LinkedHashSet<>();

        Comment(int cid, int gindex, int uid, String content, long time, int replyTo, boolean fine) {
            this.cid = cid;
            this.gindex = gindex;
            this.uid = uid;
            this.content = content;
            this.time = time;
            this.replyTo = replyTo;
            this.fine = fine;
        }
    }

    public static final class Notice {
        public final int id;
        public final int uid;
        public final String title;
        public final String content;
        public final long time;
        public final int gindex;
        public boolean read;

        Notice(int id, int uid, String title, String content, long time, int gindex) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.content = content;
            this.time = time;
            this.gindex = gindex;
        }
    }

    public static final class Badge {
        public final int bid;
        public final String name;
        /** 0 for a system badge */
        public final int gindex;
        public final String condition;

        Badge(int bid, String name, int gindex, String condition) {
            this.bid = bid;
            this.name = name;
            this.gindex = gindex;
            this.condition = condition;
        }
    }

    // ---- data ----

    final Map<Integer, Game> games = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Integer, Badge> badges = new LinkedHashMap<>();

    // ---- state ----

    private String base = "http://127.0.0.1:0";
    private int seq = 5000;
    /** session token to uid; 0 is a guest (not signed in) */
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> revoked = new HashSet<>();
    final Map<Integer, LinkedHashSet<Integer>> favs = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> follows = new HashMap<>();
    final Map<Integer, Integer> signCount = new HashMap<>();
    final Map<Integer, String> signDay = new HashMap<>();
    /** uid to the day it took the sign-in task's liveness reward */
    final Map<Integer, String> activeClaimed = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> ownBadges = new HashMap<>();
    /** uid to worn system badge bid and worn game badge bid */
    final Map<Integer, Integer> wornSystem = new HashMap<>();
    final Map<Integer, Integer> wornGame = new HashMap<>();
    /** uid:gindex to flowers that user sent */
    final Map<String, Integer> sentFlowers = new HashMap<>();
    /** uid:gindex to the score that user gave */
    final Map<String, Integer> scores = new HashMap<>();
    final Set<String> praised = new HashSet<>();
    /** uid:gindex:slot to a cloud save (data, time) */
    final Map<String, String[]> cloud = new LinkedHashMap<>();
    final Map<Integer, LinkedHashMap<Integer, Long>> played = new HashMap<>();
    /** uid:gindex to how many times that user opened the game (its play time is 10 minutes each) */
    final Map<String, Integer> playCount = new HashMap<>();
    /** uid to the renames that user made on the profile (one is allowed; the register-time name is none) */
    final Map<Integer, Integer> renames = new HashMap<>();
    /** uid:cid of the mentions that user has read */
    final Set<String> atRead = new HashSet<>();
    /** uid to the trial coupons it holds: gindex to the coupon's end (epoch seconds) */
    final Map<Integer, LinkedHashMap<Integer, Long>> coupons = new HashMap<>();
    /** uid to its gift vouchers: name, count, end (epoch seconds), used ("1") or not */
    /** uid to its role cards: role id, gindex, role name, card level (1 orange to 4 gold, 5 love), wear (0 shown, 2 hidden) */
    final Map<Integer, List<Object[]>> cards = new HashMap<>();
    /** the app wall: app id, name, summary, size, points, file name */
    final List<String[]> wallApps = new ArrayList<>();
    /** uid:app id of the app-wall points already given */
    final Set<String> wallGranted = new HashSet<>();
    /** uid to the gifts it shared with friends: title, goods, end (epoch seconds), then the uids who took one */
    final Map<Integer, List<Object[]>> gifts = new HashMap<>();
    final Map<Integer, List<String[]>> vouchers = new HashMap<>();
    /**
     * uid to the shop's flower vouchers it holds: name, count (yuan it covers), extra flowers per
     * yuan covered, end (epoch seconds), used ("1") or not
     */
    final Map<Integer, List<String[]>> shopVouchers = new HashMap<>();
    final Map<Integer, List<Integer>> customTags = new HashMap<>();
    final Map<Integer, Integer> visits = new HashMap<>();
    /** uid to the games that user bought (a test's own setPaid) */
    final Map<Integer, Set<Integer>> paidBy = new HashMap<>();
    final Set<Integer> unlocked = new HashSet<>();
    /** games whose merchandise ("periphery") code the signed-in user has activated */
    final Set<Integer> activatedCodes = new HashSet<>();
    /** games' difficulty tables ("index:value|index:value"), as a test set them */
    final Map<Integer, String> hardModes = new HashMap<>();
    /** games whose stamina-unlock and limit-free answers say yes with a digest that does not fit */
    final Set<Integer> forgedUnlock = new HashSet<>();
    final Set<Integer> limitFree = new HashSet<>();
    final Set<String> paidOrders = new HashSet<>();
    /** games whose shareres files the main CDN serves damaged */
    final Set<Integer> brokenOnMainCdn = new HashSet<>();
    final Map<String, TinyGame> built = new HashMap<>();
    final Map<String, byte[]> byMd5 = new HashMap<>();
    /** phone, e-mail or captcha sid to the code last sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** account name to its wrong passwords in a row; from 3 on a captcha is asked for */
    final Map<String, Integer> wrongPasswords = new HashMap<>();
    /** the platform offers gifts for friends (the config's isNameForLove): the me tab shows their records' row */
    boolean nameForLove = true;
    /**
     * the ticket packs the shop's ticket tab sells while gifts for friends are offered: goods id,
     * name, price (fen), then each gift it brings as name and desc
     */
    final List<String[]> ticketGoods = new ArrayList<>();
    /** what the basket and the ticket tab say to the buyer and about a friend, and the packs' description */
    final Map<String, String> ticketTexts = new LinkedHashMap<>();
    /** the newest app version the update check announces; null: the asking app's own */
    String latestVersion;
    /** the day (0 to 7) the daily local reminder's switch answers; negative: the reminder is off */
    int localPushDay = -1;
    /** users who answered the rate-the-app prompt: it is not offered to them again */
    final Set<Integer> ratedApp = new HashSet<>();
    /** users whose account is banned: the prohibit check answers -3 */
    final Set<Integer> banned = new HashSet<>();
    /** users who have not passed the real-name check (a test's own switch) */
    final Set<Integer> unnamed = new HashSet<>();
    /** users' reader groups other than the usual 0 (a test's own switch) */
    final Map<Integer, Integer> userGroups = new HashMap<>();
    /** prepaid phone cards the card service knows: number to {password, channel code, face value} */
    final Map<String, String[]> prepaidCards = new HashMap<>();
    /**
     * Investments in games: investor uid, gindex, when (epoch seconds), flowers it earned its
     * investor. The investor rank of a quarter adds up each investor's earnings in that quarter.
     */
    final List<long[]> invests = new ArrayList<>();
    /** for love share rewards: uid to {shares of a role's card reported, lucky draws they won} */
    final Map<Integer, int[]> loveShares = new HashMap<>();
    // hall: the floating activity (axe), the feed's ad strip and the for-love banner
    /** the hall's floating activity: {name, its icon, its docked strip, its page (under /page/)} */
    String[] axeActivity;
    /** users who took the floating activity's gift: the axe then shows without its gift */
    final Set<Integer> axeGiftTaken = new HashSet<>();
    /** the ad strip in the middle of the hall: {name, picture, gindex of a game or a page under /page/} */
    final List<String[]> hallAds = new ArrayList<>();
    /** the hall's for-love banner: {title, picture, page under /page/} */
    String[] forLoveBanner;
    // shop's first charge and the account with no login name
    /** order id to the uid who ordered it: a paid order is that user's purchase */
    final Map<String, Integer> orderBuyers = new HashMap<>();
    // detail: a game's event, its unlock price, its adverts and its editor's words
    /**
     * A game's event (get_act_tip): name, login asked first (1/0), its end (epoch seconds; 0: it
     * lasts while places are left), places left, the flowers its unlock asks during the event.
     */
    final Map<Integer, Object[]> events = new HashMap<>();
    /** flowers a game's unlock asks (the detail's 解锁需要鲜花); none for a game not here */
    final Map<Integer, Integer> unlockFlowers = new HashMap<>();
    /** a game's adverts on its info tab: name, "game" or "page", then the gindex or the page's name */
    final Map<Integer, List<String[]>> adverts = new HashMap<>();
    /** the editors' recommendation of a game (get_game_honor) */
    final Map<Integer, String> editorWords = new HashMap<>();
    // liveness: the bars' maxima and chests, the sign-in reward games, the users' points and free reads
    /**
     * the day's bar, then the week's: its maximum, its three chests' thresholds, the points each
     * chest gives; a chest is a task of display type 2 (day) or 3 (week), task type 21 to 23 or 31 to 33
     */
    final int[][] livenessBars = {{100, 10, 50, 100, 5, 10, 20}, {500, 100, 300, 500, 20, 40, 80}};
    /** uid:chest task type to the day (day chests) or the week's Monday (week chests) it was opened */
    final Map<String, String> chestsOpened = new HashMap<>();
    /** the games whose free read points buy: award id, gindex, days free, points it costs, award round (mark) */
    final List<int[]> awardGames = new ArrayList<>();
    /** uid to its points: signing in, the liveness task and the chests add to them, a free read spends them */
    final Map<Integer, Integer> points = new HashMap<>();
    /** uid to the free reads it bought, oldest first: award id, gindex, start (epoch seconds), days */
    final Map<Integer, List<long[]>> freeReads = new HashMap<>();

    private StubData() {
        prepaidCards.put("1234567890123456", new String[]{"654321098765", "MOBILE", "50"});
        prepaidCards.put("2345678901234567", new String[]{"765432109876", "UNICOM", "30"});
        tags.put(101, new Tag(101, "Romance", "Stories of the heart."));
        tags.put(102, new Tag(102, "Fantasy", "Magic, dragons and far lands."));
        tags.put(103, new Tag(103, "Mystery", "Clues, secrets and detectives."));
        tags.put(104, new Tag(104, "School", "Classrooms, clubs and friends."));

        users.put(1001, new User(1001, "ada", "13800000011", "ada-pass", "Ada", "I write small stories.", 7, true, 300));
        users.put(1002, new User(1002, "ben", "13800000012", "ben-pass", "Ben", "Mysteries by the sea.", 5, true, 120));
        users.put(1003, new User(1003, "tester", "13800000013", "secret", "Tester", "Here to read.", 3, false, 50));
        users.put(1004, new User(1004, "cleo", "13800000014", "cleo-pass", "Cleo", "Clockwork and cake.", 6, true, 80));
        users.get(1004).leavingNote = new String[]{"Moving house, back with chapter two.", "2026-12-01", "2026-12-31", "Mia"};

        addGame(new Game(900001, "Tiny Garden Story", 1001, new int[]{101, 102},
                "A short walk that ends in a garden or at a lake.", 1200, true, 0, 9, 360, 5400, T0 + 86400 * 20));
        addGame(new Game(900002, "Lighthouse Letters", 1002, new int[]{103},
                "Letters keep arriving at an empty lighthouse.", 54000, false, 0, 8, 250, 3100, T0 + 86400 * 18));
        addGame(new Game(900003, "Star Academy", 1001, new int[]{101, 104},
                "First term at a school among the stars.", 88000, false, 0, 9, 410, 6900, T0 + 86400 * 16));
        addGame(new Game(900004, "The Clockwork Fox", 1004, new int[]{102, 103},
                "A fox made of gears asks for help.", 120000, true, 30, 8, 190, 2200, T0 + 86400 * 12));
        addGame(new Game(900005, "Rain Over Harbor", 1002, new int[]{101, 103},
                "A harbor town, a storm, a stranger.", 43000, false, 0, 7, 120, 1800, T0 + 86400 * 10));
        addGame(new Game(900006, "Moon Bakery", 1004, new int[]{104},
                "Baking bread for the night market.", 23000, true, 0, 8, 90, 1500, T0 + 86400 * 8));
        games.get(900006).review = true;
        games.get(900002).link = "<a href=\"http://127.0.0.1/letters\">The keeper's letters</a> and <a href=\"http://127.0.0.1/map\">a map of the coast</a>";

        comments.add(new Comment(7001, 900001, 1002, "A lovely little walk. The lake ending is my favourite.", T0 + 86400 * 21, 0, true));
        comments.add(new Comment(7002, 900001, 1004, "Short and sweet.", T0 + 86400 * 22, 0, false));
        comments.add(new Comment(7003, 900001, 1001, "Thank you both!", T0 + 86400 * 22 + 3600, 7002, false));
        comments.add(new Comment(7004, 900002, 1001, "Who is writing the letters?", T0 + 86400 * 19, 0, true));
        comments.add(new Comment(7005, 900003, 1004, "The club chapter made me laugh.", T0 + 86400 * 17, 0, false));
        comments.get(0).praisedBy.add(1001);

        notices.add(new Notice(8001, 1003, "Welcome", "Welcome to the platform. Enjoy reading!", T0 + 86400 * 23, 0));
        notices.add(new Notice(8002, 1003, "Update", "Tiny Garden Story has a new ending.", T0 + 86400 * 24, 900001));
        notices.add(new Notice(8003, 0, "Maintenance", "The service will be tidied up tonight.", T0 + 86400 * 25, 0));

        badges.put(601, new Badge(601, "First Steps", 0, "Sign in once"));
        badges.put(602, new Badge(602, "Bookworm", 0, "Read three games"));
        badges.put(611, new Badge(611, "Garden Walker", 900001, "Finish Tiny Garden Story"));
        badges.put(612, new Badge(612, "Letter Keeper", 900002, "Read every letter"));
        ownBadges.put(1003, new LinkedHashSet<>(java.util.Arrays.asList(601, 611)));
        ownBadges.put(1001, new LinkedHashSet<>(java.util.Arrays.asList(601, 602, 611)));

        favs.put(1003, new LinkedHashSet<>(java.util.Arrays.asList(900002)));
        follows.put(1003, new LinkedHashSet<>(java.util.Arrays.asList(1002)));
        follows.put(1004, new LinkedHashSet<>(java.util.Arrays.asList(1001)));
        LinkedHashMap<Integer, Long> p = new LinkedHashMap<>();
        p.put(900003, T0 + 86400 * 24);
        played.put(1003, p);
        sentFlowers.put(1002 + ":" + 900003, 40);
        sentFlowers.put(1004 + ":" + 900003, 15);
        LinkedHashMap<Integer, Long> c = new LinkedHashMap<>();
        c.put(900004, now() + 2 * 86400 + 3600);
        c.put(900006, now() + 5 * 3600);
        coupons.put(1003, c);
        vouchers.put(1003, new ArrayList<>(java.util.Arrays.asList(
                new String[]{"Ten-flower voucher", "2", String.valueOf(now() + 7 * 86400), "0"},
                new String[]{"Basket voucher", "1", String.valueOf(now() + 3 * 86400), "1"},
                new String[]{"Five-flower voucher", "1", String.valueOf(now() - 2 * 86400), "0"})));
        shopVouchers.put(1003, new ArrayList<>(java.util.Arrays.asList(
                new String[]{"Double flowers", "10", "1", String.valueOf(now() + 7 * 86400), "0"},
                new String[]{"Triple flowers", "2", "2", String.valueOf(now() + 3 * 86400), "0"},
                new String[]{"Spring flowers", "5", "3", String.valueOf(now() - 86400), "0"},
                new String[]{"Welcome flowers", "3", "1", String.valueOf(now() + 86400), "1"})));
        wallApps.add(new String[]{"5001", "Sky Notes", "Notes that keep in sync.", "12M", "20", "skynotes"});
        wallApps.add(new String[]{"5002", "Tide Clock", "A clock for the tides.", "8M", "10", "tideclock"});
        wallGranted.add("1003:5002");
        cards.put(1003, new ArrayList<>(java.util.Arrays.asList(
                new Object[]{201, 900003, "Captain Rin", 4, 0},
                new Object[]{202, 900001, "Gardener Mo", 1, 0},
                new Object[]{203, 900004, "Fox Kit", 5, 0})));
        ticketGoods.add(new String[]{"14001", "10 vote tickets", "600", "Vote tickets", "10 for the prize votes", "Oranges", "5 oranges"});
        ticketGoods.add(new String[]{"14002", "20 vote tickets", "1200", "Vote tickets", "20 for the prize votes", "Oranges", "12 oranges",
                "Flower voucher", "1 double-flowers voucher"});
        ticketGoods.add(new String[]{"14003", "50 vote tickets", "3000", "Vote tickets", "50 for the prize votes", "Oranges", "30 oranges",
                "Flower voucher", "3 double-flowers vouchers"});
        ticketTexts.put("basket_myself", "You got these gifts");
        ticketTexts.put("basket_friend", "Your friend took these gifts");
        ticketTexts.put("ticket_desc", "Vote tickets are used in the prize votes: packs of 10, 20 or 50");
        ticketTexts.put("ticket_myself", "Tickets for yourself, with these gifts");
        ticketTexts.put("ticket_friend", "A friend must accept the tickets you give; given tickets are theirs alone");
        invests.add(new long[]{1002, 900001, T0 + 86400 * 3, 120});
        invests.add(new long[]{1002, 900003, T0 + 86400 * 4, 35});
        invests.add(new long[]{1004, 900001, T0 + 86400 * 6, 60});
        invests.add(new long[]{1003, 900003, T0 - 86400 * 10, 40});
        invests.add(new long[]{1001, 900002, T0 - 86400 * 60, 80});
        invests.add(new long[]{1004, 900005, T0 - 86400 * 75, 25});
        invests.add(new long[]{1003, 900005, T0 - 86400 * 200, 12});
        gifts.put(1003, new ArrayList<>(java.util.Arrays.asList(
                new Object[]{"Flowers for friends", 5, now() + 2 * 86400, new int[]{1001, 1002}},
                new Object[]{"Holiday basket", 2, now() - 86400, new int[]{1004}})));
        // for love share rewards: Cleo has had the first two
        loveShares.put(1004, new int[]{2, 5});
        // hall: the floating activity (axe), the feed's ad strip and the for-love banner
        axeActivity = new String[]{"Golden axe week", "axe_icon", "axe_edge", "axe_week"};
        hallAds.add(new String[]{"Star Academy is back", "ad_star_academy", "900003"});
        hallAds.add(new String[]{"Summer reading", "ad_summer", "summer_reading"});
        forLoveBanner = new String[]{"Vote for your favourite hero", "for_love_banner", "for_love_vote"};
        // the account with no login name (account safety): Dora signs in by her number 1005
        users.put(1005, new User(1005, "", "", "dora-pass", "Dora", "New here.", 1, false, 0));
        // detail: events, unlock prices, adverts and editors' words
        events.put(900005, new Object[]{"Harbor Festival", 1, now() + 2 * 86400 + 3 * 3600, 0, 20});
        events.put(900004, new Object[]{"Gear Week", 0, 0L, 12, 15});
        unlockFlowers.put(900005, 40);
        unlockFlowers.put(900004, 50);
        adverts.put(900002, new ArrayList<>(java.util.Arrays.asList(new String[]{"Star Academy", "game", "900003"},
                new String[]{"Letter-writing week", "page", "ad_letter_week"})));
        editorWords.put(900002, "Ben's letters read like a real keeper's log: every page brings the sea a little closer.\n"
                + "The mystery grows slowly, one envelope at a time.\n"
                + "Read it with the sound on: the waves are part of the story.\n"
                + "The storm night and the map of the coast are the best chapters of the season.");
        // liveness: the sign-in reward games and the tester's points
        awardGames.add(new int[]{1, 900002, 3, 5, 1});
        awardGames.add(new int[]{2, 900005, 3, 20, 1});
        awardGames.add(new int[]{3, 900004, 7, 50, 1});
        points.put(1003, 30);
    }

    private void addGame(Game g) {
        games.put(g.gindex, g);
    }

    synchronized void setBase(String b) {
        base = b;
    }

    public synchronized String base() {
        return base;
    }

    synchronized int next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t * 1000));
    }

    static String day(long t) {
        return date(t).substring(0, 10);
    }

    // ---- switches ----

    synchronized void setPaid(int uid, int gindex, boolean on) {
        if (on) {
            paidBy.computeIfAbsent(uid, k -> new HashSet<>()).add(gindex);
        } else if (paidBy.containsKey(uid)) {
            paidBy.get(uid).remove(gindex);
        }
    }

    /** whether the user bought the game */
    synchronized boolean owns(int uid, int gindex) {
        return paidBy.getOrDefault(uid, java.util.Collections.emptySet()).contains(gindex);
    }

    /** the games the user owns, in gindex order */
    synchronized Set<Integer> owned(int uid) {
        return new java.util.TreeSet<>(paidBy.getOrDefault(uid, java.util.Collections.emptySet()));
    }

    synchronized void setUnlocked(int gindex, boolean on) {
        if (on) {
            unlocked.add(gindex);
        } else {
            unlocked.remove(gindex);
        }
    }

    synchronized void setHardModes(int gindex, String table) {
        if (table == null) {
            hardModes.remove(gindex);
        } else {
            hardModes.put(gindex, table);
        }
    }

    synchronized void setCodeActivated(int gindex, boolean on) {
        if (on) {
            activatedCodes.add(gindex);
        } else {
            activatedCodes.remove(gindex);
        }
    }

    synchronized void setUnlockForged(int gindex, boolean on) {
        if (on) {
            forgedUnlock.add(gindex);
        } else {
            forgedUnlock.remove(gindex);
        }
    }

    synchronized void setLimitFree(int gindex, boolean on) {
        if (on) {
            limitFree.add(gindex);
        } else {
            limitFree.remove(gindex);
        }
    }

    /** the start-up ad: linktype, acurl, "1" with a picture; null the default ad, empty no ad */
    volatile String[] boxAd;

    synchronized void setOrderPaid(String order, boolean on) {
        if (on) {
            paidOrders.add(order);
        } else {
            paidOrders.remove(order);
        }
    }

    // ---- sessions ----

    synchronized String newToken(int uid) {
        String t = (uid == 0 ? "guest" : "u" + uid) + "-" + next() + "-" + Long.toHexString(System.nanoTime() & 0xFFFFFF);
        tokens.put(t, uid);
        return t;
    }

    /**
     * The signed-in uid for a request's token, 0 for a guest or an unknown token.
     */
    synchronized int uid(WebStub.Req r) {
        int u = uidOf(r.get("token"));
        return u == 0 ? uidOf(r.get("skey")) : u;
    }

    /**
     * A session token names its user ("u&lt;uid&gt;-..."), so sessions outlive a restart of the
     * stand-in; a token signed out with user_logout stays refused.
     */
    private int uidOf(String token) {
        Integer u = tokens.get(token);
        if (u != null) {
            return u;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("u(\\d+)-\\d+-[0-9a-f]+").matcher(token);
        if (m.matches() && !revoked.contains(token) && users.containsKey(Integer.parseInt(m.group(1)))) {
            return Integer.parseInt(m.group(1));
        }
        return 0;
    }

    synchronized void signOut(String token) {
        tokens.remove(token);
        revoked.add(token);
    }

    /**
     * The user matching a login name or phone and password (plain or its lower-case MD5).
     */
    synchronized User check(String name, String password) {
        for (User u : users.values()) {
            if (name.equalsIgnoreCase(u.login) || name.equals(u.phone) || name.equals(String.valueOf(u.uid))) {
                if (!u.password.isEmpty() && (password.equals(u.password)
                        || password.equalsIgnoreCase(TinyGame.md5(u.password.getBytes())))) {
                    return u;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Sends a new 6-digit code to a phone, e-mail or captcha sid and returns it.
     */
    synchronized String sendCode(String addr) {
        String code = String.valueOf(100000 + (next() * 7919) % 900000);
        codes.put(addr, code);
        return code;
    }

    /**
     * True when the code is the one last sent to addr; a code is used once.
     */
    synchronized boolean takeCode(String addr, String code) {
        if (code != null && !code.isEmpty() && code.equals(codes.get(addr))) {
            codes.remove(addr);
            return true;
        }
        return false;
    }

    /**
     * A new account for a phone that signed in or registered by SMS; its password is set later.
     */
    synchronized User addUser(String phone) {
        int uid = 2000 + next() % 100000;
        while (users.containsKey(uid)) {
            uid++;
        }
        User u = new User(uid, "p" + phone, phone, "", "User" + phone.substring(phone.length() - 4), "", 1, false, 0);
        users.put(uid, u);
        return u;
    }

    synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone) || phone.equalsIgnoreCase(u.login)) {
                return u;
            }
        }
        return null;
    }

    // ---- game files ----

    synchronized TinyGame files(Game g) {
        TinyGame t = built.get(g.guid);
        if (t == null) {
            t = new TinyGame(g.guid, g.title);
            built.put(g.guid, t);
            for (byte[] b : t.files.values()) {
                byMd5.put(TinyGame.md5(b), b);
            }
        }
        return t;
    }

    synchronized TinyGame gameFiles(String guid) {
        for (Game g : games.values()) {
            if (g.guid.equals(guid)) {
                return files(g);
            }
        }
        return null;
    }

    synchronized void setMainCdnBroken(int gindex, boolean on) {
        if (on) {
            brokenOnMainCdn.add(gindex);
        } else {
            brokenOnMainCdn.remove(gindex);
        }
    }

    /**
     * True when the file belongs to a game that the main CDN serves damaged.
     */
    synchronized boolean brokenOnMainCdn(String md5) {
        for (int gindex : brokenOnMainCdn) {
            for (byte[] b : files(games.get(gindex)).files.values()) {
                if (TinyGame.md5(b).equalsIgnoreCase(md5)) {
                    return true;
                }
            }
        }
        return false;
    }

    synchronized byte[] fileByMd5(String md5) {
        if (byMd5.isEmpty()) {
            for (Game g : games.values()) {
                files(g);
            }
        }
        return byMd5.get(md5.toLowerCase(Locale.ROOT));
    }

    // ---- lookups ----

    synchronized Game game(WebStub.Req r) {
        String s = r.get("gindex");
        if (s.isEmpty()) {
            s = r.get("gid");
        }
        try {
            return games.get(Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized List<Game> gamesByTag(int tid) {
        List<Game> out = new ArrayList<>();
        for (Game g : games.values()) {
            for (int t : g.tids) {
                if (t == tid) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    synchronized List<Game> gamesByAuthor(int uid) {
        List<Game> out = new ArrayList<>();
        for (Game g : games.values()) {
            if (g.authorUid == uid) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * Games ranked by flowers (the platform's usual order), best first.
     */
    synchronized List<Game> ranked() {
        List<Game> out = new ArrayList<>(games.values());
        out.sort((a, b) -> Integer.compare(b.flowers, a.flowers));
        return out;
    }

    /**
     * A time's quarter as the investor rank names it: the year, then the quarter (1 to 4), e.g. 20242.
     */
    static int quarter(long t) {
        String day = day(t);
        return Integer.parseInt(day.substring(0, 4)) * 10 + (Integer.parseInt(day.substring(5, 7)) + 2) / 3;
    }

    /**
     * The investments made in one quarter (as quarter() names it), by one investor or by all (uid 0).
     */
    synchronized List<long[]> investsIn(int quarter, int uid) {
        List<long[]> out = new ArrayList<>();
        for (long[] i : invests) {
            if (quarter(i[2]) == quarter && (uid == 0 || i[0] == uid)) {
                out.add(i);
            }
        }
        return out;
    }

    synchronized List<Game> search(String word) {
        List<Game> out = new ArrayList<>();
        String w = word.toLowerCase(Locale.ROOT).trim();
        for (Game g : games.values()) {
            if (w.isEmpty() || g.title.toLowerCase(Locale.ROOT).contains(w)
                    || users.get(g.authorUid).nick.toLowerCase(Locale.ROOT).contains(w)) {
                out.add(g);
            }
        }
        return out;
    }

    synchronized Set<Integer> favsOf(int uid) {
        return favs.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    synchronized Set<Integer> followsOf(int uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    synchronized List<Integer> fansOf(int uid) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashSet<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    synchronized Set<Integer> badgesOf(int uid) {
        return ownBadges.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    synchronized List<Comment> commentsOf(int gindex, boolean fineOnly) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.gindex == gindex && c.replyTo == 0 && (!fineOnly || c.fine)) {
                out.add(0, c);
            }
        }
        return out;
    }

    synchronized List<Comment> repliesOf(int cid) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.replyTo == cid) {
                out.add(c);
            }
        }
        return out;
    }

    synchronized Comment comment(int cid) {
        for (Comment c : comments) {
            if (c.cid == cid) {
                return c;
            }
        }
        return null;
    }

    synchronized int commentCount(int gindex) {
        int n = 0;
        for (Comment c : comments) {
            if (c.gindex == gindex) {
                n++;
            }
        }
        return n;
    }

    synchronized List<Notice> noticesOf(int uid) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.uid == uid || (n.uid == 0 && uid != 0)) {
                out.add(0, n);
            }
        }
        return out;
    }

    // ---- URLs ----

    String img(String name) {
        return base() + "/cdn/img/" + name + ".png";
    }

    String cover(Game g) {
        return img("cover_" + g.gindex);
    }

    String avatar(int uid) {
        return img("avatar_" + uid);
    }

    String badgePic(Badge b) {
        return img("badge_" + b.bid);
    }

    String gamePage(Game g) {
        return base() + "/page/game/" + g.gindex;
    }

    // ---- the fields that many callers read, under each name they read them by ----

    /**
     * One game with the names the app's game beans use for the same thing (only names whose type
     * agrees across the beans: numbers go where an int or a String is read).
     */
    synchronized Map<String, Object> fatGame(Game g) {
        User a = users.get(g.authorUid);
        String thumb = cover(g);
        Tag t = tags.get(g.tids[0]);
        Map<String, Object> m = o(
                "gindex", String.valueOf(g.gindex), "gname", g.title, "name", g.title, "title", g.title,
                "gamename", g.title, "gameName", g.title, "game_name", g.title,
                "guid", g.guid, "version", String.valueOf(g.ver), "cur_version", String.valueOf(g.ver),
                "real_thumb", thumb, "thumb", thumb, "image", thumb, "img", thumb, "imgLink", thumb,
                "imgUrl", thumb, "img_url", thumb, "image_url", thumb, "pic_url", thumb, "icon_url", thumb,
                "author_uid", String.valueOf(a.uid), "author_id", String.valueOf(a.uid), "author_name", a.nick,
                "author_uname", a.nick, "uname", a.nick,
                "flower", String.valueOf(g.flowers), "flowers", String.valueOf(g.flowers),
                "flower_num", String.valueOf(g.flowers), "fv_times", String.valueOf(g.favCount),
                "word_num", g.words, "word_sum", g.words, "release_word_sum", String.valueOf(g.words),
                "score", g.score, "score_num", g.scoreNum,
                "complete_flag", g.complete ? "1" : "0", "if_complate", g.complete, "if_complete", g.complete,
                "size", String.valueOf(files(g).totalSize()), "update_time", String.valueOf(g.updateTime),
                "f_release_time", date(g.updateTime), "timeLine", date(g.updateTime),
                "description", g.intro, "intro", g.intro, "recommend_language", g.intro,
                "tid", String.valueOf(t.tid), "tname", t.name,
                "price", g.price, "entergame", 1,
                "comment_num", String.valueOf(commentCount(g.gindex)), "share_num", "0",
                "play_count", String.valueOf(g.plays), "linkhref", "", "gamehref", "");
        return m;
    }

    synchronized List<Object> fatGames(List<Game> list) {
        List<Object> out = new ArrayList<>();
        for (Game g : list) {
            out.add(fatGame(g));
        }
        return out;
    }

    synchronized List<Game> allGames() {
        return new ArrayList<>(games.values());
    }

    /**
     * One user with the names the app's user beans use.
     */
    synchronized Map<String, Object> fatUser(User u) {
        String av = avatar(u.uid);
        return o("uid", String.valueOf(u.uid), "uname", u.nick, "nickname", u.nick, "nick_name", u.nick, "nickName", u.nick,
                "username", u.login, "user_name", u.nick, "name", u.nick,
                "avatar", av, "face", av, "facepath", av, "head_img", av, "user_img", av, "userImg", av,
                "signature", u.sign, "user_level", String.valueOf(u.level), "level", u.level,
                "sex", String.valueOf(u.sex), "fans_count", fansOf(u.uid).size(), "follow_count", followsOf(u.uid).size(),
                "author_flag", u.author ? 1 : 0, "works_count", gamesByAuthor(u.uid).size());
    }
}
