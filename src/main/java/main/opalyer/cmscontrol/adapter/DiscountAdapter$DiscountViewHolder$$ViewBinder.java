/*
 * Binds the eight view fields of a DiscountViewHolder to views in its item layout, and clears them
 * again on unbind. bind looks up each id with findRequiredView, casts the result to the field's
 * type and stores it on the holder. It then returns an InnerUnbinder that holds that holder, and
 * unbinding it sets all eight fields back to null.
 */
package main.opalyer.cmscontrol.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DiscountAdapter$DiscountViewHolder$$ViewBinder<T extends DiscountAdapter.DiscountViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source view. The quoted field name
    // goes into that error message, and castView uses it the same way when the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.channle_discount_flower_txt, "field 'gameFlowerUsedTxt'");
    target.gameFlowerUsedTxt = finder.castView(view, R.id.channle_discount_flower_txt, "field 'gameFlowerUsedTxt'");
    view = finder.findRequiredView(source, R.id.channle_discount_signin_item_gameimg, "field 'gameImg'");
    target.gameImg = finder.castView(view, R.id.channle_discount_signin_item_gameimg, "field 'gameImg'");
    view = finder.findRequiredView(source, R.id.channle_discount_gname_txt, "field 'gameNameTxt'");
    target.gameNameTxt = finder.castView(view, R.id.channle_discount_gname_txt, "field 'gameNameTxt'");
    view = finder.findRequiredView(source, R.id.channle_discount_signin_item_gametimeinfo_txt, "field 'gameTimeInfoTxt'");
    target.gameTimeInfoTxt = finder.castView(view, R.id.channle_discount_signin_item_gametimeinfo_txt, "field 'gameTimeInfoTxt'");
    view = finder.findRequiredView(source, R.id.channle_discount_signin_item_gametime_txt, "field 'gameTimeTxtBack'");
    target.gameTimeTxtBack = finder.castView(view, R.id.channle_discount_signin_item_gametime_txt, "field 'gameTimeTxtBack'");
    view = finder.findRequiredView(source, R.id.channle_discoun_item_gameimg_sign, "field 'gameSignImg'");
    target.gameSignImg = finder.castView(view, R.id.channle_discoun_item_gameimg_sign, "field 'gameSignImg'");
    view = finder.findRequiredView(source, R.id.channle_discount_word_txt, "field 'gameWordTxt'");
    target.gameWordTxt = finder.castView(view, R.id.channle_discount_word_txt, "field 'gameWordTxt'");
    view = finder.findRequiredView(source, R.id.channle_discount_discount_flower_txt, "field 'gameFlowerTxt'");
    target.gameFlowerTxt = finder.castView(view, R.id.channle_discount_discount_flower_txt, "field 'gameFlowerTxt'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DiscountAdapter.DiscountViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works only once. After the first call target is null, so a second call throws
      // rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind must be nulled here so the holder lets go of its views; a field
     * added to bind needs a matching line.
     */
    protected void unbind(T target) {
      target.gameFlowerUsedTxt = null;
      target.gameImg = null;
      target.gameNameTxt = null;
      target.gameTimeInfoTxt = null;
      target.gameTimeTxtBack = null;
      target.gameSignImg = null;
      target.gameWordTxt = null;
      target.gameFlowerTxt = null;
    }
  }
}
