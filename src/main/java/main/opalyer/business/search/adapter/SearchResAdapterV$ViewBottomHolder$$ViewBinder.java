/*
 * Binds the footer holder's progress bar, clickable row and text view from the inflated row by
 * resource id. It also routes taps on the row to the holder's onClick through a debouncing
 * listener. bind returns an unbinder that keeps the row view, so that unbind can detach the
 * listener and then null the three fields; a second unbind throws.
 */
package main.opalyer.business.search.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class SearchResAdapterV$ViewBottomHolder$$ViewBinder<T extends SearchResAdapterV.ViewBottomHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so it can capture the clickable row view while binding runs.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.rvBottomPro = (Material1ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
        // findRequiredView fails if the id is missing, and this description names both the field
        // and the click method in that error.
        view = (View) finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = (LinearLayout) finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        // Kept on the unbinder so unbind can clear the listener on this exact view.
        unbinder.rvBottomLlView = view;
        // The debouncing listener collapses rapid repeated taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rvBottomTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SearchResAdapterV.ViewBottomHolder> implements Unbinder {
        private T target;
        View rvBottomLlView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // The target is nulled after clearing, so a second unbind fails here instead of
            // touching a released holder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The listener is removed before the fields are dropped, so the row no longer calls back
         * into the holder.
         */
        protected void unbind(T target) {
            target.rvBottomPro = null;
            rvBottomLlView.setOnClickListener(null);
            target.rvBottomLl = null;
            target.rvBottomTv = null;
        }
    }
}
