/*
 * Wires the four child views of a badge selector cell into the fields of a
 * BadgeSelectorAdapter.BadgeSelectorVH, and clears them again. ButterKnife.bind in the holder's
 * constructor reaches bind, which finds each view by id in the cell and stores it. The returned
 * InnerUnbinder keeps the holder until unbind sets the four fields back to null.
 */
package main.opalyer.business.mybadge.dialog.badgeselector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class BadgeSelectorAdapter$BadgeSelectorVH$$ViewBinder<T extends BadgeSelectorAdapter.BadgeSelectorVH> implements ViewBinder<T> {
    /**
     * Lookups run in order, and the first missing or mistyped view raises an error naming its
     * quoted field.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.myBadgeSelectorItemRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_selector_item_rl, "field 'myBadgeSelectorItemRl'"), R.id.my_badge_selector_item_rl, "field 'myBadgeSelectorItemRl'");
        target.myBadgeSelectorItemIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_selector_item_icon_iv, "field 'myBadgeSelectorItemIconIv'"), R.id.my_badge_selector_item_icon_iv, "field 'myBadgeSelectorItemIconIv'");
        target.myBadgeSelectorItemNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_selector_item_name_tv, "field 'myBadgeSelectorItemNameTv'"), R.id.my_badge_selector_item_name_tv, "field 'myBadgeSelectorItemNameTv'");
        target.myBadgeSelectorItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_selector_item_ll, "field 'myBadgeSelectorItemLl'"), R.id.my_badge_selector_item_ll, "field 'myBadgeSelectorItemLl'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends BadgeSelectorAdapter.BadgeSelectorVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Calling it twice throws, since the first call drops the holder reference.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.myBadgeSelectorItemRl = null;
            target.myBadgeSelectorItemIconIv = null;
            target.myBadgeSelectorItemNameTv = null;
            target.myBadgeSelectorItemLl = null;
        }
    }
}
