package main.opalyer.business.giftcoupons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.business.loginnew.SignIn;

/**
 * Gift coupons: the unused, used and overdue lists, opened as the shop's coupon link
 * opens the screen, signed out and for the stand-in's tester.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCouponsJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The texts of the list of the given type (0 unused, 1 used, 2 overdue) once it shows the text.
     */
    private static List<String> list(Activity a, int type, String expected) {
        ((TabLayout) a.findViewById(R.id.giftcoupons_tab)).getTabAt(type).select();
        List<String> out = new ArrayList<>();
        AppHost.runUntil(() -> {
            out.clear();
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftCouponsFragment && ((GiftCouponsFragment) f).getIndex() == type && f.getView() != null) {
                    out.addAll(AppHost.texts(f.getView()));
                }
            }
            return out.contains(expected);
        }, WAIT);
        assertTrue(out.toString(), out.contains(expected));
        return out;
    }

    @Test
    public void theCouponsSplitIntoUnusedUsedAndOverdue() throws Exception {
        Activity main = AppHost.boot();
        // As the shop's coupon link opens it; signed out, the stand-in gives no list.
        Activity none = AppHost.start(new Intent(main, GiftCouponsActivity.class));
        list(none, 0, "没有可用的优惠券");
        list(none, 2, "没有过期的优惠券");
        none.finish();

        SignIn.asTester(main);
        Activity coupons = AppHost.start(new Intent(main, GiftCouponsActivity.class));
        List<String> unused = list(coupons, 0, "Ten-flower voucher");
        assertTrue(unused.toString(), unused.contains("未使用"));
        assertFalse(unused.contains("Five-flower voucher"));
        List<String> used = list(coupons, 1, "Basket voucher");
        assertTrue(used.toString(), used.contains("已使用"));
        List<String> overdue = list(coupons, 2, "Five-flower voucher");
        assertTrue(overdue.toString(), overdue.contains("已过期"));
        assertFalse(overdue.contains("Ten-flower voucher"));
    }
}
