// Stand-in for the platform's web API: builds the small games its CDN serves (Map.bin and the files).
package webstub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * One tiny game in the engine's own formats: Data/Game.bin (header, system, two stories), the font
 * files, a few PNG pictures and a short WAV tune. Every number is a little-endian int32, every
 * string an int32 byte length and UTF-8 bytes, every bool an int32 0/1.
 * <p>
 * Story 1 plays music, shows a picture and a line of text, sets variable 1, offers a choice whose
 * branches set variable 1 to 1 or 2, tests variable 1 with an if/else, and jumps to story 2, which
 * says goodbye and returns to the title. A game with the menu also counts its visits in
 * cross-playthrough variable 1 and shows the count.
 */
public final class TinyGame {

    public static final int VERSION = 100;
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    /**
     * The game menu's commands in the order the engine reads its buttons.
     */
    public static final String[] MENU = {"Save", "Load", "Replay", "Auto", "System", "Back"};

    /**
     * File name (as the game names it) to bytes, in Map.bin order.
     */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String guid;
    public final String title;
    /**
     * The DataVersion written into Game.bin (its optional blocks follow it).
     */
    public final int dataVersion;
    /**
     * Whether the game menu has its six buttons (Save, Load, Replay, Auto, System, Back) and the
     * title all six of its own (New game, Load, CG, BGM, Setting, Exit).
     */
    public final boolean menu;
    /**
     * Events put into the first story right after its greeting.
     */
    private final String[][] extra;
    /**
     * Whether Game.bin carries the author's custom UI and a float button (see withCustomUi).
     */
    private boolean custom;
    /**
     * The events of a third story (id 3), or null for a game of two stories (see withAside).
     */
    private String[][] aside;
    /**
     * Whether Game.bin (DataVersion 105) carries two chat characters (see withChat).
     */
    private boolean chat;
    /**
     * Whether the CG gallery lays its entries out apart from its close button (see withCgGallery).
     */
    private boolean wideCg;

    public TinyGame(String guid, String title) {
        this(guid, title, VERSION);
    }

    public TinyGame(String guid, String title, int dataVersion) {
        this(guid, title, dataVersion, false);
    }

    public TinyGame(String guid, String title, int dataVersion, boolean menu) {
        this(guid, title, dataVersion, menu, null);
    }

    /**
     * A game whose first story runs the extra events after its greeting, with the old in-game shop
     * (Data/Mall.bin) when mall is given.
     */
    public TinyGame(String guid, String title, byte[] mall, String[]... extra) {
        this(guid, title, VERSION, false, extra);
        if (mall != null) {
            files.put("Data/Mall.bin", mall);
        }
    }

    private TinyGame(String guid, String title, int dataVersion, boolean menu, String[][] extra) {
        this.guid = guid;
        this.title = title;
        this.dataVersion = dataVersion;
        this.menu = menu;
        this.extra = extra;
        files.put("Data/Game.bin", gameBin());
        if (menu) {
            files.put("Graphics/UI/bar.png", png(400, 24, new Color(90, 90, 90), ""));
            files.put("Graphics/UI/bar2.png", png(400, 24, new Color(120, 200, 120), ""));
            for (String m : MENU) {
                files.put("Graphics/Button/" + m + ".png", png(240, 64, new Color(200, 220, 240), m));
                files.put("Graphics/Button/" + m + "2.png", png(240, 64, new Color(250, 210, 120), m));
            }
        }
        files.put("Font/font.list", fontList());
        files.put("Font/x$24.xfi", fontXfi());
        files.put("Graphics/Background/title.png", png(WIDTH, HEIGHT, new Color(70, 110, 160), title));
        files.put("Graphics/Background/room.png", png(WIDTH, HEIGHT, new Color(150, 120, 90), "room"));
        files.put("Graphics/Button/start.png", png(240, 64, new Color(230, 230, 230), "Start"));
        files.put("Graphics/Button/start2.png", png(240, 64, new Color(250, 210, 120), "Start"));
        files.put("Graphics/Button/load.png", png(240, 64, new Color(230, 230, 230), "Load"));
        files.put("Graphics/Button/load2.png", png(240, 64, new Color(250, 210, 120), "Load"));
        files.put("Graphics/Button/choice.png", png(480, 64, new Color(240, 240, 240), ""));
        files.put("Graphics/Button/choice2.png", png(480, 64, new Color(255, 220, 140), ""));
        files.put("Graphics/UI/msgbox.png", png(WIDTH, 300, new Color(20, 20, 40), ""));
        files.put("Graphics/UI/namebox.png", png(200, 56, new Color(60, 60, 90), ""));
        files.put("Audio/BGM/theme.wav", wav());
    }

