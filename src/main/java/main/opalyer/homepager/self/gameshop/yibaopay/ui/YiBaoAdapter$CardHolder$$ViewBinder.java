/*
 * Binds a CardHolder to its card grid, its expand arrow and the row holding that arrow by finding
 * each view by id in the item view and storing it in the holder's fields. The unbinder it returns
 * later clears those same fields.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class YiBaoAdapter$CardHolder$$ViewBinder<T extends YiBaoAdapter.CardHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required. A layout that lacks one of the three ids fails here, with the quoted
   * field name in the error, before the holder is ever used.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    target.recycleCard = finder.castView(finder.findRequiredView(source, R.id.yibao_item_cards_recycleview, "field 'recycleCard'"), R.id.yibao_item_cards_recycleview, "field 'recycleCard'");
    target.imgMore = finder.castView(finder.findRequiredView(source, R.id.yibao_item_cards_more, "field 'imgMore'"), R.id.yibao_item_cards_more, "field 'imgMore'");
    target.llMore = finder.castView(finder.findRequiredView(source, R.id.yibao_item_cards_more_ll, "field 'llMore'"), R.id.yibao_item_cards_more_ll, "field 'llMore'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YiBaoAdapter.CardHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only the first call works: it nulls target, so a second call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleCard = null;
      target.imgMore = null;
      target.llMore = null;
    }
  }
}
