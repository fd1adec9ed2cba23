package main.opalyer.homepager.self.gameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import main.opalyer.MyApplication;
import main.opalyer.homepager.self.gameshop.finishpage.PayFinishPage;
import java.util.ArrayList;
import java.util.List;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.self.SelfRows;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import webstub.WebStub;

/**
 * The recharge shop and the payments, all of which end unpaid through the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Touches the shown text of the shop's window where it shows, as the user would: the shop's
     * page is first scrolled so that the text is on the screen.
     */
    public static void touch(Activity shop, String text) {
        View view = HomeJobsTest.find(shop.getWindow().getDecorView(), text);
        assertNotNull("no shown view says " + text, view);
        ScrollView page = shop.findViewById(R.id.rechargeshop_main__scrollview);
        if (page != null && isIn(view, page) && !AppHost.onScreen(view)) {
            int[] at = new int[2];
            int[] top = new int[2];
            view.getLocationOnScreen(at);
            page.getLocationOnScreen(top);
            page.scrollBy(0, at[1] - top[1] - (page.getHeight() - view.getHeight()) / 2);
            AppHost.runUntil(() -> false, 200);
        }
        AppHost.tap(view);
    }

    private static boolean isIn(View view, View parent) {
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }

    /** The shop from the me tab's row, its first-charge notice for a user who bought nothing, the shop's tabs, a ticket pack ordered from the ticket tab, the baskets' friend-gift mark, its count check, and a basket ordered (real-name check, open_token, open_create) then paid through Xiaomi, which cancels. */
    @Test
    public void aBasketIsOrderedAndTheXiaomiPaymentEndsCancelled() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        String flowers = MyApplication.userData.login.restFlowers;
        SelfRows.click(main, "充值中心");
        Activity shop = AppHost.follow(main, MyGamesJobsTest.WAIT);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("Tester"), MyGamesJobsTest.WAIT));
        // the first-charge notice (the tester has bought nothing): 34 dp high with its words; a tap opens its page
        String first = "First charge: double flowers on your first order";
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains(first), MyGamesJobsTest.WAIT));
        View notice = shop.findViewById(R.id.rechargeshop_main_noticell);
        assertTrue(notice.getWidth() + "x" + notice.getHeight(), notice.getHeight() > 0 && notice.getWidth() > 0);
        touch(shop, first);
        Intent web = shadowOf(shop).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebStub.get().base() + "/page/first_charge", ((TranBundleData) web.getSerializableExtra("extra_bundle")).content);
        // a user who owns a game has bought: no notice
        WebStub.setPaid(1003, 900006, true);
        try {
            int asked = WebStub.get().requests("orangeshop_get_first_charge_entry").size();
            Activity bought = AppHost.start(new Intent(main, RechargeShopActivity.class).putExtra("interfaceType", 0));
            assertTrue(AppHost.runUntil(() -> WebStub.get().requests("orangeshop_get_first_charge_entry").size() > asked, MyGamesJobsTest.WAIT));
            AppHost.runUntil(() -> false, 500);
            assertEquals(0, bought.findViewById(R.id.rechargeshop_main_noticell).getHeight());
            bought.finish();
        } finally {
            WebStub.setPaid(1003, 900006, false);
        }
        // the ticket and other tabs show their own goods: the ticket tab, offered to this user
        // who can give, with its packs' gifts and texts
        assertTrue(shop.findViewById(R.id.rechargeshop_choosetab_ticket_ll).isShown());
        touch(shop, "票券");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("给好友"), MyGamesJobsTest.WAIT));
        RecyclerView list = shop.findViewById(R.id.rechargeshop_main_recycleview);
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(list).contains("20 for the prize votes"), MyGamesJobsTest.WAIT));
        List<String> shown = MyGamesJobsTest.texts(list);
        assertTrue(shown.toString(), shown.contains("Tickets for yourself, with these gifts")
                && shown.contains("3 double-flowers vouchers") && AppHost.texts(shop).contains("合计：￥6"));
        // the twenty pack chosen and ordered: the real-name check, its order, then the Xiaomi
        // payment (signed in to Xiaomi) is cancelled
        WebStub.get().clearRequests();
        touch(shop, "20 for the prize votes");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("合计：￥12"), MyGamesJobsTest.WAIT));
        MyApplication.userData.isLoginMi = true;
        touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> shop.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()), MyGamesJobsTest.WAIT));
        MyApplication.userData.isLoginMi = false;
        assertEquals(1, WebStub.get().requests("check_if_real_name").size());
        assertEquals("14002", WebStub.get().requests("open_token").get(0).get("goods_id"));
        assertEquals("1", WebStub.get().requests("open_create").get(0).get("goods_num"));
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
        ShadowToast.reset();
        touch(shop, "花篮");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("合计：￥18"), MyGamesJobsTest.WAIT));
        // the friend-gift mark on the first basket only
        assertTrue(MyGamesJobsTest.row(list, "Flower basket (small)").findViewById(R.id.iv_basket_icon).isShown());
        assertTrue(!MyGamesJobsTest.row(list, "Flower basket (medium)").findViewById(R.id.iv_basket_icon).isShown());

        // no network: nothing is ordered
        WebStub.get().clearRequests();
        AppHost.network(false);
        touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> shop.getString(R.string.network_abnormal).equals(ShadowToast.getTextOfLatestToast()), MyGamesJobsTest.WAIT));
        assertTrue(WebStub.get().requests("open_token").isEmpty());
        AppHost.network(true);
        WebStub.get().clearRequests();
        touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), MyGamesJobsTest.WAIT));
        assertEquals(1, WebStub.get().requests("check_if_real_name").size());
        WebStub.Req token = WebStub.get().requests("open_token").get(0);
        assertEquals("13007", token.get("goods_id"));
        assertEquals("1", token.get("goods_num"));
        assertEquals("1003", token.get("payee_uid"));
        WebStub.Req create = WebStub.get().requests("open_create").get(0);
        assertEquals("17", create.get("pay_type"));
        assertTrue(create.get("pay_token").length() > 0);
        // the Xiaomi sign-in is cancelled: nothing follows
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
        assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());

        // signed in to Xiaomi before: the payment itself is cancelled, and said so
        MyApplication.userData.isLoginMi = true;
        touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> shop.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()), MyGamesJobsTest.WAIT));
        assertEquals(2, WebStub.get().requests("open_create").size());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
        assertEquals(flowers, MyApplication.userData.login.restFlowers);
    }

    /** An order made on the stand-in and left unpaid, or paid by this test's own call, on the payment result page. */
    @Test
    public void thePaymentResultPageShowsOnlyAPaidOrder() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        String unpaid = order();
        String paid = order();
        WebStub.setOrderPaid(paid, true);
        try {
            Intent it = new Intent(RuntimeEnvironment.getApplication(), PayFinishPage.class);
            it.putExtra("order_id", unpaid);
            it.putExtra("pay_channel", "4");
            Activity page = AppHost.start(it);
            // unpaid: the page keeps asking and shows nothing of a payment
            assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_order_pay_status").isEmpty(), MyGamesJobsTest.WAIT));
            AppHost.runUntil(() -> false, 1000);
            assertTrue(WebStub.get().requests("recharge/v1/recharge/recharge_advert_info").isEmpty());

            it.putExtra("order_id", paid);
            Activity done = AppHost.start(it);
            assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("recharge/v1/recharge/recharge_advert_info").isEmpty(), MyGamesJobsTest.WAIT));
            assertTrue(AppHost.runUntil(() -> AppHost.texts(done).contains("购买成功"), MyGamesJobsTest.WAIT));
            assertTrue(!done.isFinishing());
            List<String> asked = new ArrayList<>();
            for (WebStub.Req r : WebStub.get().requests("get_order_pay_status")) {
                asked.add(r.get("order"));
            }
            assertTrue(asked.toString(), asked.contains(unpaid) && asked.contains(paid));
        } finally {
            WebStub.setOrderPaid(paid, false);
        }
    }

    /** An order as another client of the stand-in makes it (open_token, then open_create). */
    private static String order() throws Exception {
        String token = MyGamesJobsTest.get("/u/open_token?goods_id=13001&goods_num=1");
        String payToken = token.replaceAll(".*\"pay_token\":\"([^\"]+)\".*", "$1");
        String made = MyGamesJobsTest.get("/u/open_create?goods_id=13001&goods_num=1&pay_token=" + payToken);
        return made.replaceAll(".*\"order_id\":\"([^\"]+)\".*", "$1");
    }
}
