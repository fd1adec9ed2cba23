/*
 * Robolectric tests open a game's detail screen, a user page and a played game's result. They
 * check the dialogs, started intents and web-stub requests each action brings. Shared helpers come
 * first: wifi fakes a connected network, and commentTab opens the detail pager and selects its
 * second tab. text and tap find a shown text view by its exact trimmed text and click its nearest
 * clickable ancestor. Request counts are read before an action and compared after it. That way a
 * check sees only the calls that action caused.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.yzw.kk.R;

import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The comment tab's fine comments sorted by type, an author blacklisting a reader, and the prompts
 * around comments: how to write a fine comment, comment or praise after a long play, sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentSortJobsTest {

    /**
     * A fine comment on game 900002. Seeing it marks the unfiltered list, and its absence marks
     * the Review filter.
     */
    private static final String LETTERS = "Who is writing the letters?";

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The phone on wifi.
     */
    static void wifi() {
        // The connectivity shadow sets a connected wifi network as the active one, so code that
        // asks for the network sees wifi rather than none.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The game's detail screen (the intent the game lists send) on its comment tab.
     */
    static Activity commentTab(int gindex, String name) {
        // The extras match what the lists send: gindex as a string, built by joining the int to an
        // empty string, and gName as the title.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "" + gindex);
        open.putExtra("gName", name);
        Activity detail = AppHost.start(open);
        // The condition never holds, so this is a fixed pause that lets the tabs be built before
        // tab 1, the comment tab, is selected.
        AppHost.runUntil(() -> false, 2000);
        ((TabLayout) detail.findViewById(R.id.detail_tablayout)).getTabAt(1).select();
        // The fine-comment header appearing is the mark that the comment tab has drawn its
        // content.
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail) != null && detail.findViewById(R.id.jump_fine_comment_ll) != null, 30000));
        return detail;
    }

    /**
     * The shown text view with that text under root.
     */
    static View text(View root, String t) {
        // The search is depth first in child order, so with two equal labels the one earlier in
        // the tree is returned. Hidden views never match, and the comparison ignores surrounding
        // spaces.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().trim().equals(t)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), t);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown text where the user would: its nearest view that takes clicks.
     */
    static void tap(View root, String t) {
        View v = text(root, t);
        assertTrue(t + " not shown", v != null);
        // Climbs to the first ancestor with a click listener, as a real tap on the label would
        // reach it. If none has one, the loop stops at the top view of the tree, and that view is
        // clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static long fineAsked(String type) {
        // Counts the fine-comment calls for game 900002 with that type. The test expects Review to
        // send type 1 and All type 0, and compares counts taken before and after a tap.
        return WebStub.get().requests("fine_comments_game").stream()
                .filter(r -> r.get("gindex").equals("900002") && r.get("type").equals(type)).count();
    }

    @Test
    public void theFineCommentTypesSortTheListAndTheLastOneTellsHowToWriteOne() throws Exception {
        AppHost.boot();
        wifi();
        Activity detail = commentTab(900002, "Lighthouse Letters");
        // the tab's fine-comment header is on screen, and its words take the tap
        View header = detail.findViewById(R.id.jump_fine_comment_ll);
        // The header must be laid out with a height before its words can be tapped.
        assertTrue(AppHost.runUntil(() -> header.isShown() && header.getHeight() > 0, 30000));
        assertTrue(AppHost.texts(header).toString(), AppHost.texts(header).contains(detail.getString(R.string.chanel_type_all)));
        tap(header, "精评");
        // follow waits for the activity the tap starts, and the fine-comment pager must be that
        // activity.
        Activity fine = AppHost.follow(detail, 30000);
        assertTrue(fine instanceof FineCommentPager);
        String how = fine.getString(R.string.how_wirte_fine_comment);
        // The known comment appearing before any type is tapped shows the unfiltered list loaded
        // when the pager opened.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(fine).contains(LETTERS), 30000));
        // the type header: every type on screen above the list, the writing tips last
        assertTrue(AppHost.texts(fine).toString(), AppHost.texts(fine).containsAll(java.util.Arrays.asList("All", "Review", "Guide", how)));
        // The type entries come from the comment type list route, which must have been asked for
        // this game.
        assertTrue(WebStub.get().requests("comment/v1/comment/comment_type_list").stream().anyMatch(r -> r.get("gindex").equals("900002")));

        // a type is chosen once the list has stopped loading (its end shown)
        assertTrue(AppHost.runUntil(() -> AppHost.texts(fine).contains(fine.getString(R.string.gamedetail_game_detail_btm)), 30000));
        // Read before the tap, so the wait below needs a new type 1 request.
        long reviews = fineAsked("1");
        tap(fine.getWindow().getDecorView(), "Review");
        assertTrue(AppHost.runUntil(() -> fineAsked("1") > reviews, 30000));
        // Under the Review filter the test expects the third empty-list tip and no letter comment.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(fine).contains(fine.getString(R.string.fine_comment_empty_tips_three)), 30000));
        assertFalse(AppHost.texts(fine).contains(LETTERS));

        long all = fineAsked("0");
        tap(fine.getWindow().getDecorView(), "All");
        assertTrue(AppHost.runUntil(() -> fineAsked("0") > all && AppHost.texts(fine).contains(LETTERS), 30000));

        // The last header entry is the writing tips. Its dialog's enter button must open the
        // comment writer with this game's index and name carried over.
        tap(fine.getWindow().getDecorView(), how);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(tips).contains(how));
        tips.findViewById(R.id.p_enter).performClick();
        Intent write = shadowOf(fine).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("900002", write.getStringExtra("gindex"));
        assertEquals("Lighthouse Letters", write.getStringExtra("gameName"));
    }

    @Test
    public void theAuthorBlacklistsAReadersComment() throws Exception {
        AppHost.boot();
        wifi();
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        String club = "The club chapter made me laugh.";
        Activity detail = commentTab(900003, "Star Academy");
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail).contains(club), 30000));
        long blacks = WebStub.get().requests("blacklist").size();
        View row = text(detail.getWindow().getDecorView(), club);
        // Walks up from the comment's text until a parent holds item_layout, the row's touch
        // target that opens its action dialog.
        while (row.findViewById(R.id.item_layout) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_layout).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.introduce_game_comment_pull_ablck));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // blacks was read before the action, and the list is read as growing at its end. So the
        // request at index blacks is the first blacklist call since then. It must name comment
        // 7005, user 1004 and game 900003.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("blacklist").size() > blacks, 30000));
        WebStub.Req req = WebStub.get().requests("blacklist").get((int) blacks);
        assertEquals("7005", req.get("cids"));
        assertEquals("1004", req.get("target_uid"));
        assertEquals("900003", req.get("gindex"));
        // Once blacklisted, the comment must leave the drawn list.
        assertTrue(AppHost.runUntil(() -> !DetailJobsTest.drawn(detail).contains(club), 30000));
    }

    @Test
    public void aGuestWhoFollowsIsAskedToSignInFirst() throws Exception {
        Activity main = AppHost.boot();
        wifi();
        Activity page = AppHost.start(new Intent(main, FriendlyActivity.class).putExtra("uid", "1002").putExtra("userName", "Ben"));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(page).contains("Ben"), 30000));
        long follows = WebStub.get().requests("create_follow").size();
        page.findViewById(R.id.friendly_pay_attention_layout).performClick();
        // Following raises a dialog with the sign-in tip rather than sending a follow request.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page.getString(R.string.home_self_tips1)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive action starts the login screen for a result with request code 1.
        // The follow count staying as it was shows no follow was sent.
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginNewActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        assertEquals(follows, WebStub.get().requests("create_follow").size());
    }

    @Test
    public void aLongPlayEndsWithTheOfferToCommentOrPraiseUntilToldNotTo() throws Exception {
        AppHost.boot();
        wifi();
        // A tiny local game is installed under 900005, so the download button's tap is expected to
        // start the player.
        LocalGame.install(900005, new TinyGame("g900005tiny", "Rain Over Harbor", 103, true));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "900005");
        open.putExtra("gName", "Rain Over Harbor");
        Activity detail = AppHost.start(open);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).stream().anyMatch(t -> t.startsWith("Rain Over Harbor")), 30000));
        // A fixed pause so the detail screen settles before its button is tapped.
        AppHost.runUntil(() -> false, 1500);
        DetailJobsTest.tapDownload(detail);
        ShadowActivity.IntentForResult play = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(OrgPlayerActivity.class.getName(), play.intent.getComponent().getClassName());

        // the player ends after more than fifteen minutes of play: RESULT_OK with its extras
        Intent played = new Intent().putExtra("gindex", 900005).putExtra("name", "Rain Over Harbor").putExtra("type", 0);
        // The result is handed to the detail screen as the player's return. Its extras carry the
        // game index as an int and type 0.
        shadowOf(detail).receiveResult(play.intent, Activity.RESULT_OK, played);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(offer).containsAll(java.util.Arrays.asList("Rain Over Harbor", detail.getString(R.string.add_prise))));
        tap(offer, detail.getString(R.string.go_to_comment));
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("900005", write.getStringExtra("gindex"));

        // The same result a second time shows the offer again. Its positive action must store true
        // under key 900005 in the POP_OVER_FIFTEEN preferences, and a third result must then raise
        // no dialog.
        shadowOf(detail).receiveResult(play.intent, Activity.RESULT_OK, played);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog is dismissed by hand so the check below can tell a new dialog from this one
        // by identity.
        ShadowDialog.getLatestDialog().dismiss();
        Dialog told = ShadowDialog.getLatestDialog();
        shadowOf(detail).receiveResult(play.intent, Activity.RESULT_OK, played);
        // Half a second of app time gives any new dialog the chance to appear before the check.
        AppHost.runUntil(() -> false, 500);
        assertTrue(ShadowDialog.getLatestDialog() == told && !told.isShowing());
        assertTrue(detail.getSharedPreferences(DetailRevisionNewPager.POP_OVER_FIFTEEN, Context.MODE_PRIVATE).getBoolean("900005", false));
    }
}
