/*
 * Binds a YibaoPriceAdapter.ViewHolder's text, row layout and check icon fields to their views for
 * ButterKnife, and nulls all three on unbind.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class YibaoPriceAdapter$ViewHolder$$ViewBinder<T extends YibaoPriceAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target so unbind can clear the same fields
    // later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout; the cast then assigns the view to the holder field.
    view = finder.findRequiredView(source, R.id.count_5_TextView, "field 'txt'");
    target.txt = finder.castView(view, R.id.count_5_TextView, "field 'txt'");
    view = finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskChargeTypeLl'");
    target.cashDeskChargeTypeLl = finder.castView(view, R.id.cash_desk_ll, "field 'cashDeskChargeTypeLl'");
    view = finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'");
    target.mIsCheck = finder.castView(view, R.id.iv_is_check, "field 'mIsCheck'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends YibaoPriceAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txt = null;
      target.cashDeskChargeTypeLl = null;
      target.mIsCheck = null;
    }
  }
}
