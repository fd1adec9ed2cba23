/*
 * Binds the three star-count TextViews of an ALLStarHolder from its inflated row, and clears them
 * again later. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the holder. It then returns an InnerUnbinder that holds the same holder, and a
 * single later unbind call sets those fields to null.
 */
package main.opalyer.business.forlove.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveContentAdapter$ALLStarHolder$$ViewBinder<T extends ForLoveContentAdapter.ALLStarHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, and castView fails when
        // the view has the wrong type; the quoted field text only labels those failures.
        view = finder.findRequiredView(source, R.id.forlove_allstar_count, "field 'txtAllStarCount'");
        target.txtAllStarCount = finder.castView(view, R.id.forlove_allstar_count, "field 'txtAllStarCount'");
        view = finder.findRequiredView(source, R.id.forlove_mouthstar_title, "field 'txtMouthStarTitle'");
        target.txtMouthStarTitle = finder.castView(view, R.id.forlove_mouthstar_title, "field 'txtMouthStarTitle'");
        view = finder.findRequiredView(source, R.id.forlove_mouthstar_count, "field 'txtMouthStarCount'");
        target.txtMouthStarCount = finder.castView(view, R.id.forlove_mouthstar_count, "field 'txtMouthStarCount'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForLoveContentAdapter.ALLStarHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);

            target = null;
        }

        protected void unbind(T target) {
            target.txtAllStarCount = null;
            target.txtMouthStarTitle = null;
            target.txtMouthStarCount = null;
        }
    }
}
