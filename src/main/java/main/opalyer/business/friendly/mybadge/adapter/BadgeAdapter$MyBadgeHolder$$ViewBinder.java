/*
 * Binds the section-title holder's two views, a count text view and a divider view, looked up by
 * id in that order, and returns an unbinder. The text view is cast to TextView while the divider
 * is stored as a plain View; the unbinder nulls both fields and may be called only once.
 */
package main.opalyer.business.friendly.mybadge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class BadgeAdapter$MyBadgeHolder$$ViewBinder<T extends BadgeAdapter.MyBadgeHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_friendly_have_badge, "field 'mTvBadgeNum'");
        target.mTvBadgeNum = (TextView) finder.castView(view, R.id.tv_friendly_have_badge, "field 'mTvBadgeNum'");
        view = finder.findRequiredView(source, R.id.view_friendly_have_badge, "field 'view'");
        // No cast is needed because the holder field is declared as View.
        target.view = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BadgeAdapter.MyBadgeHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvBadgeNum = null;
            // Both fields are cleared so the holder keeps no view reference after unbinding.
            target.view = null;
        }
    }
}
