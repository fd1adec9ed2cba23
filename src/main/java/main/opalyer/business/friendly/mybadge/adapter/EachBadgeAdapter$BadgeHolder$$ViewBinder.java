package main.opalyer.business.friendly.mybadge.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Binds mIvBadge to R.id.iv_friendly_have_badge. The view is required, so a layout without it, or
 * with a non-ImageView under that id, throws during bind.
 */
public class EachBadgeAdapter$BadgeHolder$$ViewBinder<T extends EachBadgeAdapter.BadgeHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_friendly_have_badge, "field 'mIvBadge'");
        target.mIvBadge = (ImageView) finder.castView(view, R.id.iv_friendly_have_badge, "field 'mIvBadge'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EachBadgeAdapter.BadgeHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is dropped after the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the field so the holder stops referencing the image view.
         */
        protected void unbind(T target) {
            target.mIvBadge = null;
        }
    }
}
