package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.giftcoupons.GiftCouponsActivity;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.homepager.self.gameshop.ShopJobsTest;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import webstub.WebStub;

/**
 * The recharge shop's flower vouchers (the ones the server says the user may use, their extra
 * flowers, and the voucher the order carries) and its real-name prompt before a basket or ticket
 * is ordered; every payment ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopVoucherJobsTest {

    private static final long WAIT = MyGamesJobsTest.WAIT;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The shop as the "me" tab opens it, once the signed-in user's header shows. */
    private static Activity shop(String nick) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RechargeShopActivity.class);
        it.putExtra("interfaceType", 0);
        Activity shop = AppHost.start(it);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains(nick), WAIT));
        return shop;
    }

    /**
     * Tester's usable vouchers (not the used or expired ones) are offered for a plain amount but
     * not for the welfare offer; the chosen one adds its flowers (the price stays) and goes out
     * with the order, capped at the amount bought; Xiaomi cancels.
     */
    @Test
    public void aChosenVoucherAddsFlowersAndGoesOutWithTheOrder() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        String flowers = MyApplication.userData.login.restFlowers;
        WebStub.get().clearRequests();
        Activity shop = shop("Tester");
        RecyclerView list = shop.findViewById(R.id.rechargeshop_main_recycleview);
        TextView held = shop.findViewById(R.id.tv_user_juan);
        // 10 + 2 usable; the expired five and the used three are not counted
        assertTrue(AppHost.runUntil(() -> held.isShown() && "12".equals(held.getText().toString()), WAIT));
        assertEquals(MyApplication.userData.login.token,
                WebStub.get().requests("paySend/v1/paySend/user_can_use_voucher_list_get").get(0).get("token"));
        // the count held is the link to the user's gift coupons
        forgetStarted(shop);
        AppHost.tap(held);
        assertEquals(GiftCouponsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // the welfare offer chosen at first takes no voucher: amounts and pay ways only
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(list).contains("30 flowers a day for 7 days"), WAIT));
        assertEquals(2, list.getAdapter().getItemCount());

        // ten flowers: the first voucher doubles them, the price stays ten
        ShopJobsTest.touch(shop, "10 朵");
        // the vouchers come below the amounts
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 3, WAIT));
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(list).contains("Double flowers"), WAIT));
        TextView extra = list.findViewById(R.id.give_flower_tv_money);
        assertEquals("20 朵", extra.getText().toString());
        List<String> shown = MyGamesJobsTest.texts(list);
        assertTrue(shown.toString(), shown.contains("Triple flowers"));
        assertFalse(shown.toString(), shown.contains("Spring flowers") || shown.contains("Welcome flowers"));
        TextView total = shop.findViewById(R.id.rechargeshop_paycount_txt);
        assertTrue(total.getText().toString(), total.getText().toString().contains("10"));
        // the two-yuan voucher with two extra flowers a yuan: 2 × 3 + 8
        ShopJobsTest.touch(shop, "Triple flowers");
        assertTrue(AppHost.runUntil(() -> "14 朵".equals(extra.getText().toString()), WAIT));
        assertTrue(total.getText().toString(), total.getText().toString().contains("10"));
        WebStub.get().clearRequests();
        forgetStarted(shop);
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), WAIT));
        assertEquals("13000", WebStub.get().requests("open_token").get(0).get("goods_id"));
        assertEquals("10", WebStub.get().requests("open_token").get(0).get("goods_num"));
        WebStub.Req create = WebStub.get().requests("open_create").get(0);
        assertEquals("2", create.get("voucher_type"));
        assertEquals("2", create.get("voucher_count"));

        // six flowers with the ten-yuan voucher: only six of it are used
        ShopJobsTest.touch(shop, "Double flowers");
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(list).contains("6 朵"), WAIT));
        ShopJobsTest.touch(shop, "6 朵");
        assertTrue(AppHost.runUntil(() -> list.findViewById(R.id.give_flower_tv_money) != null
                && "12 朵".equals(((TextView) list.findViewById(R.id.give_flower_tv_money)).getText().toString()), WAIT));
        ShopJobsTest.touch(shop, "支付");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("open_create").size() == 2, WAIT));
        create = WebStub.get().requests("open_create").get(1);
        assertEquals("6", WebStub.get().requests("open_token").get(1).get("goods_num"));
        assertEquals("1", create.get("voucher_type"));
        assertEquals("6", create.get("voucher_count"));
        // Xiaomi's sign-in is cancelled: nothing is paid
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
        assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());
        assertEquals(flowers, MyApplication.userData.login.restFlowers);
    }

    /**
     * Cleo, not real-named on the server: a basket and a ticket each bring the real-name prompt
     * with its own message, nothing is ordered, and "go" opens account safety.
     */
    @Test
    public void aUserWithoutARealNameIsPromptedAndNothingIsOrdered() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("cleo", "cleo-pass");
        WebStub.setRealNamed(1004, false);
        try {
            Activity shop = shop("Cleo");
            ShopJobsTest.touch(shop, "花篮");
            assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("合计：￥18"), WAIT));
            WebStub.get().clearRequests();
            forgetStarted(shop);
            ShopJobsTest.touch(shop, "支付");
            assertTrue(AppHost.runUntil(() -> dialogText().contains("实名认证"), WAIT));
            assertTrue(dialogText(), dialogText().contains(shop.getString(R.string.can_not_buy_basket_by_no_real_name)));
            assertEquals(1, WebStub.get().requests("check_if_real_name").size());
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_give_up).performClick();
            assertTrue(AppHost.runUntil(() -> dialogText().isEmpty(), WAIT));

            ShopJobsTest.touch(shop, "票券");
            assertTrue(AppHost.runUntil(() -> AppHost.texts(shop).contains("给好友"), WAIT));
            ShopJobsTest.touch(shop, "支付");
            assertTrue(AppHost.runUntil(() -> dialogText().contains(shop.getString(R.string.can_not_buy_ticket_by_no_real_name)), WAIT));
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_go_to_real).performClick();
            Intent opened = shadowOf(shop).getNextStartedActivity();
            assertEquals(AccountSafeActivity.class.getName(), opened.getComponent().getClassName());
            AppHost.runUntil(() -> false, 500);
            assertEquals(2, WebStub.get().requests("check_if_real_name").size());
            assertTrue(WebStub.get().requests("open_token").isEmpty());
        } finally {
            WebStub.setRealNamed(1004, true);
        }
    }

    /** The host keeps one list of started screens for the whole app: forget the older ones. */
    private static void forgetStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // taken
        }
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView()).toString();
    }
}
