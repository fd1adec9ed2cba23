/*
 * Wires the header holder's badge-count text view into its field when a header row is created, and
 * hands back an unbinder that nulls the field again. bind finds the required view by id, casts it
 * to TextView and assigns it; the unbinder works once only.
 */
package main.opalyer.business.friendly.mybadge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class BadgeAdapter$BadgeHeadHolder$$ViewBinder<T extends BadgeAdapter.BadgeHeadHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_friendly_have_badge_count, "field 'mTvBadgeCount'");
        target.mTvBadgeCount = (TextView) finder.castView(view, R.id.tv_friendly_have_badge_count, "field 'mTvBadgeCount'");
        return unbinder;
    }

    /**
     * Kept separate and protected so a subclass can return its own unbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BadgeAdapter.BadgeHeadHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling target after clearing the field is what makes the null check above reject a
            // repeated call.
            target = null;
        }

        protected void unbind(T target) {
            target.mTvBadgeCount = null;
        }
    }
}
