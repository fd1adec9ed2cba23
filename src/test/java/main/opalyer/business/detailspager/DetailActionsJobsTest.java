/*
 * Robolectric tests that drive the game detail screen and the screens it opens, checking both what
 * they show and which requests WebStub recorded. Most checks count the recorded requests for an
 * action before a tap, then wait with AppHost.runUntil for that count to change, so requests
 * already recorded do not affect the result. Where the UI gives no direct path, helpers reach in:
 * reflection calls the web page's script interface to open the flower dialog, and a recursive view
 * search finds a shown text view by its label. Tests that check the guest path do so before
 * AppHost.signIn, then open the detail again.
 */
package main.opalyer.business.detailspager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.DetailMoreJobsTest;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;
import main.opalyer.business.detailspager.relationgames.relationgamelink.RelationGameLinkActivity;
import main.opalyer.business.gamedetail.flowerrank.ui.FlowerRankActivity;
import main.opalyer.business.gamedetail.report.ui.GameReportActivity;
import main.opalyer.business.gamedetail.report.ui.GameReportFragment;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.mybadge.MyBadgeActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The detail screen's actions on a game: flowers, favourite, praise and follow, related games and
 * links, the flower rank, reports, votes, mods, badges and share.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsJobsTest {

    /**
     * Called once for the class, before any test boots the app.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Counts recorded send_flower requests where both the game index (compared as its decimal
     * string) and the flower count string match.
     */
    private static int sent(int gindex, String num) {
        int n = 0;
        for (WebStub.Req r : WebStub.get().requests("send_flower")) {
            if (r.get("gindex").equals("" + gindex) && r.get("num").equals(num)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The send-flower dialog that the web page's script opens (org_box.SendFlower).
     */
    private static Dialog flowerDialog(Activity web, String name, int gindex) throws Exception {
        // BaseWebActivity keeps its script bridge in the private field jsInterface, so reflection
        // fetches it in order to call SendFlower the way the page's script would.
        Field f = BaseWebActivity.class.getDeclaredField("jsInterface");
        f.setAccessible(true);
        Object js = f.get(web);
        // getMethod finds only a public SendFlower(String, String), and gindex is passed as a
        // decimal string.
        js.getClass().getMethod("SendFlower", String.class, String.class).invoke(js, name, "" + gindex);
        // Runs the work posted to the main thread, so any dialog that SendFlower posts exists
        // before ShadowDialog is queried.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A view of the dialog's window (its content is added beside the dialog's own frame).
     */
    @SuppressWarnings("unchecked")
    static <T extends android.view.View> T in(Dialog dialog, int id) {
        // The search starts at the decor view rather than the content view, so views added to the
        // window are found too. The result is null when the id is absent, and the unchecked cast
        // fails at the caller if the view has another type.
        return (T) dialog.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void flowersAreSentAndTooFewLeadToTheRechargeShop() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        AppHost.network(true);
        // Tapping 送花 does not show a dialog. It starts BaseWebActivity, and Robolectric only
        // records that intent, so the test starts the page itself.
        Activity detail = DetailJobsTest.openDetail(900002, "Lighthouse Letters");
        DetailJobsTest.tapBar(detail, "送花");
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = AppHost.start(page);

        Dialog pop = flowerDialog(web, "Lighthouse Letters", 900002);
        assertTrue(AppHost.texts(pop.getWindow().getDecorView()).contains("Lighthouse Letters"));
        // An empty count and then a count of 0 are each rejected, each with its own toast.
        EditText count = in(pop, R.id.et_pop_send_count);
        count.setText("");
        in(pop, R.id.btn_pop_send_sure).performClick();
        assertEquals(web.getString(R.string.send_flower_not_null), ShadowToast.getTextOfLatestToast());
        count.setText("0");
        in(pop, R.id.btn_pop_send_sure).performClick();
        assertEquals(web.getString(R.string.send_flower_not_zero), ShadowToast.getTextOfLatestToast());
        // Counting beforehand lets the wait below detect exactly the new request for 2 flowers.
        int before = sent(900002, "2");
        count.setText("2");
        in(pop, R.id.btn_pop_send_sure).performClick();
        // Both conditions are required: the request must be recorded and the dialog must have
        // closed.
        assertTrue(AppHost.runUntil(() -> sent(900002, "2") > before && !pop.isShowing(), 30000));

        // A fresh dialog is needed for each attempt because the previous one closed after sending.
        Dialog more = flowerDialog(web, "Lighthouse Letters", 900002);
        ((EditText) in(more, R.id.et_pop_send_count)).setText("99999");
        // A count of 99999 is still sent as a request and the dialog closes; the reply itself is
        // not checked here.
        in(more, R.id.btn_pop_send_sure).performClick();
        assertTrue(AppHost.runUntil(() -> sent(900002, "99999") > 0 && !more.isShowing(), 30000));
        Dialog buy = flowerDialog(web, "Lighthouse Letters", 900002);
        // The buy button closes the dialog and makes the web page start RechargeShopActivity.
        in(buy, R.id.btn_pop_send_buy).performClick();
        assertTrue(AppHost.runUntil(() -> !buy.isShowing(), 3000));
        assertEquals(RechargeShopActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertFalse(WebStub.get().requests("send_flower").isEmpty());
    }

    /**
     * Collects fav_type from each recorded fav_game request for the game, in recording order, so a
     * test can read which value each tap sent.
     */
    private static List<String> favs(int gindex) {
        List<String> out = new ArrayList<>();
        for (WebStub.Req r : WebStub.get().requests("fav_game")) {
            if (r.get("gindex").equals("" + gindex)) {
                out.add(r.get("fav_type"));
            }
        }
        return out;
    }

    @Test
    public void aGameIsFavouritedUnfavouritedAndPraisedOnce() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        Activity guest = DetailJobsTest.openDetail(900005, "Rain Over Harbor");
        // This is the baseline count; a guest tap must leave it unchanged.
        int asked = favs(900005).size();
        DetailJobsTest.tapBar(guest, "收藏");
        // As a guest, the tap opens the login screen and does not send fav_game.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals(asked, favs(900005).size());

        assertTrue(AppHost.signIn("ada", "ada-pass"));
        Activity detail = DetailJobsTest.openDetail(900005, "Rain Over Harbor");
        // The starting state comes from the signed-in user's FavGame list, so the test passes
        // whether or not the account already had the game favourited.
        boolean was = MyApplication.userData.login.FavGame.contains(900005);
        DetailJobsTest.tapBar(detail, "收藏");
        // Waits for exactly one new request and for the local FavGame membership to flip.
        assertTrue(AppHost.runUntil(() -> favs(900005).size() == asked + 1
                && MyApplication.userData.login.FavGame.contains(900005) != was, 30000));
        // A condition that is never true turns runUntil into a plain 600 ms wait before the next
        // tap.
        AppHost.runUntil(() -> false, 600);
        DetailJobsTest.tapBar(detail, "收藏");
        assertTrue(AppHost.runUntil(() -> favs(900005).size() == asked + 2
                && MyApplication.userData.login.FavGame.contains(900005) == was, 30000));
        List<String> types = favs(900005).subList(asked, asked + 2);
        // For example, if the game started favourited, the two taps send fav_type "0" then "1";
        // otherwise they send "1" then "0".
        assertEquals(was ? Arrays.asList("0", "1") : Arrays.asList("1", "0"), types);
        // The cancel toast is checked only when the second tap removed the favourite, that is,
        // when the game was not favourited at first; otherwise both sides are null.
        assertEquals(was ? null : detail.getString(R.string.cancel_collect_success), was ? null : ShadowToast.getTextOfLatestToast());

        int praises = WebStub.get().requests("score_praise_post").size();
        DetailJobsTest.tapBar(detail, "点赞");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("score_praise_post").size() == praises + 1, 30000));
        AppHost.runUntil(() -> false, 600);
        DetailJobsTest.tapBar(detail, "点赞");
        AppHost.runUntil(() -> false, 600);
        // The second praise tap adds no score_praise_post request, so the count stays at praises +
        // 1.
        assertEquals(praises + 1, WebStub.get().requests("score_praise_post").size());

        // the bar's comment entry opens the comment editor for the game
        shadowOf(detail).clearNextStartedActivities();
        DetailJobsTest.tapBar(detail, "评论");
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), write.getComponent().getClassName());
        // The game index reaches the editor as a string extra.
        assertEquals("900005", write.getStringExtra("gindex"));
    }

    /**
     * Starts RelatedGameActivity directly with the given extras. The type value is passed through
     * unchanged, and the test below checks what is listed for -1 and for 0.
     */
    private static Activity related(int gindex, int type, int authorUid, String authorName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedGameActivity.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("type", type);
        intent.putExtra("authoruid", authorUid);
        intent.putExtra("aname", authorName);
        return AppHost.start(intent);
    }

    @Test
    public void relatedGamesAndTheAuthorsOtherGamesAreListed() throws Exception {
        AppHost.boot();
        Activity rel = related(900001, -1, 1001, "Ada");
        // For game 900001 with type -1, two other titles are listed, and 900001's own title is
        // not.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(rel).containsAll(Arrays.asList("Star Academy", "Rain Over Harbor")), 30000));
        assertFalse(AppHost.texts(rel).contains("Tiny Garden Story"));
        assertTrue(WebStub.get().requests("game/v2/gameinfo/get_related_game_list").size() > 0);

        Activity mine = related(900001, 0, 1001, "Ada");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(mine).contains("Star Academy"), 30000));
        assertFalse(AppHost.texts(mine).contains("Rain Over Harbor"));
        // Each title appears exactly once among the shown texts, in both lists.
        assertEquals(1, Collections.frequency(AppHost.texts(mine), "Star Academy"));
        assertEquals(1, Collections.frequency(AppHost.texts(rel), "Star Academy"));
    }

    /**
     * Starts the link page directly; an empty content string is used to check the page's no-data
     * text.
     */
    private static Activity links(int gindex, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationGameLinkActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("gindex", "" + gindex);
        return AppHost.start(intent);
    }

    @Test
    public void relatedLinksShowAndOpenAndAGameWithoutLinksSaysSo() throws Exception {
        AppHost.boot();
        // The detail must pass this HTML on unchanged, and its two anchors become two clickable
        // spans.
        String html = "<a href=\"http://127.0.0.1/letters\">The keeper's letters</a> and <a href=\"http://127.0.0.1/map\">a map of the coast</a>";
        // the detail's related-links card shows the links; its "all" opens them on their own page
        Activity detail = DetailJobsTest.openDetail(900002, "Lighthouse Letters");
        String title = detail.getString(R.string.gamedetail_game_relate_link_title);
        // The related-links card is located by its title string and by the view holding its
        // content id.
        View card = DetailMoreJobsTest.around(DetailMoreJobsTest.swipedTo(detail, v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals(title)), R.id.fragment_details_item_gamedetail_item_content);
        // The card shows the anchors' text with the tags removed.
        assertEquals("The keeper's letters and a map of the coast",
                ((TextView) card.findViewById(R.id.fragment_details_item_gamedetail_item_content)).getText().toString());
        card.findViewById(R.id.fragment_details_item_gamedetail_item_more).performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RelationGameLinkActivity.class.getName(), sent.getComponent().getClassName());
        // The link page receives the raw HTML, not the stripped text.
        assertEquals(html, sent.getStringExtra("content"));
        Activity page = AppHost.start(sent);
        TextView content = page.findViewById(R.id.activity_relation_game_link_content);
        assertTrue(AppHost.runUntil(() -> content.getText().toString().equals("The keeper's letters and a map of the coast"), 30000));
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // spans[1] is the second anchor, so the web page it opens must carry the map URL.
        spans[1].onClick(content);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), opened.getComponent().getClassName());
        // The URL travels inside the TranBundleData extra as its content field.
        assertEquals("http://127.0.0.1/map", ((TranBundleData) opened.getSerializableExtra("extra_bundle")).content);

        Activity none = links(900006, "");
        TextView empty = none.findViewById(R.id.activity_relation_game_link_content);
        // With empty content, the page's text is the no_data string.
        assertTrue(AppHost.runUntil(() -> empty.getText().toString().equals(none.getString(R.string.no_data)), 30000));
    }

    @Test
    public void theFlowerRanksAndRecentVisitorsShowAndAVisitorIsFollowed() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "900003");
        open.putExtra("gName", "Star Academy");
        Activity detail = AppHost.start(open);
        // Waits for the game_info request for 900003, then a fixed 1500 ms, before selecting the
        // third tab; neither wait's result is asserted.
        AppHost.runUntil(() -> DetailJobsTest.asked("game/v2/gameinfo/game_info", 900003) > 0, 30000);
        AppHost.runUntil(() -> false, 1500);
        ((TabLayout) detail.findViewById(R.id.detail_tablayout)).getTabAt(2).select();
        // The third tab must list both rank headings and the recent visitors, with 40 and 15 shown
        // alongside Ben and Cleo.
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.listed(detail.findViewById(R.id.tab_viewPager))
                .containsAll(Arrays.asList("总榜", "周榜", "最近访客", "40", "Ben", "15", "Cleo")), 30000));

        // Unlike the detail screen, this screen gets gindex and uid as int extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowerRankActivity.class);
        intent.putExtra("gindex", 900003);
        intent.putExtra("uid", 1001);
        Activity rank = AppHost.start(intent);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(rank).containsAll(Arrays.asList("周榜", "40", "Ben", "15", "Cleo")), 30000));
        // The weekly list is requested with author_id taken from the uid extra, 1001.
        assertTrue(WebStub.get().requests("get_game_flower_seven_last").stream().anyMatch(r -> r.get("author_id").equals("1001")));
        // Switching to the total tab must trigger a game_flower_list request for the game.
        rank.findViewById(R.id.flower_rank_total_rb).performClick();
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.asked("game_flower_list", 900003) > 0
                && AppHost.texts(rank).containsAll(Arrays.asList("Ben", "Cleo")), 30000));
        rank.findViewById(R.id.flower_rank_recent_rb).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(rank).contains("Tester"), 30000));
        String no = rank.getString(R.string.flower_rank_no_attention);
        String yes = rank.getString(R.string.flower_rank_have_attention);
        TextView button = label(rank.getWindow().getDecorView(), no, yes);
        // The starting follow state is read from the label, since the account may already follow
        // this visitor. Two toggles then bring it back to where it started.
        boolean followed = button.getText().toString().equals(yes);
        int follows = WebStub.get().requests("create_follow").size();
        int unfollows = WebStub.get().requests("delete_follow").size();
        button.performClick();
        // The button is looked up again on each poll instead of reusing the earlier reference.
        assertTrue(AppHost.runUntil(() -> label(rank.getWindow().getDecorView(), no, yes).getText().toString().equals(followed ? no : yes), 30000));
        // Runs pending main-thread work from the first toggle before the second click.
        ShadowLooper.idleMainLooper();
        label(rank.getWindow().getDecorView(), no, yes).performClick();
        assertTrue(AppHost.runUntil(() -> label(rank.getWindow().getDecorView(), no, yes).getText().toString().equals(followed ? yes : no), 30000));
        // Whichever way round the toggles went, exactly one follow request and one unfollow
        // request were added.
        assertEquals(follows + 1, WebStub.get().requests("create_follow").size());
        assertEquals(unfollows + 1, WebStub.get().requests("delete_follow").size());
        // The latest toast comes from the second tap. For example, if the visitor was followed at
        // first, the second tap follows again, so the toast is the add-attention success text.
        assertEquals(rank.getString(followed ? R.string.flower_rank_add_attention_success : R.string.flower_rank_cancel_attention_success),
                ShadowToast.getTextOfLatestToast());
        // At least one recorded follow request carries target_uid 1003.
        assertTrue(WebStub.get().requests("create_follow").stream().anyMatch(r -> r.get("target_uid").equals("1003")));
    }

    /**
     * The shown follow button (its label is one of the two).
     */
    private static TextView label(View root, String a, String b) {
        // This is a depth-first search that returns the first shown TextView whose text equals
        // either label. Hidden views with the same text are skipped, and the result is null when
        // nothing matches.
        if (root.isShown() && root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (t.equals(a) || t.equals(b)) {
                return (TextView) root;
            }
        }
        // Children are visited in index order, and the first match found in a subtree ends the
        // search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = label(((ViewGroup) root).getChildAt(i), a, b);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown text view with that text under root.
     */
    static TextView text(View root, String t) {
        // Passing the same text twice reduces the two-label search to a search for that one text.
        return label(root, t, t);
    }

    /**
     * Counts recorded report submissions whose type and gindex strings both match.
     */
    private static int reports(String type, String gindex) {
        int n = 0;
        for (WebStub.Req r : WebStub.get().requests("report/v1/gameReport/game_report_submit_post")) {
            if (r.get("type").equals(type) && r.get("gindex").equals(gindex)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The detail's menu (top right), then its report entry.
     */
    private static void menuReport(Activity detail) {
        // The menu opens from the title bar's 更多 entry, and its popup is the latest one the
        // application shadow recorded.
        HomeJobsTest.click(detail.findViewById(R.id.title_Bar_layout), "更多");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HomeJobsTest.click(menu.getContentView(), "举报");
    }

    @Test
    public void aGameAndItsBadgeAreReported() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        Activity guest = DetailJobsTest.openDetail(900001, "Tiny Garden Story");
        menuReport(guest);
        // A guest who picks report is sent to the login screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        assertTrue(AppHost.signIn("tester", "secret"));
        Activity detail = DetailJobsTest.openDetail(900001, "Tiny Garden Story");
        menuReport(detail);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameReportActivity.class.getName(), sent.getComponent().getClassName());
        Activity report = AppHost.start(sent);
        View root = report.getWindow().getDecorView();
        // The wait's result is ignored, so the next assertion fails if the reasons did not load
        // within 30000 ms.
        AppHost.runUntil(() -> AppHost.texts(report).containsAll(Arrays.asList("Inappropriate content", "Copied work")), 30000);
        assertTrue(AppHost.texts(report).containsAll(Arrays.asList("Inappropriate content", "Copied work")));
        int games = reports("1", "900001");
        // Sending with no reason selected adds no report, even after 500 ms.
        report.findViewById(R.id.fragment_gamereport_sendtxt).performClick();
        AppHost.runUntil(() -> false, 500);
        assertEquals(games, reports("1", "900001"));

        ((View) text(root, "Copied work").getParent()).performClick();
        // nanoTime makes the message unique, so the request found below is this run's own and not
        // one recorded earlier.
        String why = "The garden map was copied " + System.nanoTime();
        ((EditText) report.findViewById(R.id.gamereport_message_edit)).setText(why);
        report.findViewById(R.id.fragment_gamereport_sendtxt).performClick();
        assertTrue(AppHost.runUntil(() -> reports("1", "900001") == games + 1, 30000));
        WebStub.Req req = WebStub.get().requests("report/v1/gameReport/game_report_submit_post").stream()
                .filter(r -> r.toString().contains(why)).findFirst().get();
        // Picking "Copied work" sends report_reason "2".
        assertEquals("2", req.get("report_reason"));
        // Confirming the dialog's positive button must finish the report screen.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(report.isFinishing());

        // Starting the same intent again gives a fresh report screen, whose badge tab is used
        // next.
        Activity badge = AppHost.start(sent);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(badge).contains("Copied work"), 30000));
        badge.findViewById(R.id.report_title_badge_txt).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(badge).contains("Garden Walker"), 30000));
        int badges = reports("2", "900001");
        ((View) text(badge.getWindow().getDecorView(), "Other").getParent()).performClick();
        text(badge.getWindow().getDecorView(), "提交").performClick();
        assertTrue(AppHost.runUntil(() -> reports("2", "900001") == badges + 1, 30000));
        // The badge report carries type "2", the badge's bid "611" and, for "Other", report_reason
        // "3".
        assertTrue(WebStub.get().requests("report/v1/gameReport/game_report_submit_post").stream()
                .anyMatch(r -> r.get("type").equals("2") && r.get("bid").equals("611") && r.get("report_reason").equals("3")));

        // Star Academy's official dubbing: its tab picks one of the group's roles by name
        Activity academy = DetailJobsTest.openDetail(900003, "Star Academy");
        menuReport(academy);
        Activity dub = AppHost.start(shadowOf(academy).getNextStartedActivity());
        View dubRoot = dub.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(dub).contains("Copied work"), 30000));
        // The dubbing tab asks for the roles of group 3001. Tapping the current role opens a
        // popup, and picking another role replaces the shown name.
        HomeJobsTest.click(dubRoot, "配音");
        assertTrue(AppHost.runUntil(() -> text(dubRoot, "Captain Vela") != null, 30000));
        assertTrue(WebStub.get().requests("wmod/game/get_group_role_list").stream().anyMatch(r -> r.get("group_id").equals("3001")));
        HomeJobsTest.click(dubRoot, "Captain Vela");
        HomeJobsTest.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Professor Orin");
        assertTrue(AppHost.runUntil(() -> text(dubRoot, "Professor Orin") != null, 3000));
        int dubs = reports("3", "900003");
        HomeJobsTest.click(dubRoot, "Inappropriate content");
        HomeJobsTest.click(dubRoot, "提交");
        assertTrue(AppHost.runUntil(() -> reports("3", "900003") == dubs + 1, 30000));
        // The dubbing report carries type "3" together with the chosen wid and roleid.
        assertTrue(WebStub.get().requests("report/v1/gameReport/game_report_submit_post").stream()
                .anyMatch(r -> r.get("type").equals("3") && r.get("wid").equals("3021") && r.get("roleid").equals("302")));
    }

    @Test
    public void theReportScreenTurnedShowsOneGamePage() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        assertTrue(AppHost.signIn("tester", "secret"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameReportActivity.class);
        intent.putExtra("gindex", "900001");
        ActivityController<GameReportActivity> screen = Robolectric.buildActivity(GameReportActivity.class, intent).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(screen.get()).contains("Copied work"), 30000));
        // Turned, the screen is built anew over the page the fragment manager brings back, and
        // asks its lists again.
        int badges = WebStub.get().requests("game_badge_list").size();
        // recreate destroys the activity and builds it again from its saved state, the way a
        // rotation does.
        screen.recreate();
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game_badge_list").size() > badges, 30000));
        // A plain 1000 ms wait so that any duplicate page has time to attach.
        AppHost.runUntil(() -> false, 1000);
        // Counts the added, visible GameReportFragments; exactly one means the restored page and a
        // newly added one are not both shown.
        int pages = 0;
        for (android.support.v4.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            pages += f instanceof GameReportFragment && f.isAdded() && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /**
     * The badge picture of the detail's badge row with that name.
     */
    private static View badgeOf(Activity detail, String name) {
        android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.content_rv);
        // Scrolls one position at a time until a row showing the name is bound, waiting up to 300
        // ms after each scroll. The loop stops at the adapter's item count.
        for (int i = 0; i < list.getAdapter().getItemCount() && text(detail.getWindow().getDecorView(), name) == null; i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> text(detail.getWindow().getDecorView(), name) != null, 300);
        }
        assertTrue(AppHost.runUntil(() -> text(detail.getWindow().getDecorView(), name) != null, 3000));
        // Returns the badge image from the same row as the name text, found through the text's
        // parent.
        return ((View) text(detail.getWindow().getDecorView(), name).getParent()).findViewById(R.id.fragment_details_item_badge_item_img_back);
    }

    @Test
    public void aGameBadgeIsReceivedOnceAFlowerWasSent() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        assertTrue(AppHost.signIn("ben", "ben-pass"));
        Activity detail = DetailJobsTest.openDetail(900001, "Tiny Garden Story");
        // Before any flower is sent, the badge popup offers sending flowers.
        badgeOf(detail, "Garden ...").performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        List<String> shown = AppHost.texts(pop.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Garden Walker", detail.getString(R.string.right_now_send_flower))));
        int asks = WebStub.get().requests("receive_game_badge").size();
        in(pop, R.id.tv_pop_receive_badge).performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 3000));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // That button opens the web page, and no receive_game_badge request is made.
        assertEquals(asks, WebStub.get().requests("receive_game_badge").size());

        Activity web = AppHost.start(page);
        Dialog flowers = flowerDialog(web, "Tiny Garden Story", 900001);
        // The count field is left untouched, so a request with num "1" is expected.
        in(flowers, R.id.btn_pop_send_sure).performClick();
        assertTrue(AppHost.runUntil(() -> sent(900001, "1") > 0 && !flowers.isShowing(), 30000));
        Activity again = DetailJobsTest.openDetail(900001, "Tiny Garden Story");
        badgeOf(again, "Garden ...").performClick();
        Dialog receive = ShadowDialog.getLatestDialog();
        // After a flower has been sent, the popup offers to receive the badge instead.
        assertTrue(AppHost.texts(receive.getWindow().getDecorView()).contains(again.getString(R.string.right_now_receive)));
        in(receive, R.id.tv_pop_receive_badge).performClick();
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("receive_game_badge").size() == asks + 1, 30000));
        // Index asks is the first request added by this tap, and it must carry bid "611".
        assertEquals("611", WebStub.get().requests("receive_game_badge").get(asks).get("bid"));
        AppHost.runUntil(() -> false, 1500);
        badgeOf(again, "Garden ...").performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 3000));
        // Once the badge is received, tapping it opens MyBadgeActivity instead of a popup.
        assertEquals(MyBadgeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
