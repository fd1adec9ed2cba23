package main.opalyer.business.share.newingameshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.lang.reflect.Field;

import engine.game.menu.XSOrgMenuMain;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * Share from the platform menu of a game: the share rewards (none for a guest), a share
 * to a platform that ends cancelled (nothing reported), a copied link, and none while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameShareJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    /**
     * The share box the platform menu's share button opens over the game.
     */
    static Dialog openShare(EngineHost e) throws Exception {
        if (!(XVal.scene instanceof XSOrgMenuMain)) {
            e.tap(XGameValue.canvas.orgMenu);
            assertTrue(e.until(() -> XVal.scene instanceof XSOrgMenuMain, 60));
            e.frames(20);
        }
        ((XSOrgMenuMain) XVal.scene).whichClick("game_share", 6);
        InGameShare share = ((OrgPlayerActivity) e.player).menuShare;
        assertNotNull(share);
        Field f = InGameShare.class.getDeclaredField("dialog");
        f.setAccessible(true);
        Dialog d = (Dialog) f.get(share);
        assertTrue(AppHost.runUntil(d::isShowing, 30000));
        return d;
    }

    /**
     * The text of the latest toast, whether plain or drawn in a view of its own.
     */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : t.getView() == null ? null : String.join("", AppHost.texts(t.getView()));
    }


    @Test
    public void shareFromTheGameEndsCancelledOrCopiesTheLink() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        e.until(() -> XVal.scene instanceof XSTitle, 120);
        if (!(XVal.scene instanceof XSTitle)) {
            // a later start offers the auto backup first: start over
            e.frames(20);
            e.tap(EngineHost.confirmButtons(XVal.scene, "resumeConfirm")[0]);
            e.tap(360, 300);
        }
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Tiny Garden Story.", 3));

        // the box asks for the game's rewards; offline, a platform refuses at once
        WebStub.get().clearRequests();
        Dialog box = openShare(e);
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("share_award_conf").isEmpty(), 30000));
        assertEquals("900001", WebStub.get().requests("share_award_conf").get(0).get("gindex"));
        // a guest is offered no reward: the box keeps its plain title
        assertTrue(AppHost.texts(box.getWindow().getDecorView()).contains(e.player.getString(R.string.share)));
        assertTrue(!box.findViewById(R.id.share_ingame_reward_title_ll).isShown());
        AppHost.network(false);
        try {
            box.findViewById(R.id.share_ingame_type_weichat).performClick();
        } finally {
            AppHost.network(true);
        }
        assertEquals(e.player.getString(R.string.network_abnormal) + e.player.getString(R.string.share_fail), toast());
        AppHost.runUntil(() -> false, 1000);
        assertTrue(WebStub.get().requests("get_share_msg_info").isEmpty());
        box.findViewById(R.id.share_ingame_cancel_main).performClick();
        assertTrue(AppHost.runUntil(() -> !box.isShowing(), 5000));

        // signed in: WeChat gets the game's share text, the share ends cancelled, nothing is
        // reported for a reward
        assertTrue(AppHost.signIn("tester", "secret"));
        WebStub.get().clearRequests();
        Dialog wechat = openShare(e);
        // the day's three rewarded shares, the next one (the first) marked: their flowers and
        // points from the reward table, the third share's points only
        android.view.View rewards = wechat.findViewById(R.id.share_ingame_reward_title_ll);
        assertTrue(AppHost.runUntil(rewards::isShown, 30000));
        assertEquals(java.util.List.of("1.0", "10", "首次分享", "0.5", "5", "第二次分享", "5", "第三次分享"), AppHost.texts(rewards));
        assertTrue(!wechat.findViewById(R.id.share_ingame_title_txt).isShown());
        wechat.findViewById(R.id.share_ingame_type_weichat).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_share_msg_info").isEmpty()
                && e.player.getString(R.string.share_cancel).equals(toast()), 30000));
        assertEquals("4", WebStub.get().requests("get_share_msg_info").get(0).get("channel_share"));
        assertTrue(WebStub.get().requests("share_game").isEmpty());

        // copy link: the game's share link, with its channel, goes to the clipboard
        Dialog copy = openShare(e);
        copy.findViewById(R.id.share_ingame_type_copy).performClick();
        ClipboardManager clip = (ClipboardManager) e.player.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(AppHost.runUntil(() -> clip.getText() != null && clip.getText().toString().contains("900001?stype=1"), 30000));
        String link = clip.getText().toString();
        assertTrue(link, link.contains("starget=900001") && link.contains("share_channel=11"));
        assertTrue(WebStub.get().requests("share_game").isEmpty());
    }
}
