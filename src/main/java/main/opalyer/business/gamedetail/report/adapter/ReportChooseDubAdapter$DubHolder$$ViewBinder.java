/*
 * Connects a dub role row holder to its text view. bind finds the required view by id in the
 * source, casts it into txtName, and returns an unbinder that clears the field again.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportChooseDubAdapter$DubHolder$$ViewBinder<T extends ReportChooseDubAdapter.DubHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_morelist_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.fragemnet_gamereport_item_morelist_txt, "field 'txtName'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportChooseDubAdapter.DubHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws, so each unbinder works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference releases the holder and marks the unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.txtName = null;
    }
  }
}
