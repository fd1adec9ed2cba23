/*
 * Binds the five views of a Holder3 row by id onto the holder's fields and returns an unbinder
 * that nulls them again. Each lookup is required, so a row layout lacking any of these ids fails
 * at bind time with an error naming the field, not later with a null field. Both the chosen-amount
 * text and the plain label view are bound, because the adapter moves text between them depending
 * on selection.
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

public class CountFlowerAdapter$Holder3$$ViewBinder<T extends CountFlowerAdapter.Holder3> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIsCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
    target.priceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'priceTextView'"), R.id.txt_price, "field 'priceTextView'");
    target.cashDeskChargeTypeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'"), R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
    target.count5TextViewChoose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_5_TextView_choose, "field 'count5TextViewChoose'"), R.id.count_5_TextView_choose, "field 'count5TextViewChoose'");
    target.count5TextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'"), R.id.count_5_TextView, "field 'count5TextView'");
    return unbinder;
  }

  /**
   * Separate factory so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CountFlowerAdapter.Holder3> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call set target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIsCheck = null;
      target.priceTextView = null;
      target.cashDeskChargeTypeLl = null;
      target.count5TextViewChoose = null;
      target.count5TextView = null;
    }
  }
}
