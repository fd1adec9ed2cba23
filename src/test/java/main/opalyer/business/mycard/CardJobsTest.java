/*
 * Drives the cards screen, opened by a signed-in tester from the "me" tab's cards row, through its
 * TabLayout, and reads what each tab's MyCardFragment shows. level selects a tab and then polls
 * the fragment manager for the fragment whose getIndex matches, so the tab position and the list
 * index are passed separately (tab 0 shows index 4, tab 3 index 1). card and find locate a card's
 * name only where it sits inside an R.id.mycard_item_ll, so the same text elsewhere is skipped.
 * The love card is then hidden and shown through its popup, and after each click the last
 * operation_user_card request is checked.
 */
package main.opalyer.business.mycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * My role cards: the cards by their colour tabs, and a love card hidden and shown again
 * through its popup, from the "me" tab's cards row.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    /**
     * Runs once for the class, before any test calls AppHost.boot.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The texts of the card list of the given level once it shows the expected text.
     */
    private static List<String> level(Activity a, int tab, int level, String expected) {
        ((TabLayout) a.findViewById(R.id.mycard_tab)).getTabAt(tab).select();
        // The list is cleared on each poll so texts from an earlier pass never mix into the
        // result.
        List<String> out = new ArrayList<>();
        // The poll's own result is not used; the assertTrue below repeats the check on the last
        // filled list, so a timeout fails showing the texts that were actually seen.
        AppHost.runUntil(() -> {
            out.clear();
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                // Matching on getIndex rather than on the tab position is what lets tab 0 expect
                // level 4; a fragment whose view is not built yet is skipped until a later poll.
                if (f instanceof MyCardFragment && ((MyCardFragment) f).getIndex() == level && f.getView() != null) {
                    out.addAll(AppHost.texts(f.getView()));
                }
            }
            return out.contains(expected);
        }, WAIT);
        assertTrue(out.toString(), out.contains(expected));
        return out;
    }

    private static View card(Activity a, String name) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, and the first hit wins, so a name on two pages
            // resolves to whichever fragment the manager lists first.
            View found = f.getView() == null ? null : find(f.getView(), name);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private static View find(View v, String text) {
        // Returns the text view itself and walks up only to confirm it is inside a card; a match
        // outside any card returns null, so the caller's loop keeps scanning the siblings.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // the card's name, where it shows inside the card
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.getId() == R.id.mycard_item_ll) {
                    return v;
                }
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void toast(String text, Runnable click) {
        // Reset first, so that a toast left over from an earlier step cannot satisfy showedToast.
        ShadowToast.reset();
        click.run();
        assertTrue("no toast " + text + "; last " + ShadowToast.getTextOfLatestToast(),
                AppHost.runUntil(() -> ShadowToast.showedToast(text), WAIT));
    }

    @Test
    public void theCardsSortByColourAndALoveCardHidesAndShows() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        SelfRows.click(main, "我的卡片");
        Activity cards = AppHost.follow(main, WAIT);

        // Tabs: gold, silver, red, orange, love.
        assertTrue(level(cards, 0, 4, "Captain Rin").contains("Captain Rin"));
        List<String> orange = level(cards, 3, 1, "Gardener Mo");
        assertTrue(orange.toString(), !orange.contains("Captain Rin"));
        // The tester has no cards at this level, so only the empty-state text is expected on tab
        // 2.
        level(cards, 2, 2, "还没有卡片");

        level(cards, 4, 5, "Fox Kit");
        // The touch opens the card's popup as the latest dialog, and the same
        // R.id.forlove_card_hide view serves for both hiding and showing.
        HomeJobsTest.touch(card(cards, "Fox Kit"));
        View hide = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.forlove_card_hide);
        toast("卡片已隐藏", hide::performClick);
        List<WebStub.Req> ops = WebStub.get().requests("bestman/bestman/v1/role/operation_user_card");
        // role_id and wear from the last operation request, joined by a slash: the hide sends 203
        // and 2, and the later show sends 203 and 0.
        assertEquals("203/2", ops.get(ops.size() - 1).get("role_id") + "/" + ops.get(ops.size() - 1).get("wear"));
        HomeJobsTest.touch(card(cards, "Fox Kit"));
        View show = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.forlove_card_hide);
        toast("卡片已展示", show::performClick);
        ops = WebStub.get().requests("bestman/bestman/v1/role/operation_user_card");
        assertEquals("203/0", ops.get(ops.size() - 1).get("role_id") + "/" + ops.get(ops.size() - 1).get("wear"));
    }
}
