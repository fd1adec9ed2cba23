/*
 * Binds a count title row holder: it looks up five views by id and gives two of them a debounced
 * click listener that calls the holder's onClick. It returns an unbinder that keeps its own
 * references to the two clickable views. On unbind it clears those listeners, nulls all five
 * fields, and rejects a second call.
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

public class RechargeShopMainAdapter$BuyFlowerCountTitleHolder$$ViewBinder<T extends RechargeShopMainAdapter.BuyFlowerCountTitleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the two clickable views can be recorded in it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rechargeshop_choosecountmore_ll, "field 'countMoreLL' and method 'onClick'");
    target.countMoreLL = finder.<LinearLayout>castView(view, R.id.rechargeshop_choosecountmore_ll, "field 'countMoreLL'");
    unbinder.countMoreView = view;
    // Debounced, so rapid repeated taps reach onClick only once. target is final so this anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is made because the field takes a plain View, but a missing id still fails.
    target.countMoreLine = finder.findRequiredView(source, R.id.rechargeshop_choosecount_line, "field 'countMoreLine'");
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
    // nameLL is bound here, although the other count title holder, which shares the remaining ids,
    // does not bind it.
    target.nameLL = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_rechargeshop_choosetab_buycount_name, "field 'nameLL'"), R.id.ll_rechargeshop_choosetab_buycount_name, "field 'nameLL'");
    return unbinder;
  }

  protected RechargeShopMainAdapter$BuyFlowerCountTitleHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new RechargeShopMainAdapter$BuyFlowerCountTitleHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.BuyFlowerCountTitleHolder> implements Unbinder {
    private T target;

    View countMoreView;

    View countTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Both listeners capture the holder, so they are cleared through the stored views; leaving
     * them would keep the holder reachable from the views.
     */
    protected void unbind(T target) {
      countMoreView.setOnClickListener(null);
      target.countMoreLL = null;
      target.countMoreLine = null;
      countTitleView.setOnClickListener(null);
      target.countTitleTxt = null;
      target.countRv = null;
      target.nameLL = null;
    }
  }
}
