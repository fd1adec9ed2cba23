/*
 * Connects a report reason row holder to its three views: the check image, the reason text and the
 * clickable container. bind looks up each required id inside the source, casts it into the
 * matching holder field, and returns an unbinder that later clears all three fields.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportChooseListAdapter$ListViewHolder$$ViewBinder<T extends ReportChooseListAdapter.ListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The lookups run in field order. A missing id fails on that field, and the fields after it
    // stay unset.
    view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_img, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.fragemnet_gamereport_item_list_img, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.fragemnet_gamereport_item_list_txt, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_ll_check, "field 'llCheck'");
    target.llCheck = finder.castView(view, R.id.fragemnet_gamereport_item_list_ll_check, "field 'llCheck'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can clear extra fields through its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportChooseListAdapter.ListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call already set the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets all three fields that bind filled back to null, so the holder no longer refers to the
     * row's views.
     */
    protected void unbind(T target) {
      target.imgCheck = null;
      target.txtName = null;
      target.llCheck = null;
    }
  }
}
