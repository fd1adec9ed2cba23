package main.opalyer.homepager.self.gameshop.toappmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.yzw.kk.R;

import engine.game.scene.XSFile;
import engine.game.scene.XSGame;
import engine.game.scene.XSMenu;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The rate-the-app prompt (ToMarketDialog) after an in-game save: asked of the server, shown to a
 * signed-in user until they answer it, each answer reported.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePromptJobsTest {

    private static final long WAIT = 60000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    private static Object field(Object o, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The menu key, Save, then a tap on the first slot; back in the game once saved. */
    private static void saveInGame(EngineHost e) throws Exception {
        e.view.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(e.until(() -> XVal.scene instanceof XSMenu, 20));
        e.frames(8);
        e.tap(((XButton[]) field(XVal.scene, XSMenu.class, "buttons"))[0]);
        assertTrue(e.until(() -> XVal.scene instanceof XSFile, 20));
        XSFile file = (XSFile) XVal.scene;
        e.frames(10);
        // the first-use guide and the cloud tip are tapped away, as the user does
        for (int k = 0; k < 4 && (field(file, XSFile.class, "firstTip") != null || field(file, XSFile.class, "cloudTip") != null); k++) {
            e.tap(360, 640);
        }
        file.CmdClick(0);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 200));
    }

    /** The prompt on screen, or null. */
    private static Dialog prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_tomarket_fine) != null ? d : null;
    }

    /** Waits until the server was asked once more whether to prompt, then lets its answer arrive. */
    private static void asked(int before) {
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("get_user_last_trigger").size() > before, WAIT));
        AppHost.runUntil(() -> prompt() != null, 3000);
    }

    private static List<WebStub.Req> reports() {
        return WebStub.get().requests("update_user_trigger_num");
    }

    @Test
    public void afterASaveASignedInUserIsAskedToRateUntilAnswering() throws Exception {
        LocalGame.install(900189, new TinyGame("g900189tiny", "Rate Garden", 103, true));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900189, "Rate Garden", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Rate Garden.", 3));

        // a guest is asked nothing
        int asks = WebStub.get().requests("get_user_last_trigger").size();
        saveInGame(e);
        asked(asks);
        assertNull(prompt());

        // a signed-in user is asked; "rate" reports 1 and opens a store
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        String cleo = MyApplication.userData.login.token;
        asks = WebStub.get().requests("get_user_last_trigger").size();
        int reported = reports().size();
        saveInGame(e);
        asked(asks);
        Dialog d = prompt();
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("去好评", "残忍拒绝", "我要吐槽")));
        d.findViewById(R.id.tv_tomarket_fine).performClick();
        assertFalse(d.isShowing());
        assertTrue(AppHost.runUntil(() -> reports().size() > reported, WAIT));
        WebStub.Req report = reports().get(reports().size() - 1);
        assertEquals("1", report.get("type"));
        assertEquals(cleo, report.get("token"));
        Intent store = shadowOf(e.player).getNextStartedActivity();
        assertEquals("com.sec.android.app.samsungapps", store.getComponent().getPackageName());
        assertTrue(store.getData().toString().endsWith(main.getPackageName()));
    }
}
