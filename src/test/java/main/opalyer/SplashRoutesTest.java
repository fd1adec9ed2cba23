/*
 * Each test boots or launches the app through AppHost, starts the splash with an intent (a deep
 * link, a push payload or the launcher's own intent), then uses AppHost.follow to reach the screen
 * the splash hands over to and checks what that screen queued next on its Robolectric shadow.
 * WebStub both shapes the replies (ad, real-name and tag data) and records every request, so tests
 * read its log by path, either after clearing it or by counting from a baseline taken first.
 * Global state set for one test is put back for the next, such as the box ad in a finally block
 * and SplashActivity.ISINGUIDE at the end.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yzw.kk.R;

import java.util.Arrays;
import java.util.List;

import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.business.H5GamePlayer.H5GameActicity;
import main.opalyer.splash.firstin.FirstInChannelPage;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import webstub.WebStub;

/**
 * Start-up routes: deep links and push payloads, the splash ad, the newcomer choice and the
 * guidance page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {

    /**
     * Runs once before the class's tests, so requests left in WebStub by one test stay visible to
     * the next unless it clears them or counts from a baseline.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static Intent link(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("opalyer://start?" + query));
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return intent;
    }

    /**
     * The splash opens MainActive first and the detail screen is only queued by it; the test
     * starts that queued intent itself, since the shadow records started activities instead of
     * running them.
     */
    @Test
    public void aGameDetailLinkOpensTheGamesDetailAfterTheMainScreen() throws Exception {
        AppHost.boot();
        Activity splash = AppHost.start(link("action=GAMEDETAIL&gIndex=900002&gName=Lighthouse%20Letters"));
        Activity main = AppHost.follow(splash, 30000);
        assertTrue(main instanceof MainActive);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), next.getComponent().getClassName());
        // The extra key is the lower-case "gindex", while the link carries the parameter as
        // gIndex.
        assertEquals("900002", next.getExtras().getString("gindex"));
        AppHost.start(next);
        // anyMatch is used because the game_info log may already hold requests for other games;
        // only one for 900002 proves the detail screen loaded the linked game.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game/v2/gameinfo/game_info").stream()
                .anyMatch(r -> "900002".equals(r.get("gindex"))), 30000));
    }

    /**
     * Starts the intent, follows the splash to its next screen and insists that screen is
     * MainActive, which every route in the following test must reach before any further screen
     * opens.
     */
    private static MainActive route(Intent intent) {
        Activity main = AppHost.follow(AppHost.start(intent), 30000);
        assertTrue(main instanceof MainActive);
        return (MainActive) main;
    }

    @Test
    public void eachLinkAndPushPayloadReachesItsScreenAndABadLinkTheHome() throws Exception {
        AppHost.boot();
        // Cleared so that the rank request awaited below can only come from this route.
        WebStub.get().clearRequests();
        MainActive ranking = route(link("action=RANKING"));
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game/v2/rank/get_all_rank_info").size() > 0, 30000));
        // Tab 0 is also where a link without an action lands, so the rank request is what sets the
        // RANKING route apart from the plain one.
        assertEquals(0, ranking.viewPager.getCurrentItem());

        MainActive category = route(link("action=CATEGORY"));
        // A condition that never holds turns runUntil into a fixed pause, giving the pager time to
        // move before its item is read.
        AppHost.runUntil(() -> false, 500);
        assertEquals(1, category.viewPager.getCurrentItem());

        MainActive channel = route(link("action=CHANNEL&tid=102&tName=Fantasy"));
        Intent tag = shadowOf(channel).getNextStartedActivity();
        assertEquals(ChannelTypeActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("102", tag.getStringExtra("tid"));
        assertEquals("Fantasy", tag.getStringExtra("tName"));

        // The page address is encoded with Uri.encode because its ':' and '/' characters would
        // otherwise break the outer query; webName travels as a plain parameter.
        MainActive web = route(link("action=WEB&mUrl=" + Uri.encode(WebStub.get().base() + "/page/notice") + "&webName=Notice"));
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // The web screen receives a TranBundleData under "extra_bundle"; the route sets its type
        // to 2 and its name from webName.
        TranBundleData pageData = (TranBundleData) page.getExtras().getSerializable("extra_bundle");
        assertEquals(2, pageData.type);
        assertEquals("Notice", pageData.name);

        // A push payload (its extras as JSON) rides in the data of a VIEW intent.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("{\"msg_id\":\"1\",\"rom_type\":0,\"n_title\":\"t\","
                + "\"n_extras\":\"{\\\"type\\\":\\\"1\\\",\\\"value\\\":\\\"900003\\\",\\\"name\\\":\\\"Star Academy\\\"}\"}"));
        // Uri.parse accepts the JSON text as the intent's data; n_extras is itself a JSON string
        // escaped inside it, and its type "1" with value 900003 must end on that game's detail
        // screen.
        push.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        MainActive pushed = route(push);
        Intent detail = shadowOf(pushed).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900003", detail.getStringExtra("gindex"));

        // A link without an action is no route: the main screen opens on its home tab.
        MainActive plain = route(link("from=nowhere"));
        // A null here means the main screen started nothing after opening.
        assertEquals(null, shadowOf(plain).getNextStartedActivity());
        assertEquals(0, plain.viewPager.getCurrentItem());
    }

    /**
     * The launcher intent the package manager gives for the app's own package, the same as a start
     * from the home screen.
     */
    private static Intent launcher() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Waits until the splash has fetched the next start's ad (one more get_box_ad_info). */
    private static void adFetched(int before) {
        // After the count grows, a 300 pause lets the splash finish handling the reply before the
        // caller changes the ad WebStub serves next.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("ad/v2/ad/get_box_ad_info").size() > before, 30000));
        AppHost.runUntil(() -> false, 300);
    }

    /**
     * Each start shows the ad cached by an earlier fetch and fetches the next one, so the ad is
     * set one start ahead: boot caches the game ad "2", the first start shows it and fetches the
     * page ad "3", the second shows that and fetches a picture-less "2", and the third shows none.
     */
    @Test
    public void theStartAdOpensItsGameOrItsPageWhenClickedAndIsLeftOutWithoutAPicture() throws Exception {
        try {
            WebStub.setBoxAd("2", WebStub.get().base() + "/game/900005", true);
            // Baseline count, since earlier tests may already have fetched ads.
            int start = WebStub.get().requests("ad/v2/ad/get_box_ad_info").size();
            AppHost.boot();
            adFetched(start);
            int fetched = WebStub.get().requests("ad/v2/ad/get_box_ad_info").size();
            String outside = WebStub.get().base() + "/page/outside";
            WebStub.setBoxAd("3", outside, true);

            // The game ad is shown with its skip count; a click opens the game.
            SplashActivity splash = (SplashActivity) AppHost.start(launcher());
            assertTrue(AppHost.runUntil(() -> splash.advFragment != null, 30000));
            // The skip label with a count of 3 shows the cached game ad is on screen.
            assertTrue(AppHost.texts(splash).contains(splash.getString(R.string.register_jump) + " 3"));
            adFetched(fetched);
            fetched = WebStub.get().requests("ad/v2/ad/get_box_ad_info").size();
            WebStub.setBoxAd("2", outside, false);
            ((android.view.ViewGroup) splash.advFragment).getChildAt(0).performClick();
            Activity main = AppHost.follow(splash, 30000);
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
            assertEquals("900005", detail.getStringExtra("gindex"));
            // The detail screen is told it was reached from an ad through a source value beginning
            // with "ad_".
            assertTrue(detail.getStringExtra("source").startsWith("ad_"));

            // The next start shows the outside-page ad fetched meanwhile; a click leaves for the browser.
            SplashActivity second = (SplashActivity) AppHost.start(launcher());
            assertTrue(AppHost.runUntil(() -> second.advFragment != null, 30000));
            adFetched(fetched);
            ((android.view.ViewGroup) second.advFragment).getChildAt(0).performClick();
            Activity main2 = AppHost.follow(second, 30000);
            Intent browser = shadowOf(main2).getNextStartedActivity();
            // The outside page opens as a plain VIEW intent carrying its address as data, not in
            // the app's own web screen.
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(outside, browser.getDataString());

            // The ad fetched last had no picture: nothing is cached, the next start goes straight on.
            SplashActivity third = (SplashActivity) AppHost.start(launcher());
            Activity main3 = AppHost.follow(third, 30000);
            // advFragment stays null when no ad with a picture is cached, so the splash goes
            // straight to the main screen.
            assertEquals(null, third.advFragment);
            assertTrue(main3 instanceof MainActive);
        } finally {
            // Runs even when an assertion fails, so later tests start with no box ad served.
            WebStub.setBoxAd(null, null, false);
        }
    }

    @Test
    public void theBoysChoiceSendsTheBoyTagsAsChannelsAndItsGuideShowsOverTheTabsTillTouched() throws Exception {
        // Boy: the boy tags of the guide (the stand-in gives even tids to boys) become the channels.
        int before = WebStub.get().requests("user_select_custom_tag").size();
        // Permissions are granted first so the launch can reach the boy and girl choice.
        AppHost.grantPermissions();
        Activity splash = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> splash.findViewById(R.id.choose_boy_ll).isShown(), 30000));
        splash.findViewById(R.id.choose_boy_ll).performClick();
        MainActive boyMain = (MainActive) AppHost.follow(splash, 30000);
        List<WebStub.Req> sent = WebStub.get().requests("user_select_custom_tag");
        assertEquals(before + 1, sent.size());
        // tid_list is sent as a JSON array of strings; here the boy tags 102 and 104.
        assertEquals("[\"102\",\"104\"]", sent.get(sent.size() - 1).get("tid_list"));
        // Only the key's presence is checked, not its value.
        assertTrue(boyMain.getIntent().getExtras().containsKey("boy_lable"));

        // The guide lies over the whole screen: the tabs' pager starts at the top and the tab bar
        // stays at the bottom, and the guide's title, text and 知道了 show where the code put them.
        android.view.View guide = boyMain.findViewById(R.id.firstin_ll_man_first);
        android.view.View know = boyMain.findViewById(R.id.first_boy_know_txt_first);
        assertTrue(AppHost.runUntil(() -> guide.isShown() && know.getHeight() > 0, 30000));
        android.view.View pager = boyMain.findViewById(R.id.main_view_pager);
        android.view.View column = (android.view.View) pager.getParent();
        // The guide must match the pager's parent column in top, width and height, i.e. cover the
        // tab area exactly.
        assertEquals(column.getTop(), guide.getTop());
        assertEquals(column.getWidth(), guide.getWidth());
        assertEquals(column.getHeight(), guide.getHeight());
        // The column must come within 100 of the content view's height, so the guide spans nearly
        // the full screen.
        assertTrue(column.getHeight() + " high", column.getHeight() > boyMain.findViewById(android.R.id.content).getHeight() - 100);
        assertEquals(0, pager.getTop());
        // The tab bar's parent ends at the column's bottom, keeping the bar at the foot of the
        // screen.
        assertEquals(column.getHeight(), ((android.view.View) boyMain.findViewById(R.id.main_first_txt).getParent()).getBottom());
        for (int id : new int[]{R.id.first_boy_title_txt_first, R.id.first_boy_content_txt_first, R.id.first_boy_know_txt_first}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            android.view.View text = boyMain.findViewById(id);
            // getGlobalVisibleRect returns false when nothing of the view shows; a visible height
            // equal to the full height means the text is not clipped.
            assertTrue(text.getGlobalVisibleRect(shown));
            assertEquals(text.getHeight(), shown.height());
        }
        assertTrue(AppHost.texts(boyMain).toString(), AppHost.texts(boyMain).containsAll(Arrays.asList("Welcome", "Pick what you like.", "知道了")));

        // A touch at 知道了 closes it, and the hall's notice, held back while it showed, appears.
        AppHost.tap(know);
        // Checked at once, without waiting: the tap hides the guide synchronously, while the
        // notice may take longer to appear.
        assertTrue(!guide.isShown());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(boyMain).contains("The service will be tidied up tonight."), 30000));
    }

    @Test
    public void theGirlsChoicePicksTagsOnFirstInChannelPageAndNoneOnlyWarns() throws Exception {
        // Girl: FirstInChannelPage lists the girl tags (odd tids); finishing with none picked only warns.
        int before = WebStub.get().requests("user_select_custom_tag").size();
        AppHost.grantPermissions();
        Activity splash = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> splash.findViewById(R.id.choose_girl_ll).isShown(), 30000));
        splash.findViewById(R.id.choose_girl_ll).performClick();
        Activity page = AppHost.follow(splash, 30000);
        assertTrue(page instanceof FirstInChannelPage);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(page).containsAll(Arrays.asList("Romance", "Mystery")), 30000));
        assertTrue(!AppHost.texts(page).contains("Fantasy"));
        page.findViewById(R.id.finish_txt).performClick();
        AppHost.runUntil(() -> false, 300);
        // The warning toast shows and the tag request count is unchanged, so nothing was sent.
        assertTrue(ShadowToast.showedToast(page.getString(R.string.chooseoneless2)));
        assertEquals(before, WebStub.get().requests("user_select_custom_tag").size());

        RecyclerView grid = page.findViewById(R.id.tid_rv);
        // The second cell of the grid is tapped; the request below shows its tag is 103.
        grid.getChildAt(1).findViewById(R.id.firstin_channel_ll).performClick();
        page.findViewById(R.id.finish_txt).performClick();
        Activity girlMain = AppHost.follow(page, 30000);
        List<WebStub.Req> sent = WebStub.get().requests("user_select_custom_tag");
        assertEquals(before + 1, sent.size());
        assertEquals("[\"103\"]", sent.get(sent.size() - 1).get("tid_list"));
        assertTrue(girlMain instanceof MainActive);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(girlMain).contains("Pick what you like."), 30000));
        // Her guide lies over the tabs (the bar still at the bottom) and a touch at 知道了 closes it.
        android.view.View guide = girlMain.findViewById(R.id.firstin_ll_girl);
        android.view.View pager = girlMain.findViewById(R.id.main_view_pager);
        // The girl's guide has the same height as the column holding the pager.
        assertEquals(((android.view.View) pager.getParent()).getHeight(), guide.getHeight());
        assertEquals(0, pager.getTop());
        AppHost.tap(girlMain.findViewById(R.id.first_girl_know_txt));
        assertTrue(!guide.isShown());
        assertTrue(!AppHost.texts(girlMain).contains("Pick what you like."));
    }

    @Test
    public void theGuidancePagesJsPlaysAGameOrOpensMyGamesAndMarksTheGuideSeen() throws Exception {
        AppHost.grantPermissions();
        SplashActivity splash = (SplashActivity) AppHost.launch();
        assertTrue(AppHost.runUntil(() -> splash.findViewById(R.id.choose_boy_ll).isShown(), 30000));
        // Marker file for the seen guide; it holds "1" once a game is started from the guidance
        // page.
        java.io.File marker = new java.io.File(main.opalyer.Data.OrgConfigPath.PathBase + "guidance.gd");

        // "Play now" of a game that does not exist: nothing starts and the guide is not marked.
        splash.jsInterface.jumpByJs(3, "999999");
        // Waiting for the lookup of 999999 ensures the check below runs after the splash has had
        // its answer, not before.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game/v2/gameinfo/game_info").stream()
                .anyMatch(r -> "999999".equals(r.get("gindex"))), 30000));
        AppHost.runUntil(() -> false, 300);
        // peekNextStartedActivity leaves the queue intact, unlike getNextStartedActivity.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        assertTrue(!marker.exists());

        // "Play now" of a game: its H5 player starts and the guide is marked as seen.
        splash.jsInterface.jumpByJs(3, "900004");
        assertTrue(AppHost.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000));
        Intent play = shadowOf(splash).getNextStartedActivity();
        assertEquals(H5GameActicity.class.getName(), play.getComponent().getClassName());
        assertEquals("900004", play.getStringExtra("gindex"));
        assertEquals("The Clockwork Fox", play.getStringExtra("game_name"));
        assertEquals("1", new main.opalyer.rbrs.OWRFile(marker.getPath()).read_string());

        // The game closed from its own exit prompt: the main screen opens on My games.
        H5GameActicity player = (H5GameActicity) AppHost.start(play);
        // exitGame(false) raises the exit prompt as a MaterialDialog, and its positive button
        // confirms leaving.
        player.exitGame(false);
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 30000);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(player.isFinishing());
        // Hands the player's result back to the splash, as the framework would when the player
        // finishes, and the splash then opens the main screen.
        shadowOf(splash).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        MainActive played = (MainActive) AppHost.follow(splash, 30000);
        AppHost.runUntil(() -> false, 500);
        // Tab 2 is My games, reached both after a game closes and from the guide's own link below.
        assertEquals(2, played.viewPager.getCurrentItem());

        // "My games" of the guide, on the next start: the main screen opens on its third tab.
        SplashActivity.ISINGUIDE = true;
        SplashActivity again = (SplashActivity) AppHost.launch();
        assertTrue(AppHost.runUntil(() -> again.jsInterface != null, 30000));
        again.jsInterface.jumpByJs(2, "");
        MainActive main = (MainActive) AppHost.follow(again, 30000);
        AppHost.runUntil(() -> false, 500);
        assertEquals(2, main.viewPager.getCurrentItem());
        // jumpByJs(2) clears ISINGUIDE; the test sets it back to true at the end so later tests
        // start with it true.
        assertEquals(false, SplashActivity.ISINGUIDE);
        SplashActivity.ISINGUIDE = true;
    }
}
