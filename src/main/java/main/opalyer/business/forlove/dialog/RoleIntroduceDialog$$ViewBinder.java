/*
 * Connects the role introduction dialog's list, close icon and name text to the views with
 * matching ids under the source, and returns an unbinder that nulls the three fields. A missing id
 * fails during bind, and a second unbind throws because the target has already been cleared.
 */
package main.opalyer.business.forlove.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RoleIntroduceDialog$$ViewBinder<T extends RoleIntroduceDialog>
    implements ViewBinder<T> {
  /**
   * The three fields assigned here must match the three cleared in InnerUnbinder.unbind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.introduceList = finder.castView(finder.findRequiredView(source, R.id.introduce_list, "field 'introduceList'"), R.id.introduce_list, "field 'introduceList'");
    target.imgCancel = finder.castView(finder.findRequiredView(source, R.id.introduce_delete, "field 'imgCancel'"), R.id.introduce_delete, "field 'imgCancel'");
    target.txtName = finder.castView(finder.findRequiredView(source, R.id.introduce_name, "field 'txtName'"), R.id.introduce_name, "field 'txtName'");
    return unbinder;
  }

  /**
   * Overridable hook for a subclass that needs its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RoleIntroduceDialog> implements Unbinder {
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
      target.introduceList = null;
      target.imgCancel = null;
      target.txtName = null;
    }
  }
}
