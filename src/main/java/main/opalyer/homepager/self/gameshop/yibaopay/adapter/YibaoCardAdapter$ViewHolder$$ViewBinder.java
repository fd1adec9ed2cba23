/*
 * Binds a YibaoCardAdapter.ViewHolder's img and llCard fields to their views for ButterKnife, and
 * nulls them again on unbind.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class YibaoCardAdapter$ViewHolder$$ViewBinder<T extends YibaoCardAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target whose fields it will later
    // clear.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the item layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.cash_desk_charge_type_iv, "field 'img'");
    target.img = finder.castView(view, R.id.cash_desk_charge_type_iv, "field 'img'");
    view = finder.findRequiredView(source, R.id.cash_desk_charge_type_ll, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.cash_desk_charge_type_ll, "field 'llCard'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends YibaoCardAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.llCard = null;
    }
  }
}
