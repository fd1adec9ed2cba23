/*
 * Binds the single recycler view of a pay holder by id and returns an unbinder whose only job is
 * to null that field once. There are no click listeners, so the unbinder keeps no views of its
 * own.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MaxRecyclerView;

public class RechargeShopMainAdapter$PayHolder$$ViewBinder<T extends RechargeShopMainAdapter.PayHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Fails if charge_rv is missing from source or is not a MaxRecyclerView.
    target.payRv = finder.<MaxRecyclerView>castView(finder.<View>findRequiredView(source, R.id.charge_rv, "field 'payRv'"), R.id.charge_rv, "field 'payRv'");
    return unbinder;
  }

  protected RechargeShopMainAdapter$PayHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new RechargeShopMainAdapter$PayHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.PayHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is cleared after the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.payRv = null;
    }
  }
}
