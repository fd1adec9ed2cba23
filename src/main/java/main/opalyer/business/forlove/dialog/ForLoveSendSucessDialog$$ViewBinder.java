/*
 * Connects the success dialog's three annotated fields to the views with matching ids under the
 * source, and returns an unbinder that sets them back to null. Each lookup is required, so a
 * layout missing one of these ids fails during bind. The unbinder throws if unbind is called a
 * second time.
 */
package main.opalyer.business.forlove.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.Root.ResizableImageView;

public class ForLoveSendSucessDialog$$ViewBinder<T extends ForLoveSendSucessDialog>
    implements ViewBinder<T> {
  /**
   * The same three fields must be cleared in InnerUnbinder.unbind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.sucessrl = finder.castView(finder.findRequiredView(source, R.id.sucess_rl, "field 'sucessrl'"), R.id.sucess_rl, "field 'sucessrl'");
    target.txtSucessMsg = finder.castView(finder.findRequiredView(source, R.id.sucess_msg, "field 'txtSucessMsg'"), R.id.sucess_msg, "field 'txtSucessMsg'");
    target.resizableImageView = finder.castView(finder.findRequiredView(source, R.id.role_img, "field 'resizableImageView'"), R.id.role_img, "field 'resizableImageView'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForLoveSendSucessDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the nulling of target always run; subclasses extend unbind(T)
     * instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sucessrl = null;
      target.txtSucessMsg = null;
      target.resizableImageView = null;
    }
  }
}
