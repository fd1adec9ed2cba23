/*
 * Looks up the four views a Holder1 row needs by resource id, casts each to its field type and
 * stores it on the holder, then returns an unbinder that later clears the same four fields. The
 * descriptive strings passed to the finder only name the field in the error raised when an id is
 * missing from the row or has the wrong type.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CountFlowerAdapter$Holder1$$ViewBinder<T extends CountFlowerAdapter.Holder1> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIsCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
    target.count5TextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'"), R.id.count_5_TextView, "field 'count5TextView'");
    target.priceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'priceTextView'"), R.id.txt_price, "field 'priceTextView'");
    target.cashDeskLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskLl'"), R.id.cash_desk_ll, "field 'cashDeskLl'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CountFlowerAdapter.Holder1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder reference doubles as the state flag: once it has been cleared, a second unbind
      // fails instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIsCheck = null;
      target.count5TextView = null;
      target.priceTextView = null;
      target.cashDeskLl = null;
    }
  }
}
