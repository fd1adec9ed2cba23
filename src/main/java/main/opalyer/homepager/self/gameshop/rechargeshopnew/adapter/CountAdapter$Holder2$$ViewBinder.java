/*
 * Binds the row container and the text-entry field of a Holder2 row to that holder's fields by id
 * lookup and cast. It returns an unbinder that later sets both fields to null. Unbinding works
 * once; a second call throws because the stored target has been cleared.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CountAdapter$Holder2$$ViewBinder<T extends CountAdapter.Holder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CountAdapter$Holder2$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both ids must exist in the row's layout, since a required lookup throws when a view is not
    // found.
    target.cashDeskLl = finder.castView(finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskLl'"), R.id.cash_desk_ll, "field 'cashDeskLl'");
    target.nickNameEt = finder.castView(finder.findRequiredView(source, R.id.nick_name_et, "field 'nickNameEt'"), R.id.nick_name_et, "field 'nickNameEt'");
    return unbinder;
  }

  protected CountAdapter$Holder2$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CountAdapter$Holder2$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CountAdapter.Holder2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so a field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.cashDeskLl = null;
      target.nickNameEt = null;
    }
  }
}
