/*
 * Connects a ChargeWelfareDialog to its inflated layout: bind looks up six required views in
 * source, casts them into the dialog's fields and routes clicks on the confirm and close views to
 * onViewClicked. The returned InnerUnbinder keeps those two clickable views so unbind can detach
 * their listeners and null every bound field, and it may run only once.
 */
package main.opalyer.homepager.self.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MaxRecyclerView;

public class ChargeWelfareDialog$$ViewBinder<T extends ChargeWelfareDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so the two clickable views can be recorded on it as they are found, ready
        // for unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        // Takes this id from cc.mipay.R, matching the @BindView on the dialog's mTvPrice;
        // findRequiredView throws if the id is not found in source.
        target.mTvPrice = finder.castView(finder.findRequiredView(source, cc.mipay.R.id.tv_price, "field 'mTvPrice'"), cc.mipay.R.id.tv_price, "field 'mTvPrice'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onViewClicked'");
        target.mTvConfirmPay = finder.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'");
        unbinder.confirmPayView = view;
        // The debouncing listener treats a rapid double tap as one click, so onViewClicked runs
        // once for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRewardContent = finder.castView(finder.findRequiredView(source, R.id.tv_reward_content, "field 'mTvRewardContent'"), R.id.tv_reward_content, "field 'mTvRewardContent'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChargeRvcycler = finder.castView(finder.findRequiredView(source, R.id.charge_rvcycler, "field 'mChargeRvcycler'"), R.id.charge_rvcycler, "field 'mChargeRvcycler'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ChargeWelfareDialog> implements Unbinder {
        private T target;

        View confirmPayView;

        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind fails fast instead of touching fields that were already cleared;
            // nulling target afterwards marks the bindings as released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored view references because the target's own fields
         * are nulled in this same pass.
         */
        protected void unbind(T target) {
            target.mTvContent = null;
            target.mTvPrice = null;
            confirmPayView.setOnClickListener(null);
            target.mTvConfirmPay = null;
            target.mTvRewardContent = null;
            closeView.setOnClickListener(null);
            target.mIvClose = null;
            target.mChargeRvcycler = null;
        }
    }
}
