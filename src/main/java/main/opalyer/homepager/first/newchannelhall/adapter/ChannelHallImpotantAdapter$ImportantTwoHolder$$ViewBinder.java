/*
 * Binds the seven RelativeLayout slots of an ImportantTwoHolder by id and gives back an unbinder
 * that can later null them. Each lookup is required, so a layout that lacks any of the seven ids
 * fails during bind. The view found is cast to the field's type. InnerUnbinder holds the holder,
 * clears its fields on the first unbind and throws on any later call.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallImpotantAdapter$ImportantTwoHolder$$ViewBinder<T extends ChannelHallImpotantAdapter.ImportantTwoHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Made before the lookups so the returned unbinder points at this exact holder. It can be
    // swapped out by overriding createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rlThree = finder.castView(finder.findRequiredView(source, R.id.rl_three, "field 'rlThree'"), R.id.rl_three, "field 'rlThree'");
    target.rlFour = finder.castView(finder.findRequiredView(source, R.id.rl_four, "field 'rlFour'"), R.id.rl_four, "field 'rlFour'");
    target.rlFive = finder.castView(finder.findRequiredView(source, R.id.rl_five, "field 'rlFive'"), R.id.rl_five, "field 'rlFive'");
    target.rlOne = finder.castView(finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'"), R.id.rl_one, "field 'rlOne'");
    target.rlTwo = finder.castView(finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'"), R.id.rl_two, "field 'rlTwo'");
    target.rlSeven = finder.castView(finder.findRequiredView(source, R.id.rl_seven, "field 'rlSeven'"), R.id.rl_seven, "field 'rlSeven'");
    target.rlSix = finder.castView(finder.findRequiredView(source, R.id.rl_six, "field 'rlSix'"), R.id.rl_six, "field 'rlSix'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallImpotantAdapter.ImportantTwoHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls target when it finishes, so this guard turns a repeated call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every slot reference so the holder stops holding the views.
     */
    protected void unbind(T target) {
      target.rlThree = null;
      target.rlFour = null;
      target.rlFive = null;
      target.rlOne = null;
      target.rlTwo = null;
      target.rlSeven = null;
      target.rlSix = null;
    }
  }
}
