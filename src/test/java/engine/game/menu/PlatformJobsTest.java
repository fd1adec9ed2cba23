/*
 * Starts one installed game, passes its title to the greeting, opens the platform menu from the
 * canvas, then clicks its buttons by name and index. Each click is checked either through the
 * requests WebStub recorded or through the activity the player started. The sign-in state decides
 * the path of a click: favourite before AppHost.signIn opens the login page and sends nothing,
 * while after it the follow, favourite and praise clicks reach the server. Requests are cleared
 * just before the signed-out click, so the emptiness check sees only that click.
 */
package engine.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.game.popLayout.comment.PopMenuCommActivity;
import engine.game.popLayout.moreintroduction.MenuIntroductionActivity;
import engine.game.scene.XSGame;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The platform menu in a game: follow, favourite, praise, flowers, details, comments.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Runs after every test, even a failed one, so an engine opened by one test is closed before
     * the next test starts.
     */
    @After
    public void leave() {
        EngineHost.closeAll();
    }

    @Test
    public void thePlatformMenuFollowsFavouritesPraisesAndOpensItsPages() throws Exception {
        // The index 900001 is the value the later checks expect in the gindex fields of requests
        // and in the extras of intents.
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        // The first tap passes the screen shown before the title, then XSTitle is awaited with a
        // limit of 120; the tap at 832 starts the story.
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Tiny Garden Story.", 3));
        e.tap(XGameValue.canvas.orgMenu);
        assertTrue(e.until(() -> XVal.scene instanceof XSOrgMenuMain, 60));
        XSOrgMenuMain menu = (XSOrgMenuMain) XVal.scene;
        e.frames(20);
        // Nine buttons; the clicks below pass the indices 0 to 5 and 8 together with their names.
        assertEquals(9, menu.buttons.size());

        // not signed in: favourite sends nothing and opens the login page instead
        WebStub.get().clearRequests();
        menu.whichClick("collect", 1);
        // Polls with a limit of 3000 until the player has recorded an activity start, so the
        // class-name check does not read an empty queue.
        assertTrue(AppHost.runUntil(() -> shadowOf(e.player).peekNextStartedActivity() != null, 3000));
        assertTrue(shadowOf(e.player).getNextStartedActivity().getComponent().getClassName().contains("login"));
        assertTrue(WebStub.get().requests("fav_game").isEmpty());

        assertTrue(AppHost.signIn("tester", "secret"));
        assertTrue(MyApplication.userData.login.isLogin);
        menu.whichClick("concern", 0);
        menu.whichClick("collect", 1);
        menu.whichClick("praise", 2);
        // All three clicks are made before this wait. It ends once both the favourite and the
        // praise requests are recorded, and the follow request is not part of the condition.
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("fav_game").isEmpty()
                && !WebStub.get().requests("score_praise_post").isEmpty(), 30000));
        e.frames(10);
        // follow (or unfollow, as the author's status stands) goes to the game's author
        WebStub.Req follow = null;
        // Keeps the last follow or unfollow request, since the one that is sent depends on the
        // author's current status; either one must name the author's uid.
        for (WebStub.Req r : WebStub.get().requests()) {
            if (r.action.equals("create_follow") || r.action.equals("delete_follow")) {
                follow = r;
            }
        }
        assertNotNull(follow);
        assertEquals(String.valueOf(XGameValue.dgameData.author_uid), follow.get("target_uid"));
        assertEquals("900001", WebStub.get().requests("fav_game").get(0).get("gindex"));
        assertEquals("900001", WebStub.get().requests("score_praise_post").get(0).get("gindex"));

        // flowers: the web recharge page; details and comments: their pages with the game's extras
        menu.whichClick("flowers", 3);
        // getNextStartedActivity takes each start off the queue, so each later peek waits for the
        // next page and not for the one before.
        assertTrue(AppHost.runUntil(() -> shadowOf(e.player).peekNextStartedActivity() != null, 3000));
        assertEquals("main.opalyer.business.base.BaseWebActivity", shadowOf(e.player).getNextStartedActivity().getComponent().getClassName());
        menu.whichClick("more", 4);
        assertTrue(AppHost.runUntil(() -> shadowOf(e.player).peekNextStartedActivity() != null, 3000));
        Intent more = shadowOf(e.player).getNextStartedActivity();
        assertEquals(MenuIntroductionActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("900001", more.getStringExtra("gindex"));
        assertEquals("Tiny Garden Story", more.getStringExtra("gName"));
        menu.whichClick("game_comments", 5);
        assertTrue(AppHost.runUntil(() -> shadowOf(e.player).peekNextStartedActivity() != null, 3000));
        Intent comm = shadowOf(e.player).getNextStartedActivity();
        assertEquals(PopMenuCommActivity.class.getName(), comm.getComponent().getClassName());
        assertEquals(900001, comm.getIntExtra("gindex", 0));
        assertEquals(XGameValue.dgameData.author_uid, comm.getIntExtra("uid", 0));

        // back to the game
        menu.whichClick("back_game", 8);
        // Button 8 closes the menu; the game scene must come back within the limit of 60.
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 60));
    }
}
