/*
 * Drives the comment screens end to end under Robolectric, against the recorded web requests of
 * WebStub. The flows covered are opening a reply's thread from a game's comment list, reporting a
 * comment, the fine-comment page, and the comment writer's draft and ban check. Each test boots
 * the app through AppHost and calls network(), starts screens from intents, then polls with
 * AppHost.runUntil until the expected texts show. Results are checked on screen and in the
 * requests WebStub kept, which are filtered or counted by their parameters.
 */
package main.opalyer.business.gamedetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.business.gamedetail.comment.reportcomment.ReportCommentActivity;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import main.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;
import webstub.WebStub;

/**
 * A comment's thread, its report, the fine-comment page and the author's fine-comment types.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentMoreJobsTest {

    @BeforeClass
    public static void serve() {
        // Runs once for the class, before any test calls AppHost.boot.
        AppHost.serve();
    }

    /**
     * Makes the shadowed ConnectivityManager report a connected Wi-Fi network, so that screens
     * which check connectivity go on to send their requests.
     */
    static void network() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aCommentsThreadShowsItsFirstCommentAndReplies() throws Exception {
        AppHost.boot();
        network();
        // a plain comment's menu offers no thread; a reply's (marked by the app's reply marker) does
        String reply = "回复@Cleo: Thank you both!";
        // Opens the comment list of game 900001 through CommentListJobsTest's helper, which is
        // also given the reply's text.
        Activity detail = CommentListJobsTest.comments(900001, "Tiny Garden Story", reply);
        String check = detail.getString(R.string.introduce_game_comment_check_word);
        CommentListJobsTest.row(detail, "Short and sweet.").findViewById(R.id.item_layout).performClick();
        // A row's menu is a dialog, so the test waits up to 30 s for one to be showing.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        assertFalse(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(check));
        // The first menu is dismissed so that getLatestDialog and choose then act on the reply's
        // menu.
        ShadowDialog.getLatestDialog().dismiss();
        CommentListJobsTest.row(detail, reply).findViewById(R.id.item_layout).performClick();
        CommentListJobsTest.choose(check);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckDialogActivity.class.getName(), sent.getComponent().getClassName());
        // 7003 is the cid that the thread's request is checked against further down.
        assertEquals("7003", sent.getStringExtra("cid"));

        // Starts the captured intent itself, since the shadow only records started activities.
        Activity thread = AppHost.start(sent);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(thread).containsAll(Arrays.asList("Short and sweet.", "Cleo",
                "Thank you both!", "Ada")), 30000));
        // The first comment's text must come before the reply's in the order that AppHost.texts
        // returns.
        assertTrue(AppHost.texts(thread).indexOf("Short and sweet.") < AppHost.texts(thread).indexOf("Thank you both!"));
        // A comment of the same game that is outside this thread must not show.
        assertFalse(AppHost.texts(thread).contains("A lovely little walk. The lake ending is my favourite."));
        assertTrue(WebStub.get().requests("get_game_comment_dialog").stream().anyMatch(r -> r.get("cid").equals("7003")));
        // the thread's list takes the screen's width under the title
        assertEquals(thread.getWindow().getDecorView().getWidth(), thread.findViewById(R.id.check_dialog_recycler).getWidth());
    }

    /**
     * Counts the type 4 report submissions for one cid. WebStub keeps every request, so callers
     * compare a count taken before an action with one taken after it.
     */
    private static long reports(String cid) {
        return WebStub.get().requests("report/v1/gameReport/game_report_submit_post").stream()
                .filter(r -> r.get("cid").equals(cid) && r.get("type").equals("4")).count();
    }

    /**
     * The shown text view with that text under root.
     */
    static TextView text(View root, String t) {
        // Matches only a shown TextView whose text equals t exactly. The search is depth-first in
        // child order, returns the first match and gives null when there is none.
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

    @Test
    public void aCommentIsReportedWithItsReasonAndNoneWithoutOne() throws Exception {
        AppHost.boot();
        network();
        assertTrue(AppHost.signIn("tester", "secret"));
        // Opens the report screen directly, with gindex and cid passed as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCommentActivity.class);
        intent.putExtra("gindex", "900001");
        intent.putExtra("cid", "7002");
        Activity report = AppHost.start(intent);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(report).containsAll(Arrays.asList("Inappropriate content", "Other")), 30000));
        // Baseline for the count, because earlier tests may already have reported this cid.
        long before = reports("7002");
        report.findViewById(R.id.fragment_gamereport_sendtxt).performClick();
        // No reason is chosen yet. After a 500 ms wait the count must be unchanged, which means a
        // send without a reason posts nothing.
        AppHost.runUntil(() -> false, 500);
        assertEquals(before, reports("7002"));

        ((View) text(report.getWindow().getDecorView(), "Other").getParent()).performClick();
        // nanoTime makes the message unique, so that this request can be picked out among the
        // recorded ones.
        String why = "Not about the game " + System.nanoTime();
        ((EditText) report.findViewById(R.id.gamereport_message_edit)).setText(why);
        report.findViewById(R.id.fragment_gamereport_sendtxt).performClick();
        // Exactly one new report must arrive, not merely one or more.
        assertTrue(AppHost.runUntil(() -> reports("7002") == before + 1, 30000));
        WebStub.Req req = WebStub.get().requests("report/v1/gameReport/game_report_submit_post").stream()
                .filter(r -> r.toString().contains(why)).findFirst().get();
        // The test expects the Other choice to be sent as report_reason 3, together with the
        // game's gindex.
        assertEquals("3", req.get("report_reason"));
        assertEquals("900001", req.get("gindex"));
    }

    /**
     * Starts FineCommentPager with gindex as a string, authorId as an int and isAssistant false.
     */
    private static Activity fine(int gindex, String name, int authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineCommentPager.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", name);
        intent.putExtra("authorId", authorId);
        intent.putExtra("isAssistant", false);
        return AppHost.start(intent);
    }

    @Test
    public void theFineCommentPageListsOnlyFineComments() throws Exception {
        AppHost.boot();
        network();
        Activity page = fine(900001, "Tiny Garden Story", 1001);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(page).containsAll(Arrays.asList(
                "A lovely little walk. The lake ending is my favourite.", "Ben")), 30000));
        // A comment of the game that isn't fine must be left out.
        assertFalse(AppHost.texts(page).contains("Short and sweet."));
        assertTrue(WebStub.get().requests("fine_comments_game").stream().anyMatch(r -> r.get("gindex").equals("900001")));

        Activity none = fine(900006, "Moon Bakery", 1004);
        // For game 900006, the test first waits until its request has been made.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("fine_comments_game").stream().anyMatch(r -> r.get("gindex").equals("900006")), 30000));
        // It then waits one more second, so a list arriving late would already be drawn before its
        // absence is asserted.
        AppHost.runUntil(() -> false, 1000);
        assertFalse(AppHost.texts(none).contains("A lovely little walk. The lake ending is my favourite."));
    }

    /**
     * Opens the comment writer with an empty cid, which is a new comment rather than a reply.
     */
    private static Activity write(int gindex, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gameName", name);
        intent.putExtra("cid", "");
        return AppHost.start(intent);
    }

    @Test
    public void aDraftIsKeptAndABannedAccountIsStopped() throws Exception {
        AppHost.boot();
        network();
        assertTrue(AppHost.signIn("ben", "ben-pass"));
        Activity first = write(900006, "Moon Bakery");
        String draft = "Half a thought about the night market " + System.nanoTime();
        ((EditText) first.findViewById(R.id.et_reply_content)).setText(draft);
        // Finishing the first screen without sending is what should save the draft for this game.
        first.finish();
        Activity again = write(900006, "Moon Bakery");
        EditText box = again.findViewById(R.id.et_reply_content);
        // A fresh screen for the same game shows the saved draft.
        assertEquals(draft, box.getText().toString());
        // A different game gets an empty box, so a draft belongs to one game only.
        assertEquals("", ((EditText) write(900005, "Rain Over Harbor").findViewById(R.id.et_reply_content)).getText().toString().trim());

        // Bans user 1002 in WebStub. The finally block lifts the ban, so later tests see the
        // account unbanned even when an assertion fails.
        WebStub.setBanned(1002, true);
        try {
            // Baseline count of ban-status checks, so that only a check caused by this send
            // counts.
            int checks = WebStub.get().requests("user/v1/prohibit/get_prohibit_status").size();
            box.setText(draft + " and the bread was still warm when it sold out");
            again.findViewById(R.id.title_head_right).performClick();
            // Waits for a new ban-status check and for a dialog that is not the progress dialog,
            // which is the refusal.
            assertTrue(AppHost.runUntil(() -> WebStub.get().requests("user/v1/prohibit/get_prohibit_status").size() > checks
                    && ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 30000));
            assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("Your account has been banned for breaking the rules."));
            AppHost.runUntil(() -> false, 1000);
            // After one more second, no comment_post may carry the draft.
            assertTrue(WebStub.get().requests("comment_post").stream().noneMatch(r -> r.toString().contains(draft)));
            // The writer stays open, so the user keeps the text.
            assertFalse(again.isFinishing());
        } finally {
            WebStub.setBanned(1002, false);
        }
    }
}
