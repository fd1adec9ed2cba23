package main.opalyer.business.detailspager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.DetailMoreJobsTest;
import main.opalyer.Data.TranBundleData;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The game detail screen: its three tabs, its bottom bar and the download gate.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The intent the home, rank and game lists send for a game.
     */
    static Activity openDetail(int gindex, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", name);
        int visits = WebStub.get().requests("set_visit_me_get").size();
        Activity detail = AppHost.start(intent);
        // The info list keeps its place when the game's data come after its first layout: the
        // user scrolls it back to the top.
        AppHost.runUntil(() -> WebStub.get().requests("set_visit_me_get").size() > visits, 30000);
        ((RecyclerView) detail.findViewById(R.id.content_rv)).scrollToPosition(0);
        assertTrue(AppHost.texts(detail).toString(), AppHost.runUntil(() -> AppHost.texts(detail).contains("作者：" + author(gindex)), 30000));
        return detail;
    }

    private static String author(int gindex) {
        return gindex == 900001 || gindex == 900003 ? "Ada" : gindex == 900004 ? "Cleo" : "Ben";
    }


    /**
     * How many requests of that action or path the stand-in received for the game.
     */
    static int asked(String actionOrPath, int gindex) {
        int n = 0;
        for (WebStub.Req r : WebStub.get().requests(actionOrPath)) {
            if (r.get("gindex").equals("" + gindex)) {
                n++;
            }
        }
        return n;
    }

    private static boolean anyTextStartsWith(Activity a, String prefix) {
        for (String t : AppHost.texts(a)) {
            if (t.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The texts of the shown text views, also those scrolled below the window's edge.
     */
    static List<String> listed(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(listed(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Touches the bottom bar's entry where its caption shows, as the user does.
     */
    public static void tapBar(Activity detail, String caption) {
        HomeJobsTest.click(detail.findViewById(R.id.activity_detail_revision_pager_bottom_ll), caption);
    }

    /**
     * Touches the bottom bar's download button where it shows its label, or its progress while
     * the game is being fetched.
     */
    public static void tapDownload(Activity detail) {
        View label = detail.findViewById(R.id.fragment_details_bottom_down_txt);
        AppHost.tap(label.isShown() ? label : detail.findViewById(R.id.fragment_details_bottom_down_loadview));
    }

    /**
     * The window drawn once (the pager's page change runs as the screen is drawn), then its texts.
     */
    public static List<String> drawn(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        return AppHost.texts(activity);
    }

    @Test
    public void theDetailScreenShowsTheGameAndItsThreeTabs() throws Exception {
        AppHost.boot();
        Activity detail = openDetail(900001, "Tiny Garden Story");
        assertTrue(AppHost.texts(detail).toString(), anyTextStartsWith(detail, "Tiny Garden Story"));
        assertTrue(AppHost.runUntil(() -> listed(detail.getWindow().getDecorView()).contains("Romance"), 30000));
        assertTrue(asked("game/v2/gameinfo/game_info", 900001) > 0);

        TabLayout tabs = detail.findViewById(R.id.detail_tablayout);
        tabs.getTabAt(1).select();
        assertTrue(AppHost.runUntil(() -> drawn(detail).contains("回复@Cleo: Thank you both!"), 30000));
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.tab_viewPager)).getCurrentItem());
        assertTrue(asked("game/v2/gameinfo/game_flower_total_list", 900001) > 0);
    }

    /**
     * The event banner once it has slid in under the cover.
     */
    private static View eventBanner(Activity detail) {
        View banner = detail.findViewById(R.id.ll_cover_discount);
        assertTrue(AppHost.runUntil(() -> banner.isShown() && banner.getHeight() > 0, 30000));
        return banner;
    }

    /**
     * Touches the event banner, again while the screen fetches the event anew (it does once the
     * user's relation to the game has come), until it opens something; what it opened.
     */
    private static Intent tapEvent(Activity detail) {
        View banner = eventBanner(detail);
        assertTrue(AppHost.runUntil(() -> {
            HomeJobsTest.touch(banner);
            return shadowOf(detail).peekNextStartedActivity() != null;
        }, 30000));
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aGamesEventSlidesInWithItsDiscountAndOpensItsPageOnceSignedIn() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        Activity guest = openDetail(900005, "Rain Over Harbor");
        eventBanner(guest);
        // the info tab names the event, the time it has left and the unlock price it cuts
        assertTrue(AppHost.runUntil(() -> listed(guest.findViewById(R.id.content_rv)).contains("Harbor Festival"), 30000));
        assertTrue(listed(guest.findViewById(R.id.content_rv)).stream().anyMatch(t -> t.startsWith("折扣剩余时间： 2天  0")));
        View price = DetailMoreJobsTest.swipedTo(guest, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("解锁作品需要鲜花"));
        CharSequence line = ((TextView) price).getText();
        assertEquals("解锁作品需要鲜花 40 20 朵", line.toString());
        // the usual price is struck out and grey, the event's price orange
        assertEquals("40", marked(line, s -> s instanceof StrikethroughSpan));
        assertEquals("40", marked(line, s -> s instanceof ForegroundColorSpan && ((ForegroundColorSpan) s).getForegroundColor() == guest.getColor(R.color.view_background_C2C5C9)));
        assertEquals("20", marked(line, s -> s instanceof ForegroundColorSpan && ((ForegroundColorSpan) s).getForegroundColor() == guest.getColor(R.color.color_orange_F66F0C)));

        // the event asks a guest to sign in first
        ((RecyclerView) guest.findViewById(R.id.content_rv)).scrollToPosition(0);
        assertEquals(LoginNewActivity.class.getName(), tapEvent(guest).getComponent().getClassName());

        assertTrue(AppHost.signIn("tester", "secret"));
        Activity detail = openDetail(900005, "Rain Over Harbor");
        Intent page = tapEvent(detail);
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebStub.get().base() + "/page/event/900005", ((TranBundleData) page.getSerializableExtra("extra_bundle")).content);
    }

    /**
     * The part of the text that the style marks.
     */
    private static String marked(CharSequence text, Predicate<CharacterStyle> kind) {
        Spanned spanned = (Spanned) text;
        for (CharacterStyle span : spanned.getSpans(0, spanned.length(), CharacterStyle.class)) {
            if (kind.test(span.getUnderlying())) {
                return spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            }
        }
        return null;
    }

    @Test
    public void anUnpaidGameIsNotDownloadedAndTheServersMessageShows() throws Exception {
        AppHost.boot();
        Activity detail = openDetail(900004, "The Clockwork Fox");
        int asks = asked("pay_for_game", 900004);
        AppHost.network(false);
        tapDownload(detail);
        assertEquals(detail.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
        assertEquals(asks, asked("pay_for_game", 900004));

        AppHost.network(true);
        AppHost.runUntil(() -> false, 500);
        tapDownload(detail);
        assertTrue(AppHost.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("costs 30 flowers"), 30000));
        assertEquals(asks + 1, asked("pay_for_game", 900004));
        assertTrue(anyTextStartsWith(detail, "下载"));
        // the game's event lasts while places are left: the info tab names it and counts them
        assertTrue(AppHost.runUntil(() -> listed(detail.findViewById(R.id.content_rv)).containsAll(java.util.Arrays.asList("Gear Week", "剩余名额： 12")), 30000));
        AppHost.runUntil(() -> false, 1000);
        assertTrue(WebStub.get().requests("g900004tiny/1/Map_32.bin").isEmpty());
    }
}
