package main.opalyer.homepager.self.gameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnelia.opalyer.wxapi.WXEntryActivity;
import com.velnelia.opalyer.wxapi.WXPayEntryActivity;
import com.yzw.kk.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.X5JSInterface;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.about.servicesystem.ServiceSystemActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.homepager.self.gameshop.yibaopay.ui.YiBaoPayActivity;

import webstub.WebStub;

/**
 * The payment screens and callbacks beside the shop: the prepaid card, the Alipay, WeChat and QQ
 * clients, the WeChat callbacks, web payments and the first-charge welfare; every payment ends
 * unpaid unless the test's own call pays the order.
 */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes carry no stack map frames; instrumented, they get them and load on the JVM
@Config(instrumentedPackages = {"com.tencent.mm.opensdk"})
public class PayJobsTest {

    private static final long WAIT = MyGamesJobsTest.WAIT;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** A prepaid phone card: its kinds and amounts, a wrong password, then the check, order and search steps, paid only once this test pays the order. */
    @Test
    public void aPrepaidCardOrderIsCheckedPlacedAndSearchedUntilPaid() throws Exception {
        AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        JsonObject order = order("13001", 2);
        String orderId = order.get("order_id").getAsString();
        // the intent RechargeShopActivity.orderYeepay sends
        JSONObject good = new JSONObject();
        good.put("good_name", order.get("goods_name").getAsString());
        good.put("good_descmin", "");
        good.put("price", order.get("goods_price").getAsInt());
        good.put("good_id", "13001");
        good.put("good_num", 2);
        good.put("order_id", orderId);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), YiBaoPayActivity.class);
        it.putExtra("coin_type", "0");
        it.putExtra("payee_uid", MyApplication.userData.login.uid);
        it.putExtra("good_info", good.toString());
        try {
            Activity pay = AppHost.start(it);
            RecyclerView list = pay.findViewById(R.id.yibao_activity_recycleview);
            assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && cards(pay) != null && cards(pay).getChildCount() == 3, WAIT));
            assertEquals(1, WebStub.get().requests("android_yeepay_cfg").size());
            assertTrue(AppHost.texts(pay).contains(order.get("goods_name").getAsString()));
            assertTrue(AppHost.texts(pay).contains("2"));

            // nothing chosen, then the card chosen but no number typed
            pay.findViewById(R.id.yibao_activity_sure).performClick();
            assertEquals(pay.getString(R.string.choice_card_money_type), ShadowToast.getTextOfLatestToast());
            AppHost.tap(cards(pay).getChildAt(0).findViewById(R.id.cash_desk_charge_type_iv));
            assertTrue(AppHost.runUntil(() -> prices(pay).getChildCount() == 4, WAIT));
            assertTrue(AppHost.texts(prices(pay)).toString(), AppHost.texts(prices(pay)).contains("50 元"));
            AppHost.tap(prices(pay).getChildAt(2).findViewById(R.id.count_5_TextView));
            assertTrue(AppHost.runUntil(() -> AppHost.texts(pay).contains("50.00 元"), WAIT));
            pay.findViewById(R.id.yibao_activity_sure).performClick();
            assertEquals(pay.getString(R.string.card_pwd_not_null), ShadowToast.getTextOfLatestToast());

            // a wrong password: the card check fails and nothing is ordered
            EditText number = HomeJobsTest.field(pay.getWindow().getDecorView(), pay.getString(R.string.card_input_number));
            EditText password = HomeJobsTest.field(pay.getWindow().getDecorView(), pay.getString(R.string.login_tip1));
            AppHost.tap(number);
            number.setText("1234567890123456");
            AppHost.tap(password);
            password.setText("000000000000");
            pay.findViewById(R.id.yibao_activity_sure).performClick();
            assertTrue(AppHost.runUntil(() -> pay.getString(R.string.card_pwd_not_match).equals(ShadowToast.getTextOfLatestToast()), WAIT));
            assertEquals("1234567890123456", WebStub.get().requests("yee_check_card").get(0).get("cardNo"));
            assertTrue(WebStub.get().requests("yee_order_card").isEmpty());

            // the right password but the wrong face value: checked, then refused by the card service
            password.setText("654321098765");
            AppHost.tap(prices(pay).getChildAt(3).findViewById(R.id.count_5_TextView));
            assertTrue(AppHost.runUntil(() -> AppHost.texts(pay).contains("100.00 元"), WAIT));
            pay.findViewById(R.id.yibao_activity_sure).performClick();
            assertTrue(AppHost.runUntil(() -> pay.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()), WAIT));
            assertEquals("100", WebStub.get().requests("yee_order_card").get(0).get("cardAmt"));
            assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());

            // the right one: checked, ordered for the shop's order, then searched for and found unpaid
            AppHost.tap(prices(pay).getChildAt(2).findViewById(R.id.count_5_TextView));
            assertTrue(AppHost.runUntil(() -> AppHost.texts(pay).contains("50.00 元"), WAIT));
            pay.findViewById(R.id.yibao_activity_sure).performClick();
            assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_order_pay_status").isEmpty(), WAIT));
            WebStub.Req placed = WebStub.get().requests("yee_order_card").get(1);
            assertEquals(orderId, placed.get("merchantOrderNo"));
            assertEquals("50", placed.get("cardAmt"));
            assertEquals("MOBILE", placed.get("cardCode"));
            assertEquals(orderId, WebStub.get().requests("get_order_pay_status").get(0).get("order"));
            assertTrue(AppHost.runUntil(() -> dialogText().contains(pay.getString(R.string.charge_wait_time_rest)), WAIT));
            assertTrue(!pay.isFinishing());

            // this test pays the order: the next search finds it paid and the screen closes with result 1
            WebStub.setOrderPaid(orderId, true);
            assertTrue(AppHost.runUntil(pay::isFinishing, WAIT));
            assertEquals(pay.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
            assertEquals(1, Shadows.shadowOf(pay).getResultCode());
            assertTrue(WebStub.get().requests("get_order_pay_status").size() >= 2);
        } finally {
            WebStub.setOrderPaid(orderId, false);
        }
    }

    /** The Alipay, WeChat and QQ clients, each from the web shop's pay call: ordered on the stand-in, then cancelled, or stopped for want of the app (the pay clients; 87). */
    @Test
    public void theAlipayWeChatAndQqClientsPayFromTheWebShopAndEndUnpaid() throws Exception {
        Activity main = AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        String flowers = MyApplication.userData.login.restFlowers;
        Activity web = webShop(main);
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView();
        X5JSInterface js = (X5JSInterface) shadowOf(view).getJavascriptInterface("org_box");
        WebStub.get().clearRequests();

        // Alipay: the order is made, then Alipay answers cancelled; nothing is asked of the order
        js.callPayNew(pay("6", 2));
        assertTrue(AppHost.runUntil(() -> web.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        WebStub.Req create = WebStub.get().requests("open_create").get(0);
        assertEquals("13001", create.get("goods_id"));
        assertEquals("2", create.get("goods_num"));
        assertEquals("1", create.get("pay_type"));
        assertTrue(AppHost.runUntil(() -> "javascript:payFinish('false')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));

        // WeChat and QQ are not on this phone: nothing is ordered
        js.callPayNew(pay("7", 1));
        assertTrue(AppHost.runUntil(() -> web.getString(R.string.phone_not_have_weichat).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        js.callPayNew(pay("11", 1));
        assertTrue(AppHost.runUntil(() -> web.getString(R.string.share_no_qq_tip).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(1, WebStub.get().requests("open_create").size());

        // QQ installed: the order is made, and with no QQ wallet to pay it, it ends cancelled
        install("com.tencent.mobileqq", null);
        int toasts = ShadowToast.shownToastCount();
        js.callPayNew(pay("11", 3));
        assertTrue(AppHost.runUntil(() -> ShadowToast.shownToastCount() > toasts
                && web.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(2, WebStub.get().requests("open_create").size());
        assertEquals("10", WebStub.get().requests("open_create").get(1).get("pay_type"));
        assertEquals("3", WebStub.get().requests("open_create").get(1).get("goods_num"));
        assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());
        assertEquals(flowers, MyApplication.userData.login.restFlowers);
    }

    /** WeChat Pay from the web shop: WeChat answers cancelled, then failed, then done, and the order query after it finds the order unpaid, which leads to customer service. */
    @Test
    public void weChatPayAnswersAreHandledAndOnlyTheServerSaysPaid() throws Exception {
        Activity main = AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        install("com.tencent.mm", WECHAT_CERT);
        Activity web = webShop(main);
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView();
        X5JSInterface js = (X5JSInterface) shadowOf(view).getJavascriptInterface("org_box");
        WebStub.get().clearRequests();

        // ordered, then handed to WeChat
        js.callPayNew(pay("7", 1));
        Intent toWeChat = MyGamesJobsTest.next(web);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("2", WebStub.get().requests("open_create").get(0).get("pay_type"));
        // WeChat answers: cancelled
        AppHost.start(fromWeChat(-2));
        assertTrue(AppHost.runUntil(() -> web.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(AppHost.runUntil(() -> "javascript:payFinish('false')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));

        // again: failed
        view.loadUrl("about:blank");
        js.callPayNew(pay("7", 1));
        MyGamesJobsTest.next(web);
        AppHost.start(fromWeChat(-1));
        assertTrue(AppHost.runUntil(() -> web.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(AppHost.runUntil(() -> "javascript:payFinish('false')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));

        // again: WeChat says done, but the server says the order is unpaid, to the end of the query
        view.loadUrl("about:blank");
        js.callPayNew(pay("7", 1));
        MyGamesJobsTest.next(web);
        Activity entry = AppHost.start(fromWeChat(0));
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_order_pay_status").isEmpty(), WAIT));
        assertTrue(AppHost.runUntil(() -> shown(R.id.not_enough_positive) != null, 2 * WAIT));
        Dialog fail = shown(R.id.not_enough_positive);
        assertTrue(MyGamesJobsTest.texts(fail.getWindow().getDecorView()).contains(web.getString(R.string.pay_fail_toservice)));
        assertTrue(WebStub.get().requests("get_order_pay_status").size() >= 8);
        AppHost.tap(HomeJobsTest.find(fail.getWindow().getDecorView(), web.getString(R.string.pay_service_title)));
        Intent service = MyGamesJobsTest.next(entry);
        assertEquals(ServiceSystemActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(MyApplication.webConfig.callCenterUrl, ((TranBundleData) service.getSerializableExtra("extra_bundle")).content);
        assertTrue(AppHost.runUntil(() -> "javascript:payFinish('false')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));
        assertTrue(AppHost.runUntil(entry::isFinishing, WAIT));
    }

    /** WeChat sends the user back to the app, asks it to show a message of its own, and is asked to open a mini program. */
    @Test
    public void weChatRequestsReachTheAppAndTheMiniProgramOpenerAsksWeChat() throws Exception {
        Activity main = AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // back from WeChat: the app starts again from its launcher
        Bundle back = new Bundle();
        new GetMessageFromWX.Req().toBundle(back);
        Activity entry = AppHost.start(fromWeChat(WXEntryActivity.class, back));
        Intent again = MyGamesJobsTest.next(entry);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), again.getComponent());
        assertTrue(entry.isFinishing());
        // a message of the app's own is shown; a message of another kind is not
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        show.message = new WXMediaMessage(new WXAppExtendObject("Tiny Garden Story is waiting for you", (byte[]) null));
        Bundle shown = new Bundle();
        show.toBundle(shown);
        AppHost.start(fromWeChat(WXEntryActivity.class, shown));
        assertTrue(AppHost.runUntil(() -> "Tiny Garden Story is waiting for you".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        ShowMessageFromWX.Req text = new ShowMessageFromWX.Req();
        text.message = new WXMediaMessage(new WXTextObject("plain text"));
        Bundle plain = new Bundle();
        text.toBundle(plain);
        int toasts = ShadowToast.shownToastCount();
        AppHost.start(fromWeChat(WXEntryActivity.class, plain));
        AppHost.runUntil(() -> false, 300);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a page's "open the mini program" button: without WeChat nothing happens; with it, WeChat is asked
        Activity web = page(main);
        WebView view = web.findViewById(R.id.web_view);
        JSInterface js = (JSInterface) shadowOf(view).getJavascriptInterface("org_box");
        WeChatProvider weChat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        js.openSmallWX("gh_stand_in_mini", "pages/game?gindex=900001");
        AppHost.runUntil(() -> false, 300);
        assertTrue(weChat.asked.isEmpty());
        install("com.tencent.mm", WECHAT_CERT);
        js.openSmallWX("gh_stand_in_mini", "pages/game?gindex=900001");
        js.openSmallWX("gh_stand_in_mini", "");
        assertTrue(AppHost.runUntil(() -> weChat.asked.size() == 2, WAIT));
        assertEquals("gh_stand_in_mini", weChat.asked.get(0)[1]);
        assertEquals("pages/game?gindex=900001", weChat.asked.get(0)[2]);
        assertEquals(String.valueOf(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE), weChat.asked.get(0)[3]);
        assertEquals("", weChat.asked.get(1)[2]);
    }

    /** WeChat's side of the mini-program launch: it records what it is asked to open. */
    public static class WeChatProvider extends ContentProvider {
        final List<String[]> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().endsWith("launchWXMiniprogram")) {
                asked.add(selectionArgs);
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A page of the app's site in the in-app browser, opened as the app opens links. */
    private static Activity page(Activity main) {
        ActivityControl.openUrl(main, "Events", "", WebStub.get().base() + "/page/winter_notice", "");
        return AppHost.start(MyGamesJobsTest.next(main));
    }

    /** The first-charge offers on the self tab: a guest is sent to sign in, an offer too cheap to count is refused, and one is ordered and paid through Xiaomi, which cancels. */
    @Test
    public void aFirstChargeOfferIsOrderedAndItsPaymentEndsCancelled() throws Exception {
        Activity main = AppHost.boot();
        main.findViewById(R.id.main_self_ll).performClick();
        RecyclerView self = main.findViewById(R.id.home_self_xrv);
        int[] pos = {0};
        assertTrue(AppHost.runUntil(() -> {
            // scrolled down, as a user would, until the offers show
            self.scrollToPosition(pos[0]++ % Math.max(1, self.getAdapter() == null ? 1 : self.getAdapter().getItemCount() + 2));
            return main.findViewById(R.id.charge_recycler) != null
                    && MyGamesJobsTest.texts(main.findViewById(R.id.charge_recycler)).contains("30 flowers a day for 7 days");
        }, WAIT));
        View offers = main.findViewById(R.id.charge_recycler);
        MyGamesJobsTest.row(offers, "30 flowers a day for 7 days").performClick();
        assertTrue(AppHost.runUntil(() -> dialogText().contains("￥6"), WAIT));
        Dialog offer = ShadowDialog.getLatestDialog();
        // a guest is asked to sign in first
        offer.findViewById(R.id.tv_confirm_pay).performClick();
        assertEquals(LoginNewActivity.class.getName(), MyGamesJobsTest.next(main).getComponent().getClassName());
        assertTrue(offer.isShowing());

        MyGamesJobsTest.signIn("tester", "secret");
        WebStub.get().clearRequests();
        offer.findViewById(R.id.tv_confirm_pay).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), WAIT));
        WebStub.Req token = WebStub.get().requests("open_token").get(0);
        assertEquals("13006", token.get("goods_id"));
        assertEquals("6", token.get("goods_num"));
        assertEquals("17", WebStub.get().requests("open_create").get(0).get("pay_type"));
        // Xiaomi's sign-in is cancelled: nothing is paid and the order is never asked after
        AppHost.runUntil(() -> false, 1000);
        assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());
        offer.findViewById(R.id.iv_close).performClick();
        assertTrue(!offer.isShowing());

        // one flower costs less than a yuan: the count is 0 and nothing is ordered
        MyGamesJobsTest.row(offers, "1 flower").performClick();
        assertTrue(AppHost.runUntil(() -> dialogText().contains("￥0"), WAIT));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_pay).performClick();
        assertTrue(AppHost.runUntil(() -> main.getString(R.string.charge_count_not_zero).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(1, WebStub.get().requests("open_create").size());
    }

    /** A web page pays an order made for it by the silver-axis call, tag by tag: Alipay and Xiaomi cancel, WeChat is not on the phone, QQ does nothing; and its own pay call goes through Xiaomi. */
    @Test
    public void aWebPagePaysThroughEachSilverAxisTagAndEndsUnpaid() throws Exception {
        Activity main = AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        Activity web = page(main);
        WebView view = web.findViewById(R.id.web_view);
        JSInterface js = (JSInterface) shadowOf(view).getJavascriptInterface("org_box");
        String order = "{\"status\":1,\"msg\":\"\",\"data\":" + order("13001", 1) + "}";
        WebStub.get().clearRequests();

        // 1: the Alipay client answers cancelled, and the page hears of the failure
        js.paySilverAxis("1", order);
        assertTrue(AppHost.runUntil(() -> "javascript: paySilver('0')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));
        // 2: no WeChat on this phone: cancelled at once
        view.loadUrl("about:blank");
        js.paySilverAxis("2", order);
        assertTrue(AppHost.runUntil(() -> "javascript: paySilver('0')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));
        assertEquals(web.getString(R.string.phone_not_have_weichat), ShadowToast.getTextOfLatestToast());
        // 3: QQ hands the order nowhere, and the page hears nothing
        view.loadUrl("about:blank");
        js.paySilverAxis("3", order);
        AppHost.runUntil(() -> false, 500);
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        // 4: Xiaomi, signed in there before: the payment is cancelled
        MyApplication.userData.isLoginMi = true;
        js.paySilverAxis("4", order);
        assertTrue(AppHost.runUntil(() -> "javascript: paySilver('0')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));
        assertEquals(web.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        // the orders were made by the stand-in beforehand: none was made or paid here
        assertTrue(WebStub.get().requests("open_create").isEmpty());
        assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());

        // the page's own pay call orders through Xiaomi whatever it names, and is cancelled
        view.loadUrl("about:blank");
        js.callPayNew(pay("6", 2));
        assertTrue(AppHost.runUntil(() -> "javascript:payFinish('false')".equals(shadowOf(view).getLastLoadedUrl()), WAIT));
        assertEquals("17", WebStub.get().requests("open_create").get(0).get("pay_type"));
        assertEquals("2", WebStub.get().requests("open_token").get(0).get("goods_num"));
        // more than 50000 is refused before any order
        js.callPayNew(pay("17", 50001));
        assertTrue(AppHost.runUntil(() -> web.getString(R.string.recharge_limite).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(1, WebStub.get().requests("open_create").size());
    }

    /** WeChat's signing certificate, as the WeChat SDK checks it: WeChat is on the phone. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Puts an app on the phone (with its signing certificate, if given). */
    private static void install(String pkg, String cert) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        if (cert != null) {
            info.signatures = new Signature[]{new Signature(cert)};
            // where WeChat takes pay requests, as its manifest names it
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.pay.PayEntry");
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The intent WeChat sends back to the app's pay callback with its answer. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "stand-in";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return fromWeChat(WXPayEntryActivity.class, extras);
    }

    /** The intent WeChat sends to one of the app's WeChat activities, with a request or an answer in extras. */
    private static Intent fromWeChat(Class<?> target, Bundle extras) {
        String content = "weixin://sendreq";
        int sdk = 637928448;
        Intent it = new Intent(RuntimeEnvironment.getApplication(), target);
        it.putExtras(extras);
        it.putExtra("_mmessage_sdkVersion", sdk);
        it.putExtra("_mmessage_appPackage", "com.tencent.mm");
        it.putExtra("_mmessage_content", content);
        it.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"));
        it.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return it;
    }

    /** A shop page of the web shop's site, opened as the app opens links. */
    private static Activity webShop(Activity main) {
        ActivityControl.openUrl(main, "Shop", "", WebStub.get().base() + "/page/mx.webgame.example/shop", "");
        Activity web = AppHost.start(MyGamesJobsTest.next(main));
        assertTrue(web instanceof BaseWebActivity);
        return web;
    }

    /** What the web shop's pay button sends: goods 13001, count num, paid through payType. */
    private static String pay(String payType, int num) {
        return "{\"goods_id\":\"13001\",\"goods_name\":\"Flowers\",\"goods_desc\":\"\",\"goods_num\":" + num
                + ",\"pay_type\":\"" + payType + "\",\"price\":" + (600 * num) + ",\"coin_type\":0,\"extra\":\"0\"}";
    }

    private static RecyclerView cards(Activity pay) {
        return pay.findViewById(R.id.yibao_item_cards_recycleview);
    }

    private static RecyclerView prices(Activity pay) {
        return pay.findViewById(R.id.yibao_item_prices_recycleview);
    }

    /** The dialog on show that holds a view of this id. */
    private static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : MyGamesJobsTest.texts(d.getWindow().getDecorView()).toString();
    }

    /** An order as another client of the stand-in makes it (open_token, then open_create), as JSON. */
    static JsonObject order(String goodsId, int num) throws Exception {
        String token = MyGamesJobsTest.get("/u/open_token?goods_id=" + goodsId + "&goods_num=" + num);
        String payToken = new JsonParser().parse(token).getAsJsonObject().getAsJsonObject("data").get("pay_token").getAsString();
        String made = MyGamesJobsTest.get("/u/open_create?goods_id=" + goodsId + "&goods_num=" + num + "&pay_token=" + payToken);
        return new JsonParser().parse(made).getAsJsonObject().getAsJsonObject("data");
    }
}
