/*
 * Connects a badge row holder to its text view. bind looks up the required view by id inside the
 * source, casts it into the holder's txtName, and returns an unbinder that later clears that
 * field.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportChooseBadgeAdapter$BadgeViewHolder$$ViewBinder<T extends ReportChooseBadgeAdapter.BadgeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_morelist_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.fragemnet_gamereport_item_morelist_txt, "field 'txtName'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportChooseBadgeAdapter.BadgeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws, so each returned unbinder may be
      // used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and marks this unbinder as spent.
      target = null;
    }

    protected void unbind(T target) {
      target.txtName = null;
    }
  }
}
