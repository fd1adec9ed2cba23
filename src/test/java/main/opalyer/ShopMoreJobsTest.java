package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.homepager.self.gameshop.ShopJobsTest;
import main.opalyer.homepager.self.gameshop.finishpage.PayFinishPage;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import webstub.WebStub;

/**
 * The recharge shop's remaining jobs: paying for a friend (a nickname checked on the server, a
 * basket gift confirmed first), each payment ending in Xiaomi's cancelled sign-in; and
 * the payment result page with its ads and recommended games, from its callers' intents.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMoreJobsTest {

    private static final long WAIT = MyGamesJobsTest.WAIT;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The shop as the "me" tab opens it, once the signed-in user's header shows. */
    private static Activity shop() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RechargeShopActivity.class);
        it.putExtra("interfaceType", 0);
        Activity shop = AppHost.start(it);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("Tester"), WAIT));
        return shop;
    }

    /** Rainbow diamonds for a friend: no nickname, an unknown one, one not yet checked, then Ada's, checked and paid for. */
    @Test
    public void rainbowDiamondsGoToAFriendOnlyOnceTheNicknameIsChecked() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        Activity shop = shop();
        ShopJobsTest.touch(shop, "彩虹");
        assertTrue(AppHost.runUntil(() -> shown(shop, R.id.rb_other_friend_title), WAIT));
        ShopJobsTest.touch(shop, "给好友");
        assertTrue(AppHost.runUntil(() -> shown(shop, R.id.nick_name_et), WAIT));
        WebStub.get().clearRequests();
        forgetStarted(shop);

        // no nickname yet
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> "请输入好友昵称".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // a nickname nobody has
        ((EditText) shop.findViewById(R.id.nick_name_et)).setText("Nobody Here");
        ShopJobsTest.touch(shop, "查看");
        assertTrue(AppHost.runUntil(() -> "找不到这个昵称的用户".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals("Nobody Here", WebStub.get().requests("check_payee_nick_name").get(0).get("nick_name"));
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> "请先验证好友昵称".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(WebStub.get().requests("open_token").isEmpty());

        // Ada's: her card is shown, and the order is made out to her
        ((EditText) shop.findViewById(R.id.nick_name_et)).setText("Ada");
        ShopJobsTest.touch(shop, "查看");
        assertTrue(AppHost.runUntil(() -> dialogText().contains("Ada") && dialogText().contains("LV7"), WAIT));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.txt_payment_friengmessage_close).performClick();
        // the card closes (and the next tap counts) before the user taps pay
        assertTrue(AppHost.runUntil(() -> dialogText().isEmpty(), WAIT));
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), WAIT));
        WebStub.Req token = WebStub.get().requests("open_token").get(0);
        assertEquals("1001", token.get("payee_uid"));
        assertEquals("13000", token.get("goods_id"));
        assertEquals("17", WebStub.get().requests("open_create").get(0).get("pay_type"));
        // Xiaomi's sign-in is cancelled: nothing is paid, no result page opens
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    /** The flower tab's first-charge welfare (and its count title's tip): the first offer is worth nothing and orders nothing; a chosen one is ordered as welfare (action 7) and Xiaomi cancels; an amount of flowers, scrolled to and tapped, is ordered as flowers. */
    @Test
    public void aWelfareOfferIsOrderedFromTheFlowerTab() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        Activity shop = shop();
        View list = shop.findViewById(R.id.rechargeshop_main_recycleview);
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(list).contains("30 flowers a day for 7 days"), WAIT));
        WebStub.get().clearRequests();
        forgetStarted(shop);

        // the offer chosen at first, one flower, counts 0: nothing is ordered
        ShopJobsTest.touch(shop, "支付");
        AppHost.runUntil(() -> false, 500);
        assertTrue(WebStub.get().requests("open_token").isEmpty());

        // the count title explains what flowers are for
        ShopJobsTest.touch(shop, "购买数量");
        assertTrue(AppHost.runUntil(() -> dialogText().contains("Flowers help authors keep writing."), WAIT));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_shop_know).performClick();
        assertTrue(AppHost.runUntil(() -> dialogText().isEmpty(), WAIT));

        ShopJobsTest.touch(shop, "30 flowers a day for 7 days");
        TextView total = shop.findViewById(R.id.rechargeshop_paycount_txt);
        assertTrue(AppHost.runUntil(() -> total.getText().toString().contains("6"), WAIT));
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), WAIT));
        WebStub.Req token = WebStub.get().requests("open_token").get(0);
        assertEquals("13006", token.get("goods_id"));
        assertEquals("6", token.get("goods_num"));
        WebStub.Req create = WebStub.get().requests("open_create").get(0);
        assertEquals("7", create.get("action_type"));
        assertEquals("17", create.get("pay_type"));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());

        // an amount below the offers: the page scrolls to it, the user taps it, and flowers are ordered
        WebStub.get().clearRequests();
        ShopJobsTest.touch(shop, "20 朵");
        assertTrue(AppHost.runUntil(() -> total.getText().toString().contains("20"), WAIT));
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), WAIT));
        token = WebStub.get().requests("open_token").get(0);
        assertEquals("13000", token.get("goods_id"));
        assertEquals("20", token.get("goods_num"));
        assertEquals("17", WebStub.get().requests("open_create").get(0).get("pay_type"));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    /** A month's basket as a gift: the real-name check, the gift confirmed (or given up), then the order. */
    @Test
    public void aBasketGiftIsConfirmedBeforeItIsOrdered() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        Activity shop = shop();
        ShopJobsTest.touch(shop, "花篮");
        assertTrue(AppHost.runUntil(() -> shown(shop, R.id.rb_basket_friend_title), WAIT));
        ShopJobsTest.touch(shop, "给好友");
        assertTrue(AppHost.runUntil(() -> shown(shop, R.id.onemouth_price), WAIT));
        // the year's basket, then the month's again: each kind takes the touch on its name
        TextView total = shop.findViewById(R.id.rechargeshop_paycount_txt);
        String month = total.getText().toString();
        ShopJobsTest.touch(shop, "年度花篮");
        assertTrue(AppHost.runUntil(() -> !month.equals(total.getText().toString()), WAIT));
        ShopJobsTest.touch(shop, "月度花篮");
        assertTrue(AppHost.runUntil(() -> month.equals(total.getText().toString()), WAIT));
        WebStub.get().clearRequests();
        forgetStarted(shop);

        // given up: nothing is ordered
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> dialogText().contains("确定赠送1个月度花篮吗？"), WAIT));
        assertEquals(1, WebStub.get().requests("check_if_real_name").size());
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_give_up).performClick();
        AppHost.runUntil(() -> false, 500);
        assertTrue(WebStub.get().requests("open_token").isEmpty());

        // confirmed: one gift basket ordered, then Xiaomi's sign-in cancels
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> dialogText().contains("确定赠送1个月度花篮吗？"), WAIT));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), WAIT));
        WebStub.Req token = WebStub.get().requests("open_token").get(0);
        assertEquals("1", token.get("goods_num"));
        assertEquals("1003", token.get("payee_uid"));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    /**
     * The result page from the shop's intent (no order: shown at once), from Xiaomi's and WeChat's
     * (an order: shown only once paid, here by this test's own call), with the ad strip and the
     * recommended games; a game opens its page.
     */
    @Test
    public void theResultPageShowsItsAdsAndGamesForAPaidOrderOnly() throws Exception {
        Activity main = AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        PaySucessInfo info = new PaySucessInfo();
        info.title = "获得120朵鲜花";

        // the shop's intent: the purchase info only
        Intent fromShop = new Intent(main, PayFinishPage.class);
        fromShop.putExtra("sucess_info", info);
        Activity page = AppHost.start(fromShop);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(page).contains("You may also like"), WAIT));
        List<String> shown = AppHost.texts(page.findViewById(R.id.paysucess_rw));
        assertTrue(shown.toString(), shown.contains("获得120朵鲜花"));
        List<String> types = new ArrayList<>();
        for (WebStub.Req r : WebStub.get().requests("recharge/v1/recharge/recharge_advert_info")) {
            types.add(r.get("type"));
        }
        assertTrue(types.toString(), types.contains("1") && types.contains("2"));
        // the four most-flowered of the stand-in's six games, each named under its cover
        List<String> games = new ArrayList<>();
        for (String title : new String[]{"Tiny Garden Story", "Lighthouse Letters", "Star Academy", "The Clockwork Fox", "Rain Over Harbor", "Moon Bakery"}) {
            if (shown.contains(title)) {
                games.add(title);
            }
        }
        assertTrue(shown.toString(), games.size() >= 2);
        forgetStarted(page);
        MyGamesJobsTest.row(page.findViewById(R.id.paysucess_rw), games.get(0)).findViewById(R.id.sucess_game_img).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), opened.getComponent().getClassName());
        assertEquals(games.get(0), opened.getStringExtra("gName"));

        // Xiaomi's intent for an unpaid order: asked after, nothing shown
        String order = order();
        Intent fromMi = new Intent(main, PayFinishPage.class);
        fromMi.putExtra("order_id", order);
        fromMi.putExtra("sucess_info", info);
        fromMi.putExtra("pay_channel", "4");
        WebStub.get().clearRequests();
        Activity unpaid = AppHost.start(fromMi);
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_order_pay_status").isEmpty(), WAIT));
        AppHost.runUntil(() -> false, 1000);
        assertTrue(WebStub.get().requests("recharge/v1/recharge/recharge_advert_info").isEmpty());
        assertTrue(!AppHost.texts(unpaid).contains("You may also like"));

        // WeChat's intent for an order this test pays: shown, and a game opens its page
        WebStub.setOrderPaid(order, true);
        try {
            Intent fromWeChat = new Intent(main, PayFinishPage.class);
            fromWeChat.putExtra("order_id", order);
            fromWeChat.putExtra("sucess_info", info);
            fromWeChat.putExtra("pay_channel", "1");
            Activity paid = AppHost.start(fromWeChat);
            assertTrue(AppHost.runUntil(() -> AppHost.texts(paid).contains("You may also like"), WAIT));
            assertTrue(AppHost.texts(paid.findViewById(R.id.paysucess_rw)).contains("获得120朵鲜花"));
        } finally {
            WebStub.setOrderPaid(order, false);
        }
    }

    /** An order as another client of the stand-in makes it (open_token, then open_create). */
    private static String order() throws Exception {
        String token = MyGamesJobsTest.get("/u/open_token?goods_id=13001&goods_num=1");
        String payToken = token.replaceAll(".*\"pay_token\":\"([^\"]+)\".*", "$1");
        String made = MyGamesJobsTest.get("/u/open_create?goods_id=13001&goods_num=1&pay_token=" + payToken);
        return made.replaceAll(".*\"order_id\":\"([^\"]+)\".*", "$1");
    }

    /** The host keeps one list of started screens for the whole app: forget the older ones. */
    private static void forgetStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // taken
        }
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView()).toString();
    }
}
