package main.opalyer.business.mybadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * My badges: receiving the system badges (one refused by the stand-in's rule), wearing
 * one and taking it off, with the badge info dialog, from the "me" tab's badges row.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The view of the given id in the row (or card) that shows the text.
     */
    private static View in(View root, String text, int id) {
        View[] found = new View[1];
        AppHost.runUntil(() -> (found[0] = find(root, text, id)) != null, WAIT);
        if (found[0] == null) {
            throw new AssertionError("no " + text + " in " + AppHost.texts(root));
        }
        return found[0];
    }

    private static View find(View v, String text, int id) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View p = v;
            while (p != null && p.findViewById(id) == null) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            return p == null ? null : p.findViewById(id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The window of the badge info dialog once it shows the given text.
     */
    private static View info(String text) {
        assertTrue("no dialog with " + text, AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), WAIT));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void toast(String text, Runnable click) {
        ShadowToast.reset();
        click.run();
        assertTrue("no toast " + text + "; last " + ShadowToast.getTextOfLatestToast(),
                AppHost.runUntil(() -> ShadowToast.showedToast(text), WAIT));
    }

    @Test
    public void aSystemBadgeIsReceivedWornAndTakenOffAndOneIsRefused() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        SelfRows.click(main, "我的徽章");
        Activity badges = AppHost.follow(main, WAIT);
        View list = badges.findViewById(R.id.my_badge_rv);

        // "Sign in once" is given; the list moves it to the owned badges.
        // A touch on a badge's name opens its info.
        AppHost.tap(in(list, "First Steps", R.id.my_badge_footer_item_tv));
        info("First Steps").findViewById(R.id.show_badge_info_not_receive_tv).performClick();
        info("你已获得“First Steps”徽章").findViewById(R.id.show_badge_info_not_receive_tv).performClick();
        List<WebStub.Req> asked = WebStub.get().requests("get_user_system_badge");
        assertEquals("601", asked.get(asked.size() - 1).get("bid"));
        in(list, "First Steps", R.id.my_badge_contain_item_rl);

        // "Read three games" is refused to a new account: the dialog tells its condition.
        AppHost.tap(in(list, "Bookworm", R.id.my_badge_footer_item_btn_tv));
        View refused = info("领取“Bookworm”徽章失败");
        assertTrue(AppHost.texts(refused).contains("Read three games"));
        refused.findViewById(R.id.show_badge_info_not_receive_tv).performClick();

        // Worn, then taken off through its info dialog.
        AppHost.tap(in(list, "First Steps", R.id.my_badge_contain_item_name_tv));
        View wear = info("佩戴");
        toast("佩戴成功", () -> wear.findViewById(R.id.show_badge_info_adorn_tv).performClick());
        assertEquals("601", MyApplication.userData.login.adornBadge.system.bid);
        List<WebStub.Req> worn = WebStub.get().requests("user_adorn_badge");
        assertEquals("601", worn.get(worn.size() - 1).get("bid"));
        AppHost.tap(in(list, "First Steps", R.id.my_badge_contain_item_name_tv));
        View off = info("取下");
        toast("已取下", () -> off.findViewById(R.id.show_badge_info_adorn_tv).performClick());
        assertEquals(null, MyApplication.userData.login.adornBadge.system);
        List<WebStub.Req> takenOff = WebStub.get().requests("user_takeoff_badge");
        assertEquals("601", takenOff.get(takenOff.size() - 1).get("bid"));
    }

    @Test
    public void aBadgeWornOnAnEarlierVisitIsTakenOffThroughTheSelector() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        SelfRows.click(main, "我的徽章");
        Activity badges = AppHost.follow(main, WAIT);
        View list = badges.findViewById(R.id.my_badge_rv);
        AppHost.tap(in(list, "First Steps", R.id.my_badge_footer_item_btn_tv));
        info("你已获得“First Steps”徽章").findViewById(R.id.show_badge_info_not_receive_tv).performClick();
        AppHost.tap(in(list, "First Steps", R.id.my_badge_contain_item_name_tv));
        View wear = info("佩戴");
        toast("佩戴成功", () -> wear.findViewById(R.id.show_badge_info_adorn_tv).performClick());
        badges.finish();

        // On a new visit no badge's info has been opened; the selector of the worn official badge
        // takes it off when the worn one is unticked.
        SelfRows.click(main, "我的徽章");
        Activity again = AppHost.follow(main, WAIT);
        in(again.findViewById(R.id.my_badge_rv), "First Steps", R.id.my_badge_contain_item_rl);
        again.findViewById(R.id.my_badge_head_gf_rl).performClick();
        View selector = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        in(selector, "First Steps", R.id.my_badge_selector_item_ll).performClick();
        toast("已取下", () -> selector.findViewById(R.id.my_badge_selector_sure_tv).performClick());
        assertEquals(null, MyApplication.userData.login.adornBadge.system);
    }
}
