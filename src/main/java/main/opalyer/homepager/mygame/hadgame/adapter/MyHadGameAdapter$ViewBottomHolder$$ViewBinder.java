/*
 * Binds the footer holder's text, progress bar and clickable container, and routes container
 * clicks to the holder's onClick through a DebouncingOnClickListener. The container view is also
 * stored in the unbinder, so unbind can detach that listener after the holder's fields are nulled.
 * The unbinder works once; a second unbind throws.
 */
package main.opalyer.homepager.mygame.hadgame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyHadGameAdapter$ViewBottomHolder$$ViewBinder<T extends MyHadGameAdapter.ViewBottomHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.rvBottomTv = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
        target.rvBottomPro = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
        // One lookup serves both the field and the click handler, which is why the failure text
        // names both.
        View view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        // Kept on the unbinder rather than read back from the target, because unbind nulls the
        // target field and still needs the view to remove its listener.
        unbinder.rvBottomLlClickView = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled, so one tap triggers one load request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyHadGameAdapter.ViewBottomHolder> implements Unbinder {
        private T target;
        View rvBottomLlClickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.rvBottomTv = null;
            target.rvBottomPro = null;

            // The listener is removed before the field is nulled; otherwise the view would still
            // hold the anonymous listener and, through it, the holder.
            this.rvBottomLlClickView.setOnClickListener(null);
            target.rvBottomLl = null;
        }
    }
}
