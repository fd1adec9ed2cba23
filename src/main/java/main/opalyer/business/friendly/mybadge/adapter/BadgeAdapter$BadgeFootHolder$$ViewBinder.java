/*
 * Binds the footer holder's bottom text view from its item layout and returns an unbinder that
 * later clears that reference. bind looks the view up by id, fails with the field description if
 * it is absent, casts it to TextView and stores it on the holder; the unbinder keeps the holder
 * until its single permitted unbind call.
 */
package main.opalyer.business.friendly.mybadge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class BadgeAdapter$BadgeFootHolder$$ViewBinder<T extends BadgeAdapter.BadgeFootHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.bottom_tv, "field 'bottomTv'");
        target.bottomTv = (TextView) finder.castView(view, R.id.bottom_tv, "field 'bottomTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BadgeAdapter.BadgeFootHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so a second call on the same unbinder
            // throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.bottomTv = null;
        }
    }
}
