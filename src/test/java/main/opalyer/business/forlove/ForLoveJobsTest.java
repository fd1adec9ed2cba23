/*
 * Drives the character support page, from the love wall of a game's detail to the votes and shares
 * it posts. Each test boots the app and may sign in. It builds the page's intent by tapping Pip's
 * card on the detail, then waits until the rank list shows a known comment. Helpers scroll the
 * page's recycler row by row to gather texts, find a gift row by its title to tap one of its four
 * gifts, and read the latest dialog, toast or share panel. Posted votes and shares are read from
 * WebStub's recorded requests, counted before each action so that only the new ones are compared.
 */
package main.opalyer.business.forlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.DetailMoreJobsTest;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The "for love" character page: the character, its flower and ticket gifts, its week rank, a vote
 * with a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class ForLoveJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The intent the detail of Star Academy sends when the user taps Pip's love card on its love
     * wall (the cards come first, built from the characters' info).
     */
    private static Intent fromLoveWall() {
        // Opens the detail of game 900003, then swipes until a card-name view whose text is
        // exactly Pip is found.
        Activity detail = DetailMoreJobsTest.detail(900003, "Star Academy", "Ada");
        View name = DetailMoreJobsTest.swipedTo(detail, v -> v.getId() == R.id.txt_forlove_name && ((TextView) v).getText().toString().equals("Pip"));
        // The click goes to the top_rl container around the name, not to the name text itself.
        DetailMoreJobsTest.around(name, R.id.top_rl).findViewById(R.id.top_rl).performClick();
        // The page is not run here. Callers get its intent and may change it before starting it.
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForLoveActivity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    /**
     * The page from the love wall's intent, once its rank shows.
     */
    private static Activity forLove(Intent intent) {
        Activity a = AppHost.start(intent);
        // This comment appears only once the rank has loaded and been drawn, so a test never acts
        // on a half-filled page.
        assertTrue(AppHost.runUntil(() -> listed(a).contains("Pip deserves all the cake."), 30000));
        return a;
    }

    /**
     * The texts of the page, its list scrolled through row by row (a rank row can stand taller
     * than the list's window).
     */
    private static List<String> listed(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycle_showcontent);
        // The texts visible before any scroll are taken first, so top rows are kept even when
        // later scrolls move them out of view.
        List<String> out = new ArrayList<>(AppHost.texts(a.getWindow().getDecorView()));
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each scroll is followed by 50 ms of main-looper idling so the row is bound before
            // texts are read. Texts repeat across steps, so callers only test containment.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            out.addAll(AppHost.texts(a.getWindow().getDecorView()));
        }
        return out;
    }

    /**
     * Taps a gift (0 to 3) of the row titled with the flower or the ticket title, on its name, once
     * the list is scrolled to bring it up.
     */
    private static void gift(Activity a, int title, int gift) {
        RecyclerView list = a.findViewById(R.id.recycle_showcontent);
        // The gift index picks one of these four slot containers. An index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.ll_gif_list1, R.id.ll_gif_list2, R.id.ll_gif_list3, R.id.ll_gif_list4};
        // Only the first four adapter positions are tried. The titled row must be among them, or
        // the AssertionError below is thrown.
        for (int row = 0; row < 4; row++) {
            int at = row;
            list.scrollToPosition(at);
            // The wait's result is not checked, and the next line needs the holder for this
            // position to exist.
            AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(at) != null, 5000);
            View item = list.findViewHolderForAdapterPosition(at).itemView;
            // A row matches when any of its texts equals the title string resolved from the
            // resource id.
            if (AppHost.texts(item).contains(a.getString(title))) {
                View name = item.findViewById(ids[gift]).findViewById(R.id.txt_gifcount_btm_send);
                // spot and top receive the window coordinates of the gift's name and of the list.
                // Scrolling by the vertical difference brings the name to the list's top. For
                // example, name at y 900 and list at y 200 scrolls by 700.
                int[] spot = new int[2];
                int[] top = new int[2];
                name.getLocationInWindow(spot);
                list.getLocationInWindow(top);
                list.scrollBy(0, spot[1] - top[1]);
                // Waits out the budget so the scroll settles before the tap lands.
                AppHost.runUntil(() -> false, 200);
                AppHost.tap(name);
                return;
            }
        }
        throw new AssertionError("no gift row " + a.getString(title));
    }

    /**
     * Returns the most recent dialog once its decor view is attached to a window. The dialog is
     * taken once before waiting, so one opened later is not picked up.
     */
    private static Dialog shown() {
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.runUntil(() -> pop.getWindow().getDecorView().isAttachedToWindow(), 5000));
        return pop;
    }

    /**
     * The share panel the card's 分享 opens, once its reward rows are filled from the stand-in.
     */
    private static View sharePanel(Activity a) {
        // The first wait looks for the copy-link view, which only the share panel holds. The
        // second waits for the first reward count, which fills after its data arrives.
        HomeJobsTest.click(a.getWindow().getDecorView(), "分享");
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_browse_type_copy) != null, 5000));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView first = panel.findViewById(R.id.share_nomol_reward_message_rl1).findViewById(R.id.share_reward_message_score_count_txt);
        assertTrue(AppHost.runUntil(() -> first.getText().length() > 0, 30000));
        return panel;
    }

    /**
     * Per reward row of the panel: its title, its lucky draws, and whether it is greyed as the
     * share to come.
     */
    private static List<String> rewards(View panel) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.share_nomol_reward_message_rl1, R.id.share_nomol_reward_message_rl2, R.id.share_nomol_reward_message_rl3}) {
            TextView title = panel.findViewById(id).findViewById(R.id.share_reward_message_txt);
            // A row is the share to come when its title is drawn in color_666666. The check
            // compares the resolved colour ints.
            boolean next = title.getCurrentTextColor() == panel.getResources().getColor(R.color.color_666666);
            // Each entry is "title count", plus " next" for the greyed row, as in "第三次分享 5 next".
            out.add(title.getText() + " " + ((TextView) panel.findViewById(id).findViewById(R.id.share_reward_message_score_count_txt)).getText()
                    + (next ? " next" : ""));
        }
        return out;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Yields null when there is no toast or its view is not a TextView. Callers compare with
        // "...".equals(toast()), which is then false.
        return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : null;
    }

    private static List<WebStub.Req> votes() {
        // Every vote request recorded so far, in order sent. Tests read the size before acting and
        // index the new vote by that size.
        return WebStub.get().requests("characters_user_vote");
    }

    @Test
    public void flowersWithACommentSupportACharacterAndTheWeekRankShowsThem() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        Activity a = forLove(fromLoveWall());
        assertTrue(listed(a).contains("Ada"));
        // The count before the gift, so this test's vote is the one at index sent.
        int sent = votes().size();
        // Gift index 1 is the second slot of the flower row.
        gift(a, R.string.forlove_sendflowertitle, 1);
        Dialog pop = shown();
        // nanoTime makes the comment unique, so a comment from an earlier run or test cannot
        // satisfy the later list check.
        String said = "Cake for Pip " + System.nanoTime();
        EditText words = HomeJobsTest.field(pop.getWindow().getDecorView(), a.getString(R.string.forlove_input_word));
        AppHost.tap(words);
        words.setText(said);
        AppHost.tap(HomeJobsTest.find(pop.getWindow().getDecorView(), a.getString(R.string.forlove_commsend)));
        assertTrue(AppHost.runUntil(() -> votes().size() > sent, 30000));
        WebStub.Req vote = votes().get(sent);
        // The vote carries character 303, vote type 10, count 6 and the typed comment. So the
        // second flower gift sends 6.
        assertEquals(Arrays.asList("303", "10", "6", said),
                Arrays.asList(vote.get("character_id"), vote.get("vote_type"), vote.get("vote_num"), vote.get("comment")));
        // After the vote, the rank list must show the voter's name and the new comment.
        assertTrue(AppHost.runUntil(() -> listed(a).containsAll(Arrays.asList("Tester", said)), 30000));
        // A further dialog, other than the comment dialog, must be showing after the vote.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != pop && ShadowDialog.getLatestDialog().isShowing(), 30000));
    }

    @Test
    public void guestsAndTicketLimitsAreStoppedAndATicketIsGiven() throws Exception {
        AppHost.boot();
        Intent open = fromLoveWall();
        Activity guest = forLove(open);
        // Taken before the guest's tap, so the closing check of sent + 1 shows the guest posted
        // nothing.
        int sent = votes().size();
        gift(guest, R.string.forlove_sendflowertitle, 0);
        // Signed out, a flower gift only opens a dialog with the home_self_tips1 text.
        assertTrue(AppHost.texts(shown().getWindow().getDecorView()).contains(guest.getString(R.string.home_self_tips1)));

        assertTrue(AppHost.signIn("ben", "ben-pass"));
        // The same intent is reused after sign-in, starting a fresh page.
        Activity a = forLove(open);
        // The fourth ticket gift is refused with the forlove_ticketless toast.
        gift(a, R.string.forlove_sendtickettitle, 3);
        assertTrue(AppHost.runUntil(() -> a.getString(R.string.forlove_ticketless).equals(ShadowToast.getTextOfLatestToast()), 30000));
        gift(a, R.string.forlove_sendtickettitle, 0);
        // The first ticket gift opens a dialog holding the send-count view, and its 发送 button
        // posts the vote.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.txt_gifcount_btm_send_dialog) != null, 30000));
        AppHost.tap(HomeJobsTest.find(shown().getWindow().getDecorView(), "发送"));
        assertTrue(AppHost.runUntil(() -> votes().size() == sent + 1, 30000));
        // Vote type 11 with count 1 for the first ticket gift.
        assertEquals(Arrays.asList("11", "1"), Arrays.asList(votes().get(sent).get("vote_type"), votes().get(sent).get("vote_num")));
        assertTrue(AppHost.runUntil(() -> listed(a).contains("Ben"), 30000));

        gift(a, R.string.forlove_sendtickettitle, 1);
        // The second ticket gift is refused with the forlove_ticketlessvote toast.
        assertTrue(AppHost.runUntil(() -> a.getString(R.string.forlove_ticketlessvote).equals(ShadowToast.getTextOfLatestToast()), 30000));
        // The pause gives any late request time to arrive before the count is checked.
        AppHost.runUntil(() -> false, 500);
        assertEquals(sent + 1, votes().size());
    }

    /**
     * The card's share panel with Cleo's share rewards: two of three taken, the third (five lucky
     * draws) to come; a copy of the link is her third share, and a share after it wins nothing.
     */
    @Test
    public void aShareOfTheCardWinsItsLuckyDrawsUntilTheThreeRewardsAreTaken() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        Activity a = forLove(fromLoveWall());
        View panel = sharePanel(a);
        // Cleo's rows give 2, 3 and 5 lucky draws, and only the third is greyed as the next share.
        assertEquals(Arrays.asList("首次分享 2", "第二次分享 3", "第三次分享 5 next"), rewards(panel));
        // The count before the copy, so the copy's request sits at index shared.
        int shared = WebStub.get().requests("userShare").size();
        HomeJobsTest.click(panel, a.getString(R.string.share_copy_link));
        // The third share adds its 5 to the earlier 2 and 3, giving 10 in all.
        assertTrue(AppHost.runUntil(() -> "Shared: +5 lucky draws, 10 in all.".equals(toast()), 30000));
        assertEquals("303", WebStub.get().requests("userShare").get(shared).get("character_id"));

        View again = sharePanel(a);
        // After the third reward, no row is greyed any more.
        assertEquals(Arrays.asList("首次分享 2", "第二次分享 3", "第三次分享 5"), rewards(again));
        HomeJobsTest.click(again, a.getString(R.string.share_copy_link));
        assertTrue(AppHost.runUntil(() -> "Shared. The three share rewards are all taken.".equals(toast()), 30000));
        // The copy after all rewards still sends its own request, making shared + 2 in all.
        assertEquals(shared + 2, WebStub.get().requests("userShare").size());
    }

    /**
     * The page opened with the character's id and game but without its info parcel shows its rank.
     */
    @Test
    public void thePageWithoutTheCharacterInfoShowsItsRank() throws Exception {
        AppHost.boot();
        Intent open = fromLoveWall();
        // Only character_info is dropped; the intent's other extras stay. forLove's wait for the
        // rank comment is the whole check.
        open.removeExtra("character_info");
        forLove(open);
    }

    /**
     * A share after sending flowers keeps the flowers in the result the detail reads.
     */
    @Test
    public void aShareAfterFlowersKeepsTheFlowersInTheResult() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        Activity a = forLove(fromLoveWall());
        int sent = votes().size();
        // Gift index 0 of the flower row is the single flower that the result later reports.
        gift(a, R.string.forlove_sendflowertitle, 0);
        AppHost.tap(HomeJobsTest.find(shown().getWindow().getDecorView(), "发送"));
        // Waits for both the vote and a result intent set on the page, so the share starts from a
        // result that already holds the flowers.
        assertTrue(AppHost.runUntil(() -> votes().size() > sent && shadowOf(a).getResultIntent() != null, 30000));
        int shared = WebStub.get().requests("userShare").size();
        HomeJobsTest.click(sharePanel(a), a.getString(R.string.share_copy_link));
        // Waits for the share request and for the panel to close before the result is read.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("userShare").size() > shared && !ShadowDialog.getLatestDialog().isShowing(), 30000));
        // -1 is the default when flower_count is absent. The share must leave the count at 1.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("flower_count", -1));
    }
}
