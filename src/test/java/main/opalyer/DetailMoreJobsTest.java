/*
 * Robolectric tests open game detail screens against the web stub and work through the info list
 * the way a user does. They scroll the outer RecyclerView, swipe the nested card strips, bring a
 * view fully on screen, then tap it. scrolledTo and scrolledToText step the list position on each
 * poll, and swipedTo sweeps rows and card strips. inSight nudges by pixels until AppHost.onScreen
 * agrees, and around climbs to a shared container. shown and toast read Robolectric's latest
 * dialog and toast. Per-game request counts taken before and after a tap isolate the calls it
 * caused.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.custom.banner.CustomBannerView;
import com.yzw.kk.R;

import main.opalyer.Data.TranBundleData;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * More of the detail screen's info tab (the update log and its "was it useful" answer, the team,
 * the book, the editors' words, the adverts, an investor's tag, the love wall's words) and the share
 * sheet of a game, through the share service that ends cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailMoreJobsTest {

    @BeforeClass
    public static void serve() {
        // The stub starts once for the class, and every test here depends on it.
        AppHost.serve();
    }


    /**
     * The game's detail screen, from the intent the game lists send, once its info has come.
     */
    public static Activity detail(int gindex, String name, String author) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "" + gindex);
        open.putExtra("gName", name);
        // The visit count before the start lets the wait below notice the new visit call that
        // comes with the game's data.
        int visits = WebStub.get().requests("set_visit_me_get").size();
        Activity detail = AppHost.start(open);
        // the user scrolls the info list back to its top once the game's data have come
        AppHost.runUntil(() -> WebStub.get().requests("set_visit_me_get").size() > visits, 30000);
        ((RecyclerView) detail.findViewById(R.id.content_rv)).scrollToPosition(0);
        // The author line is the mark that the info tab has drawn. The detail screen is returned
        // only after it shows.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("作者：" + author), 30000));
        return detail;
    }

    static Dialog shown() {
        // Only a showing dialog counts, so callers can poll shown() != null and a dismissed dialog
        // reads as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * The text of the latest toast, also of one that shows its own view.
     */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // The shadow's text covers toasts made from plain text. A toast with its own view yields
        // null there, so its view's text is read when the view is a TextView, otherwise null.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : null;
    }

    private static long asked(String route) {
        // Counts calls on the route for game 900001 only. The tests compare these counts before
        // and after an action.
        return WebStub.get().requests(route).stream().filter(r -> r.get("gindex").equals("900001")).count();
    }

    /**
     * The info list scrolled down until the view is shown, and that view.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T scrolledTo(Activity detail, int id) {
        RecyclerView list = detail.findViewById(R.id.content_rv);
        // at holds the next position between polls, and each miss moves one row further, clamped
        // at the last row. With 5 rows the positions tried are 0, 1, 2, 3, 4, 4 and so on, until
        // the view shows or 30 s pass.
        int[] at = {0};
        assertTrue(AppHost.runUntil(() -> {
            View v = list.findViewById(id);
            // Scrolls only while the view is missing or hidden and an adapter is set. The poll
            // ends as soon as the view is shown.
            if ((v == null || !v.isShown()) && list.getAdapter() != null) {
                list.scrollToPosition(Math.min(at[0]++, list.getAdapter().getItemCount() - 1));
            }
            return v != null && v.isShown();
        }, 30000));
        return (T) list.findViewById(id);
    }

    /**
     * The info list scrolled, and the row's side-by-side cards swiped, until the view shows whole
     * in the window, as the user brings it into sight before touching it; the view.
     */
    public static <T extends View> T inSight(Activity detail, T v) {
        RecyclerView list = detail.findViewById(R.id.content_rv);
        RecyclerView cards = null;
        // Walks up from v to the outer list. The first RecyclerView parent that is not the outer
        // list is the row's card strip, kept for sideways swipes.
        for (View p = v; p != list && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (cards == null && p.getParent() instanceof RecyclerView && p.getParent() != list) {
                cards = (RecyclerView) p.getParent();
            }
        }
        android.graphics.Rect area = new android.graphics.Rect();
        // At most 20 nudges, each followed by 100 ms of app time. The loop ends early once the
        // view counts as on screen.
        for (int i = 0; i < 20 && !AppHost.onScreen(v); i++) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            list.getGlobalVisibleRect(area);
            if (at[1] < area.top || at[1] + v.getHeight() > area.bottom) {
                // Vertical position is fixed first, placing the view's top a quarter down the
                // list. With the list at top 200 and 800 high and the view's top at 1500, it
                // scrolls by 1500 − 200 − 200 = 1100, leaving the top at 400.
                list.scrollBy(0, at[1] - area.top - area.height() / 4);
            } else if (cards != null) {
                cards.getGlobalVisibleRect(area);
                // Only when the view is vertically inside the list does the card strip scroll
                // sideways, by the distance from its left edge to the view.
                cards.scrollBy(at[0] - area.left, 0);
            }
            AppHost.runUntil(() -> false, 100);
        }
        return v;
    }

    /**
     * The info list scrolled down until a shown text view starts with the text, and that view.
     */
    private static TextView scrolledToText(Activity detail, String start) {
        RecyclerView list = detail.findViewById(R.id.content_rv);
        // Works like scrolledTo, but the target is found anew on each poll by text prefix. The
        // prefix doubles as the failure message.
        int[] at = {0};
        TextView[] found = new TextView[1];
        assertTrue(start, AppHost.runUntil(() -> {
            found[0] = startingWith(list, start);
            if (found[0] == null && list.getAdapter() != null) {
                list.scrollToPosition(Math.min(at[0]++, list.getAdapter().getItemCount() - 1));
            }
            return found[0] != null;
        }, 30000));
        return found[0];
    }

    static TextView startingWith(View v, String start) {
        // Depth first in child order, so the first shown TextView whose text starts with the
        // prefix is returned.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = startingWith(((android.view.ViewGroup) v).getChildAt(i), start);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The first shown view of the info list that the test wants, as the user looks for it: the list
     * scrolled down row by row, each row's side-by-side cards swiped through to their last.
     */
    public static View swipedTo(Activity detail, Predicate<View> wanted) {
        RecyclerView list = detail.findViewById(R.id.content_rv);
        // One-slot arrays carry the found view out of the polling lambda, which may capture only
        // effectively final locals.
        View[] found = new View[1];
        assertTrue(AppHost.runUntil(() -> {
            // Each poll sweeps the list: every row is scrolled to and given 50 ms on the main
            // looper. Each shown card strip is then stepped one card at a time, checking before
            // every step, and the sweep stops at the first match.
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int row = 0; row < rows && found[0] == null; row++) {
                list.scrollToPosition(row);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                for (RecyclerView cards : cardLists(list, new ArrayList<>())) {
                    int n = cards.getAdapter() == null ? 0 : cards.getAdapter().getItemCount();
                    for (int at = 0; at < n && (found[0] = first(list, wanted)) == null; at++) {
                        cards.scrollToPosition(at);
                        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                    }
                }
                // The in-strip check runs before each scroll, so this catches a match after the
                // last card's scroll, or a match in a row with no card strip.
                if (found[0] == null) {
                    found[0] = first(list, wanted);
                }
            }
            return found[0] != null;
        }, 30000));
        return found[0];
    }

    private static List<RecyclerView> cardLists(View v, List<RecyclerView> out) {
        // Only shown groups are searched. A card strip found is added and also searched, so strips
        // nested in strips are listed too. The outer list is not added, since the walk starts at
        // its children.
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child instanceof RecyclerView && child.isShown()) {
                    out.add((RecyclerView) child);
                }
                cardLists(child, out);
            }
        }
        return out;
    }

    private static View first(View v, Predicate<View> wanted) {
        // A hidden view ends the branch, so nothing under it is tested.
        if (!v.isShown()) {
            return null;
        }
        if (wanted.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The nearest view above v that holds the view of that id.
     */
    public static View around(View v, int id) {
        // Precondition: v or one of its ancestors holds the id, since the walk stops only on
        // finding it.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theUpdateLogOpensAndTheUpdateIsMarkedUseful() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        Activity guest = detail(900001, "Tiny Garden Story", "Ada");
        View yes = scrolledTo(guest, R.id.upinfo_yes);
        // Read before the guest's tap. That tap is expected to send exactly one behaviour call and
        // bring the not-signed-in toast.
        long behaviours = asked("game/v2/gameinfo/user_game_behavior");
        HomeJobsTest.click(inSight(guest, yes), "有效");
        assertTrue(AppHost.runUntil(() -> "not signed in".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertEquals(behaviours + 1, asked("game/v2/gameinfo/user_game_behavior"));

        assertTrue(AppHost.signIn("tester", "secret"));
        Activity detail = detail(900001, "Tiny Garden Story", "Ada");
        // card is the container holding both the yes button and the result text, so both are read
        // from the same row of a fresh, signed-in screen.
        View card = around(scrolledTo(detail, R.id.upinfo_yes), R.id.upgameresult_txt);
        HomeJobsTest.click(inSight(detail, card.findViewById(R.id.upinfo_yes)), "有效");
        // The signed-in tap makes behaviours + 2 calls in all. Its newest request must carry
        // behavior 1, log id 1 and a non-empty token.
        assertTrue(AppHost.runUntil(() -> asked("game/v2/gameinfo/user_game_behavior") == behaviours + 2, 30000));
        WebStub.Req req = WebStub.get().requests("game/v2/gameinfo/user_game_behavior").get(WebStub.get().requests("game/v2/gameinfo/user_game_behavior").size() - 1);
        assertEquals("1", req.get("behavior"));
        assertEquals("1", req.get("game_log_id"));
        assertTrue(req.get("token").length() > 0);
        assertTrue(AppHost.runUntil(() -> ((TextView) card.findViewById(R.id.upgameresult_txt)).getText().length() > 0, 30000));

        // The update-log block is reached by climbing from the card. Its daily-update label opens
        // a dialog that must show that label and the log's first entry.
        View log = around(card, R.id.fragment_details_back_ll).findViewById(R.id.fragment_details_back_ll);
        HomeJobsTest.click(inSight(detail, HomeJobsTest.find(log, detail.getString(R.string.introduce_game_daily_up))), detail.getString(R.string.introduce_game_daily_up));
        assertTrue(AppHost.runUntil(() -> shown() != null, 30000));
        assertTrue(AppHost.texts(shown().getWindow().getDecorView()).toString(), AppHost.runUntil(() -> AppHost.texts(shown().getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList(detail.getString(R.string.introduce_game_daily_up), "First release.")), 30000));
        // The dialog's text needs at least one call on the update-log route for this game.
        assertTrue(asked("game/v2/gameinfo/update_log_list") > 0);
    }

    @Test
    public void aGameIsSharedToQqAndTheShareEndsCancelled() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        assertTrue(AppHost.signIn("tester", "secret"));
        Activity detail = detail(900001, "Tiny Garden Story", "Ada");
        // The share entry opens the share sheet, and the QQ button's presence marks it ready.
        DetailJobsTest.tapBar(detail, "分享");
        assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.share_nomol_type_qq) != null, 30000));
        Dialog sheet = shown();

        AppHost.network(false);
        long urls = asked("IosRoute/v1/IosRoute/get_share_url");
        sheet.findViewById(R.id.share_nomol_type_qq).performClick();
        // Offline, the tap must only toast the network error text joined with the share failure
        // text. The unchanged url count shows no share-url call was sent.
        String offline = detail.getString(R.string.network_abnormal) + detail.getString(R.string.share_fail);
        assertTrue(AppHost.runUntil(() -> offline.equals(toast()), 30000));
        assertEquals(urls, asked("IosRoute/v1/IosRoute/get_share_url"));

        AppHost.network(true);
        // Online, the same tap must ask for both the share message and the share url, and the
        // newest message call carries channel_share 3. The share then ends with the cancel toast,
        // the sheet closed and the detail screen still drawn.
        long msgs = asked("get_share_msg_info");
        sheet.findViewById(R.id.share_nomol_type_qq).performClick();
        assertTrue(AppHost.runUntil(() -> asked("get_share_msg_info") > msgs, 30000));
        assertTrue(asked("IosRoute/v1/IosRoute/get_share_url") > urls);
        assertEquals("3", WebStub.get().requests("get_share_msg_info").get(WebStub.get().requests("get_share_msg_info").size() - 1).get("channel_share"));
        assertTrue(AppHost.runUntil(() -> detail.getString(R.string.share_cancel).equals(toast()), 30000));
        assertFalse(sheet.isShowing());
        assertTrue(DetailJobsTest.drawn(detail).stream().anyMatch(t -> t.startsWith("Tiny Garden Story")));
    }

    @Test
    public void theCreativeTeamTheAdaptedBookAndTheEditorsWordsOpenInTheirDialogsAndTheAdvertsLeadOn() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        Activity detail = detail(900002, "Lighthouse Letters", "Ben");
        HomeJobsTest.click(inSight(detail, scrolledTo(detail, R.id.fragment_details_item_gamemessage_ll_studio)), "创作团队");
        // The studio row opens the team dialog. Its expected title shows the game name shortened,
        // followed by the members with their roles.
        assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.pop_details_studio_title) != null, 30000));
        Dialog team = shown();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(team.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("《Light…》创作团队", "Ben", "Writer", "Cleo", "Artist")), 30000));
        // The team comes from the studio route, so at least one call for game 900002 must be
        // logged.
        assertTrue(asked900002("game/v1/gameinfo/get_game_studio_info") > 0);
        team.findViewById(R.id.pop_details_studio_close).performClick();
        assertFalse(team.isShowing());

        // the editors' words are cut short in their card; its 更多 opens them whole
        View words = swipedTo(detail, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("Ben's letters"));
        // The more button is found by climbing from the words to the card that holds it, so the
        // button of that same card is tapped.
        View more = around(words, R.id.fragment_details_item_gamedetail_item_more).findViewById(R.id.fragment_details_item_gamedetail_item_more);
        HomeJobsTest.click(inSight(detail, more), "更多");
        assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.pop_details_detailsmessage_content) != null, 30000));
        Dialog editors = shown();
        assertTrue(AppHost.texts(editors.getWindow().getDecorView()).toString(), AppHost.texts(editors.getWindow().getDecorView()).contains("编辑推荐")
                && ((TextView) editors.findViewById(R.id.pop_details_detailsmessage_content)).getText().toString().endsWith("the best chapters of the season."));
        AppHost.tap(editors.findViewById(R.id.pop_details_detailsmessage_close));
        // Tapping the close view must hide the dialog.
        assertFalse(editors.isShowing());

        // the adverts' carousel: the first opens its game; the next, once the carousel turned, its page
        CustomBannerView<?> ads = (CustomBannerView<?>) swipedTo(detail, v -> v.getId() == R.id.adver_banner);
        android.support.v4.view.ViewPager pager = ads.getViewPager();
        // The current item and scroll offset before the touch are the base for the turn check
        // below.
        int first = pager.getCurrentItem();
        int x = pager.getScrollX();
        // inSight brings the carousel whole into view first. The touch on the shown advert must
        // start the detail pager for game 900003.
        HomeJobsTest.touch(inSight(detail, ads));
        Intent game = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900003", game.getStringExtra("gindex"));
        // it has turned once the next page has come to rest where the first one was
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail) != null && pager.getCurrentItem() % 2 == 1 && pager.getScrollX()
                == x + (pager.getCurrentItem() - first) * (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin()), 30000));
        // The wait above takes one page stride as the pager's width less its side paddings plus
        // its page margin. With width 720, no padding and no margin, one turn from offset 0 means
        // scrollX 720. Once the current item is odd and at rest, this touch must open the web page
        // with the stub's ad_letter_week address.
        HomeJobsTest.touch(ads);
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebStub.get().base() + "/page/ad_letter_week", ((TranBundleData) page.getSerializableExtra("extra_bundle")).content);

        // the info cards sit side by side: the user swipes to the book's card, the last one
        RecyclerView cards = scrolledTo(detail, R.id.fragment_details_item_gamedetail_recyclerview);
        // The card strip goes to its last card, the book's, before the list is searched for the
        // book's title.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        scrolledToText(detail, "The Keeper's Letters").performClick();
        assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.pop_details_copyright_content) != null, 30000));
        String book = ((TextView) shown().findViewById(R.id.pop_details_copyright_content)).getText().toString();
        assertTrue(book, book.contains("Harbor Press") && book.contains("M. Harbor") && book.contains("Letters found in an old lighthouse."));
    }

    @Test
    public void anInvestorSeesHisInvestedTagAndTheLoveWallsWordsOpenTheirWriter() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        AppHost.network(true);
        SignIn.withPassword(main, "ben", "ben-pass");
        // Ben opens Star Academy, which he invested in, from the home's rank list
        HomeJobsTest.touch(main.findViewById(R.id.main_first_txt));
        View home = main.mainFragments[0].getView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(home, "排行") != null, 30000));
        HomeJobsTest.click(home, "排行");
        RecyclerView ranks = home.findViewById(R.id.rank_list_rv);
        // The rank rows arrive from the stub, so the game is waited for before it is clicked.
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(ranks, "Star Academy") != null, 30000));
        // Cleared so that the next started intent is the one this click makes.
        shadowOf(main).clearNextStartedActivities();
        HomeJobsTest.click(ranks, "Star Academy");
        Activity detail = AppHost.follow(main, 30000);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("作者：Ada"), 30000));

        // the invested tag, and its explanation of Ben's investments
        TextView tag = scrolledTo(detail, R.id.fragment_details_mine_invent_txt);
        // The tag must read as the invested label. Touching it opens a dialog listing Ben's
        // investments with the flowers each earned.
        assertEquals(detail.getString(R.string.gamedetail_game_mine_invent), tag.getText().toString());
        HomeJobsTest.touch(inSight(detail, tag));
        assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.pop_details_detailsmessage_content) != null, 30000));
        String mark = ((TextView) shown().findViewById(R.id.pop_details_detailsmessage_content)).getText().toString();
        assertTrue(mark, mark.contains("Tiny Garden Story: 120 flowers earned") && mark.contains("Star Academy: 35 flowers earned"));
        Dialog help = shown();
        AppHost.tap(help.findViewById(R.id.pop_details_detailsmessage_close));
        assertFalse(help.isShowing());

        // the love wall's ticker shows a voter's name and words; a tap opens that voter's page
        android.widget.TextSwitcher ticker = scrolledTo(detail, R.id.fragment_details_item_lovewall_msg_tv);
        String line = ((TextView) ticker.getCurrentView()).getText().toString();
        // The ticker switches between lines, so either voter may be showing. The expected uid
        // follows from the name: Ben gives 1002, Ada 1001.
        assertTrue(line, line.equals("Ben：Captain forever.") || line.equals("Ada：Best teacher."));
        // Cleared so the intent read after the tap is the one the ticker starts.
        shadowOf(detail).clearNextStartedActivities();
        AppHost.tap(inSight(detail, ticker));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(FriendlyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(line.startsWith("Ben") ? "1002" : "1001", page.getStringExtra("uid"));
    }

    private static long asked900002(String route) {
        // Same counting as asked, for game 900002.
        return WebStub.get().requests(route).stream().filter(r -> r.get("gindex").equals("900002")).count();
    }
}
