/*
 * Checks the app's sign-in broadcasts through the real screens: the test opens the welfare tab of
 * the home pager and the favourites page of the games pager, signs in, and expects one welfare tag
 * request and the favourites page's isNeedRefresh flag set, then cleared once the page is shown
 * again. A second sign-in while the home pager is on another item must send no welfare request.
 * The steps run in a fixed order because each relies on the tabs and pages the previous one
 * selected.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yzw.kk.R;

import main.opalyer.homepager.first.HomeFirstPager;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import webstub.WebStub;

/**
 * The app's other receivers: a sign-in refreshes the welfare tab ("changeTitle") and marks the
 * favourites page stale ("refreshcolgame").
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aSignInRefreshesTheWelfareTabAndTheFavourites() throws Exception {
        Activity main = AppHost.boot();
        // mainFragments is read by reflection; index 0 of that array is the home pager.
        Object[] tabs = (Object[]) field(main, "mainFragments");
        HomeFirstPager home = (HomeFirstPager) tabs[0];
        home.homeFirstViewPager.setCurrentItem(2);
        AppHost.runUntil(() -> false, 1500);

        main.findViewById(R.id.main_collection_txt).performClick();
        ViewPager games = main.findViewById(R.id.my_game_vp);
        // false turns off smooth scrolling, so the page switch takes effect at once instead of
        // after an animation.
        games.setCurrentItem(2, false);
        AppHost.runUntil(() -> false, 1000);
        MyGamesOthersPager favourites = (MyGamesOthersPager) ((FragmentPagerAdapter) games.getAdapter()).getItem(2);
        assertFalse(favourites.isNeedRefresh);

        WebStub.get().clearRequests();
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        AppHost.runUntil(() -> !WebStub.get().requests("tag/v2/tag/get_welfare_zone_tag").isEmpty(), 30000);
        // Exactly one request: a sign-in that refreshed the welfare tab twice would fail here.
        assertEquals(1, WebStub.get().requests("tag/v2/tag/get_welfare_zone_tag").size());
        assertTrue(favourites.isNeedRefresh);
        // Back on the favourites page, it reloads once.
        games.setCurrentItem(1, false);
        // Leaving the page and coming back is what makes it reload and clear the flag; setting the
        // same item again would not change pages.
        games.setCurrentItem(2, false);
        AppHost.runUntil(() -> false, 500);
        assertFalse(favourites.isNeedRefresh);

        // Away from the welfare tab, a sign-in leaves it alone.
        home.homeFirstViewPager.setCurrentItem(0);
        AppHost.runUntil(() -> false, 300);
        // Cleared so that only requests caused by the second sign-in are counted.
        WebStub.get().clearRequests();
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        AppHost.runUntil(() -> false, 1000);
        assertTrue(WebStub.get().requests("tag/v2/tag/get_welfare_zone_tag").isEmpty());
    }

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
