/*
 * Copies the footer's two views from an inflated layout into a MyBadgeAdapter.FooterVH and returns
 * an Unbinder that sets them back to null. ButterKnife.bind calls bind with the holder and its
 * root view. findRequiredView fails when an id is absent from the layout, and castView fails when
 * the view has another class. So a layout change that drops or retypes my_badge_footer_rv or
 * my_badge_footer_ll shows up at bind time.
 */
package main.opalyer.business.mybadge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyBadgeAdapter$FooterVH$$ViewBinder<T extends MyBadgeAdapter.FooterVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.myBadgeFooterRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_footer_rv, "field 'myBadgeFooterRv'"), R.id.my_badge_footer_rv, "field 'myBadgeFooterRv'");
        target.myBadgeFooterLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_footer_ll, "field 'myBadgeFooterLl'"), R.id.my_badge_footer_ll, "field 'myBadgeFooterLl'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyBadgeAdapter.FooterVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same Unbinder throws, because the target reference is dropped
            // after the first call.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.myBadgeFooterRv = null;
            target.myBadgeFooterLl = null;
        }
    }
}
