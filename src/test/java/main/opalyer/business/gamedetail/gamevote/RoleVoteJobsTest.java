/*
 * Tests the role vote screen reached from a game's detail. fromDetail taps the detail's vote card
 * and captures the VoteActivity intent, vote starts that intent and waits for the role list, and
 * row, find and count read one role's row and its count text. Outcomes are checked on screen, in
 * MyApplication's login data, and in the async_vote requests of WebStub, which votes counts per
 * role id. The second test covers a signed-out user being sent to sign in, counts that are refused
 * without sending a request, and a game whose vote opens with the hide flag set.
 */
package main.opalyer.business.gamedetail.gamevote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.DetailMoreJobsTest;
import main.opalyer.MyApplication;
import main.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The role like/dislike vote of a game, from the role vote card of its detail: its counts, a vote
 * with flowers, the refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleVoteJobsTest {

    @BeforeClass
    public static void serve() {
        // Runs once for the class, before any test boots the app.
        AppHost.serve();
    }

    /**
     * The intent the game's detail sends when the user taps the role vote card among its comment
     * cards (the card shows the vote's roles first).
     */
    private static Intent fromDetail(int gindex, String name, String author, String topRole) {
        Activity detail = DetailMoreJobsTest.detail(gindex, name, author);
        // Swipes the detail's comment cards until the vote_said_txt view is reached, then takes
        // the card holding vote_rank_1 through DetailMoreJobsTest's helpers.
        View card = DetailMoreJobsTest.around(DetailMoreJobsTest.swipedTo(detail, v -> v.getId() == R.id.vote_said_txt), R.id.vote_rank_1);
        assertEquals(topRole, ((TextView) card.findViewById(R.id.vote_rank_1).findViewById(R.id.vote_rolename)).getText().toString());
        // The click listener may sit on an ancestor of the found view, so the loop climbs parents
        // until it reaches a view that has one.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The tap does not start the screen under Robolectric. It only records the intent, which
        // is taken here.
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(VoteActivity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    /**
     * The vote screen from the detail's intent, once the role list shows that role.
     */
    private static Activity vote(Intent intent, String firstRole) {
        Activity a = AppHost.start(intent);
        // Waits for the named role, because the list fills in after a request.
        assertTrue(AppHost.runUntil(() -> row(a, firstRole) != null, 30000));
        return a;
    }

    /**
     * The row of the role list that shows that role's name.
     */
    private static View row(Activity a, String role) {
        // Returns null while the list isn't inflated, so that runUntil keeps polling instead of
        // failing.
        View list = a.findViewById(R.id.game_role_recyclerview);
        return list == null ? null : find((ViewGroup) list, role);
    }

    /**
     * Looks only at the list's current children. A role whose row isn't laid out is therefore not
     * found.
     */
    private static View find(ViewGroup group, String role) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView name = child.findViewById(R.id.tv_role_vote_name);
            if (name != null && name.getText().toString().equals(role)) {
                return child;
            }
        }
        return null;
    }

    private static String count(Activity a, String role) {
        // Throws if the role has no row, so callers first make sure the row exists.
        return ((TextView) row(a, role).findViewById(R.id.tv_role_score_num)).getText().toString();
    }

    private static int flowersOf(String shown) {
        // Parses the digits between the first full-width colon and the first full-width comma, so
        // "A：12，B" gives 12. Text lacking either mark makes an index -1, and substring throws.
        return Integer.parseInt(shown.substring(shown.indexOf('：') + 1, shown.indexOf('，')));
    }

    private static int votes(String rid) {
        return (int) WebStub.get().requests("async_vote").stream().filter(r -> r.get("r_id").equals(rid)).count();
    }

    @Test
    public void aRoleGetsAFlowerVoteAndTheCountsShowIt() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        Intent open = fromDetail(900003, "Star Academy", "Ada", "Captain Vela");
        // The default is true, so the flag must be present and false for the assertion to pass.
        assertFalse(open.getBooleanExtra("ishide", true));
        Activity a = vote(open, "Pip");
        List<String> shown = AppHost.texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Star Academy", "Like", "Dislike",
                "Captain Vela", "Professor Orin", "Who is your favourite at Star Academy?")));
        int before = flowersOf(count(a, "Pip"));
        int flowers = Integer.parseInt(MyApplication.userData.login.restFlowers);

        View pip = row(a, "Pip");
        // Scrolls Pip's row into view and lets layout settle for 200 ms. The row is then looked up
        // again, since the list may rebind its views.
        pip.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pip.getWidth(), pip.getHeight()), true);
        AppHost.runUntil(() -> false, 200);
        HomeJobsTest.click(row(a, "Pip"), "送花");
        Dialog pop = ShadowDialog.getLatestDialog();
        EditText number = pop.getWindow().getDecorView().findViewById(R.id.et_pop_vote);
        // An empty count must be refused with a toast before any request is sent.
        number.setText("");
        pop.getWindow().getDecorView().findViewById(R.id.tv_pop_vote_sure).performClick();
        assertEquals(a.getString(R.string.vote_count_not_null), ShadowToast.getTextOfLatestToast());
        number.setText("2");
        pop.getWindow().getDecorView().findViewById(R.id.tv_pop_vote_sure).performClick();
        // The test expects an entry of 2 to raise Pip's parsed number by 4, and waits for a vote
        // on role id 303.
        assertTrue(AppHost.runUntil(() -> votes("303") > 0 && flowersOf(count(a, "Pip")) == before + 4, 30000));
        // reduce keeps the last request for 303, which is the one just sent.
        WebStub.Req sent = WebStub.get().requests("async_vote").stream().filter(r -> r.get("r_id").equals("303")).reduce((x, y) -> y).get();
        assertEquals("flower|4", sent.get("consume"));
        assertEquals("1", sent.get("r_type"));
        // The remaining flowers drop by 4 both in the login data and in the screen's label.
        assertEquals(String.valueOf(flowers - 4), MyApplication.userData.login.restFlowers);
        assertEquals(String.valueOf(flowers - 4), ((TextView) a.findViewById(R.id.tv_role_flower_have)).getText().toString());

        // Reopening the screen shows the raised number, so it comes from the reloaded data and not
        // only from the screen's own state.
        Activity again = vote(open, "Pip");
        assertEquals(before + 4, flowersOf(count(again, "Pip")));
    }

    @Test
    public void guestsScoreVotesDislikesAndAnEndedVoteAreHandled() throws Exception {
        AppHost.boot();
        Intent open = fromDetail(900003, "Star Academy", "Ada", "Captain Vela");
        Activity guest = vote(open, "Captain Vela");
        // Baseline of all vote requests. None of the refusals below may add to it.
        int asked = WebStub.get().requests("async_vote").size();
        row(guest, "Captain Vela").findViewById(R.id.img_role_vote_flower).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(login.getWindow().getDecorView()).contains(guest.getString(R.string.home_self_tips1)));
        ((com.afollestad.materialdialogs.MaterialDialog) login)
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The dialog's positive button leads to the sign-in screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        Activity a = vote(open, "Captain Vela");
        ((android.widget.RadioButton) a.findViewById(R.id.contains_hate_regular_title).findViewById(R.id.game_vote_radio_hate_one)).setChecked(true);
        // Choosing the first dislike option reloads the counts, so the test waits for Captain
        // Vela's count text to start with the vote count of 1.
        assertTrue(AppHost.runUntil(() -> row(a, "Captain Vela") != null && count(a, "Captain Vela").startsWith("票数：1，"), 30000));
        assertTrue(count(a, "Professor Orin").startsWith("票数：3，"));
        row(a, "Professor Orin").findViewById(R.id.img_role_vote_score).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        // This user holds 0 tickets, and the pop-up says so.
        assertTrue(AppHost.texts(pop.getWindow().getDecorView()).contains(a.getString(R.string.vote_current_have) + " 0 " + a.getString(R.string.vote_ticket)));
        pop.getWindow().getDecorView().findViewById(R.id.tv_pop_vote_sure).performClick();
        // Confirming with the default count is refused as more than the user holds.
        assertEquals(a.getString(R.string.vote_count_more_than_have), ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getWindow().getDecorView().findViewById(R.id.et_pop_vote)).setText("0");
        pop.getWindow().getDecorView().findViewById(R.id.tv_pop_vote_sure).performClick();
        // A count of 0 is refused as less than one.
        assertEquals(a.getString(R.string.vote_count_more_than_one), ShadowToast.getTextOfLatestToast());
        AppHost.runUntil(() -> false, 500);
        // After 500 ms no vote request has been sent.
        assertEquals(asked, WebStub.get().requests("async_vote").size());

        // Moon Bakery is under review: its detail opens the vote with the flower choice hidden
        Intent review = fromDetail(900006, "Moon Bakery", "Cleo", "Baker Lune");
        // For this game the detail sets the hide flag on the intent.
        assertTrue(review.getBooleanExtra("ishide", false));
        Activity ended = vote(review, "Night Cat");
        List<String> shown = AppHost.texts(ended.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(ended.getString(R.string.role_vote_end)));
        assertFalse(shown.contains("Dislike"));
        // A count with no comma is expected here, so flowersOf can't be used on it.
        assertEquals("票数：2", count(ended, "Night Cat"));
        assertFalse(row(ended, "Baker Lune").findViewById(R.id.img_role_vote_flower).isShown());
        // The flower choice is hidden both on each row and in the screen's own flower section.
        assertFalse(ended.findViewById(R.id.game_role_flower_layout).isShown());
    }
}
