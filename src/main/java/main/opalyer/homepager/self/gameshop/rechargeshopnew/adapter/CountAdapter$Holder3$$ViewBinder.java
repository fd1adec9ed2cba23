/*
 * Binds the amount text, check mark and clickable container of a Holder3 row to that holder's
 * fields by id lookup and cast. It returns an unbinder that later nulls the same three fields. The
 * unbinder keeps its target only until the first unbind; calling it again throws.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CountAdapter$Holder3$$ViewBinder<T extends CountAdapter.Holder3> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CountAdapter$Holder3$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.count5TextView = finder.castView(finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'"), R.id.count_5_TextView, "field 'count5TextView'");
    target.mIsCheck = finder.castView(finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
    // Holder3's click handling and highlight all go through this container, so its id has to be
    // present in the custom-amount row layout.
    target.cashDeskChargeTypeLl = finder.castView(finder.findRequiredView(source, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'"), R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
    return unbinder;
  }

  protected CountAdapter$Holder3$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CountAdapter$Holder3$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CountAdapter.Holder3> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeat call after target has been set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must cover every field set in bind, so the holder keeps no references to views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.count5TextView = null;
      target.mIsCheck = null;
      target.cashDeskChargeTypeLl = null;
    }
  }
}
