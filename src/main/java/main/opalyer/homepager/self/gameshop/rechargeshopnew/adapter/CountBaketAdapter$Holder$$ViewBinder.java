/*
 * Connects a CountBaketAdapter.Holder to the views of its row layout. bind looks up each view by
 * resource ID inside source, casts it to the type of the matching Holder field and stores it
 * there, then returns an InnerUnbinder that holds the same target. Calling unbind on that object
 * sets every one of those fields back to null and drops its reference to the holder, so it works
 * once and a second call throws. The string passed with each lookup names the field, so a failure
 * message points at the field whose view could not be found.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Writes the holder's fields directly, so each bound field in the holder has to stay visible to
 * this package; making one private would stop this class compiling.
 */
public class CountBaketAdapter$Holder$$ViewBinder<T extends CountBaketAdapter.Holder> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout missing any one of these IDs makes binding
   * fail at once rather than leaving a null field behind; the order of the lookups has no effect
   * on the result.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Goes through createUnbinder so a subclass can return its own InnerUnbinder subclass that
    // clears extra state.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_reward_three_ll, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.iv_reward_three_ll, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.iv_reward_one, "field 'mIvRewardOne'");
    target.mIvRewardOne = finder.castView(view, R.id.iv_reward_one, "field 'mIvRewardOne'");
    view = finder.findRequiredView(source, R.id.iv_reward_two_four, "field 'mIvRewardTwoFour'");
    target.mIvRewardTwoFour = finder.castView(view, R.id.iv_reward_two_four, "field 'mIvRewardTwoFour'");
    view = finder.findRequiredView(source, R.id.iv_reward_two_ll, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.iv_reward_two_ll, "field 'llTwo'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.view_btm, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.reward_expand_layout, "field 'mRewardExpandLayout'");
    target.mRewardExpandLayout = finder.castView(view, R.id.reward_expand_layout, "field 'mRewardExpandLayout'");
    view = finder.findRequiredView(source, R.id.iv_reward_one_ll, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.iv_reward_one_ll, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.iv_triangle, "field 'mIvTriangle'");
    target.mIvTriangle = finder.castView(view, R.id.iv_triangle, "field 'mIvTriangle'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.iv_weekflow, "field 'imgWeekFlow'");
    target.imgWeekFlow = finder.castView(view, R.id.iv_weekflow, "field 'imgWeekFlow'");
    view = finder.findRequiredView(source, R.id.tv_reward_three, "field 'mTvRewardThree'");
    target.mTvRewardThree = finder.castView(view, R.id.tv_reward_three, "field 'mTvRewardThree'");
    view = finder.findRequiredView(source, R.id.basket_extra_reward_layout, "field 'mExpandLayout'");
    target.mExpandLayout = finder.castView(view, R.id.basket_extra_reward_layout, "field 'mExpandLayout'");
    view = finder.findRequiredView(source, R.id.iv_reward_three_four_ll, "field 'llThreeFour'");
    target.llThreeFour = finder.castView(view, R.id.iv_reward_three_four_ll, "field 'llThreeFour'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_reward_two_four_ll, "field 'llTwoFour'");
    target.llTwoFour = finder.castView(view, R.id.iv_reward_two_four_ll, "field 'llTwoFour'");
    view = finder.findRequiredView(source, R.id.tv_reward_one, "field 'mTvRewardOne'");
    target.mTvRewardOne = finder.castView(view, R.id.tv_reward_one, "field 'mTvRewardOne'");
    view = finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'");
    target.mIsCheck = finder.castView(view, R.id.iv_is_check, "field 'mIsCheck'");
    view = finder.findRequiredView(source, R.id.iv_basket_icon, "field 'iv_basket_flower'");
    target.iv_basket_flower = finder.castView(view, R.id.iv_basket_icon, "field 'iv_basket_flower'");
    view = finder.findRequiredView(source, R.id.goods_content_layout, "field 'mGoodsContentLayout'");
    target.mGoodsContentLayout = finder.castView(view, R.id.goods_content_layout, "field 'mGoodsContentLayout'");
    view = finder.findRequiredView(source, R.id.basket_ll, "field 'llCHeck'");
    target.llCHeck = finder.castView(view, R.id.basket_ll, "field 'llCHeck'");
    view = finder.findRequiredView(source, R.id.tv_reward_two, "field 'mTvRewardTwo'");
    target.mTvRewardTwo = finder.castView(view, R.id.tv_reward_two, "field 'mTvRewardTwo'");
    view = finder.findRequiredView(source, R.id.tv_reward_expand, "field 'mTvRewardExpand'");
    target.mTvRewardExpand = finder.castView(view, R.id.tv_reward_expand, "field 'mTvRewardExpand'");
    view = finder.findRequiredView(source, R.id.ll_revord, "field 'llrevordMain'");
    target.llrevordMain = finder.castView(view, R.id.ll_revord, "field 'llrevordMain'");
    view = finder.findRequiredView(source, R.id.iv_reward_three, "field 'mIvRewardThree'");
    target.mIvRewardThree = finder.castView(view, R.id.iv_reward_three, "field 'mIvRewardThree'");
    view = finder.findRequiredView(source, R.id.iv_overflow, "field 'mIvOverflow'");
    target.mIvOverflow = finder.castView(view, R.id.iv_overflow, "field 'mIvOverflow'");
    view = finder.findRequiredView(source, R.id.iv_reward_three_four, "field 'mIvRewardThreeFour'");
    target.mIvRewardThreeFour = finder.castView(view, R.id.iv_reward_three_four, "field 'mIvRewardThreeFour'");
    view = finder.findRequiredView(source, R.id.tv_reward_two_four, "field 'mTvRewardTwoFour'");
    target.mTvRewardTwoFour = finder.castView(view, R.id.tv_reward_two_four, "field 'mTvRewardTwoFour'");
    view = finder.findRequiredView(source, R.id.iv_reward_two, "field 'mIvRewardTwo'");
    target.mIvRewardTwo = finder.castView(view, R.id.iv_reward_two, "field 'mIvRewardTwo'");
    view = finder.findRequiredView(source, R.id.tv_basket_time, "field 'mTvBasketTime'");
    target.mTvBasketTime = finder.castView(view, R.id.tv_basket_time, "field 'mTvBasketTime'");
    view = finder.findRequiredView(source, R.id.tv_reward_three_four, "field 'mTvRewardThreeFour'");
    target.mTvRewardThreeFour = finder.castView(view, R.id.tv_reward_three_four, "field 'mTvRewardThreeFour'");
    return unbinder;
  }

  /**
   * Overridable factory used by bind; the unbinder it returns is the one bind hands back to the
   * caller.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound holder until unbind runs, so the holder and its views stay referenced for as
   * long as the caller holds this object.
   */
  protected static class InnerUnbinder<T extends CountBaketAdapter.Holder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind call and null afterwards, which is how a
     * cleared binding is recognised.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot check and the release of target cannot be bypassed; subclasses extend
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the reference lets the holder and its views be garbage-collected even if this
      // unbinder is kept.
      target = null;
    }

    /**
     * Clears the same fields bind assigned; a field added to bind without a matching line here
     * would keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.llThree = null;
      target.mIvRewardOne = null;
      target.mIvRewardTwoFour = null;
      target.llTwo = null;
      target.viewLine = null;
      target.mRewardExpandLayout = null;
      target.llOne = null;
      target.mIvTriangle = null;
      target.mTvGoodsPrice = null;
      target.imgWeekFlow = null;
      target.mTvRewardThree = null;
      target.mExpandLayout = null;
      target.llThreeFour = null;
      target.mTvGoodsName = null;
      target.llTwoFour = null;
      target.mTvRewardOne = null;
      target.mIsCheck = null;
      target.iv_basket_flower = null;
      target.mGoodsContentLayout = null;
      target.llCHeck = null;
      target.mTvRewardTwo = null;
      target.mTvRewardExpand = null;
      target.llrevordMain = null;
      target.mIvRewardThree = null;
      target.mIvOverflow = null;
      target.mIvRewardThreeFour = null;
      target.mTvRewardTwoFour = null;
      target.mIvRewardTwo = null;
      target.mTvBasketTime = null;
      target.mTvRewardThreeFour = null;
    }
  }
}
