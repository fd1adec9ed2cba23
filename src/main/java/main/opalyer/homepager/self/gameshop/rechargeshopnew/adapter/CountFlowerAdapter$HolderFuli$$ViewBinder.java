/*
 * Binds six views of a HolderFuli row onto the holder, including a ConstraintLayout container and
 * a second ImageView, and returns an unbinder that clears all six. The price view's id comes from
 * a different R class than the other five, so the row layout must contain a view with that
 * library's id. A missing or mistyped view fails the bind with the field name in the message.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CountFlowerAdapter$HolderFuli$$ViewBinder<T extends CountFlowerAdapter.HolderFuli> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.cashDeskLl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskLl'"), R.id.cash_desk_ll, "field 'cashDeskLl'");
    // The field named count5TextView is bound to tv_content here, not to count_5_TextView as in
    // the other holders, matching its @BindView in the adapter.
    target.count5TextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'count5TextView'"), R.id.tv_content, "field 'count5TextView'");
    target.mIsCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
    target.rewardTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reward_content, "field 'rewardTextView'"), R.id.tv_reward_content, "field 'rewardTextView'");
    // This is the only id in this binder that is not taken from the app's own R class.
    target.priceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, cc.mipay.R.id.tv_price, "field 'priceTextView'"), cc.mipay.R.id.tv_price, "field 'priceTextView'");
    target.mIsSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sign, "field 'mIsSign'"), R.id.iv_sign, "field 'mIsSign'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CountFlowerAdapter.HolderFuli> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cashDeskLl = null;
      target.count5TextView = null;
      target.mIsCheck = null;
      target.rewardTextView = null;
      target.priceTextView = null;
      target.mIsSign = null;
    }
  }
}
