/*
 * Binds five views of a PayFinishPage to its fields by resource id and clears them again on
 * unbind. bind looks up each view in the given source through the ButterKnife Finder and casts it
 * to the field's declared type where needed. It then returns an InnerUnbinder that keeps the
 * target until unbind sets those five fields to null.
 */
package main.opalyer.homepager.self.gameshop.finishpage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PayFinishPage$$ViewBinder<T extends PayFinishPage> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails rather than returning null when the id is missing, and puts the
        // quoted field description in its error. castView then converts the view to the field's
        // type.
        view = finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'");
        target.loadview = finder.castView(view, R.id.org_girl_loading_layout, "field 'loadview'");
        view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        // mStatusView is declared as a plain View, so no cast is needed.
        target.mStatusView = view;
        view = finder.findRequiredView(source, R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'");
        target.mTvHeadPrompt = finder.castView(view, R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'");
        view = finder.findRequiredView(source, R.id.paysucess_rw, "field 'paySucessRW'");
        target.paySucessRW = finder.castView(view, R.id.paysucess_rw, "field 'paySucessRW'");
        view = finder.findRequiredView(source, R.id.friendly_head_toolbar, "field 'mHeadToolar'");
        target.mHeadToolar = finder.castView(view, R.id.friendly_head_toolbar, "field 'mHeadToolar'");
        return unbinder;
    }

    /**
     * Overridable hook. The unbinder it returns is the one bind hands back to the caller.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PayFinishPage> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields bind assigned. Subclasses can override this to clear more.
         */
        protected void unbind(T target) {
            target.loadview = null;
            target.mStatusView = null;
            target.mTvHeadPrompt = null;
            target.paySucessRW = null;
            target.mHeadToolar = null;

        }
    }
}
