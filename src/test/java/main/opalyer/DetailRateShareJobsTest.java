package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.givefriend.GivingFriendsActivity;
import main.opalyer.business.share.newingameshare.InGameShareJobsTest;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The detail info tab's rating (the praise of one's own card) and the author's leaving note, and
 * the share sheets of a web page and of a gift for friends, whose shares end cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRateShareJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Lets the last screen's answers arrive while the app is still up, before the next test sets it up again.
     */
    @After
    public void settle() {
        AppHost.runUntil(() -> false, 2000);
    }

    private static long asked(String route, int gindex) {
        return WebStub.get().requests(route).stream().filter(r -> r.get("gindex").equals("" + gindex)).count();
    }

    /**
     * The praise text of the user's own card, once a score answer asked after the given count of asks has come.
     */
    private static TextView praise(Activity detail, long before) {
        assertTrue(AppHost.runUntil(() -> asked("score", 900003) > before, 30000));
        View card = DetailMoreJobsTest.around(DetailMoreJobsTest.scrolledTo(detail, R.id.fragment_details_item_mine_ll_prise),
                R.id.fragment_details_item_mine_txt_prise);
        TextView txt = card.findViewById(R.id.fragment_details_item_mine_txt_prise);
        // the row says 点赞 from its layout until the score answer is bound, with the icon the answer picks
        android.widget.ImageView icon = card.findViewById(R.id.fragment_details_item_mine_img_prise);
        java.util.List<Object> bound = java.util.Arrays.asList(detail.getDrawable(R.mipmap.ic_mine_zan).getConstantState(),
                detail.getDrawable(R.mipmap.ic_mine_zan_sucess).getConstantState());
        assertTrue(AppHost.runUntil(() -> icon.getDrawable() != null && bound.contains(icon.getDrawable().getConstantState()), 30000));
        return txt;
    }

    @Test
    public void aSignedInUserRatesTheGameAndAGuestsRatingIsRefused() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        String rate = MyApplication.AppContext.getString(R.string.gamedetail_game_mine_prise);
        String rated = MyApplication.AppContext.getString(R.string.gamedetail_game_mine_prise1);

        // a guest's praise goes out and the stand-in refuses it: the next visit shows it unrated
        long scores = asked("score", 900003);
        Activity guest = DetailMoreJobsTest.detail(900003, "Star Academy", "Ada");
        TextView txt = praise(guest, scores);
        assertEquals(rate, txt.getText().toString());
        long praises = asked("score_praise_post", 900003);
        HomeJobsTest.click(DetailMoreJobsTest.inSight(guest, DetailMoreJobsTest.scrolledTo(guest, R.id.fragment_details_item_mine_ll_prise)), rate);
        assertTrue(AppHost.runUntil(() -> asked("score_praise_post", 900003) == praises + 1, 30000));
        // the card marks it at once, before the answer
        assertEquals(rated, txt.getText().toString());
        scores = asked("score", 900003);
        assertEquals(rate, praise(DetailMoreJobsTest.detail(900003, "Star Academy", "Ada"), scores).getText().toString());

        // signed in, the praise counts: the score answer of the next visit carries it
        assertTrue(AppHost.signIn("tester", "secret"));
        scores = asked("score", 900003);
        Activity detail = DetailMoreJobsTest.detail(900003, "Star Academy", "Ada");
        assertEquals(rate, praise(detail, scores).getText().toString());
        HomeJobsTest.click(DetailMoreJobsTest.inSight(detail, DetailMoreJobsTest.scrolledTo(detail, R.id.fragment_details_item_mine_ll_prise)), rate);
        assertTrue(AppHost.runUntil(() -> asked("score_praise_post", 900003) == praises + 2, 30000));
        WebStub.Req sent = WebStub.get().requests("score_praise_post").get(WebStub.get().requests("score_praise_post").size() - 1);
        assertEquals(MyApplication.userData.login.token, sent.get("token"));
        scores = asked("score", 900003);
        assertEquals(rated, praise(DetailMoreJobsTest.detail(900003, "Star Academy", "Ada"), scores).getText().toString());
    }

    @Test
    public void theAuthorsLeavingNoteShowsOnlyForAnAuthorOnLeave() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        Activity onLeave = DetailMoreJobsTest.detail(900004, "The Clockwork Fox", "Cleo");
        View note = DetailMoreJobsTest.scrolledTo(onLeave, R.id.leave_ll);
        assertTrue(AppHost.texts(note).toString(), AppHost.texts(note).containsAll(Arrays.asList(
                onLeave.getString(R.string.levesing), "2026-12-01 " + onLeave.getString(R.string.totime) + " 2026-12-31",
                onLeave.getString(R.string.leave_reason) + "：Moving house, back with chapter two.",
                onLeave.getString(R.string.edit_user) + "：Mia")));
        assertEquals("1004", WebStub.get().requests("user/v2/user/get_author_leaving_note").get(
                WebStub.get().requests("user/v2/user/get_author_leaving_note").size() - 1).get("uid"));

        // Ada has no note: her game's update card shows the update alone
        Activity none = DetailMoreJobsTest.detail(900001, "Tiny Garden Story", "Ada");
        View card = DetailMoreJobsTest.around(DetailMoreJobsTest.scrolledTo(none, R.id.upinfo_yes), R.id.leave_ll);
        assertFalse(card.findViewById(R.id.leave_ll).isShown());
        assertTrue(AppHost.texts(card).toString(), AppHost.texts(card).contains("First release."));
    }

    /**
     * The share sheet of a page of the stand-in opened in the in-app browser, from its share button.
     */
    private static Dialog pageSheet(Activity web) {
        web.findViewById(R.id.iv_share).performClick();
        assertTrue(AppHost.runUntil(() -> DetailMoreJobsTest.shown() != null
                && DetailMoreJobsTest.shown().findViewById(R.id.share_browse_type_weichat) != null, 30000));
        return DetailMoreJobsTest.shown();
    }

    @Test
    public void aWebPageIsSharedToWeChatMomentsAndWeiboAndItsLinkCopied() throws Exception {
        Activity main = AppHost.boot();
        AppHost.network(true);
        String url = WebStub.get().base() + "/page/winter_notice";
        ActivityControl.openUrl(main, "Winter notice", "", url, "");
        Activity web = AppHost.follow(main, 30000);
        assertTrue(web instanceof BaseWebActivity);
        String cancelled = web.getString(R.string.cg_share_cancel);
        android.webkit.WebView page = web.findViewById(R.id.web_view);
        String shown = page.getUrl();

        // offline, the sheet says so and stays
        Dialog sheet = pageSheet(web);
        AppHost.network(false);
        sheet.findViewById(R.id.share_browse_type_weichat).performClick();
        AppHost.network(true);
        assertEquals(web.getString(R.string.cg_share_nonet), InGameShareJobsTest.toast());
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_browse_cancel).performClick();

        assertTrue(AppHost.signIn("tester", "secret"));
        for (int platform : new int[]{R.id.share_browse_type_weichat, R.id.share_browse_type_weichat_friend}) {
            Dialog s = pageSheet(web);
            s.findViewById(platform).performClick();
            assertTrue(AppHost.runUntil(() -> cancelled.equals(InGameShareJobsTest.toast()), 30000));
            assertFalse(s.isShowing());
            ShadowToast.reset();
        }

        // Weibo first shows its preview with the page's text, then ends cancelled too; a phone's WebView keeps the
        // page's address through the javascript: result callbacks, which Robolectric's records as addresses: the
        // page is put back as the current address before each sheet that reads it
        org.robolectric.Shadows.shadowOf(page).pushEntryToHistory(shown);
        pageSheet(web).findViewById(R.id.share_browse_type_sina).performClick();
        assertTrue(AppHost.runUntil(() -> DetailMoreJobsTest.shown() != null
                && DetailMoreJobsTest.shown().getWindow().getDecorView().findViewById(R.id.sina_share) != null, 30000));
        View weibo = DetailMoreJobsTest.shown().getWindow().getDecorView();
        String text = ((TextView) weibo.findViewById(R.id.share_text)).getText().toString();
        assertTrue(text, text.contains(url) && text.contains("share_channel=1"));
        weibo.findViewById(R.id.sina_share).performClick();
        assertTrue(AppHost.runUntil(() -> cancelled.equals(InGameShareJobsTest.toast()), 30000));

        // the copied link carries the page, the sharer and the channel
        org.robolectric.Shadows.shadowOf(page).pushEntryToHistory(shown);
        pageSheet(web).findViewById(R.id.share_browse_type_copy).performClick();
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(AppHost.runUntil(() -> clip.getText() != null && clip.getText().toString().contains("share_channel=11"), 30000));
        String link = clip.getText().toString();
        assertTrue(link, link.startsWith(url) && link.contains("stype=3&sflag=MTAwMw") && link.contains("&share_msg_id=-1"));
    }

    @Test
    public void aGiftIsSharedWithFriendsAndTheShareEndsCancelled() throws Exception {
        Activity main = AppHost.boot();
        AppHost.network(true);
        assertTrue(AppHost.signIn("tester", "secret"));
        Activity records = AppHost.start(new Intent(main, GivingFriendsActivity.class));
        assertTrue(AppHost.runUntil(() -> DetailMoreJobsTest.startingWith(records.getWindow().getDecorView(), "Flowers for friends") != null, 30000));
        View row = DetailMoreJobsTest.around(DetailMoreJobsTest.startingWith(records.getWindow().getDecorView(), "Flowers for friends"),
                R.id.give_friend_btm_send_txt);
        String cancelled = records.getString(R.string.cg_share_cancel);
        for (int platform : new int[]{R.id.sharefriend_qq, R.id.sharefriend_circle}) {
            row.findViewById(R.id.give_friend_btm_send_txt).performClick();
            assertTrue(AppHost.runUntil(() -> DetailMoreJobsTest.shown() != null
                    && DetailMoreJobsTest.shown().findViewById(R.id.sharefriend_qq) != null, 30000));
            Dialog share = DetailMoreJobsTest.shown();
            assertEquals(records.getString(R.string.givefriends_share_content_ticket).replace("unit", "3"),
                    ((TextView) share.findViewById(R.id.sharefriend_content_txt)).getText().toString());
            share.findViewById(platform).performClick();
            assertTrue(AppHost.runUntil(() -> cancelled.equals(InGameShareJobsTest.toast()), 30000));
            assertFalse(share.isShowing());
            ShadowToast.reset();
        }
    }
}
