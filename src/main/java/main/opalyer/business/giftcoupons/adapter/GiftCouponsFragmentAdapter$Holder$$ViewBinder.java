/*
 * Binds the seven views of one coupon row into the matching fields of a
 * GiftCouponsFragmentAdapter.Holder, and clears those fields again on unbind. bind looks up each
 * view by resource id through the Finder, casts it to the field's type, and returns the unbinder
 * made by createUnbinder. That unbinder keeps the holder until unbind is called, nulls the same
 * seven fields, and then forgets the holder, so a second unbind throws.
 */
package main.opalyer.business.giftcoupons.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GiftCouponsFragmentAdapter$Holder$$ViewBinder<T extends GiftCouponsFragmentAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once all seven views are
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // With ButterKnife, a missing id makes findRequiredView throw; the quoted field name only
    // appears in that error message. castView reports a view of the wrong type in the same way.
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_kind, "field 'txtKinds'");
    target.txtKinds = finder.castView(view, R.id.giftcoupons_fragment_item_kind, "field 'txtKinds'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_used, "field 'txtUsed'");
    target.txtUsed = finder.castView(view, R.id.giftcoupons_fragment_item_used, "field 'txtUsed'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_unit, "field 'imgUnit'");
    target.imgUnit = finder.castView(view, R.id.giftcoupons_fragment_item_unit, "field 'imgUnit'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_finishtime, "field 'txtFinishTime'");
    target.txtFinishTime = finder.castView(view, R.id.giftcoupons_fragment_item_finishtime, "field 'txtFinishTime'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_count_more, "field 'txtCountMore'");
    target.txtCountMore = finder.castView(view, R.id.giftcoupons_fragment_item_count_more, "field 'txtCountMore'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.giftcoupons_fragment_item_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_count, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.giftcoupons_fragment_item_count, "field 'txtCount'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GiftCouponsFragmentAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Since target is set to null after the first unbind, this check makes unbinding one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is separate from the final unbind() so that subclasses can clear more fields while the
     * one-shot guard stays in place.
     */
    protected void unbind(T target) {
      target.txtKinds = null;
      target.txtUsed = null;
      target.imgUnit = null;
      target.txtFinishTime = null;
      target.txtCountMore = null;
      target.imgBack = null;
      target.txtCount = null;
    }
  }
}
