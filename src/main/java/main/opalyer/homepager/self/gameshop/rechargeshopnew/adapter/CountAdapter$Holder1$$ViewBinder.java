/*
 * Binds the three views of a Holder1 row to that holder's fields and clears them again. bind looks
 * up each required view by id in the source and casts it to the field's type. The returned
 * unbinder later sets those same fields to null.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CountAdapter$Holder1$$ViewBinder<T extends CountAdapter.Holder1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CountAdapter$Holder1$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not found in the source, so the row layout must keep
    // all three ids.
    target.count5TextView = finder.castView(finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'"), R.id.count_5_TextView, "field 'count5TextView'");
    target.cashDeskLl = finder.castView(finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskLl'"), R.id.cash_desk_ll, "field 'cashDeskLl'");
    target.mIsCheck = finder.castView(finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
    return unbinder;
  }

  protected CountAdapter$Holder1$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CountAdapter$Holder1$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CountAdapter.Holder1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so each unbinder can be used once. The target
      // reference is dropped after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.count5TextView = null;
      target.cashDeskLl = null;
      target.mIsCheck = null;
    }
  }
}