    /**
     * Map.bin: int32 count, then count x {string name; int32 size; string md5}.
     */
    public byte[] mapBin() {
        Bin b = new Bin();
        b.i(files.size());
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            b.s(e.getKey());
            b.i(e.getValue().length);
            b.s(md5(e.getValue()));
        }
        return b.bytes();
    }

    public int totalSize() {
        int n = 0;
        for (byte[] v : files.values()) {
            n += v.length;
        }
        return n;
    }

    // ---- Data/Game.bin ----

    private byte[] gameBin() {
        Bin b = new Bin();
        // header
        b.raw("TINYG0".getBytes(StandardCharsets.US_ASCII));
        b.i(dataVersion).i(WIDTH).i(HEIGHT).i(WIDTH).i(HEIGHT);
        b.s(guid).s(title).i(1).i(0).i(0);
        // system
        b.i(0).s("x").i(24).s("255,255,255").s("255,255,255");
        if (dataVersion >= 101) {
            b.i(0);             // FontStyle: plain
        }
        b.bool(false);          // SkipTitle: the title screen comes first
        b.i(1);                 // StartStoryId
        b.bool(false);
        fileName(b, "");        // IconName
        b.bool(false).s("").i(0).bool(false).bool(true);
        for (int i = 0; i < 4; i++) {
            music(b, "", 80);   // SE click, move, cancel, error
        }
        // title: logo off, background, drawn, music, New game and Load buttons
        b.i(0).bool(false);
        fileName(b, "");
        fileName(b, "title.png");
        b.bool(true);
        music(b, "theme.wav", 80);
        b.i(menu ? 6 : 2);
        buttonIndex(b, 0, 240, 800);
        buttonIndex(b, 1, 240, 900);
        if (menu) {
            // CG, BGM, Setting below, Exit above
            buttonIndex(b, 3, 240, 1000);
            buttonIndex(b, 4, 240, 1100);
            buttonIndex(b, 5, 240, 1200);
            buttonIndex(b, 6, 240, 700);
        }
        // game menu: no buttons, or the six commands (buttons 3 to 8) in a column
        b.i(0);
        fileName(b, "");
        b.i(menu ? MENU.length : 0);
        for (int i = 0; menu && i < MENU.length; i++) {
            buttonIndex(b, 3 + i, 240, 200 + 120 * i);
        }
        // CG gallery
        b.i(0);
        fileName(b, "");
        // column count, row and column spans: wide, two a row from y 200, or all but on top of each other
        b.i(wideCg ? 2 : 3).i(wideCg ? 100 : 10).i(wideCg ? 360 : 10).bool(false).i(0).i(0).i(100).i(0).i(0);
        fileName(b, "");
        // with the menu: two CG entries
        b.i(menu ? 2 : 0);
        for (int i = 0; menu && i < 2; i++) {
            b.i(0).s("Picture " + (i + 1));
            fileName(b, "room.png");
            b.s("A picture of the room.");
        }
        if (wideCg) {
            b.i(0).i(0).i(200).i(WIDTH).i(HEIGHT - 200);
        } else {
            viewport(b);
        }
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, 0, 0, 0);
        // music gallery
        b.i(0);
        fileName(b, "");
        b.i(1).i(10).i(10).bool(false).bool(false).i(0).i(0).i(0).i(0).i(0).i(0).s("");
        fileName(b, "");
        // with the menu: two music entries
        b.i(menu ? 2 : 0);
        for (int i = 0; menu && i < 2; i++) {
            b.i(0).s("Tune " + (i + 1));
            fileName(b, "theme.wav");
            fileName(b, "");
            b.s("The theme.");
        }
        viewport(b);
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, 0, 0, 0);
        // save/load screen
        b.i(0).bool(true).bool(true);
        fileName(b, "");
        b.i(6).i(2).i(10).i(10).bool(false).i(10).i(10).i(10).i(40).i(0).i(0).i(25);
        viewport(b);
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, 0, 0, 0);
        // message box: talk window, then name window; choices use button 2
        b.i(0).i(0).i(2);
        b.i(0).i(0).i(980);
        fileName(b, "msgbox.png");
        fileName(b, "");
        b.i(0).i(0).i(30).i(660).i(40).i(220).i(0);
        b.i(0).i(20).i(920);
        fileName(b, "namebox.png");
        b.bool(false).i(20).i(12);
        // replay (text log)
        b.i(0);
        fileName(b, "");
        buttonIndex(b, 0, 0, 0);
        viewport(b);
        // settings: music and sound bars; with the menu also their pictures, the auto checks,
        // and Close (Back) and Title (New game) buttons of their own places
        b.i(0);
        fileName(b, "");
        fileName(b, menu ? "bar.png" : "");
        fileName(b, menu ? "bar2.png" : "");
        b.i(100).i(300).i(100).i(400).i(100).i(500);
        b.bool(false).bool(menu).bool(true).bool(true).bool(false).bool(true);
        buttonIndex(b, menu ? 8 : 0, menu ? 240 : 0, menu ? 1000 : 0);
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, menu ? 6 : 0, menu ? 60 : 0, menu ? 600 : 0);
        buttonIndex(b, menu ? 1 : 0, menu ? 420 : 0, menu ? 600 : 0);
        buttonIndex(b, 0, menu ? 240 : 0, menu ? 1120 : 0);
        // buttons
        b.i((menu ? 3 + MENU.length : 3) + (custom ? 2 : 0));
        button(b, "start", "start.png", "start2.png", 240, 800);
        button(b, "load", "load.png", "load2.png", 240, 900);
        button(b, "choice", "choice.png", "choice2.png", 120, 600);
        for (int i = 0; menu && i < MENU.length; i++) {
            button(b, MENU[i], MENU[i] + ".png", MENU[i] + "2.png", 240, 200 + 120 * i);
        }
        if (custom) {
            button(b, "plus", "plus.png", "plus2.png", 240, 520);      // button 3
            button(b, "back", "back.png", "back2.png", 240, 640);      // button 4
        }
        b.bool(false);          // UIInitSave
        // (version 100: no custom UI, no chat characters, no float buttons)
        if (custom) {
            customUi(b);
        } else if (dataVersion >= 103) {
            b.i(0).i(0);        // no custom UI, MenuIndex 0
        }
        if (dataVersion >= 105) {
            if (chat) {
                chatCharacters(b);
            } else {
                b.i(0).i(0);    // no chat characters, no extra entries
            }
        }
        b.i(0);                 // 4 bytes the reader skips
        b.s(title);
        b.i(aside == null ? 2 : 3);
        java.util.List<String[]> start = new java.util.ArrayList<>(java.util.Arrays.asList(
                ev(501, 0, "BGM/theme.wav", "80"),
                ev(400, 0, "1", "Background/room.png", "0", "0", "0", "100", "100", "255", "0"),
                ev(100, 0, "Ada", "", "Welcome to " + title + ".", "", "0", "0", "", "1"),
                ev(207, 0, "1", "0", "0", "0", ""),
                ev(101, 0, "Take the left path", "Take the right path"),
                ev(108, 1, "Take the left path"),
                ev(207, 1, "1", "0", "0", "1", ""),
                ev(100, 1, "Ada", "", "You take the left path.", "", "0", "0", "", "1"),
                ev(108, 1, "Take the right path"),
                ev(207, 1, "1", "0", "0", "2", ""),
                ev(100, 1, "Ada", "", "You take the right path.", "", "0", "0", "", "1"),
                ev(102, 0),
                ev(200, 0, "1", "0", "0", "1", "1"),
                ev(100, 1, "", "", "The left path ends in a quiet garden.", "", "0", "0", "", "1"),
                ev(211, 0),
                ev(100, 1, "", "", "The right path ends at a still lake.", "", "0", "0", "", "1"),
                ev(201, 0),
                ev(206, 0, "2", "0")));
        if (menu) {
            // cross-playthrough variable 1 counts the visits, and a line shows it
            start.add(3, ev(213, 0, "1", "1", "0", "1"));
            start.add(4, ev(100, 0, "Ada", "", "Visit number \\x[2].", "", "0", "0", "", "1"));
            // the left path unlocks the second picture and the first tune of the galleries
            start.add(10, ev(308, 1, "1"));
            start.add(11, ev(307, 1, "0"));
        }
        if (extra != null) {
            start.addAll(3, java.util.Arrays.asList(extra));
        }
        story(b, "start", 1, start.toArray(new String[0][]));
        story(b, "ending", 2,
                ev(401, 0, "1"),
                ev(100, 0, "Ada", "", "The end. Thank you for playing.", "", "0", "0", "", "1"),
                ev(208, 0));
        if (aside != null) {
            story(b, "aside", 3, aside);
        }
        if (custom) {
            floatButton(b);
        } else if (dataVersion >= 104) {
            b.i(0);             // no float buttons
        }
        return b.bytes();
    }

    /**
     * One event: its code, its indent and its arguments.
     */
    public static String[] ev(int code, int indent, String... argv) {
        String[] e = new String[argv.length + 2];
        e[0] = String.valueOf(code);
        e[1] = String.valueOf(indent);
        System.arraycopy(argv, 0, e, 2, argv.length);
        return e;
    }

    private static void story(Bin b, String name, int id, String[]... events) {
        b.i(0).s(name).i(id).i(events.length);
        for (String[] e : events) {
            b.i(0).i(Integer.parseInt(e[0])).i(Integer.parseInt(e[1])).i(e.length - 2);
            for (int k = 2; k < e.length; k++) {
                b.s(e[k]);
            }
        }
    }

    private static void fileName(Bin b, String name) {
        b.i(0).i(0).s(name);
    }

    private static void music(Bin b, String name, int volume) {
        b.i(0);
        fileName(b, name);
        b.i(volume);
    }

    private static void viewport(Bin b) {
        b.i(0).i(0).i(0).i(WIDTH).i(HEIGHT);
    }

    private static void buttonIndex(Bin b, int index, int x, int y) {
        b.i(0).i(index).i(x).i(y);
    }

    private static void button(Bin b, String name, String image1, String image2, int x, int y) {
        b.i(0).s(name);
        fileName(b, image1);
        fileName(b, image2);
        b.i(x).i(y);
    }

    // ---- a third story ----

    /**
     * A game whose first story runs the extra events after its greeting and which has a third
     * story, id 3, of the aside events (for a first story that calls it as a sub-story).
     */
    public static TinyGame withAside(String guid, String title, String[][] aside, String[]... extra) {
        TinyGame t = new TinyGame(guid, title, null, extra);
        t.aside = aside;
        t.files.put("Data/Game.bin", t.gameBin());
        return t;
    }

    // ---- chat characters ----

    /**
     * A game of DataVersion 105 (new-style chat boxes) whose first story runs the extra events
     * after its greeting, with two chat characters: 1 Ada, her face (Graphics/Face/ada.png) left
     * of her bubbles, and 2 Ben on the right, whose face picture ben.png the game lacks. Both use
     * the bubble picture Graphics/UI/bubble.png.
     */
    public static TinyGame withChat(String guid, String title, String[]... extra) {
        TinyGame t = new TinyGame(guid, title, 105, false, extra);
        t.chat = true;
        t.files.put("Data/Game.bin", t.gameBin());
        t.files.put("Graphics/Face/ada.png", png(64, 64, new Color(200, 60, 60), ""));
        t.files.put("Graphics/UI/bubble.png", png(60, 40, new Color(240, 240, 200), ""));
        return t;
    }

    /**
     * The chat characters (DChatCharacter each: id, name, face, layout 1 left / 3 right, face
     * size, bubble picture, entry animation, sound, UI index, nine-cell borders, text margins,
     * gaps, fonts, colours), then no extra entries.
     */
    private static void chatCharacters(Bin b) {
        b.i(2);
        chatCharacter(b, 1, "Ada", "ada.png", 1, 0);
        chatCharacter(b, 2, "Ben", "ben.png", 3, 1);
        b.i(0);
    }

    private static void chatCharacter(Bin b, int id, String name, String face, int layout, int action) {
        b.i(0).i(id).s(name).s(face).i(layout).i(64).i(64).s("bubble.png").i(action).s("").s("");
        b.i(10).i(10).i(10).i(10);          // bubble picture borders: top, bottom, left, right
        b.i(12).i(12).i(16).i(16);          // text margins: top, bottom, left, right
        b.i(10).i(8).i(8);                  // gap above the bubble, face to name, face to text
        b.s("").i(24).i(4).i(4).i(20).i(0); // text font and size, name to text, line gap, name size
        b.s("0,0,0").s("0,0,0");
    }

    // ---- a CG gallery to browse ----

    /**
     * A game with the menu (DataVersion 103) whose first story runs the extra events after its
     * greeting and whose CG gallery shows its two entries side by side at y 200, apart from the
     * close button.
     */
    public static TinyGame withCgGallery(String guid, String title, String[]... extra) {
        TinyGame t = new TinyGame(guid, title, 103, true, extra);
        t.wideCg = true;
        t.files.put("Data/Game.bin", t.gameBin());
        return t;
    }

    // ---- the author's custom UI and float button ----

    /**
     * A game of DataVersion 104 whose Game.bin also carries the author's custom UI, which the game
     * menu opens, and a float button, which the first story shows after its greeting (having
     * first asked for a custom UI 7 the game lacks).
     */
    public static TinyGame withCustomUi(String guid, String title) {
        TinyGame t = new TinyGame(guid, title, 104, false, new String[][]{
                ev(214, 0, "7"),
                ev(112, 0, "1", "0", "-1"),
                ev(100, 0, "Ada", "", "Tap the coin, or open the menu.", "", "0", "0", "", "1")});
        t.custom = true;
        t.files.put("Data/Game.bin", t.gameBin());
        t.files.put("Graphics/Other/panel.png", png(600, 480, new Color(40, 70, 50), ""));
        t.files.put("Graphics/Other/coin.png", png(120, 120, new Color(230, 190, 40), "Coin"));
        t.files.put("Graphics/Button/plus.png", png(240, 64, new Color(230, 230, 230), "Plus 5"));
        t.files.put("Graphics/Button/plus2.png", png(240, 64, new Color(250, 210, 120), "Plus 5"));
        t.files.put("Graphics/Button/back.png", png(240, 64, new Color(230, 230, 230), "Back"));
        t.files.put("Graphics/Button/back2.png", png(240, 64, new Color(250, 210, 120), "Back"));
        return t;
    }

    /**
     * One DCustomUIData, then MenuIndex 0 (the game menu opens custom UI 0). On loading it puts
     * "Garden shop" into string slot 1; its controls are a panel picture, string slot 1, variable
     * 2 (the coins), a Plus 5 button (button 3) that adds 5 coins and refreshes the controls, and a
     * Back button (button 4) back to the game.
     */
    private static void customUi(Bin b) {
        b.i(1);
        b.i(0);
        b.i(1).i(0);
        event(b, ev(215, 0, "1", "Garden shop"));
        b.i(0);                 // no events after loading
        b.i(5);
        cuiItem(b, 3, "panel.png", 0, 60, 280);
        cuiItem(b, 1, "", 1, 100, 320);
        cuiItem(b, 2, "", 2, 100, 400);
        cuiItem(b, 0, "", 3, 240, 520, ev(207, 0, "2", "1", "0", "5"), ev(150, 0));
        cuiItem(b, 0, "", 4, 240, 640, ev(151, 0));
        b.i(0).bool(false).bool(false);     // show effect, no exit by touch or key
        b.i(0);                 // MenuIndex
    }

    /**
     * One DCustomUiItem of a type (0 button, 1 string slot, 2 variable, 3 picture) with its
     * picture, its index (button, slot or variable), its place and the events a tap runs.
     */
    private static void cuiItem(Bin b, int type, String image, int index, int x, int y, String[]... events) {
        b.i(0).i(events.length);
        for (String[] e : events) {
            b.i(0);
            event(b, e);
        }
        b.i(type).bool(false).s(image).s("").i(0).bool(false).i(x).i(y).bool(false).i(index).i(0).s("255,255,255");
    }

    /**
     * One DFloatButtonData, hidden until the story shows it: a coin picture at (40, 160) and below
     * it variable 2 (the coins); a tap on the coin adds one coin.
     */
    private static void floatButton(Bin b) {
        b.i(1);
        b.i(1).i(0);
        event(b, ev(207, 0, "2", "1", "0", "1"));
        b.i(40).i(160).s("coins").i(2);
        b.i(0).i(0).i(0).s("coin.png").bool(false).i(0).i(0).i(0).s("255,255,255");
        b.i(2).i(20).i(130).s("").bool(false).i(0).i(0).i(2).s("255,220,0");
    }

    /**
     * DEvent: code, indent, argument count and arguments.
     */
    private static void event(Bin b, String[] e) {
        b.i(Integer.parseInt(e[0])).i(Integer.parseInt(e[1])).i(e.length - 2);
        for (int k = 2; k < e.length; k++) {
            b.s(e[k]);
        }
    }

    // ---- the old in-game shop ----

    /**
     * Data/Mall.bin: the shop screen (pictures, places, buttons), then one item a name, with ids 1,
     * 2, ... and prices 10, 20, ... flowers, each on sale (status 1) and of type 1 (a story item),
     * then version 0 (no list of stamina-unlocking items).
     */
    public static byte[] mallBin(String... names) {
        return mallBin(names, new int[names.length]);
    }

    /**
     * The same, each item of its own type (0 or 1 a story item, 3 the whole game).
     */
    public static byte[] mallBin(String[] names, int[] types) {
        Bin b = new Bin();
        fileName(b, "");
        fileName(b, "");
        b.i(0).i(0).i(40).i(40).s("x").i(24);
        fileName(b, "");
        b.i(40).i(100).i(80).i(100);
        for (int k = 0; k < 3; k++) {
            buttonIndex(b, 0, 240, 1100 + 60 * k);      // pay for flowers, praise, close
        }
        fileName(b, "");
        buttonIndex(b, 0, 120, 800);                    // confirm
        buttonIndex(b, 0, 400, 800);                    // cancel
        fileName(b, "");
        fileName(b, "");
        b.i(names.length);
        for (int k = 0; k < names.length; k++) {
            b.i(0).i(k + 1).i(40).i(200 + 160 * k).i(640).i(140);
            b.s(names[k]).i(10).i(10).i(24).s("x").s("255,255,255").i(types[k] == 0 ? 1 : types[k]);
            fileName(b, "");
            b.i(64).i(64);
            fileName(b, "");
            b.i(0).i(0).i(640).i(140).i(10 * (k + 1)).i(400).i(20).i(440).i(20).i(24);
            b.s("Opens " + names[k] + ".").bool(false).i(1).bool(false);
            fileName(b, "");
            fileName(b, "");
            buttonIndex(b, 0, 480, 60);
            fileName(b, "");
            b.s("").i(0);
        }
        b.i(0);
        return b.bytes();
    }

    // ---- the collections ----

    /**
     * Data/CollectSystem.bin: the close button (button 0) at the foot, then collection 1, the
     * tunes (files under Audio/BGM/, button 0 at y 300 of the menu), and collection 2, the stories
     * (story ids, button 1 at y 500). Each lists its entries in one column, 100 apart from y 200,
     * with button 0, its close button at the foot, and plays the game's music again on leaving
     * (play type 1).
     */
    public static byte[] collectBin(String[] tunes, String[] stories, int[] storyIds) {
        Bin b = new Bin();
        fileName(b, "");
        buttonIndex(b, 0, 240, 1100);
        b.bool(false).bool(false).i(0).s("").s("");
        b.i(2);
        // the tunes
        b.i(0).i(1).i(2);
        b.i(0);
        fileName(b, "");
        b.i(1).i(100).i(0).bool(false).bool(false).i(0).i(0).i(0).i(0).i(10).i(10).s("Locked");
        fileName(b, "");
        b.i(tunes.length);
        for (String t : tunes) {
            b.i(0).s(t);
            fileName(b, t);
            fileName(b, "");
            b.s("");
        }
        b.i(0).i(0).i(200).i(WIDTH).i(600);
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, 0, 240, 1100);
        b.s("Tunes");
        buttonIndex(b, 0, 240, 300);
        b.i(1).s("").s("");
        // the stories
        b.i(0).i(2).i(3);
        b.i(0);
        fileName(b, "");
        b.i(1).i(100).i(0).bool(false).bool(false).i(0).i(0).i(0).i(0).i(10).i(10).s("Locked").s("").s("");
        fileName(b, "");
        b.i(stories.length);
        for (int k = 0; k < stories.length; k++) {
            b.i(0).s(stories[k]).i(storyIds[k]);
            fileName(b, "");
            b.bool(false).s("").s("").s("");
        }
        b.i(0).i(0).i(200).i(WIDTH).i(600);
        buttonIndex(b, 0, 0, 0);
        buttonIndex(b, 0, 240, 1100);
        b.s("Stories");
        buttonIndex(b, 1, 240, 500);
        b.i(1).s("").s("");
        return b.bytes();
    }

    // ---- fonts ----

    private static byte[] fontList() {
        return new Bin().i(0).s("x").i(24).bytes();
    }

    /**
     * rows, cols, max width, max height, glyph count, then per glyph {cell, width, height, UTF-16LE
     * char}: the printable ASCII characters.
     */
    private static byte[] fontXfi() {
        Bin b = new Bin();
        int first = 32;
        int count = 126 - first + 1;
        b.i(16).i(16).i(24).i(24).i(count);
        for (int i = 0; i < count; i++) {
            char c = (char) (first + i);
            b.i(i).i(c == ' ' ? 8 : 14).i(24);
            b.raw(new byte[]{(byte) (c & 0xFF), (byte) (c >> 8)});
        }
        return b.bytes();
    }

    // ---- pictures and sound ----

    /**
     * A plain picture with an optional caption, as PNG.
     */
    public static byte[] png(int w, int h, Color c, String caption) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.drawRect(0, 0, w - 1, h - 1);
        if (caption != null && !caption.isEmpty()) {
            g.setColor(Color.WHITE);
            g.setFont(g.getFont().deriveFont(Math.max(10f, Math.min(w, h) / 6f)));
            g.drawString(caption, Math.max(4, w / 12), h / 2);
        }
        g.dispose();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Half a second of a soft 440 Hz tone: 8 kHz, 8-bit mono PCM in a RIFF/WAVE file.
     */
    private static byte[] wav() {
        int rate = 8000;
        int n = rate / 2;
        Bin b = new Bin();
        b.raw("RIFF".getBytes(StandardCharsets.US_ASCII)).i(36 + n);
        b.raw("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).i(16);
        b.raw(new byte[]{1, 0, 1, 0}).i(rate).i(rate).raw(new byte[]{1, 0, 8, 0});
        b.raw("data".getBytes(StandardCharsets.US_ASCII)).i(n);
        byte[] pcm = new byte[n];
        for (int i = 0; i < n; i++) {
            pcm[i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        b.raw(pcm);
        return b.bytes();
    }

    public static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Little-endian writer.
     */
    static final class Bin {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Bin i(int v) {
            out.write(v & 0xFF);
            out.write((v >> 8) & 0xFF);
            out.write((v >> 16) & 0xFF);
            out.write((v >> 24) & 0xFF);
            return this;
        }

        Bin bool(boolean v) {
            return i(v ? 1 : 0);
        }

        Bin s(String v) {
            byte[] b = v.getBytes(StandardCharsets.UTF_8);
            i(b.length);
            out.write(b, 0, b.length);
            return this;
        }

        Bin raw(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
