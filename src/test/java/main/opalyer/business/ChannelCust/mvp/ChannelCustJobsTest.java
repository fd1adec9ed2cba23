package main.opalyer.business.ChannelCust.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.business.ChannelCust.CustControl.OnItemMoveListener;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * Customising my channels: opened from the hall's channel row, channels added, removed and
 * dragged into order, then saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCustJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The view of the list item that shows the text. */
    static View item(RecyclerView list, String text) {
        View view = HomeJobsTest.find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Touches the channel's name where the list shows it (its item adds or removes it). */
    static void touch(RecyclerView list, String text) {
        AppHost.tap(HomeJobsTest.find(item(list, text), text));
    }

    /** The texts of the list's shown items in their order. */
    static List<String> inOrder(RecyclerView list) {
        List<View> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        items.sort(java.util.Comparator.comparingInt(list::getChildAdapterPosition));
        List<String> out = new java.util.ArrayList<>();
        for (View v : items) {
            out.addAll(AppHost.texts(v));
        }
        return out;
    }

    @Test
    public void myChannelsAreAddedRemovedSortedAndSaved() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        RecyclerView hall = main.findViewById(com.yzw.kk.R.id.home_nice_choice_rv);
        assertTrue(AppHost.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getItemCount() > 10, 30000));
        // The last of my channel rows, loaded once the hall is flung to its end, has the customise entry.
        View[] custom = new View[1];
        assertTrue(AppHost.runUntil(() -> {
            hall.smoothScrollToPosition(hall.getAdapter().getItemCount() - 1);
            for (int c = 0; c < hall.getChildCount(); c++) {
                View v = hall.getChildAt(c).findViewById(com.yzw.kk.R.id.tv_custom_channel);
                if (v != null && v.isShown() && AppHost.onScreen(v)) {
                    custom[0] = v;
                }
            }
            return custom[0] != null;
        }, 30000));
        shadowOf(main).clearNextStartedActivities();
        AppHost.tap(custom[0]);
        Activity cust = AppHost.follow(main, 30000);
        assertEquals(ChannelCustAvtivity.class, cust.getClass());
        RecyclerView list = cust.findViewById(com.yzw.kk.R.id.recy);
        AppHost.runUntil(() -> false, 300);
        // Mine first (as the hall loaded them: two), then the others (two).
        List<CustomData> mine = new java.util.ArrayList<>(MyApplication.userData.login.myKindsList);
        List<CustomData> others = new java.util.ArrayList<>(MyApplication.userData.login.kindsListAll);
        String a = mine.get(0).tname, b = mine.get(1).tname, c = others.get(0).tname, d = others.get(1).tname;
        List<String> texts = inOrder(list);
        assertTrue(texts.toString(), texts.indexOf(a) < texts.indexOf(b) && texts.indexOf(b) < texts.indexOf(c)
                && texts.indexOf(c) < texts.indexOf(d));

        try {
            // c added and dragged to the front, then a and b removed.
            touch(list, c);
            AppHost.runUntil(() -> false, 1000);
            ((OnItemMoveListener) list.getAdapter()).onItemMove(3, 1);
            AppHost.runUntil(() -> false, 300);
            touch(list, a);
            AppHost.runUntil(() -> false, 1000);
            touch(list, b);
            AppHost.runUntil(() -> false, 1000);
            // The last of mine can't be removed.
            touch(list, c);
            assertEquals("至少要订阅1个频道", ShadowToast.getTextOfLatestToast());
            touch(list, d);
            AppHost.runUntil(() -> false, 1000);
            texts = inOrder(list);
            assertTrue(texts.toString(), texts.indexOf(c) < texts.indexOf(d) && texts.indexOf(d) < texts.indexOf(a));

            // Saved: the server gets my channels in their order and the screen closes with OK.
            AppHost.tap(cust.findViewById(com.yzw.kk.R.id.sure_bt));
            assertTrue(AppHost.runUntil(cust::isFinishing, 30000));
            List<WebStub.Req> saves = WebStub.get().requests("user_select_custom_tag");
            assertEquals(others.get(0).tid + "," + others.get(1).tid, saves.get(saves.size() - 1).get("tid_list"));
            assertEquals(Activity.RESULT_OK, shadowOf(cust).getResultCode());
            assertEquals(c, MyApplication.userData.login.myKindsList.get(0).tname);
        } finally {
            // The shared data set back as it was.
            new ChannelCustModel().updateChannelCust(mine.get(0).tid + "," + mine.get(1).tid);
        }
    }
}
