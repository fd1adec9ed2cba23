/*
 * Binds the views of a PopLivenessReward to its fields and clears them again. bind() looks up nine
 * views in the inflated layout by resource id, casts each one to its field's type and stores it on
 * the target. It returns an InnerUnbinder that holds the same target, and calling unbind() on it
 * nulls those fields. The string passed with each lookup names the field, so a missing or wrongly
 * typed view can be traced in the error.
 */
package main.opalyer.business.liveness.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopLivenessReward$$ViewBinder<T extends PopLivenessReward> implements ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout missing any of these ids fails here instead of
   * leaving a field null. The order of the lookups has no effect, because each pair only writes
   * its own field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_reward_star_seven, "field 'mIvStarSeven'");
    target.mIvStarSeven = finder.castView(view, R.id.iv_reward_star_seven, "field 'mIvStarSeven'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_eight, "field 'mIvStarEight'");
    target.mIvStarEight = finder.castView(view, R.id.iv_reward_star_eight, "field 'mIvStarEight'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_three, "field 'mIvStarThere'");
    target.mIvStarThere = finder.castView(view, R.id.iv_reward_star_three, "field 'mIvStarThere'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_one, "field 'mIvStarOne'");
    target.mIvStarOne = finder.castView(view, R.id.iv_reward_star_one, "field 'mIvStarOne'");
    view = finder.findRequiredView(source, R.id.tv_liveness_reward, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_liveness_reward, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_two, "field 'mIvStarTwo'");
    target.mIvStarTwo = finder.castView(view, R.id.iv_reward_star_two, "field 'mIvStarTwo'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_five, "field 'mIvStarFive'");
    target.mIvStarFive = finder.castView(view, R.id.iv_reward_star_five, "field 'mIvStarFive'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_four, "field 'mIvStarFour'");
    target.mIvStarFour = finder.castView(view, R.id.iv_reward_star_four, "field 'mIvStarFour'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_six, "field 'mIvStarSix'");
    target.mIvStarSix = finder.castView(view, R.id.iv_reward_star_six, "field 'mIvStarSix'");
    return unbinder;
  }

  /**
   * This is a separate factory so that a subclass can return its own InnerUnbinder that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the target until unbind() runs, and then drops it so that the popup and its views can be
   * released.
   */
  protected static class InnerUnbinder<T extends PopLivenessReward> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes unbind() single-use: a second call throws instead of silently clearing
     * fields that are already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the nine fields that bind() set; adding a field to bind() means adding it here
     * too.
     */
    protected void unbind(T target) {
      target.mIvStarSeven = null;
      target.mIvStarEight = null;
      target.mIvStarThere = null;
      target.mIvStarOne = null;
      target.mTvTips = null;
      target.mIvStarTwo = null;
      target.mIvStarFive = null;
      target.mIvStarFour = null;
      target.mIvStarSix = null;
    }
  }
}
