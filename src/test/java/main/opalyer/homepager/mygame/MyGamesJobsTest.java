package main.opalyer.homepager.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowStatFs;
import android.os.Environment;
import engine.oplayer.OrgPlayerActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.batchdelete.BatchDeleteActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.login.mvp.LoginModel;
import main.opalyer.business.loginnew.SignIn;
import webstub.WebStub;

/**
 * The my-games jobs: the tab and its pages, local games, the download queue, batch delete, owned,
 * favourite, trial and browsed games, the last-game prompt, messages and the maker tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesJobsTest {

    /** How long a test waits for what the app does on its threads (slow under load). */
    public static final long WAIT = 60000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** A fresh process knows no local game until it reads the disk. */
    @Before
    public void freshProcess() {
        DownManager.NewInstance().getDownOverDatas().clear();
        DownManager.NewInstance().getDownGameList().clear();
        DownManager.NewInstance().getUpdateList().clear();
    }

    /** The my-games tab, its pages and the local games' play, detail, update, delete and batch delete. */
    @Test
    public void theMyGamesTabListsLocalGamesAndPlaysOpensUpdatesAndDeletesThem() throws Exception {
        File tiny = writeGame(900001, "Tiny Garden Story", 0);
        File rain = writeGame(900005, "Rain Over Harbor", 1);
        File letters = writeGame(900002, "Lighthouse Letters", 1);
        File moon = writeGame(900006, "Moon Bakery", 1);
        Activity main = AppHost.boot();
        signIn("tester", "secret");
        AppHost.tap(main.findViewById(R.id.main_collection_txt));
        assertTrue(AppHost.runUntil(() -> texts(page(main, 0)).contains("Rain Over Harbor")
                && texts(page(main, 0)).contains("Tiny Garden Story"), WAIT));
        TabLayout tabs = main.findViewById(R.id.my_game_tabl);
        assertEquals(6, tabs.getTabCount());
        assertEquals("我的作品", tabs.getTabAt(5).getText().toString());
        // the stand-in has version 1 of Tiny Garden Story, which is on disk at version 0
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("list_games_min").isEmpty(), WAIT));
        String asked = WebStub.get().requests("list_games_min").get(0).get("gindex_list");
        assertTrue(asked, asked.contains("900001") && asked.contains("900005"));
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.title_head_left).isShown(), WAIT));
        assertEquals("全部更新", ((TextView) main.findViewById(R.id.title_head_left)).getText().toString());

        // play: a game without an update starts at once
        touch(page(main, 0), "Rain Over Harbor", "开始游戏");
        Intent play = next(main);
        assertEquals(OrgPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(900005, play.getIntExtra("gindex", 0));
        // detail
        touch(page(main, 0), "Tiny Garden Story", "Tiny Garden Story");
        Intent detail = next(main);
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900001", detail.getStringExtra("gindex"));

        // delete through the long-press menu: the folder goes and the list shrinks
        assertTrue(AppHost.runUntil(() -> texts(page(main, 0)).contains("Rain Over Harbor"), WAIT));
        row(page(main, 0), "Rain Over Harbor").findViewById(R.id.search_ll).performLongClick();
        choose("删除");
        assertTrue(AppHost.runUntil(() -> !rain.exists(), WAIT));
        assertTrue(AppHost.runUntil(() -> !texts(page(main, 0)).contains("Rain Over Harbor"), WAIT));
        assertTrue(texts(page(main, 0)).contains("Tiny Garden Story"));

        // batch delete from the edit entry: nothing chosen, nothing to delete; two chosen, two folders gone
        main.findViewById(R.id.title_head_right).performClick();
        Intent edit = next(main);
        assertEquals(BatchDeleteActivity.class.getName(), edit.getComponent().getClassName());
        Activity batch = AppHost.start(edit);
        View list = batch.findViewById(R.id.my_game_d_b_rv);
        assertTrue(texts(list).toString(), AppHost.runUntil(() -> texts(list).contains("Moon Bakery"), WAIT));
        assertFalse(batch.findViewById(R.id.delete_tc).isEnabled());
        touch(list, "Lighthouse Letters", "Lighthouse Letters");
        touch(list, "Moon Bakery", "Moon Bakery");
        assertTrue(AppHost.runUntil(() -> batch.findViewById(R.id.delete_tc).isEnabled(), WAIT));
        assertEquals("删除( 2 )", ((TextView) batch.findViewById(R.id.delete_tc)).getText().toString());
        batch.findViewById(R.id.delete_tc).performClick();
        assertTrue(AppHost.runUntil(() -> !letters.exists() && !moon.exists(), WAIT));
        assertTrue(tiny.exists());
        assertTrue(AppHost.runUntil(() -> !texts(list).contains("Moon Bakery"), WAIT));
        assertEquals(-1, DownManager.NewInstance().containLocalGames(900002, ""));
        assertEquals(-1, DownManager.NewInstance().containLocalGames(900006, ""));
        assertTrue(DownManager.NewInstance().containLocalGames(900001, "") >= 0);

        // update: offered for the older game only; without a network it is refused
        AppHost.runUntil(() -> false, 1100);
        touch(page(main, 0), "Tiny Garden Story", "开始游戏");
        AppHost.network(false);
        choose("更新");
        assertTrue(AppHost.runUntil(() -> main.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        AppHost.network(true);
        freeSpace();
        AppHost.runUntil(() -> false, 1100);
        touch(page(main, 0), "Tiny Garden Story", "开始游戏");
        choose("更新");
        assertTrue(AppHost.runUntil(() -> main.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // the background updater fetches version 1 from the stand-in and rewrites the game's map
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("g900001tiny/1/Map_32.bin").isEmpty()
                || !WebStub.get().requests("g900001tiny/1/Map.bin").isEmpty(), WAIT));
        assertTrue(AppHost.runUntil(() -> mapVersion(tiny) == 1, WAIT));
        // its resources come down as a download task, and it is a local game again
        assertTrue(AppHost.runUntil(() -> DownManager.NewInstance().getDownGameList().isEmpty()
                && DownManager.NewInstance().containLocalGames(900001, "") >= 0 && new File(tiny, "game.in").exists(), WAIT));
    }

    /**
     * Owned, favourite, trial (with its countdown), browsed and own games, each from the stand-in
     * and each user's own; an empty page says so.
     */
    @Test
    public void theOwnedFavouriteTrialHistoryAndWorksPagesShowTheUsersGames() throws Exception {
        // the tester (1003) bought Moon Bakery, Ada (1001) The Clockwork Fox
        WebStub.setPaid(1003, 900006, true);
        WebStub.setPaid(1001, 900004, true);
        try {
            Activity main = AppHost.boot();
            AppHost.tap(main.findViewById(R.id.main_collection_txt));
            // a guest owns nothing, and the page says so
            tab(main, 1);
            assertTrue(texts(page(main, 1)).toString(), AppHost.runUntil(() -> shows(page(main, 1), main.getString(R.string.no_buy)), WAIT));
            assertFalse(texts(page(main, 1)).contains("Moon Bakery"));

            // a new user keeps, tried and browsed nothing yet: each page says so
            SignIn.newUser(main);
            AppHost.tap(main.findViewById(R.id.main_collection_txt));
            tab(main, 2);
            assertTrue(texts(page(main, 2)).toString(), AppHost.runUntil(() -> shows(page(main, 2), main.getString(R.string.no_fav)), WAIT));
            tab(main, 3);
            assertTrue(texts(page(main, 3)).toString(), AppHost.runUntil(() -> shows(page(main, 3), main.getString(R.string.no_try)), WAIT));
            tab(main, 4);
            assertTrue(texts(page(main, 4)).toString(), AppHost.runUntil(() -> shows(page(main, 4), main.getString(R.string.no_data)), WAIT));

            signIn("tester", "secret");
            // the tester opens Rain Over Harbor five times, then Lighthouse Letters once
            for (int i = 0; i < 5; i++) {
                get("/apinew?action=game_info&gindex=900005&token=" + MyApplication.userData.login.token);
            }
            get("/apinew?action=game_info&gindex=900002&token=" + MyApplication.userData.login.token);
            tab(main, 2);
            assertTrue(AppHost.runUntil(() -> texts(page(main, 2)).contains("Lighthouse Letters"), WAIT));
            tab(main, 1);
            assertTrue(AppHost.runUntil(() -> shows(page(main, 1), "Moon Bakery"), WAIT));
            assertFalse(texts(page(main, 1)).contains("The Clockwork Fox"));
            assertFalse(shows(page(main, 1), main.getString(R.string.no_buy)));
            tab(main, 3);
            assertTrue(AppHost.runUntil(() -> texts(page(main, 3)).contains("The Clockwork Fox")
                    && texts(page(main, 3)).contains("Moon Bakery"), WAIT));
            String before = countdown(page(main, 3));
            assertTrue(before, before.matches(".*\\d\\d:\\d\\d:\\d\\d"));
            assertTrue(AppHost.runUntil(() -> !countdown(page(main, 3)).equals(before), WAIT));
            tab(main, 5);
            assertTrue(texts(page(main, 5)).toString(), AppHost.runUntil(() -> shows(page(main, 5), main.getString(R.string.no_meke)), WAIT));

            // history (its empty text taken to load it again): last opened first, then longest
            // played first, then most flowers sent
            tab(main, 4);
            HomeJobsTest.click(page(main, 4), main.getString(R.string.no_data));
            assertTrue(AppHost.runUntil(() -> before(page(main, 4), "Lighthouse Letters", "Rain Over Harbor"), WAIT));
            HomeJobsTest.click(page(main, 4), main.getString(R.string.play_time));
            assertTrue(AppHost.runUntil(() -> before(page(main, 4), "Rain Over Harbor", "Lighthouse Letters"), WAIT));
            HomeJobsTest.click(page(main, 4), main.getString(R.string.near_category));
            assertTrue(AppHost.runUntil(() -> before(page(main, 4), "Lighthouse Letters", "Rain Over Harbor"), WAIT));
            HomeJobsTest.click(page(main, 4), main.getString(R.string.gamedetail_game_sendflower1));
            List<String> types = new ArrayList<>();
            assertTrue(types.toString(), AppHost.runUntil(() -> {
                types.clear();
                for (WebStub.Req r : WebStub.get().requests("friend/v2/friend/user_played_game_history_list")) {
                    types.add(r.get("type"));
                }
                return types.contains("overtime") && types.contains("runtime") && types.contains("flower");
            }, WAIT));

            // Ada owns her own game, not the tester's; her works are her two games
            signIn("ada", "ada-pass");
            tab(main, 1);
            assertTrue(AppHost.runUntil(() -> shows(page(main, 1), "The Clockwork Fox"), WAIT));
            assertFalse(texts(page(main, 1)).contains("Moon Bakery"));
            tab(main, 0);
            AppHost.runUntil(() -> false, 300);
            tab(main, 5);
            MyGamesOthersPager works = (MyGamesOthersPager) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.my_game_vp)).getAdapter()).getItem(5);
            works.onResume();
            assertTrue(AppHost.runUntil(() -> texts(page(main, 5)).contains("Star Academy"), WAIT));
            assertFalse(shows(page(main, 5), main.getString(R.string.no_meke)));
        } finally {
            WebStub.setPaid(1003, 900006, false);
            WebStub.setPaid(1001, 900004, false);
        }
    }

    /**
     * The main screen made again from its saved state (as after the system ended the app in the
     * background) on the my-games tab: the tab's pages are the ones it shows, so the local games
     * list and its update-all entry work.
     */
    @Test
    public void theMyGamesTabOfARestoredMainScreenWorks() throws Exception {
        // a fresh process holds no trial games either
        DownManager.NewInstance().getTryGameList().clear();
        writeGame(900001, "Tiny Garden Story", 0);
        writeGame(900005, "Rain Over Harbor", 1);
        Activity first = AppHost.boot();
        signIn("tester", "secret");
        AppHost.tap(first.findViewById(R.id.main_collection_txt));
        assertTrue(AppHost.runUntil(() -> texts(page(first, 0)).contains("Rain Over Harbor"), WAIT));
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(first), "controller");
        controller.recreate();
        Activity main = controller.get();
        assertTrue(AppHost.runUntil(() -> texts(main.findViewById(R.id.my_game_vp)).contains("Rain Over Harbor"), WAIT));
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.title_head_left).isShown(), WAIT));
        assertEquals("全部更新", ((TextView) main.findViewById(R.id.title_head_left)).getText().toString());
    }

    /** A finger held on a local game's row opens the game's menu, and lifting it opens nothing more. */
    @Test
    public void holdingALocalGamesRowOpensItsMenuOnly() throws Exception {
        // a fresh process holds no trial games either
        DownManager.NewInstance().getTryGameList().clear();
        writeGame(900005, "Rain Over Harbor", 1);
        Activity main = AppHost.boot();
        AppHost.tap(main.findViewById(R.id.main_collection_txt));
        assertTrue(AppHost.runUntil(() -> texts(page(main, 0)).contains("Rain Over Harbor"), WAIT));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // started before
        }
        View name = find(row(page(main, 0), "Rain Over Harbor"), "Rain Over Harbor");
        int[] at = new int[2];
        name.getLocationInWindow(at);
        float x = at[0] + name.getWidth() / 2f;
        float y = at[1] + name.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        name.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 500, TimeUnit.MILLISECONDS);
        name.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除") != null, WAIT));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Taps tab i of the my-games tab strip, as the user would. */
    private static void tab(Activity main, int i) {
        TabLayout tabs = main.findViewById(R.id.my_game_tabl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        AppHost.runUntil(() -> false, 200);
    }

    /** Whether a text view under root that the user can see (it and all its parents shown) says text. */
    private static boolean shows(View root, String text) {
        View v = find(root, text);
        return v != null && v.isShown() && v.getHeight() > 0;
    }

    /** Waits until the activity starts another one, and gives its intent. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        assertTrue(from + " starts an activity", AppHost.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, WAIT));
        return next[0];
    }

    private static String countdown(View page) {
        for (String t : texts(page)) {
            if (t.startsWith("倒计时")) {
                return t;
            }
        }
        return "";
    }

    private static boolean before(View page, String first, String second) {
        List<String> t = texts(page);
        return t.indexOf(first) >= 0 && t.indexOf(second) > t.indexOf(first);
    }

    /** A call another client of the stand-in makes. */
    public static String get(String pathAndQuery) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(WebStub.get().base() + pathAndQuery).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static int mapVersion(File dir) {
        try {
            byte[] b = java.nio.file.Files.readAllBytes(new File(dir, "map.oge").toPath());
            return (b[6] & 0xff) | (b[7] & 0xff) << 8 | (b[8] & 0xff) << 16 | (b[9] & 0xff) << 24;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Taps the entry of the dialog on top that shows text. */
    public static void choose(String text) {
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, WAIT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is open", dialog);
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(texts(dialog.getWindow().getDecorView()).toString(), v);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        AppHost.runUntil(() -> false, 300);
    }

    /** The phone's storage has room (400 MB free). */
    public static void freeSpace() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }


    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The view of page i of the my-games tab. */
    public static View page(Activity main, int i) {
        ViewPager vp = main.findViewById(R.id.my_game_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /**
     * Touches the text of the list row that shows rowText, the list first scrolled (as a finger
     * drags it) until that text shows whole.
     */
    public static void touch(View page, String rowText, String text) {
        for (int i = 0; i < 30; i++) {
            View target = HomeJobsTest.find(row(page, rowText), text);
            assertNotNull("the row of " + rowText + " shows " + text, target);
            View list = (View) row(page, rowText).getParent();
            int[] at = new int[2];
            int[] in = new int[2];
            target.getLocationInWindow(at);
            list.getLocationInWindow(in);
            int top = at[1] - in[1];
            int bottom = top + target.getHeight();
            if (top >= 0 && bottom <= list.getHeight()) {
                AppHost.tap(target);
                return;
            }
            list.scrollBy(0, top < 0 ? top : bottom - list.getHeight());
            AppHost.runUntil(() -> false, 100);
        }
        throw new AssertionError(text + " of the row of " + rowText + " never shows whole");
    }

    /** The list row (a child of a RecyclerView) with a text that contains text. */
    public static View row(View page, String text) {
        View v = find(page, text);
        assertNotNull("a row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static void signIn(String name, String pass) throws Exception {
        boolean[] ok = new boolean[1];
        Thread t = new Thread(() -> ok[0] = new LoginModel().login(name, pass, new DResult(), "", ""));
        t.start();
        AppHost.runUntil(() -> !t.isAlive(), WAIT);
        assertTrue("signed in as " + name, ok[0]);
    }

    /** A downloaded game as engine.md section 3 lays it out: game.in and map.oge in PathBase/gindex/. */
    public static File writeGame(int gindex, String title, int ver) throws Exception {
        File dir = new File(OrgConfigPath.PathBase + gindex + "/");
        dir.mkdirs();
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        in.write("MODNEW".getBytes(StandardCharsets.US_ASCII));
        str(in, title);
        str(in, "about " + title);
        str(in, dir.getAbsolutePath() + "/");
        str(in, "guid" + gindex);
        int32(in, ver);
        int32(in, gindex);
        str(in, "");
        int32(in, 4096);
        str(in, "2026-01-02_03:04:05");
        str(in, "");
        str(in, "");
        str(in, "");
        str(in, "");
        str(in, "");
        write(new File(dir, "game.in"), in.toByteArray());
        ByteArrayOutputStream map = new ByteArrayOutputStream();
        map.write("ORGRES".getBytes(StandardCharsets.US_ASCII));
        int32(map, ver);
        int32(map, 1);
        str(map, "data/game.bin");
        str(map, "00000000000000000000000000000000");
        int32(map, 4);
        int32(map, 6);
        write(new File(dir, "map.oge"), map.toByteArray());
        write(new File(dir, "game.oge"), "ORGMUL\0\0\0\0".getBytes(StandardCharsets.US_ASCII));
        return dir;
    }

    private static void write(File f, byte[] b) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void str(ByteArrayOutputStream out, String s) throws Exception {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        int32(out, b.length);
        out.write(b);
    }

    /** Batch delete's select-all enables delete for every game, and its progress counts out of the games chosen. */
    @Test
    public void selectAllEnablesBatchDeleteAndItsProgressCountsTheGames() throws Exception {
        File rain = writeGame(900005, "Rain Over Harbor", 1);
        File moon = writeGame(900006, "Moon Bakery", 1);
        Activity main = AppHost.boot();
        // the games on disk, read as the app reads them at start
        DownManager.NewInstance().readDownOverList();
        Activity batch = AppHost.start(new Intent(main, BatchDeleteActivity.class));
        View list = batch.findViewById(R.id.my_game_d_b_rv);
        assertTrue(AppHost.runUntil(() -> texts(list).contains("Moon Bakery") && texts(list).contains("Rain Over Harbor"), WAIT));
        // every game on disk, these two and any an earlier case left
        int games = DownManager.NewInstance().getDownOverDatas().size();
        batch.findViewById(R.id.select_all_tv).performClick();
        assertTrue(batch.findViewById(R.id.delete_tc).isEnabled());
        assertEquals("删除( " + games + " )", ((TextView) batch.findViewById(R.id.delete_tc)).getText().toString());
        batch.findViewById(R.id.delete_tc).performClick();
        assertEquals(games, ((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMax());
        assertTrue(AppHost.runUntil(() -> !rain.exists() && !moon.exists(), WAIT));
    }
}
