/*
 * Wires the four child views of a footer badge row into the fields of a
 * MyBadgeFooterAdapter.MyBadgeBottomVH, and clears them again. ButterKnife.bind in the holder's
 * constructor reaches bind, which finds each view by id in the row and stores it. The returned
 * InnerUnbinder keeps the holder until unbind sets all four fields back to null.
 */
package main.opalyer.business.mybadge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyBadgeFooterAdapter$MyBadgeBottomVH$$ViewBinder<T extends MyBadgeFooterAdapter.MyBadgeBottomVH> implements ViewBinder<T> {
    /**
     * Each lookup raises an error naming the quoted field if the id is absent from the row or the
     * view has another type, so every id here must exist in the row with the declared type.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.myBadgeFooterItemIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_footer_item_iv, "field 'myBadgeFooterItemIv'"), R.id.my_badge_footer_item_iv, "field 'myBadgeFooterItemIv'");
        target.myBadgeFooterItemBtnTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_footer_item_btn_tv, "field 'myBadgeFooterItemBtnTv'"), R.id.my_badge_footer_item_btn_tv, "field 'myBadgeFooterItemBtnTv'");
        target.myBadgeFooterItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_footer_item_ll, "field 'myBadgeFooterItemLl'"), R.id.my_badge_footer_item_ll, "field 'myBadgeFooterItemLl'");
        target.myBadgeFooterItemTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_footer_item_tv, "field 'myBadgeFooterItemTv'"), R.id.my_badge_footer_item_tv, "field 'myBadgeFooterItemTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyBadgeFooterAdapter.MyBadgeBottomVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because the first call drops the reference to the holder.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.myBadgeFooterItemIv = null;
            target.myBadgeFooterItemBtnTv = null;
            target.myBadgeFooterItemLl = null;
            target.myBadgeFooterItemTv = null;
        }
    }
}
