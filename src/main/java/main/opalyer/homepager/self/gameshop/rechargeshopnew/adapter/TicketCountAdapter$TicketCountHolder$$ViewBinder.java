/*
 * Wires the six required views of a ticket-count row into a TicketCountHolder and returns an
 * Unbinder that clears them again. bind looks up each view by resource id with findRequiredView,
 * casts it to the field's type with castView and assigns it. The returned InnerUnbinder keeps the
 * holder until unbind is called, which nulls the same six fields.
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

public class TicketCountAdapter$TicketCountHolder$$ViewBinder<T extends TicketCountAdapter.TicketCountHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TicketCountAdapter$TicketCountHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the target field, so the library's error message can say which
    // binding failed when a view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.gift_three_ll, "field 'giftThreeLL'");
    target.giftThreeLL = finder.castView(view, R.id.gift_three_ll, "field 'giftThreeLL'");
    view = finder.findRequiredView(source, R.id.ticket_ll, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ticket_ll, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.gift_one_ll, "field 'giftOneLL'");
    target.giftOneLL = finder.castView(view, R.id.gift_one_ll, "field 'giftOneLL'");
    view = finder.findRequiredView(source, R.id.ticket_price_txt, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.ticket_price_txt, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'");
    target.mIsCheck = finder.castView(view, R.id.iv_is_check, "field 'mIsCheck'");
    view = finder.findRequiredView(source, R.id.gift_two_ll, "field 'giftTwoLL'");
    target.giftTwoLL = finder.castView(view, R.id.gift_two_ll, "field 'giftTwoLL'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TicketCountAdapter.TicketCountHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled afterwards, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, dropping the holder's references to its views.
     */
    protected void unbind(T target) {
      target.giftThreeLL = null;
      target.llBack = null;
      target.giftOneLL = null;
      target.txtPrice = null;
      target.mIsCheck = null;
      target.giftTwoLL = null;
    }
  }
}
