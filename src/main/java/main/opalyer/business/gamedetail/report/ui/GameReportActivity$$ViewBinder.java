/*
 * Binds GameReportActivity's three title tabs, its loading layout and its empty layout to the
 * activity's fields. Each tab click is routed through a debouncing listener to target.onClick. The
 * returned unbinder keeps the three tab views so it can later remove their click listeners and
 * null the same fields. bind must run before unbind, and a second unbind throws.
 */
package main.opalyer.business.gamedetail.report.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameReportActivity$$ViewBinder<T extends GameReportActivity>
        implements ViewBinder<T> {
    /**
     * findRequiredView throws if the id is missing from the layout. The description string names
     * the field and method in that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.report_title_game_txt, "field 'txtReportTitleGame' and method 'onClick'");
        target.txtReportTitleGame = finder.castView(view, R.id.report_title_game_txt, "field 'txtReportTitleGame'");
        // The raw view is kept in the unbinder so its listener can still be removed after the
        // target field is nulled.
        unbinder.gameTxtView = view;
        // Butterknife's debouncing listener drops a click that arrives before the previous click's
        // frame has passed, so rapid double taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The loading and empty layouts get no click handler, so the unbinder keeps no view for
        // them.
        target.loadview = finder.castView(finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'"), R.id.org_girl_loading_layout, "field 'loadview'");
        view = finder.findRequiredView(source, R.id.report_title_dub_txt, "field 'txtReportTitleDub' and method 'onClick'");
        target.txtReportTitleDub = finder.castView(view, R.id.report_title_dub_txt, "field 'txtReportTitleDub'");
        unbinder.dubTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llempty = finder.castView(finder.findRequiredView(source, R.id.gamereport_activity_empty_ll, "field 'llempty'"), R.id.gamereport_activity_empty_ll, "field 'llempty'");
        view = finder.findRequiredView(source, R.id.report_title_badge_txt, "field 'txtReportTitleBadge' and method 'onClick'");
        target.txtReportTitleBadge = finder.castView(view, R.id.report_title_badge_txt, "field 'txtReportTitleBadge'");
        unbinder.badgeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GameReportActivity> implements Unbinder {
        private T target;

        View gameTxtView;
        View dubTxtView;
        View badgeTxtView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is cleared after the fields are released, so the null check makes any repeated
         * unbind fail fast.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes the listeners from the saved views, not from the fields, which are nulled in the
         * same pass.
         */
        protected void unbind(T target) {
            gameTxtView.setOnClickListener(null);
            target.txtReportTitleGame = null;
            target.loadview = null;
            dubTxtView.setOnClickListener(null);
            target.txtReportTitleDub = null;
            target.llempty = null;
            badgeTxtView.setOnClickListener(null);
            target.txtReportTitleBadge = null;
        }
    }
}
