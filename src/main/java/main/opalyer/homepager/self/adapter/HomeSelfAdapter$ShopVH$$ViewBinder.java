/*
 * Binds each annotated view field of a shop-row holder to its view in the row and returns an
 * unbinder that later nulls those same fields. bind looks up every id in the source view, casts it
 * to the field's type and stores it on the target. The unbinder keeps the target until unbind is
 * called once.
 */
package main.opalyer.homepager.self.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class HomeSelfAdapter$ShopVH$$ViewBinder<T extends HomeSelfAdapter.ShopVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and holds the target that the lookups below fill in. Subclasses
    // can override createUnbinder to supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. Every
    // view listed here must therefore exist in the row layout.
    view = finder.findRequiredView(source, R.id.basket_flower_active, "field 'ivBFlower'");
    target.ivBFlower = finder.castView(view, R.id.basket_flower_active, "field 'ivBFlower'");
    view = finder.findRequiredView(source, R.id.charge_double_layout, "field 'mChargeDoubleLayout'");
    target.mChargeDoubleLayout = finder.castView(view, R.id.charge_double_layout, "field 'mChargeDoubleLayout'");
    view = finder.findRequiredView(source, R.id.view_btm_shop, "field 'viewBtmShop'");
    // No cast is needed because the field's type is plain View.
    target.viewBtmShop = view;
    view = finder.findRequiredView(source, R.id.jump_shop_layout, "field 'mJumpShopLayout'");
    target.mJumpShopLayout = finder.castView(view, R.id.jump_shop_layout, "field 'mJumpShopLayout'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.view_btm_charge, "field 'viewBtmCharge'");
    target.viewBtmCharge = view;
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.charge_recycler, "field 'mChargeRecycler'");
    target.mChargeRecycler = finder.castView(view, R.id.charge_recycler, "field 'mChargeRecycler'");
    // This id is taken from a different R class than the other lookups.
    view = finder.findRequiredView(source, cc.mipay.R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, cc.mipay.R.id.iv_icon, "field 'mIvIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeSelfAdapter.ShopVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields set in bind, so the holder no longer references the row's
     * views.
     */
    protected void unbind(T target) {
      target.ivBFlower = null;
      target.mChargeDoubleLayout = null;
      target.viewBtmShop = null;
      target.mJumpShopLayout = null;
      target.mTvTitleName = null;
      target.viewBtmCharge = null;
      target.mIvArrow = null;
      target.mChargeRecycler = null;
      target.mIvIcon = null;
    }
  }
}
