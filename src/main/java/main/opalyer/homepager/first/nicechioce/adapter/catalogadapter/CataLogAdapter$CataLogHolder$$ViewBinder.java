/*
 * Wires a CataLogHolder's image and name fields to views found by id in the inflated item, and
 * returns an unbinder that clears both fields again. bind fails when a required view is missing,
 * naming the field in its message. unbind may run once only; a second call throws
 * IllegalStateException because the target is already null.
 */
package main.opalyer.homepager.first.nicechioce.adapter.catalogadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CataLogAdapter$CataLogHolder$$ViewBinder<T extends CataLogAdapter.CataLogHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.imgHead = finder.castView(finder.findRequiredView(source, R.id.hall_tag_img, "field 'imgHead'"), R.id.hall_tag_img, "field 'imgHead'");
    target.txtName = finder.castView(finder.findRequiredView(source, R.id.hall_tag_tv, "field 'txtName'"), R.id.hall_tag_tv, "field 'txtName'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CataLogAdapter.CataLogHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgHead = null;
      target.txtName = null;
    }
  }
}
