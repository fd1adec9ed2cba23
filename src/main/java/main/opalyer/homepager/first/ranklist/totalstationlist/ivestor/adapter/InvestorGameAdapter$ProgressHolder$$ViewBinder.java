/*
 * Copies the footer's progress bar and text view into a ProgressHolder's fields and returns an
 * unbinder that nulls them again. The lookups and the single-use unbinder follow the same steps as
 * the game item binder, with two fields instead of four.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class InvestorGameAdapter$ProgressHolder$$ViewBinder<T extends InvestorGameAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids must be present in home_nicechoice_game_more_item, or the required lookup fails.
    view = finder.findRequiredView(source, R.id.footer_pb, "field 'mFootPro'");
    target.mFootPro = finder.castView(view, R.id.footer_pb, "field 'mFootPro'");
    view = finder.findRequiredView(source, R.id.footer_tv, "field 'mFootText'");
    target.mFootText = finder.castView(view, R.id.footer_tv, "field 'mFootText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InvestorGameAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFootPro = null;
      target.mFootText = null;
    }
  }
}
