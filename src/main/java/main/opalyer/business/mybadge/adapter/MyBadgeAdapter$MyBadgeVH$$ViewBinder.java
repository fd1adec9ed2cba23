/*
 * Fills the five view fields of a MyBadgeAdapter.MyBadgeVH from the badge-group layout and returns
 * an Unbinder that clears them. Each lookup goes through findRequiredView and castView, which fail
 * when the id is missing or the view has another class, so all five fields are non-null once bind
 * returns. The unbinder keeps the holder until unbind runs once and then forgets it; a repeat call
 * throws instead of clearing twice.
 */
package main.opalyer.business.mybadge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyBadgeAdapter$MyBadgeVH$$ViewBinder<T extends MyBadgeAdapter.MyBadgeVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any view is looked up. createUnbinder is protected so a
        // subclass can return its own InnerUnbinder that clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.myBadgeContainIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_icon_iv, "field 'myBadgeContainIconIv'"), R.id.my_badge_contain_icon_iv, "field 'myBadgeContainIconIv'");
        target.myBadgeContainLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_ll, "field 'myBadgeContainLl'"), R.id.my_badge_contain_ll, "field 'myBadgeContainLl'");
        target.myBadgeContainRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_rv, "field 'myBadgeContainRv'"), R.id.my_badge_contain_rv, "field 'myBadgeContainRv'");
        target.myBadgeContainTitleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_title_ll, "field 'myBadgeContainTitleLl'"), R.id.my_badge_contain_title_ll, "field 'myBadgeContainTitleLl'");
        target.myBadgeContainTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_badge_contain_title_tv, "field 'myBadgeContainTitleTv'"), R.id.my_badge_contain_title_tv, "field 'myBadgeContainTitleTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyBadgeAdapter.MyBadgeVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Must null the same fields that bind assigned; a field added to bind but not here keeps
         * pointing at the old views after unbind.
         */
        protected void unbind(T target) {
            target.myBadgeContainIconIv = null;
            target.myBadgeContainLl = null;
            target.myBadgeContainRv = null;
            target.myBadgeContainTitleLl = null;
            target.myBadgeContainTitleTv = null;
        }
    }
}
