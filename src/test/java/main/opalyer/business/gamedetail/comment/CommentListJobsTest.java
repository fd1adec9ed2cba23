/*
 * Covers the game detail's comment tab and the fine comment page: a praise and its undo, the
 * author's type choice for a fine comment, and the author's delete with a refused self-blacklist.
 * comments, row and choose are package-visible helpers. comments opens a detail on its comment
 * tab, row climbs from a text to its comment row, and choose clicks an entry in the latest dialog.
 * Each action is checked by counting WebStub requests for its endpoint before and after, then by
 * what the list draws.
 */
package main.opalyer.business.gamedetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import webstub.WebStub;

/**
 * The comment list tab of the detail screen: praise, the author's delete and blacklist, sort and type.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Opens the game's detail screen on its comment tab and waits for the text.
     */
    static Activity comments(int gindex, String name, String wait) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        // The int gindex is sent as a string extra.
        open.putExtra("gindex", "" + gindex);
        open.putExtra("gName", name);
        Activity detail = AppHost.start(open);
        // The two-second pause lets the tabs exist before tab 1 is selected.
        AppHost.runUntil(() -> false, 2000);
        ((TabLayout) detail.findViewById(R.id.detail_tablayout)).getTabAt(1).select();
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail).contains(wait), 30000));
        return detail;
    }

    /**
     * The list row that shows the text.
     */
    static View row(Activity activity, String text) {
        // the comment tab's list, not the info tab's preview of the same comments
        View list = activity.findViewById(R.id.comment_recyclerview);
        // Falls back to the whole window when the comment list is absent or hidden.
        View v = CommentMoreJobsTest.text(list != null && list.isShown() ? list : activity.getWindow().getDecorView(), text);
        // Climbs parents until a view holding the praise layout, which marks one comment row.
        while (v.findViewById(R.id.zan_count_ll) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static long praises(String cid) {
        // Counts praise requests for one comment id, so a praise and its undo each add one.
        return WebStub.get().requests("comment/v1/comment/comments_praise").stream().filter(r -> r.get("cid").equals(cid)).count();
    }

    private static String shownCount(View row) {
        TextView count = row.findViewById(R.id.zan_count_txt);
        // A hidden count reads as empty, so a row without praises still compares as a string.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void aGuestReadsTheListAndAPraiseIsTakenBackByASecondTap() throws Exception {
        AppHost.boot();
        CommentMoreJobsTest.network();
        // A guest can open and read the list. That page is finished before signing in.
        comments(900003, "Star Academy", "The club chapter made me laugh.").finish();
        assertTrue(AppHost.signIn("tester", "secret"));
        Activity detail = comments(900003, "Star Academy", "The club chapter made me laugh.");
        long before = praises("7005");
        // The count drawn before the first tap. The first tap must change it and the second must
        // bring it back.
        String was = shownCount(row(detail, "The club chapter made me laugh."));
        AppHost.tap(row(detail, "The club chapter made me laugh.").findViewById(R.id.zan_count_ll));
        assertTrue(AppHost.runUntil(() -> praises("7005") == before + 1, 30000));
        // The row is looked up again on each poll, since the list can rebind and replace its
        // views.
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail) != null && !was.equals(shownCount(row(detail, "The club chapter made me laugh."))), 30000));
        // The praise request carries a non-empty token.
        assertTrue(WebStub.get().requests("comment/v1/comment/comments_praise").stream().anyMatch(r -> r.get("cid").equals("7005") && r.get("token").length() > 0));

        AppHost.tap(row(detail, "The club chapter made me laugh.").findViewById(R.id.zan_count_ll));
        assertTrue(AppHost.runUntil(() -> praises("7005") == before + 2, 30000));
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail) != null && was.equals(shownCount(row(detail, "The club chapter made me laugh."))), 30000));
    }

    private static Activity fine(int gindex, String name, int authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineCommentPager.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", name);
        intent.putExtra("authorId", authorId);
        intent.putExtra("isAssistant", false);
        return AppHost.start(intent);
    }

    /**
     * Clicks the shown text's view in the latest dialog (a list item or a row of it).
     */
    static void choose(String text) {
        // Waits for a showing dialog that holds the text before looking the text up again.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && CommentMoreJobsTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 30000));
        View v = CommentMoreJobsTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Climbs to the nearest ancestor with a click listener, stopping at the root, since a list
        // item's text view may not be clickable itself.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void theAuthorGivesAFineCommentItsType() throws Exception {
        AppHost.boot();
        CommentMoreJobsTest.network();
        String lake = "A lovely little walk. The lake ending is my favourite.";
        assertTrue(AppHost.signIn("tester", "secret"));
        Activity reader = fine(900001, "Tiny Garden Story", 1001);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(reader).contains(lake), 30000));
        row(reader, lake).findViewById(R.id.item_layout).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        // For a reader, the row's dialog has no fine_comment_type entry.
        assertFalse(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reader.getString(R.string.fine_comment_type)));
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(AppHost.signIn("ada", "ada-pass"));
        // The count before the author acts, so the request at this index is the new one.
        long before = WebStub.get().requests("comment/v1/comment/categorize_fine_comments").size();
        Activity author = fine(900001, "Tiny Garden Story", 1001);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(author).contains(lake), 30000));
        row(author, lake).findViewById(R.id.item_layout).performClick();
        choose(author.getString(R.string.fine_comment_type));
        choose("Guide");
        // finetypesure confirms the chosen type.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.finetypesure).performClick();
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("comment/v1/comment/categorize_fine_comments").size() > before, 30000));
        WebStub.Req req = WebStub.get().requests("comment/v1/comment/categorize_fine_comments").get((int) before);
        assertEquals("7001", req.get("cid"));
        // Comment 7001 is sent with type 2 for the Guide choice.
        assertEquals("2", req.get("type"));
    }

    @Test
    public void theAuthorDeletesACommentButCannotBlacklistHimself() throws Exception {
        AppHost.boot();
        CommentMoreJobsTest.network();
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class);
        intent.putExtra("gindex", "900003");
        intent.putExtra("gameName", "Star Academy");
        Activity reply = AppHost.start(intent);
        // nanoTime makes the author's comment unique, so later lookups find only this one.
        String text = "A note from the author about chapter two " + System.nanoTime();
        ((EditText) reply.findViewById(R.id.et_reply_content)).setText(text);
        reply.findViewById(R.id.title_head_right).performClick();
        assertTrue(AppHost.runUntil(() -> reply.isFinishing(), 30000));

        // The detail opens once the author's new comment is drawn.
        Activity detail = comments(900003, "Star Academy", text);
        long blacks = WebStub.get().requests("blacklist").size();
        row(detail, text).findViewById(R.id.item_layout).performClick();
        choose(detail.getString(R.string.introduce_game_comment_pull_ablck));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Read at once after confirming, so the refusal shows without any request.
        assertEquals(detail.getString(R.string.can_not_pull_self_black), ShadowToast.getTextOfLatestToast());
        // The pause leaves time for a late blacklist request before the count is compared.
        AppHost.runUntil(() -> false, 500);
        assertEquals(blacks, WebStub.get().requests("blacklist").size());

        long deletes = WebStub.get().requests("comment_destroy").size();
        row(detail, text).findViewById(R.id.item_layout).performClick();
        choose(detail.getString(R.string.introduce_game_comment_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("comment_destroy").size() > deletes, 30000));
        // The delete request names game 900003.
        assertEquals("900003", WebStub.get().requests("comment_destroy").get((int) deletes).get("gindex"));
        assertTrue(AppHost.runUntil(() -> !DetailJobsTest.drawn(detail).contains(text), 30000));
        // Only the deleted comment goes; another comment on the game is still drawn.
        assertTrue(DetailJobsTest.drawn(detail).contains("The club chapter made me laugh."));
    }
}
