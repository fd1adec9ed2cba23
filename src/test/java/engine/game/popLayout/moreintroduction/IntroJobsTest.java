package engine.game.popLayout.moreintroduction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import main.opalyer.AppHost;
import webstub.WebStub;

/**
 * The game's intro (and update log) in game, opened by the platform menu's "more".
 */
@RunWith(RobolectricTestRunner.class)
public class IntroJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    static Activity open(String gindex, String name) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MenuIntroductionActivity.class);
        in.putExtra("gindex", gindex);
        in.putExtra("gName", name);
        return AppHost.start(in);
    }

    @Test
    public void theIntroShowsTheGamesDescriptionAndAnUnknownGameFails() throws Exception {
        AppHost.boot();
        WebStub.get().clearRequests();
        Activity intro = open("900001", "Tiny Garden Story");
        assertTrue(AppHost.runUntil(() -> String.join("\n", AppHost.texts(intro)).contains("A short walk that ends in a garden"), 30000));
        // the title, then a tab for the intro and one for the update log (the game has records)
        assertTrue(AppHost.texts(intro).contains("Tiny Garden Story"));
        assertTrue(AppHost.texts(intro).contains("作品介绍"));
        assertTrue(AppHost.texts(intro).contains("更新日志"));
        assertFalse(WebStub.get().requests("game_info").isEmpty());

        Activity second = open("900002", "Lighthouse Letters");
        assertTrue(AppHost.runUntil(() -> String.join("\n", AppHost.texts(second)).contains("Letters keep arriving at an empty lighthouse."), 30000));

        // a game the server does not know: the failure is told
        Activity none = open("123456789", "Nowhere");
        assertTrue(AppHost.runUntil(() -> "获取游戏信息失败".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertFalse(AppHost.texts(none).contains("作品介绍"));
    }
}
