/*
 * Fills ReportListHolder's nested RecyclerView and name text from the row view and returns an
 * Unbinder that clears them; the holder's constructor needs recyclerViewList set here before it
 * attaches a layout manager.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameReportFragmentAdapter$ReportListHolder$$ViewBinder<T extends GameReportFragmentAdapter.ReportListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If an id is missing, findRequiredView fails and names the field in its message, so both
    // views are required in the title layout.
    view = finder.findRequiredView(source, R.id.gamereport_title_recycleview, "field 'recyclerViewList'");
    target.recyclerViewList = finder.castView(view, R.id.gamereport_title_recycleview, "field 'recyclerViewList'");
    view = finder.findRequiredView(source, R.id.gamereport_title_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.gamereport_title_txt, "field 'txtName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameReportFragmentAdapter.ReportListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise find target already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerViewList = null;
      target.txtName = null;
    }
  }
}
