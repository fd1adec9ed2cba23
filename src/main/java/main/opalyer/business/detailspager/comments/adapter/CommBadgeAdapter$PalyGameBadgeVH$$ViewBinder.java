/*
 * Binds the badge image of the game-badge holder. bind looks up iv_comment_badge in source, checks
 * that it is an ImageView and stores it in mIvGameBadge. It returns an unbinder that later sets
 * the field back to null. The unbinder works once, and a second unbind throws.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommBadgeAdapter$PalyGameBadgeVH$$ViewBinder<T extends CommBadgeAdapter.PalyGameBadgeVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_comment_badge, "field 'mIvGameBadge'");
        target.mIvGameBadge = (ImageView) finder.castView(view, R.id.iv_comment_badge, "field 'mIvGameBadge'");
        return unbinder;
    }

    /**
     * The unbinder returned by bind comes from here, so an override decides what unbinding clears.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommBadgeAdapter.PalyGameBadgeVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is null only after an earlier unbind, so calling unbind twice throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mIvGameBadge = null;
        }
    }
}
