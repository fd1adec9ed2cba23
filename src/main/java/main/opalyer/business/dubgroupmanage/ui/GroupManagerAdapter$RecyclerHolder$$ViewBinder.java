/*
 * Fills the seven view fields of a GroupManagerAdapter.RecyclerHolder, one per layout id, from
 * views found under a source, and returns an Unbinder that clears them. The binder and its
 * InnerUnbinder share the holder reference. bind writes the fields, and unbind nulls each one and
 * then drops the holder, so unbinding works once.
 */
package main.opalyer.business.dubgroupmanage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GroupManagerAdapter$RecyclerHolder$$ViewBinder<T extends GroupManagerAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from source;
    // castView then converts the result to the field's declared type.
    view = finder.findRequiredView(source, R.id.groupdown_item_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.groupdown_item_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.groupdown_item_progress_pb, "field 'downProgressPb'");
    target.downProgressPb = finder.castView(view, R.id.groupdown_item_progress_pb, "field 'downProgressPb'");
    view = finder.findRequiredView(source, R.id.groupdown_item_txttitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.groupdown_item_txttitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.groupdown_item_txttime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.groupdown_item_txttime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.groupdown_item_btm_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no cast.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.groupdown_item_recycleview, "field 'recyviewRoles'");
    target.recyviewRoles = finder.castView(view, R.id.groupdown_item_recycleview, "field 'recyviewRoles'");
    view = finder.findRequiredView(source, R.id.groupdown_item_txttitlerl, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.groupdown_item_txttitlerl, "field 'rlTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupManagerAdapter.RecyclerHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind, viewLine included, so the holder keeps no views alive.
     */
    protected void unbind(T target) {
      target.checkBox = null;
      target.downProgressPb = null;
      target.txtTitle = null;
      target.txtTime = null;
      target.viewLine = null;
      target.recyviewRoles = null;
      target.rlTitle = null;
    }
  }
}
