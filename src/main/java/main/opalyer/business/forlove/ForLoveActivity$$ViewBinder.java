/*
 * Binds the twenty views of the ForLoveActivity layout into the activity's fields, and clears them
 * again later. bind looks up each id with findRequiredView, casts the view to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same twenty fields and drops the target, so a second unbind call throws.
 */
package main.opalyer.business.forlove;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveActivity$$ViewBinder<T extends main.opalyer.business.forlove.ForLoveActivity>
  implements ViewBinder<T> {
  /**
   * source is the object searched for the views, and finder decides how the lookup is done. The
   * quoted field name in each call is used in the error message when a required id is missing. A
   * layout that lacks any of these ids therefore fails during binding instead of leaving a null
   * field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder gets
    // its own unbinder for the same target.
    InnerUnbinder unbinder = createUnbinder(target);
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.forlove_card_process, "field 'progressBar'"), R.id.forlove_card_process, "field 'progressBar'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.forlove_toolbar, "field 'mToolbar'"), R.id.forlove_toolbar, "field 'mToolbar'");
    target.mTvFaultTolerant = finder.castView(finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'"), R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    target.mHeadToolar = finder.castView(finder.findRequiredView(source, R.id.friendly_head_toolbar, "field 'mHeadToolar'"), R.id.friendly_head_toolbar, "field 'mHeadToolar'");
    target.recyclerViewShowContent = finder.castView(finder.findRequiredView(source, R.id.recycle_showcontent, "field 'recyclerViewShowContent'"), R.id.recycle_showcontent, "field 'recyclerViewShowContent'");
    target.mAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.forlove_appbar_layout, "field 'mAppBarLayout'"), R.id.forlove_appbar_layout, "field 'mAppBarLayout'");
    target.txtDesignerName = finder.castView(finder.findRequiredView(source, R.id.forlove_card_designer_name, "field 'txtDesignerName'"), R.id.forlove_card_designer_name, "field 'txtDesignerName'");
    target.mTvHeadPrompt = finder.castView(finder.findRequiredView(source, R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'"), R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'");
    target.mToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.forlove_collapse_toolbarlayout, "field 'mToolbarLayout'"), R.id.forlove_collapse_toolbarlayout, "field 'mToolbarLayout'");
    target.txtCardName = finder.castView(finder.findRequiredView(source, R.id.forlove_card_name, "field 'txtCardName'"), R.id.forlove_card_name, "field 'txtCardName'");
    target.txtAllCard = finder.castView(finder.findRequiredView(source, R.id.forlove_card_all, "field 'txtAllCard'"), R.id.forlove_card_all, "field 'txtAllCard'");
    target.mTvCardName = finder.castView(finder.findRequiredView(source, R.id.tv_top_user_name, "field 'mTvCardName'"), R.id.tv_top_user_name, "field 'mTvCardName'");
    target.cardListBanner = finder.castView(finder.findRequiredView(source, R.id.forlove_card_list, "field 'cardListBanner'"), R.id.forlove_card_list, "field 'cardListBanner'");
    target.txtNowChoose = finder.castView(finder.findRequiredView(source, R.id.forlove_card_nowchoose, "field 'txtNowChoose'"), R.id.forlove_card_nowchoose, "field 'txtNowChoose'");
    target.imgshare = finder.castView(finder.findRequiredView(source, R.id.img_user_share, "field 'imgshare'"), R.id.img_user_share, "field 'imgshare'");
    target.imgInfo = finder.castView(finder.findRequiredView(source, R.id.img_user_info, "field 'imgInfo'"), R.id.img_user_info, "field 'imgInfo'");
    target.txtPainterName = finder.castView(finder.findRequiredView(source, R.id.forlove_card_painter_name, "field 'txtPainterName'"), R.id.forlove_card_painter_name, "field 'txtPainterName'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.forlove_card_back_img, "field 'imgBack'"), R.id.forlove_card_back_img, "field 'imgBack'");
    target.mFaultLayout = finder.castView(finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout'"), R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    target.loadview = finder.castView(finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'"), R.id.org_girl_loading_layout, "field 'loadview'");
    return unbinder;
  }

  /**
   * This is a protected factory hook, so a subclass of the binder can return an unbinder that also
   * clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind is called once, and lets callers release the view
   * references when the screen goes away.
   */
  protected static class InnerUnbinder<T extends main.opalyer.business.forlove.ForLoveActivity> implements Unbinder {
    /**
     * Set to null by the first unbind; a null value is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because unbind(T) needs the target
      // to reach them.
      unbind(target);
      target = null;
    }

    /**
     * This overridable step nulls the same set of fields that bind assigned, so the activity no
     * longer holds the views. Any field added to bind must also be added here.
     */
    protected void unbind(T target) {
      target.progressBar = null;
      target.mToolbar = null;
      target.mTvFaultTolerant = null;
      target.mHeadToolar = null;
      target.recyclerViewShowContent = null;
      target.mAppBarLayout = null;
      target.txtDesignerName = null;
      target.mTvHeadPrompt = null;
      target.mToolbarLayout = null;
      target.txtCardName = null;
      target.txtAllCard = null;
      target.mTvCardName = null;
      target.cardListBanner = null;
      target.txtNowChoose = null;
      target.imgshare = null;
      target.imgInfo = null;
      target.txtPainterName = null;
      target.imgBack = null;
      target.mFaultLayout = null;
      target.loadview = null;
    }
  }
}
