package engine.game.Cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import engine.game.scene.XSFileCloud;
import engine.game.scene.XSGame;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * A signed-in user saves to a cloud slot, the save reaches the stand-in and its local
 * mirror, and loads back from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    static boolean shown(Object scene, String field) {
        try {
            java.lang.reflect.Field f = engine.game.scene.XSFile.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(scene) != null;
        } catch (ReflectiveOperationException x) {
            throw new IllegalStateException(x);
        }
    }

    @Test
    public void aCloudSaveReachesTheServerAndLoadsBack() throws Exception {
        File dir = LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        assertTrue(MyApplication.userData.login.isLogin);
        String uid = MyApplication.userData.login.uid;
        WebStub.get().clearRequests();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));

        XSFileCloud save = new XSFileCloud(false, true);
        XVal.scene = save;
        AppHost.runUntil(() -> !WebStub.get().requests("cloud_load").isEmpty(), 30000);
        e.frames(10);
        save.cmdSave(2);
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("cloud_save").isEmpty(), 30000));
        // the slot goes up as slot number + 1 with the story, line and variables; the mirror stays on disk
        String content = WebStub.get().requests("cloud_save").get(0).get("content");
        assertTrue(content.startsWith("{\"3\":"));
        assertTrue(content.contains("\"StoryName\":\"start\""));
        assertEquals("g900001tiny", WebStub.get().requests("cloud_save").get(0).get("guid"));
        File mirror = new File(dir, uid + "/save2.oges");
        assertTrue(mirror.length() > 0);
        ((engine.oplayer.OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();
        // nothing was loaded yet: no load count goes up
        assertTrue(WebStub.get().requests("cloud_count").isEmpty());

        // the local mirror is gone: the cloud slot comes down again and loads back
        mirror.delete();
        new File(dir, "save_auto.oge").delete();
        new File(dir, uid + "/save_auto.oge").delete();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost again = EngineHost.open(main);
        again.frames(3);
        again.tap(360, 300);
        assertTrue(again.until(() -> XVal.scene instanceof XSTitle, 120));
        WebStub.get().clearRequests();
        XSFileCloud load = new XSFileCloud(true, false);
        XVal.scene = load;
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("cloud_load").isEmpty(), 30000));
        assertTrue(AppHost.runUntil(mirror::exists, 30000));
        again.frames(10);
        // an empty slot loads nothing
        load.cmdLoad(4);
        assertTrue(XVal.scene == load);
        // the first-use guide and the cloud tip are tapped away, as the user does
        for (int k = 0; k < 4 && (shown(load, "firstTip") || shown(load, "cloudTip")); k++) {
            again.tap(360, 640);
        }
        load.cmdLoad(2);
        assertTrue(again.until(() -> XVal.scene instanceof XSGame, 200));
        assertTrue(again.advanceTo("You take the left path.", 1));
        assertEquals(1, XGameValue.system.vars.GetVar(1));
        ((engine.oplayer.OrgPlayerActivity) again.player).ExitGame(0);
        again.gone();
        // one load from the cloud is counted up
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("cloud_count").isEmpty(), 30000));
        assertEquals("1", WebStub.get().requests("cloud_count").get(0).get("num"));
    }
}
