/*
 * Binds the name text, clickable container and icon of one badge cell in MyBadgeContainAdapter's
 * grid to the holder's fields, then returns an Unbinder that sets them back to null. When an id is
 * absent or the view class differs, the three lookups fail at bind time rather than leaving a
 * field null. That is what lets onBindViewHolder use the fields without checks.
 */
package main.opalyer.business.mybadge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyBadgeContainAdapter$MyBadgeContainVH$$ViewBinder<T extends MyBadgeContainAdapter.MyBadgeContainVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.myBadgeContainItemNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_item_name_tv, "field 'myBadgeContainItemNameTv'"), R.id.my_badge_contain_item_name_tv, "field 'myBadgeContainItemNameTv'");
        target.myBadgeContainItemRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_item_rl, "field 'myBadgeContainItemRl'"), R.id.my_badge_contain_item_rl, "field 'myBadgeContainItemRl'");
        target.myBadgeContainItemIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_item_icon_iv, "field 'myBadgeContainItemIconIv'"), R.id.my_badge_contain_item_icon_iv, "field 'myBadgeContainItemIconIv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyBadgeContainAdapter.MyBadgeContainVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the cleared-once check cannot be bypassed; subclasses extend unbind(T)
         * instead, and a second call throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Mirrors bind: each field that bind assigns is reset here, so the holder drops its view
         * references.
         */
        protected void unbind(T target) {
            target.myBadgeContainItemNameTv = null;
            target.myBadgeContainItemRl = null;
            target.myBadgeContainItemIconIv = null;
        }
    }
}
