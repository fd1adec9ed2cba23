/*
 * Binds eleven views from an inflated source onto the package-visible fields of a
 * ShareSucessDialog and returns an unbinder that nulls those same fields again. `bind` builds the
 * unbinder first, then looks up each view by its R.id and casts it to the field's type. Every
 * lookup is required, so a layout without one of these ids fails during binding. `unbind` may be
 * called once only.
 */
package main.opalyer.business.share.sucessdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ShareSucessDialog$$ViewBinder<T extends ShareSucessDialog> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; each pair below looks up a view and casts it into
    // the matching field.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only used in the error ButterKnife reports when the id is absent or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.message_flower_count_txt, "field 'txtFlower'");
    target.txtFlower = finder.castView(view, R.id.message_flower_count_txt, "field 'txtFlower'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_five, "field 'mIvStarFive'");
    target.mIvStarFive = finder.castView(view, R.id.iv_reward_star_five, "field 'mIvStarFive'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_three, "field 'mIvStarThere'");
    target.mIvStarThere = finder.castView(view, R.id.iv_reward_star_three, "field 'mIvStarThere'");
    view = finder.findRequiredView(source, R.id.message_score_count_txt, "field 'txtScore'");
    target.txtScore = finder.castView(view, R.id.message_score_count_txt, "field 'txtScore'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_six, "field 'mIvStarSix'");
    target.mIvStarSix = finder.castView(view, R.id.iv_reward_star_six, "field 'mIvStarSix'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_four, "field 'mIvStarFour'");
    target.mIvStarFour = finder.castView(view, R.id.iv_reward_star_four, "field 'mIvStarFour'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_one, "field 'mIvStarOne'");
    target.mIvStarOne = finder.castView(view, R.id.iv_reward_star_one, "field 'mIvStarOne'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_seven, "field 'mIvStarSeven'");
    target.mIvStarSeven = finder.castView(view, R.id.iv_reward_star_seven, "field 'mIvStarSeven'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_eight, "field 'mIvStarEight'");
    target.mIvStarEight = finder.castView(view, R.id.iv_reward_star_eight, "field 'mIvStarEight'");
    view = finder.findRequiredView(source, R.id.iv_reward_star_two, "field 'mIvStarTwo'");
    target.mIvStarTwo = finder.castView(view, R.id.iv_reward_star_two, "field 'mIvStarTwo'");
    view = finder.findRequiredView(source, R.id.message_flower_ll, "field 'llFlower'");
    target.llFlower = finder.castView(view, R.id.message_flower_ll, "field 'llFlower'");
    // The returned unbinder holds the target until `unbind` runs.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target so `unbind` can clear exactly the fields set in `bind`.
   */
  protected static class InnerUnbinder<T extends ShareSucessDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared for the check above.
      target = null;
    }

    /**
     * Nulls the same eleven fields `bind` assigned, releasing the views with the target.
     */
    protected void unbind(T target) {
      target.txtFlower = null;
      target.mIvStarFive = null;
      target.mIvStarThere = null;
      target.txtScore = null;
      target.mIvStarSix = null;
      target.mIvStarFour = null;
      target.mIvStarOne = null;
      target.mIvStarSeven = null;
      target.mIvStarEight = null;
      target.mIvStarTwo = null;
      target.llFlower = null;
    }
  }
}
