/*
 * Opens the "me" tab, waits up to 30 seconds for its list, then scrolls that list one position at
 * a time. After each step it searches for a shown, on-screen text view whose text equals the
 * title, and taps the first one found. If none turns up, it fails with the row count and the
 * screen's texts.
 */
package main.opalyer.homepager.self;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.AppHost;

/**
 * Touches a row of the "me" tab at its title, scrolling its list to it as a user would.
 */
public final class SelfRows {

    private SelfRows() {
    }

    public static void click(Activity main, String title) {
        main.findViewById(R.id.main_self_ll).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.home_self_xrv) != null, 30000);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_self_xrv);
        // A missing adapter counts as zero rows, so the loop still tries positions 0 to 2.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int pos = 0; pos <= count + 2; pos++) {
            // Positions are clamped to count+1. With 5 rows, pos runs 0..7 and the list scrolls to
            // 0..6, repeating 6.
            list.scrollToPosition(Math.min(pos, Math.max(0, count + 1)));
            // The condition is never true, so this just runs the app for 100 ms to let the scroll
            // lay out new rows.
            AppHost.runUntil(() -> false, 100);
            View row = find(list, title);
            if (row != null) {
                AppHost.tap(row);
                return;
            }
        }
        throw new AssertionError("no row " + title + " on the me tab; " + count + " rows, showing " + AppHost.texts(main));
    }

    private static View find(View v, String title) {
        // The search is depth-first, so the first matching view in child order wins.
        if (v instanceof TextView && v.isShown() && title.equals(((TextView) v).getText().toString()) && AppHost.onScreen(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
