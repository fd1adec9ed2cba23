/*
 * Binds PopBuyBasketSuccess's tips text field and routes clicks on the tv_i_know view to its
 * onClicked. The returned unbinder holds the clicked view so unbind can remove its listener and
 * null the field, once only.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopBuyBasketSuccess$$ViewBinder<T extends PopBuyBasketSuccess>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // mTvTips has no listener, so only the field is set and nothing is saved in the unbinder.
        target.mTvTips = finder.castView(finder.findRequiredView(source, R.id.tv_basket_tips, "field 'mTvTips'"), R.id.tv_basket_tips, "field 'mTvTips'");
        View view;
        // tv_i_know is bound only for its click method, so the unbinder is the only holder of this
        // view.
        view = finder.findRequiredView(source, R.id.tv_i_know, "method 'onClicked'");
        unbinder.iKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PopBuyBasketSuccess>
    implements Unbinder {
        private T target;

        View iKnowView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran; calling again throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the tips field and removes the button's listener.
         */
        protected void unbind(T target) {
            target.mTvTips = null;

            iKnowView.setOnClickListener(null);
        }
    }
}
