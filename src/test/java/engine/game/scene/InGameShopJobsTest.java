package engine.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import engine.game.interpreter.LockJobsTest;
import engine.oplayer.EngineHost;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import main.opalyer.business.base.BaseWebActivity;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The old in-game shop (Data/Mall.bin), opened from a stamina lock's "shop" button: its
 * items, ownership asked of the stand-in, a purchase through the web shop that comes back unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameShopJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    @Test
    public void theOldShopListsItsItemsAndABuyComesBackUnpaid() throws Exception {
        int gindex = 900139;
        WebStub.setUnlocked(gindex, false);
        LocalGame.install(gindex, new TinyGame("g900139tiny", "Market Garden",
                TinyGame.mallBin(new String[]{"Chapter two", "Full story"}, new int[]{1, 3}),
                TinyGame.ev(252, 0, "7", "2"),
                TinyGame.ev(100, 0, "Ada", "", "The gate opens.", "", "0", "0", "", "1")));
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        EngineHost e = LockJobsTest.play(main, gindex, "Market Garden");
        // the stamina lock names the whole-game item of the shop, and offers the shop
        e.tap(360, 1100);
        assertTrue(LockJobsTest.wait(e, () -> LockJobsTest.block() != null));
        String notice = (String) LockJobsTest.field(LockJobsTest.block(), "message");
        assertTrue(notice, notice.contains("Full story（20 花）"));
        e.frames(10);
        WebStub.get().clearRequests();
        e.tap((XButton) LockJobsTest.field(LockJobsTest.block(), "gotoShop"));
        assertTrue(LockJobsTest.wait(e, () -> XVal.scene instanceof XSMall));

        // the shop asks the stand-in what the user owns (nothing) and shows both items for sale
        assertTrue(LockJobsTest.wait(e, () -> !WebStub.get().requests("get_user_have_all_prop_num").isEmpty()
                && !loading()));
        assertEquals("900139", WebStub.get().requests("get_user_have_all_prop_num").get(0).get("gindex"));
        assertEquals(0, XGameValue.data.serverItemsInfo.length());
        XButton[] buy = (XButton[]) field(XVal.scene, "itemPurchase");
        assertEquals(2, buy.length);
        assertNotNull(buy[0]);
        assertNotNull(buy[1]);

        // buying the first item opens the web shop with it; the page comes back unpaid: nothing
        // is granted and the item is still for sale
        e.frames(10);
        e.tap(buy[0]);
        assertTrue(LockJobsTest.wait(e, () -> shadowOf(e.player).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult shop = shadowOf(e.player).getNextStartedActivityForResult();
        assertEquals(BaseWebActivity.class.getName(), shop.intent.getComponent().getClassName());
        String pay = shop.intent.getStringExtra("pay_params");
        assertTrue(pay, pay.contains("mall") && pay.contains("Chapter two"));
        shadowOf(e.player).receiveResult(shop.intent, Activity.RESULT_CANCELED, new Intent());
        e.frames(20);
        assertTrue(XVal.scene instanceof XSMall);
        assertEquals(0, XGameValue.data.userItemsInfo.optInt("1", 0));
        assertNotNull(((XButton[]) field(XVal.scene, "itemPurchase"))[0]);
        assertFalse(LockJobsTest.shown().contains("The gate opens."));
    }

    @Test
    public void theNewShopsItemDetailCountsUpWithItsPlusButton() throws Exception {
        int gindex = 900147;
        WebStub.setUnlocked(gindex, false);
        TinyGame game = new TinyGame("g900147tiny", "Seed Garden", null,
                TinyGame.ev(252, 0, "7", "2"),
                TinyGame.ev(100, 0, "Ada", "", "The gate opens.", "", "0", "0", "", "1"));
        game.files.put("Data/MallNew.bin", mallNewBin());
        LocalGame.install(gindex, game);
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        EngineHost e = LockJobsTest.play(main, gindex, "Seed Garden");
        e.tap(360, 1100);
        assertTrue(LockJobsTest.wait(e, () -> LockJobsTest.block() != null));
        e.frames(10);
        e.tap((XButton) LockJobsTest.field(LockJobsTest.block(), "gotoShop"));
        assertTrue(LockJobsTest.wait(e, () -> XVal.scene instanceof XSAdvancedShop && !loading()));

        // a tap on the item opens its detail with its count; plus makes it 2 seed bags for 10 flowers
        e.frames(10);
        e.tap(100, 300);
        XButton plus = (XButton) field(XVal.scene, "btnDetailPlus");
        assertNotNull(plus);
        assertNotNull(field(XVal.scene, "curPurchaseCount"));
        e.frames(10);
        e.tap(plus);
        assertEquals(2, field(XVal.scene, "purchaseCount"));
        assertEquals(10, ((XSAdvancedShop) XVal.scene).getItemPrice(0));
    }

    /**
     * Data/MallNew.bin: a plain shop whose item detail has a minus (button 0) and a plus (button 1)
     * button, and one item, a bag of seeds for 5 flowers, bought many at a time (type 2), that the
     * stamina lock offers.
     */
    static byte[] mallNewBin() {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        ints(o, 1, 0, 0);
        str(o, "");                                 // background
        ints(o, 0, 0);
        str(o, "");                                 // effect picture, not an animation
        ints(o, 0, 0, 0, 0);
        str(o, "");
        ints(o, 0, 0, 0);
        str(o, "");                                 // no animation path, actions or error picture
        ints(o, 0, 0, 600, 40, 0, 24);              // close (button 0), flower count font
        str(o, "x", "0,0,0");
        ints(o, 0, 0);
        str(o, "");                                 // no flower icon
        ints(o, 40, 100, 40, 100, 200, 100);
        // item detail: no pictures, name, total, description, confirm, cancel, minus and plus
        ints(o, 0, 0, 0);
        str(o, "");
        ints(o, 0, 0);
        str(o, "");
        ints(o, 0, 0, 0, 0, 0, 0, 0, 0, 40, 400, 40, 500, 40, 500, 120, 500, 0, 40, 440, 640, 40);
        ints(o, 0, 0, 40, 800, 0, 1, 400, 800, 0, 0, 40, 700, 0, 1, 400, 700);
        ints(o, 0, 1, 0, 0);                        // count as text, from 1
        str(o, "");
        ints(o, 320, 700, 1, 1, 1, 0, 0, 0);
        str(o, "");                                 // product area
        ints(o, 0, 0, 720, 1280, 1, 1, 0, 1);       // names and descriptions shown; one item
        ints(o, 0, 1, 40, 200);
        str(o, "Seeds");
        ints(o, 0, 24);
        str(o, "x", "0,0,0");
        ints(o, 20, 20, 2, 5, 0, 24);               // type 2, 5 flowers
        str(o, "x", "0,0,0");
        ints(o, 20, 80);
        str(o, "A bag of seeds.");
        ints(o, 0, 20);
        str(o, "x", "0,0,0");
        ints(o, 0, 200, 20, 200, 40, 0, 0);
        str(o, "");
        ints(o, 640, 140, 0, 0);                    // 640 x 140 at (40, 200)
        str(o, "");
        ints(o, 0, 0, 0, 0, 0, 0);
        str(o, "");
        ints(o, 0, 0, 0, 0, 0, 80, 0, 0, 400, 40, 0, 0);    // buy: button 0
        str(o, "");
        ints(o, 0, 0);
        str(o, "");
        ints(o, 1, 1, 1, 0);                        // many at a time, on sale, for the stamina lock
        str(o, "");
        ints(o, 0);
        return o.toByteArray();
    }

    private static void ints(java.io.ByteArrayOutputStream o, int... values) {
        for (int v : values) {
            o.write(v);
            o.write(v >> 8);
            o.write(v >> 16);
            o.write(v >> 24);
        }
    }

    private static void str(java.io.ByteArrayOutputStream o, String... values) {
        for (String v : values) {
            byte[] b = v.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ints(o, b.length);
            o.write(b, 0, b.length);
        }
    }

    /**
     * Whether the shop still shows its loading sign (it takes no input then).
     */
    static boolean loading() {
        try {
            XSLoadingInGame l = (XSLoadingInGame) field(XVal.scene, "loading");
            return l != null && l.isShow();
        } catch (Exception x) {
            return true;
        }
    }

    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException x) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
