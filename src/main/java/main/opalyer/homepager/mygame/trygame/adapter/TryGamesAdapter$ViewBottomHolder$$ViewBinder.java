/*
 * Binds the footer holder's progress bar, text and clickable layout from a view tree, and routes a
 * debounced click on that layout to the holder's onClick. bind fills the target's fields and
 * returns an InnerUnbinder that keeps its own reference to the clickable view. Calling unbind on
 * that unbinder once detaches the listener and nulls the fields; a second call throws.
 */
package main.opalyer.homepager.mygame.trygame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class TryGamesAdapter$ViewBottomHolder$$ViewBinder<T extends TryGamesAdapter.ViewBottomHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.rvBottomPro = (Material1ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
        target.rvBottomTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
        // The layout is looked up once and held in a local because it is both cast into the field
        // and given the click listener.
        View rvBottomLl = (View) finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = (LinearLayout) finder.castView(rvBottomLl, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        // The unbinder keeps its own reference so that unbind can still reach the view to remove
        // the listener.
        unbinder.rvBottomLlView = rvBottomLl;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps triggers onClick only once.
        rvBottomLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends TryGamesAdapter.ViewBottomHolder> implements Unbinder {
        private T target;
        View rvBottomLlView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call fails here instead of
            // acting on fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.rvBottomPro = null;
            target.rvBottomTv = null;
            // The listener is removed before the field is nulled so that the view holds no
            // callback into the holder.
            rvBottomLlView.setOnClickListener(null);
            target.rvBottomLl = null;
        }
    }
}
