/*
 * Binds the activity's toolbar and radio group by view id and later clears them. bind looks up
 * each view as required, casts it to its field type, and returns an unbinder that holds the
 * activity until unbind sets both fields back to null.
 */
package main.opalyer.business.gamedetail.flowerrank.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FlowerRankActivity$$ViewBinder<T extends FlowerRankActivity>
		implements ViewBinder<T>
{

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the layout, and the description names the
    // field in the message.
    target.mRankToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.flower_rank_toolbar, "field 'mRankToolbar'"), R.id.flower_rank_toolbar, "field 'mRankToolbar'");
    target.mRadioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.Flower_rank_radiogroup, "field 'mRadioGroup'"), R.id.Flower_rank_radiogroup, "field 'mRadioGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FlowerRankActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRankToolbar = null;
      target.mRadioGroup = null;
    }
  }
}
