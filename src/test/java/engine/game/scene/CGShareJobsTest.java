/*
 * Plays one game through the left path so its second CG picture is unlocked, dismissing the share
 * prompt that shows along the way. It then starts the game again, opens the title's CG gallery,
 * opens that picture for browsing and reaches its share dialog. The dialog's WeChat button is
 * clicked twice: first with the network off, which brings a failure toast and leaves the box open;
 * then signed in, which asks for get_share_url, ends in the cancel toast and closes the box.
 * Gallery and share state are read from private fields with MenuJobsTest.field.
 */
package engine.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yzw.kk.R;

import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import main.opalyer.AppHost;
import main.opalyer.business.share.newingameshare.InGameShareJobsTest;
import main.opalyer.business.share.cgshare.CGShareNew;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * A CG: a picture opened in the title's CG gallery is shared from its share bar; offline
 * the platform refuses at once, signed in the share ends cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CGShareJobsTest {

    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Closes every engine after each test, failed or not.
     */
    @After
    public void leave() {
        EngineHost.closeAll();
    }


    @Test
    public void aGalleryPictureIsSharedAndTheShareEndsCancelled() throws Exception {
        // The same index must come back as the gindex of the get_share_url request at the end.
        int gindex = 900137;
        LocalGame.install(gindex, new TinyGame("g900137tiny", "Picture Garden", 103, true));
        Activity main = AppHost.boot();
        // the story unlocks the second picture
        EngineHost e = MenuJobsTest.play(main, gindex, "Picture Garden");
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));
        e.tap(360, 1100);
        // Taking the left path brings up a share prompt; its cancel button is tapped so the story
        // can reach the garden line.
        assertTrue(e.until(() -> GalleryJobsTest.shareCancel() != null, 60));
        e.frames(20);
        e.tap(GalleryJobsTest.shareCancel());
        assertTrue(e.advanceTo("The left path ends in a quiet garden.", 3));
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // the title's CG gallery: open the picture, tap it for the share bar, share
        GameStart.startGame(main, gindex, "Picture Garden", 103, "", "");
        EngineHost g = EngineHost.open(main);
        g.frames(3);
        g.tap(360, 300);
        // Either the title or the resume confirmation can come first. When the confirmation shows,
        // its first button is tapped, then the screen again, before the title is awaited.
        g.until(() -> XVal.scene instanceof XSTitle || MenuJobsTest.resume() != null, 120);
        if (MenuJobsTest.resume() != null) {
            g.frames(20);
            g.tap(MenuJobsTest.resume()[0]);
            g.tap(360, 300);
        }
        assertTrue(g.until(() -> XVal.scene instanceof XSTitle, 120));
        g.frames(10);
        g.tap(360, 1032);
        assertTrue(g.until(() -> XVal.scene instanceof XSCG, 20));
        g.frames(20);
        XSCG gallery = (XSCG) XVal.scene;
        // Index 1 is the second picture, the one the left path unlocked.
        XButton picture = ((XButton[]) MenuJobsTest.field(gallery, "buttons"))[1];
        // the tiny gallery lays its pictures over its close button: tap the part it leaves free
        XButton close = (XButton) MenuJobsTest.field(gallery, "close");
        // The tap goes to the middle of the part of the picture that lies right of the close
        // button. For example, picture x 100 and width 200 with close x 0 and width 150 gives left
        // 150, so the tap lands at x (150 + 100 + 200) / 2 = 225.
        int left = Math.max(picture.getX(), close.getX() + close.width());
        // Taps at most twice and stops as soon as cgBrowse is set.
        for (int i = 0; i < 2 && MenuJobsTest.field(gallery, "cgBrowse") == null; i++) {
            g.tap((left + picture.getX() + picture.width()) / 2, picture.getY() + picture.height() / 2);
        }
        // The same gallery must still be on screen, so the tap did not hit close.
        assertTrue(XVal.scene == gallery);
        assertNotNull(MenuJobsTest.field(gallery, "cgBrowse"));
        g.frames(10);
        g.tap(360, 640);
        // A reflection failure while polling counts as the share button not shown yet.
        assertTrue(g.until(() -> {
            try {
                return MenuJobsTest.field(gallery, "share") != null;
            } catch (Exception x) {
                return false;
            }
        }, 20));
        g.frames(20);
        g.tap((XButton) MenuJobsTest.field(gallery, "share"));
        OrgPlayerActivity player = (OrgPlayerActivity) g.player;
        // The share tap sets player.cgShare; its dialog is then read by reflection and awaited
        // until it shows.
        assertTrue(AppHost.runUntil(() -> player.cgShare != null, 30000));
        CGShareNew share = player.cgShare;
        Dialog box = (Dialog) MenuJobsTest.field(share, "dialog");
        assertTrue(AppHost.runUntil(box::isShowing, 30000));

        // offline: WeChat refuses at once, asking nothing
        WebStub.get().clearRequests();
        AppHost.network(false);
        // The finally turns the network back on even when the click throws, so the signed-in step
        // and later tests run online.
        try {
            box.findViewById(R.id.share_ingame_type_weichat).performClick();
        } finally {
            AppHost.network(true);
        }
        assertEquals(player.getString(R.string.network_abnormal) + player.getString(R.string.share_fail), InGameShareJobsTest.toast());
        assertTrue(box.isShowing());

        // signed in: the share link's base is asked for, the share ends cancelled, the box closes
        // and the picture stays open
        assertTrue(AppHost.signIn("tester", "secret"));
        WebStub.get().clearRequests();
        box.findViewById(R.id.share_ingame_type_weichat).performClick();
        // Waits for both the cancel toast and the closed box, because either can come first.
        assertTrue(AppHost.runUntil(() -> player.getString(R.string.cg_share_cancel).equals(InGameShareJobsTest.toast()) && !box.isShowing(), 30000));
        assertEquals(String.valueOf(gindex), WebStub.get().requests("get_share_url").get(0).get("gindex"));
        g.frames(10);
        // The share closing must leave the gallery and its open picture in place.
        assertTrue(XVal.scene == gallery);
        assertNotNull(MenuJobsTest.field(gallery, "cgBrowse"));
    }
}
