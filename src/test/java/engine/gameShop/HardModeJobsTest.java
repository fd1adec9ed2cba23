package engine.gameShop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import engine.GameFlowers.HardModeModel;
import main.opalyer.AppHost;
import webstub.WebStub;

/**
 * Difficulty: a game's difficulty table ("index:value|...") comes from the stand-in and
 * fills the game's values; an empty answer falls back to the table kept from the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class HardModeJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aDifficultyTableFillsTheValuesAndIsKeptForAnEmptyAnswer() throws Exception {
        AppHost.boot();
        int gindex = 900243;
        WebStub.setHardModes(gindex, "1:3|4:7|9:1");
        try {
            WebStub.get().clearRequests();
            int[] values = new int[5];
            ShopConfig.newInstance().getData(gindex).setGameData(gindex, values);
            // index 9 lies outside the five values and is left out
            assertArrayEquals(new int[] {3, 0, 0, 7, 0}, values);
            assertEquals("900243", WebStub.get().requests("get_tv_game_twice").get(0).get("gindex"));

            // the stand-in has no table any more: the one kept from the last answer is used
            WebStub.setHardModes(gindex, null);
            List<HardModelData> kept = new HardModeModel().getGameHardInt(gindex);
            assertEquals(3, kept.size());
            assertEquals(4, kept.get(1).index);
            assertEquals(7, kept.get(1).value);
        } finally {
            WebStub.setHardModes(gindex, null);
        }

        // a game with no table at all: nothing is filled, and it is asked for again next time
        WebStub.get().clearRequests();
        assertNull(new HardModeModel().getGameHardInt(900244));
        int[] none = {5, 5};
        ShopConfig.newInstance().getData(900244).setGameData(900244, none);
        assertArrayEquals(new int[] {5, 5}, none);
        assertEquals(2, WebStub.get().requests("get_tv_game_twice").size());
    }
}
