/*
 * Fills a FirstHolder's three title-row text views (detail, price, count) from the item view by
 * id. It returns an unbinder that sets them back to null so the holder stops pointing at the
 * views.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class YiBaoAdapter$FirstHolder$$ViewBinder<T extends YiBaoAdapter.FirstHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created first and returned once all three fields are set. A missing id throws
   * instead.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    target.txtDetail = finder.castView(finder.findRequiredView(source, R.id.yibaopaytitle_detail, "field 'txtDetail'"), R.id.yibaopaytitle_detail, "field 'txtDetail'");
    target.txtPrice = finder.castView(finder.findRequiredView(source, R.id.yibaopaytitle_price, "field 'txtPrice'"), R.id.yibaopaytitle_price, "field 'txtPrice'");
    target.txtCount = finder.castView(finder.findRequiredView(source, R.id.yibaopaytitle_count, "field 'txtCount'"), R.id.yibaopaytitle_count, "field 'txtCount'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YiBaoAdapter.FirstHolder> implements Unbinder {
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
     * Must clear the same fields that bind assigns, so a newly bound field has to be added in both
     * places.
     */
    protected void unbind(T target) {
      target.txtDetail = null;
      target.txtPrice = null;
      target.txtCount = null;
    }
  }
}
