/*
 * Looks up the five views of a PriceHolder and stores them in the holder: the expand row and its
 * arrow, the no-price label, the price grid and the chosen-price label. The returned unbinder
 * nulls all five. The lookups are independent of each other, so their order has no effect.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class YiBaoAdapter$PriceHolder$$ViewBinder<T extends YiBaoAdapter.PriceHolder> implements ViewBinder<T> {
  /**
   * If any of the five ids is missing from the inflated price layout, findRequiredView fails with
   * the quoted field name in the error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    target.llMore = finder.castView(finder.findRequiredView(source, R.id.yibao_item_prices_more_ll, "field 'llMore'"), R.id.yibao_item_prices_more_ll, "field 'llMore'");
    target.imgMore = finder.castView(finder.findRequiredView(source, R.id.yibao_item_prices_more, "field 'imgMore'"), R.id.yibao_item_prices_more, "field 'imgMore'");
    target.txtNoCount = finder.castView(finder.findRequiredView(source, R.id.yibao_item_noprices_count, "field 'txtNoCount'"), R.id.yibao_item_noprices_count, "field 'txtNoCount'");
    target.recyclePrice = finder.castView(finder.findRequiredView(source, R.id.yibao_item_prices_recycleview, "field 'recyclePrice'"), R.id.yibao_item_prices_recycleview, "field 'recyclePrice'");
    target.txtCount = finder.castView(finder.findRequiredView(source, R.id.yibao_item_prices_count, "field 'txtCount'"), R.id.yibao_item_prices_count, "field 'txtCount'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YiBaoAdapter.PriceHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so a subclass can change what is cleared through unbind(T) but cannot skip the
     * once-only check.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror bind: every field set there is reset here.
     */
    protected void unbind(T target) {
      target.llMore = null;
      target.imgMore = null;
      target.txtNoCount = null;
      target.recyclePrice = null;
      target.txtCount = null;
    }
  }
}
