/*
 * Fills every view field of a CommonStylePager from the view hierarchy under the given source, and
 * returns an unbinder that later sets those same fields back to null. bind looks up each resource
 * id with the Finder and casts the result to the field's declared type. The returned InnerUnbinder
 * holds the target until its single unbind call. The ids and fields listed in bind and in unbind
 * must match the @BindView fields of the pager, or a view will be left unset or left referenced.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommonStylePager$$ViewBinder<T extends CommonStylePager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A required view that the layout does not contain makes the lookup throw, so the inflated
    // layout must include every id used below.
    target.rlNewRankTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rnak_screen_condition_rl_newrank, "field 'rlNewRankTitle'"), R.id.rnak_screen_condition_rl_newrank, "field 'rlNewRankTitle'");
    // The field is declared as a plain View, so the found view is assigned without a castView
    // step.
    target.viewBackMain = (View) finder.findRequiredView(source, R.id.total_back_view, "field 'viewBackMain'");
    target.rankCcreenLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_screen_ll, "field 'rankCcreenLl'"), R.id.rank_screen_ll, "field 'rankCcreenLl'");
    target.rankListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_rv, "field 'rankListRv'"), R.id.rank_list_rv, "field 'rankListRv'");
    target.noPlayerCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.no_player_cb, "field 'noPlayerCb'"), R.id.no_player_cb, "field 'noPlayerCb'");
    target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
    target.investorPeakTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.investor_peak_tv, "field 'investorPeakTv'"), R.id.investor_peak_tv, "field 'investorPeakTv'");
    target.roleWeekRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.role_week_rb, "field 'roleWeekRb'"), R.id.role_week_rb, "field 'roleWeekRb'");
    target.roleTipsIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role_tips_iv, "field 'roleTipsIv'"), R.id.role_tips_iv, "field 'roleTipsIv'");
    target.txtNewRankPop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.popular_screen_tv_newrank, "field 'txtNewRankPop'"), R.id.popular_screen_tv_newrank, "field 'txtNewRankPop'");
    target.rankCbLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_cb_ll, "field 'rankCbLl'"), R.id.rank_cb_ll, "field 'rankCbLl'");
    target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    target.flowerScreenTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flower_screen_tv, "field 'flowerScreenTv'"), R.id.flower_screen_tv, "field 'flowerScreenTv'");
    target.rbNewRankHard = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.hard_newrank_rb, "field 'rbNewRankHard'"), R.id.hard_newrank_rb, "field 'rbNewRankHard'");
    target.rbNewRankBesr = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.best_newrank_rb, "field 'rbNewRankBesr'"), R.id.best_newrank_rb, "field 'rbNewRankBesr'");
    target.finishCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.finish_cb, "field 'finishCb'"), R.id.finish_cb, "field 'finishCb'");
    target.investorTvps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.investor_peak_tips, "field 'investorTvps'"), R.id.investor_peak_tips, "field 'investorTvps'");
    target.mIvFaultTolerant = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fault_tolerant, "field 'mIvFaultTolerant'"), R.id.iv_fault_tolerant, "field 'mIvFaultTolerant'");
    target.rbNewRankPotential = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.potential_newrank_rb, "field 'rbNewRankPotential'"), R.id.potential_newrank_rb, "field 'rbNewRankPotential'");
    target.rankRoleConditionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_role_condition_rl, "field 'rankRoleConditionRl'"), R.id.rank_role_condition_rl, "field 'rankRoleConditionRl'");
    target.emptySubTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_sub_tv, "field 'emptySubTv'"), R.id.empty_sub_tv, "field 'emptySubTv'");
    target.popularScreenTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.popular_screen_tv, "field 'popularScreenTv'"), R.id.popular_screen_tv, "field 'popularScreenTv'");
    target.rnakScreenConditionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rnak_screen_condition_rl, "field 'rnakScreenConditionRl'"), R.id.rnak_screen_condition_rl, "field 'rnakScreenConditionRl'");
    target.roleMonthRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.role_month_rb, "field 'roleMonthRb'"), R.id.role_month_rb, "field 'roleMonthRb'");
    target.investorPeakConditionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.investor_peak_condition_rl, "field 'investorPeakConditionRl'"), R.id.investor_peak_condition_rl, "field 'investorPeakConditionRl'");
    target.rankRefreshSl = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_refresh_sl, "field 'rankRefreshSl'"), R.id.rank_refresh_sl, "field 'rankRefreshSl'");
    return unbinder;
  }

  /**
   * Protected factory so that a subclass of this binder can return an InnerUnbinder subclass that
   * clears extra fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound pager until unbind runs. After that the reference is dropped, and a second
   * unbind is rejected.
   */
  protected static class InnerUnbinder<T extends CommonStylePager> implements Unbinder {
    /**
     * Null here marks that the bindings have already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing. The fields are cleared first,
      // and only then is the target reference released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the pager stops holding views once its view has
     * been torn down. A subclass that overrides this should call it as well, so these fields still
     * get cleared.
     */
    protected void unbind(T target) {
      target.rlNewRankTitle = null;
      target.viewBackMain = null;
      target.rankCcreenLl = null;
      target.rankListRv = null;
      target.noPlayerCb = null;
      target.emptyLl = null;
      target.investorPeakTv = null;
      target.roleWeekRb = null;
      target.roleTipsIv = null;
      target.txtNewRankPop = null;
      target.rankCbLl = null;
      target.emptyTv = null;
      target.flowerScreenTv = null;
      target.rbNewRankHard = null;
      target.rbNewRankBesr = null;
      target.finishCb = null;
      target.investorTvps = null;
      target.mIvFaultTolerant = null;
      target.rbNewRankPotential = null;
      target.rankRoleConditionRl = null;
      target.emptySubTv = null;
      target.popularScreenTv = null;
      target.rnakScreenConditionRl = null;
      target.roleMonthRb = null;
      target.investorPeakConditionRl = null;
      target.rankRefreshSl = null;
    }
  }
}
