/*
 * Drives MaleVoteActivity under Robolectric the way a user reaches it, by tapping a role on a game
 * detail's love wall, with WebStub answering and logging the vote requests. fromLoveWall builds
 * the intent, and contest starts the page and waits for its gift list. gift, text, ranked and rank
 * then do the taps and reads. Dialogs are found through ShadowDialog.getLatestDialog, so each step
 * waits for a newer dialog before reading it. The vote count and the flower balance are taken
 * before acting, so the request a vote sent, or the absence of one, can be checked.
 */
package main.opalyer.business.malevote;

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

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.DetailMoreJobsTest;
import main.opalyer.MyApplication;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import webstub.WebStub;

/**
 * The best-man contest of a game's characters, from the love wall of its detail: the role, its
 * gifts, its week and total ranks, a vote with a gift and words.
 */
@RunWith(RobolectricTestRunner.class)
public class MaleVoteJobsTest {

    /**
     * Runs once before the class's tests, so AppHost.serve has run before any test boots the app.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The intent the game's detail sends when the user taps a role of its love wall.
     */
    private static Intent fromLoveWall(int gindex, String game, String author, String role) {
        Activity detail = DetailMoreJobsTest.detail(gindex, game, author);
        // Opens the game's detail and swipes its love wall until a name view with exactly the
        // role's text is found.
        View name = DetailMoreJobsTest.swipedTo(detail, v -> v.getId() == R.id.fragment_details_item_lovewall_item_txt_name
                && ((TextView) v).getText().toString().equals(role));
        // Clicks the image of the same love-wall item as that name, then takes the intent the
        // detail started instead of letting it run.
        DetailMoreJobsTest.around(name, R.id.fragment_details_item_lovewall_item_img).findViewById(R.id.fragment_details_item_lovewall_item_img).performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        // The intent must target MaleVoteActivity; callers start it themselves or read its extras.
        assertEquals(MaleVoteActivity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    /**
     * The page as Star Academy's love wall opens it for the role, once its gifts show.
     */
    private static Activity contest(String role) {
        Activity a = AppHost.start(fromLoveWall(900003, "Star Academy", "Ada", role));
        // Rose and Cake both listed means the gift list has loaded; the gift taps need those views
        // to exist.
        assertTrue(AppHost.runUntil(() -> listed(a).contains("Rose") && listed(a).contains("Cake"), 30000));
        return a;
    }

    /**
     * The texts of the shown text views, also those scrolled off the window.
     */
    private static List<String> listed(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /**
     * The shown text view with that text under root.
     */
    private static TextView text(View root, String t) {
        // Depth-first in child order: the first shown TextView whose whole text equals t wins, and
        // null comes back when none matches.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(t)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), t);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of the rank list, scrolled down to its end as the user scrolls past the role.
     */
    private static List<String> ranked(Activity a) {
        // Scrolling to the last row brings the rank rows at its end onto the screen before the
        // texts are read.
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.male_vote_rv);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return listed(a);
    }

    /**
     * Taps a gift and returns the words editor once it is on screen (taps before that are lost).
     */
    private static Dialog gift(Activity a, String name) {
        text(a.getWindow().getDecorView(), name).performClick();
        // The dialog is taken right after the click, then the wait holds until its window is
        // attached.
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.runUntil(() -> pop.getWindow().getDecorView().isAttachedToWindow(), 30000));
        return pop;
    }

    private static void rank(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void aGiftWithWordsVotesForARoleAndItsWeekRankShowsTheVoter() throws Exception {
        AppHost.boot();
        // ben signs in; the rank is later expected to show him as the voter.
        assertTrue(AppHost.signIn("ben", "ben-pass"));
        Activity a = contest("Professor Orin");
        assertTrue(listed(a).toString(), listed(a).containsAll(java.util.Arrays.asList("Professor Orin", "Teaches star maps.")));
        // The total rank lists the role's earlier vote, with the words Best teacher. and the voter
        // Ada.
        rank(a, R.id.male_vote_title_total_rb);
        assertTrue(AppHost.runUntil(() -> ranked(a).contains("Best teacher."), 30000));
        assertTrue(ranked(a).contains("Ada"));

        // Balance and vote count before voting; the request at index votes is the first one sent
        // after this point.
        int flowers = Integer.parseInt(MyApplication.userData.login.restFlowers);
        int votes = WebStub.get().requests("bestman/bestman/v1/vote/bestman_start_vote").size();
        Dialog pop = gift(a, "Cake");
        // nanoTime makes the words unique, so the matched request cannot be a leftover from an
        // earlier run.
        String words = "Orin for headmaster " + System.nanoTime();
        ((EditText) pop.getWindow().getDecorView().findViewById(R.id.male_vote_popsendgift_word_edi)).setText(words);
        pop.getWindow().getDecorView().findViewById(R.id.male_vote_popsendgift_edit_word_tv).performClick();
        // Waits for both the new vote request and a showing dialog other than the words editor.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("bestman/bestman/v1/vote/bestman_start_vote").size() > votes
                && ShadowDialog.getLatestDialog() != pop && ShadowDialog.getLatestDialog().isShowing(), 30000));
        WebStub.Req sent = WebStub.get().requests("bestman/bestman/v1/vote/bestman_start_vote").get(votes);
        // The Cake vote goes out for role 302 with 5 coins and the typed words.
        assertEquals("302", sent.get("role_id"));
        assertEquals("5", sent.get("coin_num"));
        assertEquals(words, sent.get("role_words"));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Thank you! Professor Orin got your gift."), 30000));
        Dialog thanks = ShadowDialog.getLatestDialog();
        // The stored balance drops by the 5 spent: 20 before would leave 15.
        assertEquals(String.valueOf(flowers - 5), MyApplication.userData.login.restFlowers);

        // Once the thanks dialog is closed, the rank list shows Ben and the 5 he gave.
        thanks.getWindow().getDecorView().findViewById(R.id.vote_success_know).performClick();
        assertTrue(AppHost.runUntil(() -> ranked(a).contains("Ben"), 30000));
        assertTrue(ranked(a).contains("5"));
    }

    @Test
    public void guestsTooDearGiftsPointsAndARoleWithoutVotesAreHandled() throws Exception {
        AppHost.boot();
        // Without a signed-in user, tapping a gift shows a dialog with the home_self_tips1 text.
        Activity guest = contest("Pip");
        int votes = WebStub.get().requests("bestman/bestman/v1/vote/bestman_start_vote").size();
        text(guest.getWindow().getDecorView(), "Rose").performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(guest.getString(R.string.home_self_tips1)));
        // Going to total and back to week shows the week rank, where Pip has the no-vote tip and
        // no voter Ben.
        rank(guest, R.id.male_vote_title_total_rb);
        rank(guest, R.id.male_vote_title_week_rb);
        assertTrue(AppHost.runUntil(() -> ranked(guest).contains(guest.getString(R.string.male_vote_no_vote_tips)), 30000));
        assertFalse(ranked(guest).contains("Ben"));

        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        Activity a = contest("Pip");
        // cleo's Comet send gives a second dialog with the flower_not_enough text.
        Dialog pop = gift(a, "Comet");
        pop.getWindow().getDecorView().findViewById(R.id.male_vote_popsendgift_edit_word_tv).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != pop, 30000));
        Dialog flowers = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(flowers.getWindow().getDecorView()).contains(a.getString(R.string.male_vote_flower_not_enough)));
        // Its charge button starts RechargeShopActivity and closes the dialog.
        AppHost.tap(HomeJobsTest.find(flowers.getWindow().getDecorView(), a.getString(R.string.charge_s)));
        assertEquals(RechargeShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(flowers.isShowing());
        // Note's refusal dialog has the point_not_enough text, no charge button, and closes on
        // Cancel.
        Dialog points = gift(a, "Note");
        points.getWindow().getDecorView().findViewById(R.id.male_vote_popsendgift_edit_word_tv).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != points, 30000));
        Dialog noPoints = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(noPoints.getWindow().getDecorView()).contains(a.getString(R.string.male_vote_point_not_enough)));
        assertFalse(AppHost.texts(noPoints.getWindow().getDecorView()).contains(a.getString(R.string.charge_s)));
        AppHost.tap(HomeJobsTest.find(noPoints.getWindow().getDecorView(), a.getString(R.string.cancel)));
        assertFalse(noPoints.isShowing());
        // A short wait lets any late vote request arrive; the count must still equal the one taken
        // before.
        AppHost.runUntil(() -> false, 500);
        assertEquals(votes, WebStub.get().requests("bestman/bestman/v1/vote/bestman_start_vote").size());

        // The rank explanation link opens a dialog with the rules text.
        HomeJobsTest.click(a.getWindow().getDecorView(), "排行说明");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The week rank starts again each Monday; the total rank counts every vote."), 30000));

        // Moon Bakery is under review: its love wall opens the page with the total rank hidden
        Intent review = fromLoveWall(900006, "Moon Bakery", "Cleo", "Night Cat");
        // The review game's intent carries ishide, and the page then shows the week info and the
        // role's name, with the total rank tab not shown.
        assertTrue(review.getBooleanExtra("ishide", false));
        Activity hidden = AppHost.start(review);
        assertTrue(AppHost.runUntil(() -> listed(hidden).contains(hidden.getString(R.string.malevote_week_info)), 30000));
        assertEquals("Night Cat", ((TextView) hidden.findViewById(R.id.male_vote_name)).getText().toString());
        assertFalse(hidden.findViewById(R.id.male_vote_title_total_rb).isShown());
    }
}
