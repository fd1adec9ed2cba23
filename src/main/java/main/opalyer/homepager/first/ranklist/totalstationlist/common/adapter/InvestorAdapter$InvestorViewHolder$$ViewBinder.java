/*
 * Fills each view field of an InvestorViewHolder from its row layout and returns a handle that
 * later clears those fields. bind looks up every required id through the Finder on the given
 * source, casts the view to the field's declared type and assigns it. The returned InnerUnbinder
 * keeps the holder until unbind nulls the same fields. Each unbinder can be used once.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class InvestorAdapter$InvestorViewHolder$$ViewBinder<T extends InvestorAdapter.InvestorViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target when the returned
    // handle is used.
    InnerUnbinder unbinder = createUnbinder(target);
    // The field description is passed to both the lookup and the cast so a missing id or wrong
    // view type reports which field failed; findRequiredView does not return null for an absent
    // view.
    target.rankNoLl = finder.castView((View) finder.findRequiredView(source, R.id.rank_no_ll, "field 'rankNoLl'"), R.id.rank_no_ll, "field 'rankNoLl'");
    target.investorGameFlowersTv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_flowers_tv, "field 'investorGameFlowersTv'"), R.id.investor_game_flowers_tv, "field 'investorGameFlowersTv'");
    target.investorGameAuthorHeadIv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_author_head_iv, "field 'investorGameAuthorHeadIv'"), R.id.investor_game_author_head_iv, "field 'investorGameAuthorHeadIv'");
    target.investorFollowTv = finder.castView((View) finder.findRequiredView(source, R.id.investor_follow_tv, "field 'investorFollowTv'"), R.id.investor_follow_tv, "field 'investorFollowTv'");
    target.headRl = finder.castView((View) finder.findRequiredView(source, R.id.head_rl, "field 'headRl'"), R.id.head_rl, "field 'headRl'");
    target.investorCrownIv = finder.castView((View) finder.findRequiredView(source, R.id.investor_crown_iv, "field 'investorCrownIv'"), R.id.investor_crown_iv, "field 'investorCrownIv'");
    target.investorGameAuthorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_author_name_tv, "field 'investorGameAuthorNameTv'"), R.id.investor_game_author_name_tv, "field 'investorGameAuthorNameTv'");
    target.investorGamesRv = finder.castView((View) finder.findRequiredView(source, R.id.investor_games_rv, "field 'investorGamesRv'"), R.id.investor_games_rv, "field 'investorGamesRv'");
    target.rankNoIv = finder.castView((View) finder.findRequiredView(source, R.id.rank_no_iv, "field 'rankNoIv'"), R.id.rank_no_iv, "field 'rankNoIv'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own unbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder only between bind and unbind.
   */
  protected static class InnerUnbinder<T extends InvestorAdapter.InvestorViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder and its views be collected even if this unbinder is
      // still referenced.
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind assigned; a field added to bind must be added here
     * too.
     */
    protected void unbind(T target) {
      target.rankNoLl = null;
      target.investorGameFlowersTv = null;
      target.investorGameAuthorHeadIv = null;
      target.investorFollowTv = null;
      target.headRl = null;
      target.investorCrownIv = null;
      target.investorGameAuthorNameTv = null;
      target.investorGamesRv = null;
      target.rankNoIv = null;
    }
  }
}
