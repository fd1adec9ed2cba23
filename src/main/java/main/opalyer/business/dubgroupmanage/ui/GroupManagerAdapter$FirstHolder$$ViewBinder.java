/*
 * Connects the six view fields of a GroupManagerAdapter.FirstHolder to views found by id under a
 * source, and returns an Unbinder that later sets those same fields back to null. The returned
 * InnerUnbinder keeps the holder until its first unbind call; a second call throws.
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

public class GroupManagerAdapter$FirstHolder$$ViewBinder<T extends GroupManagerAdapter.FirstHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView looks up the id under source and fails with the
    // quoted field name if it is absent, then castView converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.groupdown_item_txttitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.groupdown_item_txttitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.groupdown_item_txttitlerl, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.groupdown_item_txttitlerl, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.groupdown_item_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.groupdown_item_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.groupdown_item_recycleview, "field 'recyviewRoles'");
    target.recyviewRoles = finder.castView(view, R.id.groupdown_item_recycleview, "field 'recyviewRoles'");
    view = finder.findRequiredView(source, R.id.groupdown_item_txttime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.groupdown_item_txttime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.groupdown_item_progress_pb, "field 'downProgressPb'");
    target.downProgressPb = finder.castView(view, R.id.groupdown_item_progress_pb, "field 'downProgressPb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupManagerAdapter.FirstHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind fails instead
      // of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind filled, dropping the holder's references to its views.
     */
    protected void unbind(T target) {
      target.txtTitle = null;
      target.rlTitle = null;
      target.checkBox = null;
      target.recyviewRoles = null;
      target.txtTime = null;
      target.downProgressPb = null;
    }
  }
}
