/*
 * Binds a count title row holder with the same lookups and click wiring as the flower count
 * holder, minus nameLL. Four views are found by id, and two of them forward debounced clicks to
 * the holder's onClick. The returned unbinder later removes those two listeners, nulls the four
 * fields, and throws if it is asked to unbind again.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MaxRecyclerView;

public class RechargeShopMainAdapter$BuyOtherCountTitleHolder$$ViewBinder<T extends RechargeShopMainAdapter.BuyOtherCountTitleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made first so each clickable view can be recorded in it right after lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rechargeshop_choosecountmore_ll, "field 'countMoreLL' and method 'onClick'");
    target.countMoreLL = finder.<LinearLayout>castView(view, R.id.rechargeshop_choosecountmore_ll, "field 'countMoreLL'");
    unbinder.countMoreView = view;
    // The captured final target lets this listener reach the holder; repeat taps in quick
    // succession are dropped before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt' and method 'onClick'");
    target.countTitleTxt = finder.<TextView>castView(view, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt'");
    unbinder.countTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countRv = finder.<MaxRecyclerView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_choosecount_recycleview, "field 'countRv'"), R.id.rechargeshop_choosecount_recycleview, "field 'countRv'");
    // Looked up without castView because the field takes any View; it gets no listener and is only
    // nulled on unbind.
    target.countMoreLine = finder.findRequiredView(source, R.id.rechargeshop_choosecount_line, "field 'countMoreLine'");
    return unbinder;
  }

  protected RechargeShopMainAdapter$BuyOtherCountTitleHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new RechargeShopMainAdapter$BuyOtherCountTitleHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.BuyOtherCountTitleHolder> implements Unbinder {
    private T target;

    View countMoreView;

    View countTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * The listeners are removed through the unbinder's own view references, because the holder
     * fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      countMoreView.setOnClickListener(null);
      target.countMoreLL = null;
      countTitleView.setOnClickListener(null);
      target.countTitleTxt = null;
      target.countRv = null;
      target.countMoreLine = null;
    }
  }
}
