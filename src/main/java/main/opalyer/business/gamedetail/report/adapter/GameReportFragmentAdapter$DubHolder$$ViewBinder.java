/*
 * Binds the role picker row by finding its name and title views, assigning them to the DubHolder
 * fields, and returning an Unbinder that nulls them again when it is used once.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameReportFragmentAdapter$DubHolder$$ViewBinder<T extends GameReportFragmentAdapter.DubHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These are the same ids as the badge row, since both holders inflate one layout; if a view is
    // missing, findRequiredView fails with the field named in its message.
    view = finder.findRequiredView(source, R.id.gamereport_choose_more, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.gamereport_choose_more, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.gamereport_choose_more_title_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.gamereport_choose_more_title_txt, "field 'txtTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameReportFragmentAdapter.DubHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind one-shot: the first call clears the fields and drops the
      // target, and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtName = null;
      target.txtTitle = null;
    }
  }
}
