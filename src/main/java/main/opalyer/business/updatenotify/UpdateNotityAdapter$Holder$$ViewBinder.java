/*
 * Binds an adapter Holder's point image and tip text to the views with matching ids in its row. It
 * returns an unbinder that clears both fields again.
 */
package main.opalyer.business.updatenotify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UpdateNotityAdapter$Holder$$ViewBinder<T extends UpdateNotityAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the required view is missing
    // from the row.
    view = finder.findRequiredView(source, R.id.pop_update_item_point, "field 'imgPoint'");
    target.imgPoint = finder.castView(view, R.id.pop_update_item_point, "field 'imgPoint'");
    view = finder.findRequiredView(source, R.id.pop_update_item_txt, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.pop_update_item_txt, "field 'txtTip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UpdateNotityAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once only: the target is nulled after the first call, so a second call
      // throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgPoint = null;
      target.txtTip = null;
    }
  }
}
