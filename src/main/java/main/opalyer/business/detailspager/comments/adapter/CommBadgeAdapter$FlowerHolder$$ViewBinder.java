/*
 * Binds the two views of the flower row holder. bind finds the count text and the image view by id
 * in source and assigns them to the holder's fields, then returns an unbinder that later sets both
 * fields back to null. findRequiredView fails when an id is missing and castView checks the view
 * type, so a layout without either view fails at bind time. Each unbinder works once: a second
 * unbind call throws IllegalStateException.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommBadgeAdapter$FlowerHolder$$ViewBinder<T extends CommBadgeAdapter.FlowerHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.comm_flower_count, "field 'txtCommFlower'");
        target.txtCommFlower = (TextView) finder.castView(view, R.id.comm_flower_count, "field 'txtCommFlower'");
        view = finder.findRequiredView(source, R.id.comm_flower_img, "field 'imgCommFlower'");
        target.imgCommFlower = (ImageView) finder.castView(view, R.id.comm_flower_img, "field 'imgCommFlower'");
        return unbinder;
    }

    /**
     * bind returns whatever unbinder this method creates, so an override here decides which fields
     * get cleared.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommBadgeAdapter.FlowerHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target becomes null after the first unbind, so a repeated call lands here and
            // throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears the same two fields that bind assigned, so the holder no longer keeps the row's
         * views after unbinding.
         */
        protected void unbind(T target) {
            target.txtCommFlower = null;
            target.imgCommFlower = null;
        }
    }
}
